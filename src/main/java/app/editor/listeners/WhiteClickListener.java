/*
 * One click class serves two screens. action decides how the untyped target is cast, so a
 * mismatched pair throws ClassCastException only when clicked. The white branch works like
 * BlackClickListener and reads the fragment's callback at click time.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.ProfileActivity;

import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 expects a MainActivity and opens the profile for a result, so MainActivity can rebuild
 * after a change; any other value expects a ColorFragment and picks white.
 */
public final class WhiteClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object because its type depends on action.
     */
    public final Object target;

    public WhiteClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The cast comes before the null check, so a wrong target fails here.
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivityForResult(new Intent(activity, ProfileActivity.class), MainActivity.REQ_RECREATE);
                break;
            } default: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ColorListener colorListener = fragment.callback;
                // Without a callback the white pick is dropped.
                if (colorListener != null)
                    colorListener.onColorSelected(Color.WHITE);
                break;
            }
        }
    }
}
