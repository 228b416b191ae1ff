/*
 * Declares success and failure methods for modifying friend info; success receives a boolean
 * remind flag.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import app.mvp.Viewer;

public interface FriendSettingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void modifyFriendInfoSuccess(boolean remind);

    void modifyFriendInfoFailed(long errorCode, String msg);
}
