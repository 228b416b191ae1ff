/*
 * Declares success and failure pairs for listing group managers, listing all members, and adding
 * and deleting a manager. Each failure method receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupManagerBean;
import com.project.live.ui.bean.GroupMemberBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupManagerViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupManagersSuccess(List<GroupManagerBean> groupManagerBeans);

    void getGroupManagersFailed(long errorCode, String msg);

    /**
     * Member success receives a request tag together with the GroupMemberBean list.
     */
    void allGroupMembersSuccess(String requestTag,List<GroupMemberBean> groupMembers);

    void allGroupMembersFailed(long errorCode, String msg);

    /**
     * Add success and delete success both carry no data.
     */
    void addGroupManagerSuccess();

    void addGroupManagerFailed(long errorCode, String msg);

    void deleteGroupManagerSuccess();

    void deleteGroupManagerFailed(long errorCode, String msg);
}
