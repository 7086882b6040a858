/*
 * Click listener that ignores clicks and keeps no reference to the manager it receives.
 */
package app.bubble2;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(ChatBubbleManager chatBubbleManager) {
    }

    @Override
    public void onClick(View view) {
    }
}
