package app.bubble;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public class BubbleTopMarginRestListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleMoveAnimator parent;
    public final BubbleItem holder;

    public BubbleTopMarginRestListener(BubbleMoveAnimator parent, BubblesManager manager, BubbleItem holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Used when axis is non-zero in the int constructor of BubbleMoveAnimator. Unlike the
        // left-margin listener, exceptions are not caught.
        holder.layoutParams.topMargin = (int) animation.getAnimatedValue();
        parent.manager.bubbleLayer.updateViewLayout((FrameLayout) holder.view.container, holder.layoutParams);
    }
}
