/*
 * On click, restricts the held share intent to one app package and starts it, showing a short
 * toast when no activity can handle it.
 */
package homeui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixsalio.tools.ui.HomeActivity;

public class TwitterShareClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Intent shareIntent;

    public TwitterShareClickListener(HomeActivity activity, Intent shareIntent) {
        this.activity = activity;
        this.shareIntent = shareIntent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // setPackage changes the held Intent itself, so the package stays set for every later use
        // of that object.
        shareIntent.setPackage("com.twitter.android");
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException ex) {
            // startActivity throws this when the package is not installed or cannot handle the
            // intent.
            Toast.makeText(activity, "Install Twitter App", Toast.LENGTH_SHORT).show();
        }
    }
}
