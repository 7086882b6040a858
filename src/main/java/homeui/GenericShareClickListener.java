/*
 * Opens the system chooser for the held share intent, titled "Share with", without limiting it to
 * one package.
 */
package homeui;

import android.content.Intent;
import android.view.View;

import com.ixsalio.tools.ui.HomeActivity;

public class GenericShareClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Intent shareIntent;

    public GenericShareClickListener(HomeActivity activity, Intent shareIntent) {
        this.activity = activity;
        this.shareIntent = shareIntent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // createChooser wraps the intent, so the user picks the target app on each click.
        activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }
}
