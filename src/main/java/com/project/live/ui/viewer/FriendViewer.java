/*
 * Declares success and failure pairs for loading friends, loading groups, creating a group,
 * searching and selecting a group. Each failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;

import app.mvp.Viewer;

import java.util.List;

public interface FriendViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    /**
     * Friend success pairs the friend list with a single FriendGroupBean.
     */
    void getFriendSuccess(List<FriendListBean.Friend> friends, FriendGroupBean group);

    void getFriendFailed(long errorCode, String msg);

    void getGroupSuccess(List<FriendGroupBean> newGroup);

    void getGroupFailed(long errorCode, String msg);

    void newGroupSuccess(String requestTag);

    void newGroupFailed(long errorCode, String msg);

    void searchSuccess(List<NewFriendSearchBean> newFriendSearchBeans);

    void searchFailed(long errorCode, String msg);

    /**
     * Select success carries no data, as it does in FriendGroupViewer.
     */
    void selectGroupSuccess();

    void selectGroupFailed(long errorCode, String msg);
}
