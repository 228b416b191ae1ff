/*
 * Single-method callback interface whose one operation takes no arguments and returns nothing.
 */
package com.tencent.qcloud.tim.uikit.utils.permissions;

public interface PassPermiOperateListener {
    void doSecureOperate();
}
