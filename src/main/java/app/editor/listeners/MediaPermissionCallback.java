/*
 * Permission callback for SavedActivity's save flow. A grant starts a system create-document
 * request for a PNG named dp_<current millis>.png. A refusal replaces the shared ImageFilters
 * toast with a centred message.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.ixsano.fulldp.activities.SavedActivity;

import app.filters.ImageFilters;
import permissions.PermissionCallback;

/**
 * Save in gallery, once the media (below API 33, storage) permissions are granted: asks the system
 * for a place to create a PNG; SavedActivity copies the photo there on result 11. A refusal only
 * explains itself.
 */
public final class MediaPermissionCallback extends PermissionCallback {
    public final SavedActivity activity;

    public MediaPermissionCallback(SavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // CATEGORY_OPENABLE limits the result to a URI that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_TITLE, "dp_" + System.currentTimeMillis() + ".png");
        activity.startActivityForResult(intent, 11);
    }

    @Override
    public void onDenied(String permission) {
        // The last shared toast is cancelled first, so repeated refusals don't queue messages
        // behind each other.
        Toast previous = ImageFilters.toast;
        if (previous != null)
            previous.cancel();
        ImageFilters.toast = Toast.makeText(activity, "Storage permission is required to save the photo", Toast.LENGTH_SHORT);
        ImageFilters.toast.setGravity(Gravity.CENTER, 0, 0);
        ImageFilters.toast.show();
    }
}
