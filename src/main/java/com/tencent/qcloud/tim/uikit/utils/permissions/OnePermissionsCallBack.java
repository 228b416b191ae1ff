/*
 * Adapter that forwards both single-permission callbacks to abstract methods, so a subclass
 * implements only permissionGranted and permissionRejected.
 */
package com.tencent.qcloud.tim.uikit.utils.permissions;

/**
 * 对权限操作的监听封装，只需要实现权限授予和被拒绝即可
 */
public abstract class OnePermissionsCallBack implements ApplyForPermission.ApplyForOnePermission {
    @Override
    public void onOnePermissionGranted() {
        permissionGranted();
    }

    @Override
    public void onOnePermissionRejected() {
        permissionRejected();
    }

    public abstract void permissionGranted();
    public abstract void permissionRejected();
}
