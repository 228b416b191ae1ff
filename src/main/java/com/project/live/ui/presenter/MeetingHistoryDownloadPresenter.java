/*
 * Loads the list of downloadable files for a past meeting and hands it to the attached
 * MeetingHistoryDownloadViewer. getList issues one request through HttpOperation with the
 * inherited compositeDisposable and routes the reply to either getDownloadListSuccess or
 * getDownloadListFailed.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.viewer.MeetingHistoryDownloadViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class MeetingHistoryDownloadPresenter extends BasePresenter<MeetingHistoryDownloadViewer> {
    private final String TAG = MeetingHistoryDownloadPresenter.class.getSimpleName();

    public MeetingHistoryDownloadPresenter(MeetingHistoryDownloadViewer viewer) {
        super(viewer);
    }

    /**
     * The meeting number is passed to getDownloads as given, with no check for null or empty.
     */
    public void getList(String meetingNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(meetingNo), compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
            @Override
            public void onSuccess(List<PPTBean> pptBeans) {
                // A null viewer means the list is discarded silently.
                if (getViewer() == null) {
                    return;
                }

                getViewer().getDownloadListSuccess(pptBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                // Code before message, swapped relative to onFailed.
                getViewer().getDownloadListFailed(errorCode, errorMsg);
            }
        });
    }
}
