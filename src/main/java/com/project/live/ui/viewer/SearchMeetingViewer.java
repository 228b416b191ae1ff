/*
 * Declares success/failure pairs for a meeting search that returns RecommendMeetingBean entries
 * and for a meeting password check.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.RecommendMeetingBean;

import app.mvp.Viewer;

import java.util.List;

public interface SearchMeetingViewer extends Viewer {

    void searchSuccess(List<RecommendMeetingBean> meetingBeans);
    void searchFailed(long code, String msg);

    /**
     * The check success reports the join code together with the hasPassword flag.
     */
    void checkMeetingPasswordSuccess(String joinCode, boolean hasPassword);
    void checkMeetingPasswordFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
