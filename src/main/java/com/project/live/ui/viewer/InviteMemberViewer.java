/*
 * Declares the screen-side results for inviting members: loading the friends of a FriendGroupBean
 * group, searching, loading the group list and sending the invite. Each step has a success method
 * and a failed method, and each failure carries a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;

import app.mvp.Viewer;

import java.util.List;

public interface InviteMemberViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getFriendSuccess(List<FriendListBean.Friend> result, FriendGroupBean group);

    void getFriendFailed(long code, String msg);

    void searchSuccess(List<NewFriendSearchBean> result);

    void searchFailed(long code, String msg);

    void getGroupSuccess(List<FriendGroupBean> result);

    void getGroupFailed(long code, String msg);

    void inviteMemberSuccess();

    void inviteMemberFailed(long code, String msg);
}
