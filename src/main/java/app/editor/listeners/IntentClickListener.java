/*
 * Three clicks share this class, picked by the action code. Action 0 on an AboutActivity opens the
 * privacy policy page with a VIEW intent and lets the system choose the app. Action 1 on a
 * MainActivity adds its bottom sheet fragment through a new transaction on the activity's fragment
 * manager. Any other action on a BorderFragment opens a colour picker dialog that starts on the
 * current border colour, reports changes to a BorderColorListener and has an Ok button wired
 * through PickerButtonListener.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.a0_2;

import com.ixsano.fulldp.activities.AboutActivity;
import com.ixsano.fulldp.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.BorderColorListener;
import app.editor.fragments.BorderFragment;
import colorpicker.ColorDialogBuilder;
import colorpicker.PickerButtonListener;

public final class IntentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public IntentClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Activity activity = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://photoapp.example/full-image-dp-privacy-policy/"));
                activity.startActivity(intent);
                break;
            } case 1: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Shows the bottom sheet through an add transaction
                androidx.fragment.app.l_2 bottomSheet = activity.bottomSheet;
                // If the activity has no bottom sheet yet, the click does nothing.
                if (bottomSheet != null) {
                    a0_2 fragmentManager = activity.F();
                    bottomSheet.x0 = false;
                    bottomSheet.y0 = true;
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.d(0, bottomSheet, "", 1);
                    transaction.h();
                }
                break;
            } default: {
                BorderFragment fragment = (BorderFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.l();
                ColorDialogBuilder builder = new ColorDialogBuilder(context);
                // Seeds the picker with the fragment's borderColor, so the dialog opens on the
                // colour already chosen.
                builder.initialColors[0] = fragment.borderColor;
                // BorderColorListener is added to the picker view's change listeners, so the
                // fragment hears about colour changes from the picker itself and not only through
                // the Ok button.
                BorderColorListener colorListener = new BorderColorListener(fragment);
                builder.pickerView.colorChangeListeners.add(colorListener);
                com.bumptech.glide.manager.g clickHandler = new com.bumptech.glide.manager.g();
                androidx.appcompat.app.b_2.a_2 dialogBuilder = builder.dialogBuilder;
                PickerButtonListener okListener = new PickerButtonListener(builder, clickHandler);
                AlertController.b_2 params = dialogBuilder.a;
                params.g = "Ok";
                params.h = okListener;
                // All listeners and button settings are placed on the builder before build(), so
                // the dialog that is shown carries them.
                builder.build().show();
                break;
            }
        }
    }
}
