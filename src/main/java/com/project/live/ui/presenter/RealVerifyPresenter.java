/*
 * Submits identity-verification data in one request and relays the server's String reply to a
 * RealVerifyViewer through verifySuccess or verifyFailed.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.RealVerifyViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RealVerifyPresenter extends BasePresenter<RealVerifyViewer> {

    private final String TAG = RealVerifyPresenter.class.getSimpleName();

    public RealVerifyPresenter(RealVerifyViewer viewer) {
        super(viewer);
    }

    public void realVerify(String idCard,String idCardBack,String idCardFront,String name){
        // The four values are sent as one string map keyed idCard, idCardBack, idCardFront and
        // name. No argument is checked here, so each value, null included, goes into the map as
        // given.
        Map<String,String> params = new HashMap<>();
        params.put("idCard",idCard);
        params.put("idCardBack",idCardBack);
        params.put("idCardFront",idCardFront);
        params.put("name",name);

        // The reply string goes to verifySuccess unchanged. When getViewer() is null, either
        // outcome is dropped.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().realVerify(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().verifyFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().verifySuccess(data);
            }
        });
    }
}
