/*
 * Shows the Credits screen. It inflates its layout, attaches a click listener to the back button,
 * and loads a bundled credits HTML page from the assets into a WebView. View lookups are kept by
 * id in viewCache.
 */
package com.ixsano.fulldp.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import base.BaseActivity
import com.ixsalio.tools.R
import app.editor.listeners.CreditsClickListener
import java.util.LinkedHashMap

class CreditsActivity : BaseActivity() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Only views that are found get cached, and a miss returns null and is retried on the next
     * call.
     */
    fun getCachedView(view: Int): View? {
        var cached = viewCache[view]
        if (cached == null) {
            cached = getViewDelegate().findView(view)
            if (cached != null) {
                viewCache[view] = cached
            }
        }
        return cached
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set first, because the cached lookups below depend on it.
        setContentView(R.layout.activity_credits)
        (getCachedView(R.id.btn_back) as ImageView)?.setOnClickListener(CreditsClickListener(this,0))
        (getCachedView(R.id.webview) as WebView)?.loadUrl("file:///android_asset/credits.html")
    }
}
