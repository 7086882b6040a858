/*
 * Runs a posted step chosen by kind. Kind 0 is the middle of the bubble reveal chain:
 * LifecycleTaskRunnable kind 0 posts it, and it requests a relayout of the item's second layout
 * and posts a TaskDispatcher. The default works on a FirebaseMessaging instance.
 */
package app.bubble;

import com.google.firebase.messaging.FirebaseMessaging;

public class LayoutTaskRunnable implements Runnable {

    public Object target;
    public final int kind;

    public LayoutTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        switch (kind) {
            case 0:
                LifecycleTaskRunnable lifecycleTaskRunnable = (LifecycleTaskRunnable) target;
                BubblesManager bubblesManager = (BubblesManager) lifecycleTaskRunnable.owner;
                // isVisible is checked again because this runs later, from the bubbleLayer message
                // queue; if it is now true, the chain stops.
                if (!bubblesManager.isVisible) {
                    BubbleItem bubbleItem = (BubbleItem) ((LifecycleTaskRunnable) target).target;
                    bubbleItem.view.secondLayout.requestLayout();
                    BubblesManager bubblesManager2 = (BubblesManager) ((LifecycleTaskRunnable) (target)).owner;
                    bubblesManager2.bubbleLayer.post(new TaskDispatcher(this, 0));
                    return;
                }
                return;
            default:

                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
        }
    }
}
