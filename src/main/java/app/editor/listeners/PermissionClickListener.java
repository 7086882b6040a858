/*
 * Action 0 has EditActivity show options for the clicked view's id. Action 1 asks PermissionHelper
 * for media access on behalf of SavedActivity, and a MediaPermissionCallback receives the outcome.
 * Which pair of permissions is asked for depends on the Android version. Any other action builds a
 * colour picker dialog for a ColorFragment, titled "Choose color". It uses a renderer from
 * z2_2.x(2) and density 12, sends the picked colour to ColorPickedListener through Ok, and gives
 * Cancel to CancelDialogListener.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.onesignal.z2_2;
import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.CancelDialogListener;
import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorPickedListener;
import app.editor.fragments.NoOpColorListener;
import colorpicker.ColorDialogBuilder;
import colorpicker.PickerButtonListener;
import permissions.PermissionHelper;
import renderers.WheelRenderer;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;

    public final Object target;

    public PermissionClickListener(Object target, int action) {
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
            }
            case 1: {
                SavedActivity activity = (SavedActivity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // From Android 13 (TIRAMISU, API 33), storage reads are split into per-media
                // permissions, so images and video are asked for separately. Older versions get
                // the legacy pair of write and read external storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionHelper.getInstance().request(
                            activity,
                            new String[] {
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO"
                            },
                            new MediaPermissionCallback(activity)
                    );
                } else {
                    PermissionHelper.getInstance().request(
                            activity,
                            new String[] {
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"
                            },
                            new MediaPermissionCallback(activity)
                    );
                }
                break;
            }
            default: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0"  );

                Context context = fragment.l();
                ColorDialogBuilder builder = new ColorDialogBuilder(context);

                builder.dialogBuilder.a.d = "Choose color";
                // The picker starts on opaque green.
                builder.initialColors[0] = Color.GREEN;
                WheelRenderer renderer = z2_2.x(2);
                builder.pickerView.setRenderer(renderer);
                builder.pickerView.setDensity(12);
                // Only the shared NoOpColorListener is added as a change listener. The fragment
                // receives its colour through ColorPickedListener, which is wrapped in the Ok
                // button's PickerButtonListener.
                NoOpColorListener colorListener = NoOpColorListener.INSTANCE;
                builder.pickerView.colorChangeListeners.add(colorListener);
                ColorPickedListener pickedListener = new ColorPickedListener(fragment);
                androidx.appcompat.app.b_2.a_2 dialogBuilder = builder.dialogBuilder;
                PickerButtonListener okListener = new PickerButtonListener(builder, pickedListener);
                AlertController.b_2 params = dialogBuilder.a;
                params.g = "Ok";
                params.h = okListener;
                CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
                params.i = "Cancel";
                params.j = cancelListener;
                // The dialog is built and shown in one step and nothing is kept, so the fragment
                // reacts only through the listeners set above.
                builder.build().show();
            }
        }
    }
}
