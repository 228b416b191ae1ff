package com.tencent.qcloud.tim.uikit.utils.permissions;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Single-permission callbacks take no argument; each multi-permission callback is given a Permission.
 */
public interface ApplyForPermission {

    interface ApplyForOnePermission {
        void onOnePermissionGranted();

        void onOnePermissionRejected();
    }

    interface ApplyForMorePermission {
        void onPermissionGranted(Permission permissionRequest);

        void onPermissionRejected(Permission permissionRequest);

        void onPermissionShouldShowRequestPermissionRationale(Permission permissionRequest);
    }

}
