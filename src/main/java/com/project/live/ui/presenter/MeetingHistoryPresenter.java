/*
 * Pages through the history-replay meeting list for a given type and reports each page to the
 * attached MeetingHistoryViewer. getHistory turns its numbers into the string parameters the API
 * takes, sends the request with the inherited compositeDisposable, and answers through
 * getMeetingHistorySuccess or getMeetingHistoryFailed.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.viewer.MeetingHistoryViewer;

import app.mvp.BasePresenter;

import java.util.List;

/**
 * 直播 历史回放
 */
public class MeetingHistoryPresenter extends BasePresenter<MeetingHistoryViewer> {
    private final String TAG = MeetingHistoryPresenter.class.getSimpleName();

    public MeetingHistoryPresenter(MeetingHistoryViewer viewer) {
        super(viewer);
    }

    /**
     * The page size is fixed at ten and both ints are sent as strings; for example getHistory(1,
     * 3) calls meetingHistory("3", "10", "1").
     */
    public void getHistory(int type, int page) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().meetingHistory(String.valueOf(page), "10", String.valueOf(type)), compositeDisposable, new HttpOperation.HttpCallback<List<RecommendMeetingBean>>() {
            @Override
            public void onSuccess(List<RecommendMeetingBean> recommendMeetingBeans) {
                // Skipped entirely when no viewer is attached.
                if (getViewer() == null) {
                    return;
                }
                getViewer().getMeetingHistorySuccess(recommendMeetingBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                // The viewer receives the code first and the message second.
                getViewer().getMeetingHistoryFailed(errorCode, errorMsg);
            }
        });
    }
}
