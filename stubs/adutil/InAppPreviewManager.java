// Stand-in for AdMob's in-app preview manager: links nothing.
package adutil;

import android.content.Context;
import android.net.Uri;

public class InAppPreviewManager {

    public String status;
    public Object lock;
    public String gct;

    public Uri buildUrl(Context context, String baseUrl, String previewId, String requestToken) {
        return null;
    }

    public static String resolve(Context context, String url, String requestToken) {
        return null;
    }

    public void setLinked(boolean linked) {
    }

    public void showMessage(Context context, String message, boolean a, boolean b) {
    }

    public void startLinking(Context context, String previewId, String requestToken) {
    }
}
