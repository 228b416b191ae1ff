/*
 * Backs the join-meeting flow with three independent requests: checkMeeting and
 * checkMeetingPassword pass on the server's Boolean answer for a meeting number, and recentMeeting
 * fetches a list of recent meetings. Each request goes through the HttpOperation singleton and is
 * tied to the inherited compositeDisposable. Each reports to the paired success or failure method
 * of JoinMeetingViewer and skips the report when getViewer() is null. Nothing here makes
 * checkMeeting run before checkMeetingPassword, so any such order is up to the caller.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RecentMeetingBean;
import com.project.live.ui.viewer.JoinMeetingViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class JoinMeetingPresenter extends BasePresenter<JoinMeetingViewer> {
    private final String TAG = JoinMeetingPresenter.class.getSimpleName();

    public JoinMeetingPresenter(JoinMeetingViewer viewer) {
        super(viewer);
    }

    /**
     * 检测会议
     **/
    public void checkMeeting(String meetingNo) {
        // A successful request can still carry false, so the Boolean goes to checkMeetingSuccess
        // for the viewer to judge. onFailed covers only what HttpOperation reports as a failure.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeeting(meetingNo), compositeDisposable,
                new HttpOperation.HttpCallback<Boolean>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().checkMeetingFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        if (getViewer() == null) return;
                        getViewer().checkMeetingSuccess(response);
                    }
                });
    }

    /**
     * 检测会议密码
     **/
    public void checkMeetingPassword(String meetingNo, String pwd) {
        // The password goes to the API exactly as given, with no local validation, and the
        // server's Boolean verdict is passed on unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkMeetingPassword(meetingNo, pwd), compositeDisposable,
                new HttpOperation.HttpCallback<Boolean>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().checkMeetingPasswordFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        if (getViewer() == null) return;
                        getViewer().checkMeetingPasswordSuccess(response);
                    }
                });
    }

    /**
     * 最近会议
     **/
    public void recentMeeting() {
        // The list reaches the viewer as received, with no filtering or sorting here.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().recentMeeting(), compositeDisposable,
                new HttpOperation.HttpCallback<List<RecentMeetingBean>>() {
                    @Override
                    public void onFailed(String msg, long code) {
                        if (getViewer() == null) return;
                        getViewer().getRecentMeetingFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(List<RecentMeetingBean> response) {
                        if (getViewer() == null) return;
                        getViewer().getRecentMeetingSuccess(response);
                    }
                });
    }

}
