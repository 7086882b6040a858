// Stand-in for androidx.core.app.NotificationCompat.BigPictureStyle (read by e0.r when building).
package e0;

import android.graphics.Bitmap;

public class p_2 {
    public Bitmap picture;
    public Bitmap largeIcon;

    /** bigPicture */
    public p_2 e(Bitmap bitmap) {
        this.picture = bitmap;
        return this;
    }

    /** bigLargeIcon */
    public p_2 d(Bitmap bitmap) {
        this.largeIcon = bitmap;
        return this;
    }
}
