package app.editor.listeners;

import com.ixsano.fulldp.activities.SavedActivity;

/**
 * Save in gallery below API 33, once the storage permissions are granted; the same steps as with
 * the media permissions.
 */
public final class StoragePermissionCallback extends MediaPermissionCallback {

    public StoragePermissionCallback(SavedActivity activity) {
        super(activity);
    }
}
