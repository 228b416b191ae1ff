/*
 * Declares success and failure pairs for group details, group members, changing group status,
 * report types, reporting and leaving a group. Each failure method receives a long code and a
 * message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.MeetingReportBean;

import app.mvp.Viewer;

import java.util.List;

public interface GroupDetailViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupDetailSuccess(GroupDetailBean groupDetailBean);

    void getGroupDetailFailed(long errorCode, String msg);

    void getGroupMemberSuccess(List<GroupMemberBean> groupMemberBeans);

    void getGroupMemberFailed(long errorCode, String msg);

    /**
     * Status change success and report success each return only a request tag.
     */
    void changeGroupStatusSuccess(String requestTag);

    void changeGroupStatusFailed(long errorCode, String msg);

    void getReportTypeSuccess(List<MeetingReportBean> meetingReportBeans);

    void getReportTypeFailed(long errorCode, String msg);

    void reportSuccess(String requestTag);

    void reportFailed(long errorCode, String msg);

    /**
     * Leaving the group reports success without any data.
     */
    void exitGroupSuccess();

    void exitGroupFailed(long errorCode, String msg);

}
