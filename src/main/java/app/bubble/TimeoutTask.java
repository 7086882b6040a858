/*
 * Runnable whose kind selects the step: kind 0 is the middle link of the DispatchTask kind 0
 * chain, and every other kind passes an IOException with message TIMEOUT to the target's a method.
 */
package app.bubble;

import android.util.Log;

import java.io.IOException;

public class TimeoutTask implements Runnable{
    public final int kind;
    public final Object target;

    public TimeoutTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch(kind) {
            case 0:
                // Only while the manager is visible does it invalidate the layer and post
                // HideCardsTask; otherwise the chain ends here.
                if (((BubblesManager)((DispatchTask)target).target).isVisible) {
                    ((BubblesManager)((DispatchTask)target).target).bubbleLayer.invalidate();
                    ((BubblesManager)((DispatchTask)target).target).bubbleLayer.post(new HideCardsTask(this));
                }
                return;
            default:
                // The warning is logged only when a returns true.
                if (((o6.j_2)target).a(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
        }
    }
}
