/*
 * Adapter that PermissionHelper calls through its on-methods, each of which forwards to the
 * matching abstract method. Subclasses implement the three outcomes and can override an on-method
 * to run code before, or instead of, that forwarding.
 */
package app.permission;

import com.tbruyelle.rxpermissions2.Permission;

public abstract class PermissionListener {
    public void onPermissionGranted(Permission permission) {
        permissionGranted(permission);
    }

    public void onPermissionShouldShowRequestPermissionRationale(Permission permission) {
        permissionShouldShowRequestPermissionRationale(permission);
    }

    public void onPermissionRejected(Permission permission) {
        permissionRejected(permission);
    }

    public abstract void permissionGranted(Permission permission);

    public abstract void permissionShouldShowRequestPermissionRationale(Permission permission);

    public abstract void permissionRejected(Permission permission);
}
