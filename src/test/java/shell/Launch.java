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

    /** The next activity intent started, or null; permission requests are skipped. */
    static Intent next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }
}
