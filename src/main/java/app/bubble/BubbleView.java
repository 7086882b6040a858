/*
 * Builds a bubble from the bubble layout twice: once inside the container inherited from
 * BaseBubble, and once as a detached second layout with its own image, shadow and badge. Each copy
 * draws the given icon's drawable inset by 5dp and 4dp, a shadow 10dp larger than the icon and a
 * badge showing the count. The badge's text and background are removed when the count is zero.
 * setBadgeCount keeps both badges in step, and moveToHolder runs a dispatch task for each group
 * item whose view is this one.
 */
package app.bubble;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalio.tools.R;

import java.util.ArrayList;

/**
 * A view representation of a chat bubble.
 */
public class BubbleView extends BaseBubble {

    /**
     * No method here assigns it apart from the constructor's null, so callers set the field
     * directly.
     */
    public android.support.v4.media.b_2 stateCallback;
    public final ImageView bubbleImage;
    public final ImageView shadowImage;
    /**
     * Fixed at construction; setBadgeCount changes what the badges show but not this value.
     */
    public int count;
    public final TextView badgeView;

    public final FrameLayout secondLayout;
    public final ImageView secondImage;
    public final TextView secondBadge;
    public final ImageView secondShadow;



    @SuppressLint("NewApi")
    public BubbleView(ImageView bubble, int count) {
        super(0);

        // inflate bubble.xml layout

        LayoutInflater inflater = (LayoutInflater) (BubblesManager.getInstance().context.getSystemService(BubblesManager.getInstance().context.LAYOUT_INFLATER_SERVICE));
        FrameLayout layout = ((FrameLayout) inflater.inflate(R.layout.bubble, null));

        bubbleImage = bubble;
        // The icon's measured size drives the shadow, the icon params and the second copy, so it
        // is measured before any of them.
        bubbleImage.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);

        shadowImage = layout.findViewById(R.id.bubbleShadow);

        // For example, an icon measuring 120 with dpToPx(10) of 30 gives a shadow of 150 each way.
        shadowImage.getLayoutParams().width = bubbleImage.getMeasuredWidth() + BubblesManager.dpToPx(10);
        shadowImage.getLayoutParams().height = bubbleImage.getMeasuredHeight() + BubblesManager.dpToPx(10);

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(bubbleImage.getMeasuredWidth(), bubbleImage.getMeasuredHeight());
        iconParams.setMargins(BubblesManager.dpToPx(5), BubblesManager.dpToPx(4), 0, 0);

        // Index 1 places the icon after the layout's first child, so it draws above that child and
        // below any later ones.
        layout.addView(bubbleImage, 1, iconParams);

        this.count = count;

        badgeView = layout.findViewById(R.id.bubbleBadge);
        badgeView.setText(String.valueOf(count));


        if (count == 0) {
            badgeView.setText("");
            badgeView.setBackgroundResource(0);
        }

        // The badge is measured after its text is set, so its params fit the number shown.
        badgeView.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
        badgeView.getLayoutParams().width = badgeView.getMeasuredWidth();
        badgeView.getLayoutParams().height = badgeView.getMeasuredHeight();

        ((FrameLayout) container).addView(layout);

        // While stateCallback is null, the gesture listener and ArrangeBubblesTask skip their
        // callback calls.
        stateCallback = null;


        // second view

        secondLayout = ((FrameLayout) inflater.inflate(R.layout.bubble, null));

        secondImage = new ImageView(BubblesManager.getInstance().context);
        // The second image shares the first image's drawable and background objects instead of
        // loading its own.
        secondImage.setImageDrawable(bubbleImage.getDrawable());
        secondImage.setBackground(bubbleImage.getBackground());

        FrameLayout.LayoutParams icon2Params = new FrameLayout.LayoutParams(bubbleImage.getMeasuredWidth(), bubbleImage.getMeasuredHeight());
        icon2Params.setMargins(BubblesManager.dpToPx(5), BubblesManager.dpToPx(4), 0, 0);

        secondLayout.addView(secondImage, 1, icon2Params);

        secondShadow = secondLayout.findViewById(R.id.bubbleShadow);

        secondShadow.getLayoutParams().width = bubbleImage.getMeasuredWidth() + BubblesManager.dpToPx(10);
        secondShadow.getLayoutParams().height = bubbleImage.getMeasuredHeight() + BubblesManager.dpToPx(10);


        secondBadge = secondLayout.findViewById(R.id.bubbleBadge);
        secondBadge.setText(String.valueOf(count));


        if (count == 0) {
            secondBadge.setText("");
            secondBadge.setBackgroundResource(0);
        }

        // The second badge is not measured here; it takes the first badge's size, and both show
        // the same text.
        secondBadge.getLayoutParams().width = badgeView.getMeasuredWidth();
        secondBadge.getLayoutParams().height = badgeView.getMeasuredHeight();
    }


    public android.support.v4.media.b_2 getStateCallback() {
            return stateCallback;
    }

    /**
     * Zero hides both badges by clearing text and background and shrinking them to 0 by 0. Any
     * other count restores the badge background and sizes both badges to the first badge's
     * measurement.
     */
    public void setBadgeCount(int count) {
        if (count == 0) {
            badgeView.setText("");
            badgeView.setBackgroundResource(0);
            badgeView.getLayoutParams().width = 0;
            badgeView.getLayoutParams().height = 0;

            secondBadge.setText("");
            secondBadge.setBackgroundResource(0);
            secondBadge.getLayoutParams().width = 0;
            secondBadge.getLayoutParams().height = 0;
        } else {
            badgeView.setText(String.valueOf(count));

            badgeView.setBackgroundResource(R.drawable.badge_background);
            badgeView.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
            badgeView.getLayoutParams().width = badgeView.getMeasuredWidth();
            badgeView.getLayoutParams().height = badgeView.getMeasuredHeight();

            secondBadge.setText(String.valueOf(count));

            secondBadge.setBackgroundResource(R.drawable.badge_background);
            secondBadge.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
            secondBadge.getLayoutParams().width = badgeView.getMeasuredWidth();
            secondBadge.getLayoutParams().height = badgeView.getMeasuredHeight();
        }

    }

    /**
     * Each call clears the shadow's background before returning it.
     */
    public ImageView getShadowImage() {
        shadowImage.setBackgroundResource(android.R.color.transparent);
        return shadowImage;
    }

    public TextView getBadgeView() {
        return badgeView;
    }

    public int getCount() {
        return count;
    }

    /**
     * Hands this bubble from the layer to its holder window: the ArgDispatchTask chain shows the
     * holder copy and, once holderCount equals the number of holders, hides the layer.
     */
    public void moveToHolder(int holderCount) {
        // Every group is scanned and matched by identity, so each item holding this exact view
        // gets its own task, run at once on the calling thread.
        for (ArrayList<BubbleItem> group : BubblesManager.bubbleGroups.values()) {
            for (BubbleItem item : group) {
                if (item.view == this) {
                    new ArgDispatchTask(BubblesManager.getInstance(), item, new int[]{holderCount}, 0).run();
                }
            }
        }
    }
}
