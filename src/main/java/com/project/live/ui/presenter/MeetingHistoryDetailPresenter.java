/*
 * Fetches the detail of one past meeting by its id and reports the outcome to the attached
 * MeetingHistoryDetailViewer. getDetail builds the request from HttpOperation's API, passes the
 * inherited compositeDisposable along with it, and answers through exactly one of getDetailSuccess
 * or getDetailFailed.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.viewer.MeetingHistoryDetailViewer;

import app.mvp.BasePresenter;

/**
 * 直播会议 历史会议详情
 */
public class MeetingHistoryDetailPresenter extends BasePresenter<MeetingHistoryDetailViewer> {
    private final String TAG = MeetingHistoryDetailPresenter.class.getSimpleName();

    public MeetingHistoryDetailPresenter(MeetingHistoryDetailViewer viewer) {
        super(viewer);
    }

    public void getDetail(String meetingId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingDetail(meetingId), compositeDisposable, new HttpOperation.HttpCallback<MeetingDetailBean>() {
            @Override
            public void onSuccess(MeetingDetailBean timelineBean) {
                // When getViewer() yields null the result is dropped instead of being
                // dereferenced.
                if (getViewer() == null) {
                    return;
                }

                getViewer().getDetailSuccess(timelineBean);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                // The viewer takes the error code first and then the message, the reverse of the
                // callback's parameter order.
                getViewer().getDetailFailed(errorCode, errorMsg);
            }
        });
    }
}
