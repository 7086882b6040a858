package app.editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixsano.fulldp.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AppSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        dialogInterface.dismiss();
        // Opens this app's system details screen, where permissions can be granted by hand. The
        // "package" scheme with the package name selects the app, and the result arrives under
        // CAMERA_REQ.
        Intent intent = new Intent(

                "android.settings.APPLICATION_DETAILS_SETTINGS"
        );

        Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        this.activity.startActivityForResult(intent, MainActivity.CAMERA_REQ);
    }
}
