/*
 * Declares the results a profile screen handles: the user's own info, their meetings as
 * RecommendMeetingBean, and a meeting-password check that returns the meeting id with a boolean.
 * The failures carry a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

import java.util.List;

public interface MyInfoViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMyInfoFailed(long code, String msg);

    void getMyInfoSuccess(UserInfoBean.UserResult result);

    void getMyMeetingSuccess(List<RecommendMeetingBean> result);

    void getMyMeetingFailed(long code, String msg);

    void checkMeetingPasswordSuccess(String meetingId, boolean result);

    void checkMeetingPasswordFailed(long code, String msg);
}
