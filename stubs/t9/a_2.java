// Stand-in for the image loader's downloader (Universal Image Loader's BaseImageDownloader).
package t9;

import android.content.Context;

public class a_2 {
    public a_2(Context context) {
    }
}
