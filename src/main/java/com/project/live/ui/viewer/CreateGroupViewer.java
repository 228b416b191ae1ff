/*
 * Declares success and failure pairs for loading friends, loading friend groups, creating a group
 * and searching. Each failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;

import app.mvp.Viewer;

import java.util.List;

public interface CreateGroupViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    /**
     * Friend success returns the friend list together with a single FriendGroupBean, matching
     * getFriendSuccess in FriendViewer.
     */
    void getFriendSuccess(List<FriendListBean.Friend> friends, FriendGroupBean newGroup);

    void getFriendFailed(long errorCode, String msg);

    void getGroupSuccess(List<FriendGroupBean> newGroup);

    void getGroupFailed(long errorCode, String msg);


    void createGroupSuccess(String requestTag);

    void createGroupFailed(long errorCode, String msg);

    void searchSuccess(List<NewFriendSearchBean> newFriendSearchBeans);

    void searchFailed(long errorCode, String msg);
}
