package shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts screens the way the app does: the launcher intent from the manifest, then the intents the screens start. */
final class Launch {
    private Launch() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, created, started and resumed. */
    static ActivityController<? extends Activity> launcher() {
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The activity an intent names, created, started and resumed. */
    static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity start(Intent intent) {
        return launch(intent).get();
    }

    /** Lets the splash's 3.5 s pass, starts the screen it opened and ends the finished splash. */
    static ActivityController<? extends Activity> afterSplash(ActivityController<? extends Activity> splash) {
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        ActivityController<? extends Activity> next = launch(next());
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
        }
        return next;
    }

    /** The home screen, reached from the launcher. */
    static Activity home() {
        return afterSplash(launcher()).get();
    }

    /** Clicks a view of the activity and returns the intent that the click started. */
    static Intent click(Activity activity, int id) {
        if (!activity.findViewById(id).isShown()) {
            throw new AssertionError("not on screen: " + activity.getResources().getResourceEntryName(id));
        }
        activity.findViewById(id).performClick();
        return next();
    }

    /** Answers an activity's pending permission request the way the system does. */
    static void answer(Activity activity, int requestCode, String[] permissions, int... results) {
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app()).grantPermissions(permissions[i]);
            } else {
                shadowOf(app()).denyPermissions(permissions[i]);
            }
        }
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "answer"));
    }

    /** The next activity intent started, or null; permission requests are skipped. */
    static Intent next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }
}
