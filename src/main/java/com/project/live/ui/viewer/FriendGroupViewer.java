/*
 * Declares success and failure pairs for loading, creating, deleting and selecting friend groups.
 * Each failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.FriendGroupBean;

import app.mvp.Viewer;

import java.util.List;

public interface FriendGroupViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupSuccess(List<FriendGroupBean> newGroup);

    void getGroupFailed(long errorCode, String msg);

    void newGroupSuccess(String requestTag);

    void newGroupFailed(long errorCode, String msg);

    /**
     * Delete success and select success both carry no data.
     */
    void deleteGroupSuccess();

    void deleteGroupFailed(long errorCode, String msg);

    void selectGroupSuccess();

    void selectGroupFailed(long errorCode, String msg);
}
