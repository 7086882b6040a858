/*
 * Robolectric tests for the launcher flow and home screen: the splash delay, the status bar
 * colour, the empty ad container, the notification permission prompts, the drawer and its rows,
 * and the buttons that open other screens or web pages. Each test reads its outcome from the
 * intent that Launch.next() or Launch.click() reports, or from null when nothing started, and from
 * toasts and permission requests on the shadow activity.
 */
package shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Class name of an explicit intent; an intent without a component makes this throw
     * NullPointerException.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashStaysAboutThreeAndAHalfSecondsThenOpensHome() {
        Activity splash = Launch.launcher().get();
        assertEquals("com.ixsalio.tools.ui.SplashActivity", splash.getClass().getName());
        // Nothing has started after 3000 ms but home has after 500 ms more, which pins the delay
        // between 3 and 3.5 seconds.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(Launch.next());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), target(Launch.next()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeColoursTheBarLeavesTheAdEmptyAsksForNotificationsAndDropsTheInterstitialOnResume() {
        ActivityController<? extends Activity> controller = Launch.afterSplash(Launch.launcher());
        HomeActivity home = (HomeActivity) controller.get();
        assertEquals(home.getColor(R.color.light_green), home.getWindow().getStatusBarColor());
        // No ad view is added to the template container here.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.my_template)).getChildCount());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Notification permission is requested with code 888.
        assertEquals(888, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // A denial, -1, with no rationale flag set brings no new request.
        Launch.answer(home, 888, request.requestedPermissions, -1);
        assertTrue(shadowOf(home).getLastRequestedPermission() == request);
        // With the rationale flag set, an empty answer still asks nothing, but the following
        // denial asks again with code 888.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(request.requestedPermissions[0], true);
        Launch.answer(home, 888, new String[0]);
        assertTrue(shadowOf(home).getLastRequestedPermission() == request);
        Launch.answer(home, 888, request.requestedPermissions, -1);
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertTrue(again != request && again.requestCode == 888);
        // A grant, 0, ends the prompts.
        Launch.answer(home, 888, request.requestedPermissions, 0);
        assertTrue(shadowOf(home).getLastRequestedPermission() == again);

        // Only the field's value matters here: resuming is expected to clear it whatever it holds.
        home.interstitialAd = new z4.a_2() {
            @Override
            public void c(android.support.v4.media.b_2 callback) {
            }

            @Override
            public void e(Activity activity) {
            }
        };
        // Pausing and resuming the live activity runs onResume again.
        controller.pause().resume();
        assertNull(home.interstitialAd);
    }

    @Test
    public void menuButtonAndBackOpenAndCloseTheDrawer() {
        HomeActivity home = (HomeActivity) Launch.home();
        View drawer = home.findViewById(R.id.nav_view);
        // isShown is false while the drawer is closed.
        assertFalse(drawer.isShown());
        home.findViewById(R.id.btn_nav).performClick();
        assertTrue(drawer.isShown());
        home.findViewById(R.id.btn_nav).performClick();
        assertFalse(drawer.isShown());

        home.findViewById(R.id.btn_nav).performClick();
        // The first back press only closes the open drawer; a second one finishes the activity.
        home.onBackPressed();
        assertFalse(drawer.isShown());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerRowsOpenPrivacyPolicyAboutCreditsAndShare() {
        HomeActivity home = (HomeActivity) Launch.home();
        home.findViewById(R.id.btn_nav).performClick();
        RecyclerView rows = home.findViewById(R.id.rv_nav);
        // Four rows, each tagged with its title, and each click is expected to start exactly one
        // intent.
        assertEquals(4, rows.getAdapter().getItemCount());
        String[] titles = {"Privacy policy", "About us", "Credits", "Share"};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], row.getTag());
            assertTrue(row.isShown());
            row.performClick();
            opened[i] = Launch.next();
        }
        // The privacy row opens a web page with ACTION_VIEW, while About and Credits open
        // activities by class.
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("https://photoapp.example/full-image-dp-privacy-policy/", opened[0].getDataString());
        assertEquals("com.ixsano.fulldp.activities.AboutActivity", target(opened[1]));
        assertEquals("com.ixsano.fulldp.activities.CreditsActivity", target(opened[2]));
        assertEquals(Intent.ACTION_CHOOSER, opened[3].getAction());
        // The two-argument getParcelableExtra is the typed form added in API 33.
        Intent shared = opened[3].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text ends with the app's package as an id parameter.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.ixsalio.tools"));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndPages() {
        HomeActivity home = (HomeActivity) Launch.home();
        assertEquals("tordatia.whatsbubble.whatsbubble.activities.MenuActivity", target(Launch.click(home, R.id.img_bubble_chat)));
        assertEquals("com.ixsalio.tools.ui.SendMessageActivity", target(Launch.click(home, R.id.img_message)));
        assertEquals("com.waweb.WAWebActivity", target(Launch.click(home, R.id.img_web_chat)));
        assertEquals("com.ixsano.fulldp.activities.MainActivity", target(Launch.click(home, R.id.img_full_dp)));
        // The coming-soon button starts nothing and only shows a toast.
        assertNull(Launch.click(home, R.id.img_coming_soon));
        assertEquals("New Features are coming soon", ShadowToast.getTextOfLatestToast());
        // These two buttons open fixed web pages given as the intent's data URI.
        assertEquals("https://www.instagram.com/sampletoolspage/", Launch.click(home, R.id.btn_insta).getDataString());
        assertEquals("https://www.facebook.com/sampletoolspage", Launch.click(home, R.id.btn_fb).getDataString());
    }

    @Test
    public void statusSaverAsksForMediaPermissionsAndOpensOnceGranted() {
        HomeActivity home = (HomeActivity) Launch.home();
        // Answering the notification prompt first leaves the media request as the last one
        // recorded.
        Launch.answer(home, 888, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
        String[] media = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        assertNull(Launch.click(home, R.id.img_whatsapp));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(media, request.requestedPermissions);
        // One of the two media permissions denied means nothing starts.
        Launch.answer(home, 1, media, 0, -1);
        assertNull(Launch.next());

        assertNull(Launch.click(home, R.id.img_whatsapp));
        // With both granted the status screen opens.
        Launch.answer(home, 1, media, 0, 0);
        assertEquals("com.ixsalio.tools.statussaver.RecStatusActivity", target(Launch.next()));
        // The next click starts the status screen directly.
        assertEquals("com.ixsalio.tools.statussaver.RecStatusActivity", target(Launch.click(home, R.id.img_whatsapp)));
    }
}
