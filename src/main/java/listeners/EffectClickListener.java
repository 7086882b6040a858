package listeners;

import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The effects button of EditActivity (action 0): shows the option panel of the clicked view.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EffectClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        EditActivity activity = (EditActivity) target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showOptions(v.getId());
    }
}
