package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;

import com.ixsalio.tools.R;
import com.waweb.WAWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebChatTest {

    @Test
    public void webChatOpensWhatsAppWebAsADesktopBrowserAndBackGoesBackInThePageFirst() {
        WAWebActivity web = (WAWebActivity) Launch.start(Launch.click(Launch.home(), R.id.img_web_chat));
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://web.whatsapp.com/", page.getLastLoadedUrl());
        WebSettings settings = web.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getUserAgentString().contains("Mobile"));
        assertTrue(settings.getUserAgentString().contains("Chrome"));

        page.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
