// Stand-in for androidx.core.app.NotificationCompat.Builder (builds a platform Notification).
package e0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class r {
    public final Context context;
    public final String channelId;
    /** holds the small icon and the flags */
    public Notification v = new Notification();
    /** colour */
    public int q;
    /** priority */
    public int j;
    /** content intent */
    public PendingIntent g;
    public CharSequence title;
    public CharSequence text;
    public Bitmap largeIcon;
    public p_2 style;

    public r(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** limitCharSequenceLength */
    public static CharSequence d(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    /** setContentTitle */
    public r f(CharSequence title) {
        this.title = d(title);
        return this;
    }

    /** setContentText */
    public r e(CharSequence text) {
        this.text = d(text);
        return this;
    }

    /** setLargeIcon */
    public r i(Bitmap bitmap) {
        this.largeIcon = bitmap;
        return this;
    }

    /** setStyle */
    public r l(p_2 style) {
        this.style = style;
        return this;
    }

    /** setFlag */
    public void h(int flag, boolean on) {
        v.flags = on ? v.flags | flag : v.flags & ~flag;
    }

    /** build */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(v.icon)
                .setColor(q)
                .setPriority(j)
                .setContentIntent(g)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel((v.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (style != null) {
            Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle().bigPicture(style.picture);
            bigPicture.bigLargeIcon(style.largeIcon == null ? null : Icon.createWithBitmap(style.largeIcon));
            builder.setStyle(bigPicture);
        }
        Notification notification = builder.build();
        notification.flags |= v.flags;
        return notification;
    }
}
