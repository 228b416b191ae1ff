package com.tencent.qcloud.tim.uikit.utils.permissions;

import h.x.a.a;

/**
 * Single-permission callbacks take no argument; each multi-permission callback is given an a.
 */
public interface ApplyForPermission {

    interface ApplyForOnePermission {
        void onOnePermissionGranted();

        void onOnePermissionRejected();
    }

    interface ApplyForMorePermission {
        void onPermissionGranted(a permissionRequest);

        void onPermissionRejected(a permissionRequest);

        void onPermissionShouldShowRequestPermissionRationale(a permissionRequest);
    }

}
