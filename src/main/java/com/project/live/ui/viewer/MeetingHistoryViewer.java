/*
 * Declares the two results of loading meeting history: a RecommendMeetingBean list on success, or
 * a long code and a message on failure.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RecommendMeetingBean;

import app.mvp.Viewer;

import java.util.List;

public interface MeetingHistoryViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    void getMeetingHistorySuccess(List<RecommendMeetingBean> result);

    void getMeetingHistoryFailed(long code, String msg);

}
