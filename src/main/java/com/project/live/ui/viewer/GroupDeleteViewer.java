/*
 * Declares success and failure pairs for loading group members and for deleting group members.
 * Deletion success carries no data.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupMemberBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupDeleteViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupMemberSuccess(List<GroupMemberBean> newGroup);

    void getGroupMemberFailed(long errorCode, String msg);

    void deleteGroupMemberSuccess();

    void deleteGroupMemberFailed(long errorCode, String msg);
}
