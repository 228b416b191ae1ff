/*
 * Saves a friend's remark name and html through one modifyFriendInfo request and tells the
 * FriendSettingViewer the outcome, skipping the callback when getViewer() returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.FriendSettingViewer;

import app.mvp.BasePresenter;

public class FriendSettingPresenter extends BasePresenter<FriendSettingViewer> {
    private final String TAG = FriendSettingPresenter.class.getSimpleName();

    public FriendSettingPresenter(FriendSettingViewer viewer) {
        super(viewer);
    }

    /**
     * edit is not sent to the server. The callback captures it and returns it on success, so the
     * viewer gets back the same flag the caller passed.
     */
    public void modifyInfo(String friendsNo, String remarkName, String html, boolean edit) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi()
                .modifyFriendInfo(friendsNo, remarkName, html), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().modifyFriendInfoSuccess(edit);
            }

            @Override
            public void onFailed(String error, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().modifyFriendInfoFailed(code, error);
            }
        });
    }
}
