/*
 * Declares success and failure methods for loading a RecommendMeetingBean list; the failure method
 * receives a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RecommendMeetingBean;

import app.mvp.Viewer;

import java.util.List;

public interface EventMeetingViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMeetingListSuccess(List<RecommendMeetingBean> recommendMeetingBeans);

    void getMeetingListFailed(long errorCode, String msg);
}
