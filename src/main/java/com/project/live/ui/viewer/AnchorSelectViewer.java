/*
 * Declares success and failure methods for loading a friend list. On success, the friends arrive
 * as FriendListBean.Friend items together with a request tag string.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendListBean;

import app.mvp.Viewer;

import java.util.List;

public interface AnchorSelectViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getFriendListSuccess(String requestTag,List<FriendListBean.Friend> friend);

    void getFriendListFailed(long errorCode, String msg);

}
