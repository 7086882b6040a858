/*
 * Opens the about and credits screens and checks that each one's WebView loaded its HTML from the
 * app's assets, that the asset has the expected heading, and that back finishes the screen. On the
 * about screen, the privacy policy button opens the policy page with an ACTION_VIEW intent.
 */
package fdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixsalio.tools.R;
import com.ixsano.fulldp.activities.AboutActivity;
import com.ixsano.fulldp.activities.CreditsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** J8 (about) and J9 (credits): their pages come from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Reads the whole asset as UTF-8 and closes the stream. The WebView shadow records only the
     * loaded URL without rendering it, which is why the content is checked this way.
     */
    private static String asset(android.content.Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aboutShowsItsPageAndThePrivacyPolicy() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(asset(about, "about.html").contains("<h2>About</h2>"));
        about.findViewById(R.id.btn_privacy_policy).performClick();
        // The policy opens with ACTION_VIEW on a web address, leaving the handling to whichever
        // app takes that intent.
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://photoapp.example/full-image-dp-privacy-policy/", policy.getDataString());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void creditsShowsItsPage() throws Exception {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        assertEquals("file:///android_asset/credits.html", shadowOf((WebView) credits.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(asset(credits, "credits.html").contains("<h2>Credits</h2>"));
        credits.findViewById(R.id.btn_back).performClick();
        assertTrue(credits.isFinishing());
    }
}
