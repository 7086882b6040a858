/*
 * Five actions share this listener, and each casts the Object target to its own type. Action 0
 * shows EditActivity options for the clicked view's id. Action 1 opens the system document picker
 * for images from ProfileActivity. Action 2 reports Color.RED to a ColorFragment's callback.
 * Action 3 opens the system folder picker at a statuses folder for StatusesFragment. Any other
 * value sends a message from SendMessageActivity: it trims the number and message, puts the
 * country code in front of the number, and picks the app by which of com.whatsapp and
 * com.whatsapp.w4b are installed.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.ProfileActivity;
import com.ixsalio.tools.R;
import com.ixsalio.tools.ui.SendMessageActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.editor.fragments.ColorFragment;
import app.editor.fragments.ColorListener;
import app.statussaver.StatusesFragment;
import homeui.ChoiceDialogListener;
import homeui.ConfirmDialogListener;

public final class SendClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public SendClickListener(Object target, int action) {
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
                ProfileActivity activity = (ProfileActivity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // OPEN_DOCUMENT returns a URI the caller can keep access to through
                // takePersistableUriPermission. The result arrives under REQ_SYSTEM_PICKER.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("image/*");

                activity.startActivityForResult(intent, ProfileActivity.REQ_SYSTEM_PICKER);
                break;
            } case 2: {
                ColorFragment fragment = (ColorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                ColorListener colorListener = fragment.callback;
                if (colorListener != null)
                    colorListener.onColorSelected(Color.RED);
                break;
            } case 3: {
                StatusesFragment fragment = (StatusesFragment) target;

                // The StorageManager is looked up through the fragment's host from i(), the
                // "storage" system service.
                StorageManager storageManager = (StorageManager) fragment.i().getSystemService("storage");

                // The document id "primary:" plus a path names a folder on the primary volume of
                // the external storage provider. It is used only as the picker's starting
                // location.
                Uri treeUri = DocumentsContract.buildDocumentUri(
                        "com.android.externalstorage.documents",
                        "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                );

                // createOpenDocumentTreeIntent exists from Android 10 (Q, API 29) onwards; on
                // earlier versions this click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    intent.putExtra("android.provider.extra.INITIAL_URI", treeUri);
                    // The write, read, prefix and persistable URI grants make access cover the whole chosen tree and can be kept across
                    // restarts. The result arrives under request code 201.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    fragment.startActivityForResult(intent, 201);
                }

                break;
            } default: {
                SendMessageActivity activity = (SendMessageActivity) target;
                Objects.requireNonNull(activity);

                // One int held in an array gives ChoiceDialogListener and ConfirmDialogListener a
                // value they can both change and read. It starts at 0, the index of the first
                // option.
                int[] selectedOption = new int[] { 0 };

                String message = activity.messageInput.getText().toString().trim();
                String number = activity.numberInput.getText().toString().trim();
                // If the number is empty after trimming, nothing is sent and the long
                // enter_mobile_number toast is shown instead.
                if (number.length() > 0) {
                    // Plain string joining: countryCode "1" and number "5550100" give "15550100".
                    // Only the ends of the number are trimmed, so spaces inside it stay.
                    String fullNumber = activity.countryCode + number;
                    // With both packages installed, the user picks one in a dialog. With only one
                    // installed, the message goes straight to that app. With neither, a short
                    // toast reports it.
                    if (activity.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())
                            && activity.isPackageInstalled("com.whatsapp", activity.getPackageManager())) {

                        androidx.appcompat.app.b_2.a_2 appInstallDialogBuilder = new androidx.appcompat.app.b_2.a_2(activity);

                        CharSequence[] options = new CharSequence[]{"WhatsApp", "WhatsApp Business"};

                        ChoiceDialogListener choiceDialogListener = new ChoiceDialogListener(activity, selectedOption);
                        AlertController.b_2 params = appInstallDialogBuilder.a;
                        params.m = options;
                        params.o = choiceDialogListener;
                        params.r = 0;
                        params.q = true;
                        params.i = "Cancel";
                        params.j = null;
                        // ConfirmDialogListener gets the same selectedOption array that
                        // ChoiceDialogListener was given, plus the full number and message, so the
                        // Send button works with whatever choice was last recorded.
                        ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(activity, selectedOption, fullNumber, message);
                        params.g = "Send";
                        params.h = confirmDialogListener;
                        params.d = "Select an app";
                        androidx.appcompat.app.b_2 dialog = appInstallDialogBuilder.a();

                        dialog.show();

                    } else if (activity.isPackageInstalled("com.whatsapp", activity.getPackageManager())) {
                        activity.shareToWhatsApp(fullNumber, message);
                    } else if (activity.isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager())) {
                        activity.shareToWhatsAppBusiness(fullNumber, message);
                    } else {
                        Toast.makeText(
                                activity,
                                "WhatsApp or WhatsApp Business is not installed on your device.",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.enter_mobile_number),
                            Toast.LENGTH_LONG
                    ).show();
                }

                break;
            }
        }
    }
}
