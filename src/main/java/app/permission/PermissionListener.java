package app.permission;

import lib.permissions.rx.PermissionRequest;

/**
 * Adapter: callers use the on* methods, which forward to the abstract hooks that subclasses
 * implement.
 */
public abstract class PermissionListener {
    public void onPermissionGranted(PermissionRequest permission) {
        permissionGranted(permission);
    }

    public void onPermissionShouldShowRequestPermissionRationale(PermissionRequest permission) {
        permissionShouldShowRequestPermissionRationale(permission);
    }

    public void onPermissionRejected(PermissionRequest permission) {
        permissionRejected(permission);
    }

    public abstract void permissionGranted(PermissionRequest permission);

    public abstract void permissionShouldShowRequestPermissionRationale(PermissionRequest permission);

    public abstract void permissionRejected(PermissionRequest permission);
}
