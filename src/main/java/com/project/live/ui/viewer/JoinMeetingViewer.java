/*
 * Declares the screen-side results for joining a meeting: a meeting check and a password check,
 * both reported as a boolean, and a list of recent meetings. The failed methods receive a long
 * code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RecentMeetingBean;

import app.mvp.Viewer;

import java.util.List;

public interface JoinMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void checkMeetingSuccess(boolean result);

    void checkMeetingFailed(long code, String msg);

    void getRecentMeetingSuccess(List<RecentMeetingBean> result);

    void getRecentMeetingFailed(long code, String msg);

    void checkMeetingPasswordSuccess(boolean result);

    void checkMeetingPasswordFailed(long code, String msg);
}
