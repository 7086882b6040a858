/*
 * Runs a posted step chosen by kind, using the owner, target and key fixed at construction. Kind 0
 * starts the bubble reveal chain: it shows the item's second layout, hides its shadow and posts
 * LayoutTaskRunnable kind 0. The default calls a LifecycleCallback's methods in a fixed order, up
 * to the level held in the owner's l0.
 */
package app.bubble;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Objects;

public class LifecycleTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object key;

    public LifecycleTaskRunnable(Object owner, Object target, Object key, int id) {
        kind = id;
        this.owner = owner;
        this.target = target;
        this.key = key;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                BubblesManager bubblesManager = (BubblesManager) owner;
                // While the manager's isVisible is true nothing happens, and no next step is
                // posted.
                if (!bubblesManager.isVisible) {
                    BubbleItem bubbleItem = (BubbleItem) target;
                    BubbleView bubbleView = bubbleItem.view;
                    bubbleView.secondLayout.setVisibility(View.VISIBLE);
                    BubbleView bubbleView2 = ((BubbleItem) target).view;
                    bubbleView2.getShadowImage().setAlpha(0.0f);
                    BubblesManager bubblesManager2 = (BubblesManager) owner;
                    bubblesManager2.bubbleLayer.post(new LayoutTaskRunnable(this, 0));
                    break;
                }
                break;
            default:
                p5.v1_2 lifecycleFragment = (p5.v1_2) owner;
                // Each threshold adds one more call in fixed order. For example, l0 = 3 calls d, g
                // and e but not h, and l0 = 0 calls none of them.
                if (lifecycleFragment.l0 > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) target;
                    p5.v1_2 stateOwner = (p5.v1_2) owner;
                    Bundle savedState = stateOwner.m0;
                    // If there is no saved bundle m0, d receives null. Otherwise d gets the
                    // sub-bundle stored under key, which must be a String.
                    lifecycleCallback.d(savedState != null ? savedState.getBundle((String) key) : null);
                }
                if (((p5.v1_2) owner).l0 >= 2) {
                    ((LifecycleCallback) target).g();
                }
                if (((p5.v1_2) owner).l0 >= 3) {
                    ((LifecycleCallback) target).e();
                }
                if (((p5.v1_2) owner).l0 >= 4) {
                    ((LifecycleCallback) target).h();
                }
                // A level of 5 or more adds only a null check on target.
                if (((p5.v1_2) owner).l0 >= 5) {
                    LifecycleCallback lifecycleCallback2 = (LifecycleCallback) target;
                    Objects.requireNonNull(lifecycleCallback2);
                    break;
                }
                break;
        }
    }
}
