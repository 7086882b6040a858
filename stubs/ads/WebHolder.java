// Stand-in for AdMob's internal WebView holder; only never-run cases name it.
package ads;

import android.webkit.WebView;

public class WebHolder {

    public WebView webView;
}
