/*
 * Declares success and failure pairs for report types, reporting, user details, two boolean-state
 * settings, adding and deleting friends, friend groups, modifying friend info and answering an
 * application. Every failure method except readFireFailed receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.UserDetailBean;

import app.mvp.Viewer;

import java.util.List;

public interface ApplyDetailViewer extends Viewer {

    void getReportTypeSuccess(List<MeetingReportBean> meetingReportBeans);

    void getReportTypeFailed(long errorCode, String msg);

    void reportSuccess(String requestTag);

    void reportFailed(long errorCode, String msg);

    void getUserDetailSuccess(UserDetailBean userDetailBean);

    void getUserDetailFailed(long errorCode, String msg);

    void frequentSuccess(boolean state);

    void frequentFailed(long errorCode, String msg);

    void readFireSuccess(boolean state);

    /**
     * Unlike the other failure methods in this interface, this one receives neither an error code
     * nor a message.
     */
    void readFireFailed();

    /**
     * Besides the request tag, success receives two ints: a code and an index.
     */
    void addFriendSuccess(String requestTag, int code,int index);

    void addFriendFailed(long errorCode, String msg);

    void getGroupGroupSuccess(List<GroupGroupBean> groupGroupBeans);

    void getGroupGroupFailed(long errorCode, String msg);

    void deleteFriendSuccess(String requestTag);

    void deleteFriendFailed(long errorCode, String msg);

    void modifyFriendInfoSuccess(boolean remind);

    void modifyFriendInfoFailed(long errorCode, String msg);

    /**
     * Receives the request tag, an int code and a NewFriendBean, the same shape as
     * applyCallbackSuccess in ApplyListViewer.
     */
    void applyCallbackSuccess(String requestTag, int code,NewFriendBean newFriendBean);

    void applyCallbackFailed(long errorCode, String msg);


    @Override
    FragmentActivity getActivity();
}
