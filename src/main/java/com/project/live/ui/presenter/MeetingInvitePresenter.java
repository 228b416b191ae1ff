/*
 * Pages through the invitation-letter list of a given type and passes each page to the attached
 * MeetingInviteViewer. getInvite converts its arguments to strings for the API, sends the request
 * with the inherited compositeDisposable, and answers through getMeetingInviteSuccess or
 * getMeetingInviteFailed.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.InviteLetterBean;
import com.project.live.ui.viewer.MeetingInviteViewer;

import app.mvp.BasePresenter;

import java.util.List;

/**
 * 直播 邀请函
 */
public class MeetingInvitePresenter extends BasePresenter<MeetingInviteViewer> {
    private final String TAG = MeetingInvitePresenter.class.getSimpleName();

    public MeetingInvitePresenter(MeetingInviteViewer viewer) {
        super(viewer);
    }

    /**
     * Ten letters per page; for example getInvite(2, 1) calls inviteLetter("1", "10", "2").
     */
    public void getInvite(int type, int page) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().inviteLetter(String.valueOf(page), "10", String.valueOf(type)), compositeDisposable, new HttpOperation.HttpCallback<List<InviteLetterBean>>() {
            @Override
            public void onSuccess(List<InviteLetterBean> letterBeans) {
                // Without an attached viewer the page is dropped.
                if (getViewer() == null) {
                    return;
                }

                getViewer().getMeetingInviteSuccess(letterBeans);
            }

            @Override
            public void onFailed(String errorMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }

                // Arguments are reordered to code then message.
                getViewer().getMeetingInviteFailed(errorCode,errorMsg);
            }
        });
    }
}
