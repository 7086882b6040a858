/*
 * Action 0 has EditActivity show options for the clicked view's id. Any other action besides 1
 * reports the colour parsed from #673AB7 to a ColorFragment's callback when one is set. Action 1
 * hands SavedActivity's saved image to the com.whatsapp SetAsProfilePhoto activity through an
 * ATTACH_DATA intent, wrapped in a chooser titled "Choose". The file is passed as a content URI
 * from the app's FileProvider, not as a file path.
 */
package app.editor.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorListener;

public final class SetProfilePhotoClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SetProfilePhotoClickListener(Object target, int action) {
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
            } case 1: {
                SavedActivity activity = (SavedActivity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // savedFile must be set before this click; otherwise checkNotNull throws
                // NullPointerException.
                File file = activity.savedFile;
                Intrinsics.checkNotNull(file);
                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // set up for this provider authority.
                Uri uri = FileProvider.getUriForFile(activity, "com.ixsalio.tools.provider", file);
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                // Setting the component makes the intent explicit, so it is aimed at that one
                // activity in the com.whatsapp package and not at any handler of ATTACH_DATA.
                intent.setComponent(
                        new ComponentName(
                                "com.whatsapp",
                                "com.whatsapp.SetAsProfilePhoto"
                        )
                );
                intent.setDataAndType(uri, "image/*");
                // The receiver gets write and read access to the URI. Without the read grant it
                // cannot open the image.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("mimeType", "image/*");
                // The outcome comes back in onActivityResult under SavedActivity.REQUEST.
                activity.startActivityForResult(
                        Intent.createChooser(intent, "Choose"),
                        SavedActivity.REQUEST
                );

                break;
            } default: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ColorListener colorListener = fragment.callback;
                if (colorListener != null)
                    colorListener.onColorSelected(Color.parseColor("#673AB7"));
                break;
            }
        }
    }
}
