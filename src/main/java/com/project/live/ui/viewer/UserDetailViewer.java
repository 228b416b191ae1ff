/*
 * Declares success/failure pairs for loading a UserDetailBean, for adding a friend (reported back
 * by friend id) and for deleting a group member, which reports no data.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.UserDetailBean;

import app.mvp.Viewer;

public interface UserDetailViewer extends Viewer {

    void getUserDetailSuccess(UserDetailBean userDetailBean);
    void getUserDetailFailed(long code, String msg);

    void addFriendSuccess(String friendId);
    void addFriendFailed(long code, String msg);

    void deleteGroupMemberSuccess();
    void deleteGroupMemberFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
