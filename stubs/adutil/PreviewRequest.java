// Stand-in for AdMob's in-app preview request.
package adutil;

import android.content.Context;

public class PreviewRequest {

    public Context context;
    public String previewId;
    public String requestToken;
}
