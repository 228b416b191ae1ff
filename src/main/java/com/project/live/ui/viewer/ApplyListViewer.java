/*
 * Declares success and failure methods for loading a NewFriendBean list and for answering an
 * application.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.NewFriendBean;

import app.mvp.Viewer;

import java.util.List;

public interface ApplyListViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getNewFriendSuccess(List<NewFriendBean> newFriendBeans);

    void getNewFriendFailed(long errorCode, String msg);

    /**
     * Has the same signature as applyCallbackSuccess in ApplyDetailViewer.
     */
    void applyCallbackSuccess(String requestTag,int code,NewFriendBean newFriendBean);

    void applyCallbackFailed(long errorCode, String msg);
}
