/*
 * Two clicks share this class. Action 0 on a CreditsActivity calls b on its w field. Any other
 * action on a MainActivity starts HistoryActivity. The target is stored as Object and cast on each
 * click, so it must match the action given at construction.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.ixsano.fulldp.activities.CreditsActivity;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import base.BaseActivity;

public final class CreditsClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Any BaseActivity is accepted here, but only a CreditsActivity (action 0) or a MainActivity
     * (other actions) survives the cast in onClick.
     */
    public CreditsClickListener(BaseActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CreditsActivity activity = (CreditsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.w.b();
                break;
            } default: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                break;
            }
        }
    }
}
