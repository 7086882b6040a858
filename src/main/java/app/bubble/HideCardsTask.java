/*
 * Last step of the chain started by DispatchTask kind 0: while the BubblesManager reached through
 * parent is visible, it hides every child of every DragHandle layout in every group.
 */
package app.bubble;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HideCardsTask implements Runnable {

    public final TimeoutTask parent;

    public HideCardsTask(TimeoutTask timeoutTask) {
        this.parent = timeoutTask;
    }

    @Override
    public void run() {
        if (((BubblesManager)((DispatchTask)parent.target).target).isVisible) {
            Iterator it = BubblesManager.groupHolders.entrySet().iterator();
            while (it.hasNext()) {
                for (DragHandle dragHandle : (ArrayList<DragHandle>) ((Map.Entry) it.next()).getValue()) {
                    for (int c=0; c<dragHandle.layout.getChildCount(); c++) {
                        // INVISIBLE keeps each child's layout space, unlike GONE.
                        dragHandle.layout.getChildAt(c).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
