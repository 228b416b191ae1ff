/*
 * Declares the results a meeting-manager settings screen handles: meeting state with a role, the
 * friends of a group, a typed friend list, search, the group list and manager roles. Each success
 * carries its payload and each failure a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.NewFriendSearchBean;

import app.mvp.Viewer;

import java.util.List;

public interface MeetingManagerSettingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    /**
     * State and role both arrive as plain ints.
     */
    void meetingStateSuccess(int state, int role);

    void meetingStateFailed(long code, String msg);

    void getFriendFailed(long code, String msg);

    void getFriendSuccess(List<FriendListBean.Friend> result, FriendGroupBean group);

    /**
     * Unlike getFriendSuccess, this variant takes a type string first and no group.
     */
    void getFriendListSuccess(String type, List<FriendListBean.Friend> result);

    void getFriendListFailed(long code, String msg);

    void searchSuccess(List<NewFriendSearchBean> result);

    void searchFailed(long code, String msg);

    void getGroupSuccess(List<FriendGroupBean> result);

    void getGroupFailed(long code, String msg);

    void getManagerRoleSuccess(List<ManagerRoleInfoBean> result);

    void getManagerRoleFailed(long code, String msg);
}
