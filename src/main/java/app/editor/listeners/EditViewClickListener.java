/*
 * Serves two kinds of view. With action 0, the EditActivity shows options for the clicked view's
 * id. With any other action, a ColorFragment reports Color.GREEN to its callback. The target is
 * kept as Object and cast per click, so a target that does not match the action throws
 * ClassCastException.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorListener;

public final class EditViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EditViewClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                EditActivity activity = (EditActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showOptions(v.getId());
                break;
            } default: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ColorListener colorListener = fragment.callback;
                // With no callback attached the click does nothing.
                if (colorListener != null)
                    colorListener.onColorSelected(Color.GREEN);
                break;
            }
        }
    }
}
