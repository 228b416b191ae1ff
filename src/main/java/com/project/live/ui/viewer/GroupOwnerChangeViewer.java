/*
 * Declares success and failure pairs for loading group members, which arrive with a request tag,
 * and for changing the group owner.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupMemberBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupOwnerChangeViewer extends Viewer {
    @Override
    FragmentActivity getActivity();

    void getGroupMemberSuccess(String requestTag,List<GroupMemberBean> groupMembers);

    void getGroupMemberFailed(long errorCode, String msg);

    /**
     * Owner change success carries no data.
     */
    void groupOwnerChangeSuccess();

    void groupOwnerChangeFailed(long errorCode, String msg);

}
