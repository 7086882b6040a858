/*
 * Action 0 treats a click as the back button on EditActivity. Any other action shares
 * SavedActivity's saved image through a chooser. The SEND intent records the calling package and,
 * when it can be found, the calling activity, under both the androidx and the older support extra
 * keys. It then adds the file's FileProvider URI as a stream with read access. One URI gives SEND
 * with EXTRA_STREAM, several give SEND_MULTIPLE with a list, and none clears the stream;
 * ShareClipData is called in each case.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import base.BaseActivity;
import sharing.ShareClipData;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShareClickListener(BaseActivity target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                EditActivity activity = (EditActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            } default: {
                SavedActivity activity = (SavedActivity) target;
                Context context = activity;

                Intrinsics.checkNotNullParameter(activity, "this$0");


                // SEND is set here and again below, once the number of streams is known.
                Intent intent = new Intent().setAction("android.intent.action.SEND");

                intent.putExtra(
                        "androidx.core.app.EXTRA_CALLING_PACKAGE",
                        activity.getPackageName()
                );

                intent.putExtra(
                        "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                        activity.getPackageName()
                );

                // The share target opens as its own task entry.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // Unwrap the context until the hosting activity is found
                Activity callingActivity;
                // Follows getBaseContext down until an Activity is found. A context that is not a
                // ContextWrapper ends the search with null. Starting from the SavedActivity
                // itself, the loop stops on its first pass.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        callingActivity = null;
                        break;
                    }
                    if (context instanceof Activity) {
                        callingActivity = (Activity) context;
                        break;
                    }
                    context = ((ContextWrapper) context).getBaseContext();
                }

                // Without a calling activity, only the package extras are sent.
                if (callingActivity != null) {
                    ComponentName component = callingActivity.getComponentName();
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component);
                    intent.putExtra(
                            "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                            component
                    );
                }

                File file = activity.savedFile;
                Intrinsics.checkNotNull(file);

                // The receiver opens the file through the app's FileProvider, with read access
                // granted.
                Uri uri = FileProvider.getUriForFile(activity, "com.ixsalio.tools.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The list stays null when getUriForFile gives null, which leads to the branch
                // below that removes the stream.
                ArrayList<Uri> arrayList = null;
                if (uri != null)  {
                    arrayList = new ArrayList<>();
                    arrayList.add(uri);
                }

                intent.setType("image/*");

                // More than one URI switches to SEND_MULTIPLE with a list extra; zero or one URI
                // stays on SEND.
                boolean multipleStreams = false;
                if (arrayList != null && arrayList.size() > 1)
                    multipleStreams = true;

                if (!multipleStreams) {
                    intent.setAction("android.intent.action.SEND");

                    // With no stream, the STREAM extra is removed and ShareClipData.clear runs on
                    // the intent. Otherwise the single URI becomes EXTRA_STREAM and the list goes
                    // to migrateStreams.
                    if (arrayList == null || arrayList.isEmpty()) {
                        intent.removeExtra("android.intent.extra.STREAM");
                        ShareClipData.clear(intent);
                    } else {
                        Uri stream = arrayList.get(0);
                        intent.putExtra("android.intent.extra.STREAM", stream);
                        ShareClipData.migrateStreams(intent, arrayList);
                    }
                } else {
                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                    ShareClipData.migrateStreams(intent, arrayList);
                }

                // The chooser, titled "Share via...", lets the user pick the receiving app on
                // every share.
                activity.startActivity(Intent.createChooser(intent, "Share via..."));
                break;
            }
        }
    }
}
