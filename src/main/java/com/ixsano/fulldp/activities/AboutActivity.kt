/*
 * Shows the About screen. It inflates its layout, attaches click listeners to the back and
 * privacy-policy buttons, and loads a bundled HTML page from the app's assets into a WebView.
 * Views are found once through the view delegate and then kept by id in viewCache.
 */
package com.ixsano.fulldp.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import base.BaseActivity
import com.ixsalio.tools.R
import app.editor.listeners.CompositeClickListener
import app.editor.listeners.IntentClickListener
import java.util.LinkedHashMap

class AboutActivity : BaseActivity() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * If the delegate finds no view, null is returned and nothing is cached, so a later call tries
     * the lookup again.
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
        // This must run before any getCachedView call, because the lookups need the inflated
        // layout.
        setContentView(R.layout.activity_about)
        (getCachedView(R.id.btn_back) as ImageView)?.setOnClickListener(CompositeClickListener(this,0))
        (getCachedView(R.id.btn_privacy_policy) as Button).setOnClickListener(IntentClickListener(this,0))
        (getCachedView(R.id.webview) as WebView)?.loadUrl("file:///android_asset/about.html")
    }
}
