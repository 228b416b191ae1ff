/*
 * Declares success and failure pairs for group details, saving and checking a message number,
 * friend search, risk tips, report types and reporting. It also covers applying for, deleting and
 * checking a friend, and adding a collection item. Every failure method receives a long code and a
 * message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.GroupDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.MessageNumberBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.bean.RiskTipsBean;

import app.mvp.Viewer;

import java.util.List;

public interface ChatViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getGroupDetailSuccess(GroupDetailBean groupDetailBean);

    void getGroupDetailFailed(long errorCode, String msg);

    /**
     * Saving the message number reports success without any data.
     */
    void saveMessageNumberSuccess();

    void saveMessageNumberFailed(long errorCode, String msg);

    void checkNumberSuccess(MessageNumberBean messageNumberBean);

    void checkNumberFailed(long errorCode, String msg);

    void searchSuccess(List<NewFriendSearchBean> newFriendSearchBeans);

    void searchFailed(long errorCode, String msg);

    void riskTipSuccess(RiskTipsBean tipsBean);

    void riskTipFailed(long errorCode, String msg);

    void reportSuccess(String requestTag);

    void reportFailed(long errorCode, String msg);

    void getReportTypeSuccess(List<MeetingReportBean> meetingReportBeans);

    void getReportTypeFailed(long errorCode, String msg);

    void applyFriendSuccess(String requestTag);

    void applyFriendFailed(long errorCode, String msg);

    /**
     * Delete success receives only a friend id string, and check success receives only a friend
     * user id string.
     */
    void deleteFriendSuccess(String frendId);

    void deleteFriendFailed(long errorCode, String msg);

    void checkFriendSuccess(String friendUserId);

    void checkFriendFailed(long errorCode, String msg);

    /**
     * Collection success returns the content string rather than a bean.
     */
    void addCollectionSuccess(String content);

    void addCollectionFailed(long errorCode, String msg);

}
