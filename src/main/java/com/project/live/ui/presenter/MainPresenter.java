/*
 * Loads main-screen data through the shared HttpOperation singleton and hands each result to a
 * MainViewer method: the group list, the IM version, one meeting's details and the message centre
 * summary. Every callback returns early when getViewer() is null. The methods are independent and
 * keep no state in the presenter, so they can be called in any order.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.IMVersionBean;
import com.project.live.ui.bean.MessageCenterInfoBean;
import com.project.live.ui.viewer.MainViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class MainPresenter extends BasePresenter<MainViewer> {
    private final String TAG = MainPresenter.class.getSimpleName();

    public MainPresenter(MainViewer viewer) {
        super(viewer);
    }

    public void getGroupGroup() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getGroupGroup(), compositeDisposable, new HttpOperation.HttpCallback<List<GroupGroupBean>>() {
            @Override
            public void onSuccess(List<GroupGroupBean> bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getGroupGroupFailed(code, message);
            }
        });
    }

    public void getIMVersion() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getIMVersion(), compositeDisposable, new HttpOperation.HttpCallback<IMVersionBean>() {
            @Override
            public void onSuccess(IMVersionBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getIMVersionSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                // The failure callback drops both message and code, because getIMVersionFailed
                // takes no arguments; the viewer only learns that the request failed.
                getViewer().getIMVersionFailed();
            }
        });
    }

    /**
     * meetingId is sent and also captured, so meetingInfoSuccess receives it with the String
     * reply; meetingInfoFailed gets only code and message, not the id.
     */
    public void getMeetingInfo(String meetingId) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingInfoMain(meetingId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingInfoSuccess(bean,meetingId);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().meetingInfoFailed(code, message);
            }
        });
    }

    /**
     * Failures go to getSystemCenterInfoFailed and successes to getSystemCenterInfoSuccess; these
     * are the viewer names for this request.
     */
    public void messageCenterInfo() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().messageCenterInfo(), compositeDisposable, new HttpOperation.HttpCallback<MessageCenterInfoBean>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getSystemCenterInfoFailed(code, message);
            }

            @Override
            public void onSuccess(MessageCenterInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getSystemCenterInfoSuccess(bean);
            }
        });
    }
}
