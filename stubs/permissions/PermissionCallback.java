// Stand-in for Grant's PermissionsResultAction: told once all asked permissions are granted, or the first that is denied.
package permissions;

public abstract class PermissionCallback {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
