/*
 * Hosts a single web page with JavaScript and DOM storage on and a desktop browser user agent, and
 * hands the Back key to the page history before leaving the screen.
 */
package com.waweb;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalio.tools.R;

/**
 * Web chat: WhatsApp Web in a WebView. Back goes back in the page first, then leaves.
 */
public class WAWebActivity extends AppCompatActivity {
    public static final String WEB_URL = "https://web.whatsapp.com/";
    /** The site serves its client only to desktop browsers. */
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0 Safari/537.36";

    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wa_web);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without DOM storage, scripts that use localStorage or sessionStorage fail on the page.
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WEB_URL);
    }

    @Override
    public void onBackPressed() {
        // Each Back press steps one entry back in the WebView history; only when none is left does
        // the default handler close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
