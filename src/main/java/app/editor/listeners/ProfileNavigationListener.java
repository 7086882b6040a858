/*
 * Opens ProfileActivity from HistoryActivity each time the bound view is clicked. The clicked view
 * is ignored; the activity held since construction is both the Intent context and the launcher.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileNavigationListener implements View.OnClickListener {

    public final HistoryActivity activity;

    public ProfileNavigationListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }
}
