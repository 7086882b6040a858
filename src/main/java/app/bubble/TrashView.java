/*
 * Builds the trash bubble: a BaseBubble whose container holds one trash icon.
 */
package app.bubble;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixsalio.tools.R;

/**
 * A bubble that shows the trash icon.
 */
public class TrashView extends BaseBubble {

    public final ImageView trashImage;

    public TrashView() {
        super(0);
        trashImage = new ImageView(BubblesManager.getInstance().context);
        trashImage.setImageResource(R.drawable.bubble_trash_background);

        // The icon is 80 by 80 raw pixels, with no density scaling, and sits centred in the
        // container.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(80, 80);
        iconParams.gravity = Gravity.CENTER;
        container.addView(trashImage, iconParams);
    }
}
