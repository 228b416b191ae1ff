/*
 * Sends a new password and its repeated entry to the server in one request and reports the result
 * to CompleteInfoViewer. Responses that arrive after the viewer is detached are ignored.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.CompleteInfoViewer;

import app.mvp.BasePresenter;

public class CompleteInfoPresenter extends BasePresenter<CompleteInfoViewer> {

    private final String TAG = CompleteInfoPresenter.class.getSimpleName();

    public CompleteInfoPresenter(CompleteInfoViewer owner) {
        super(owner);
    }

    /**
     * Both values go to the setPassword API as given. password1 and password2 are not compared
     * here, so any match check happens outside this method.
     */
    public void setPassword(String password1, String password2) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().setPassword(password1, password2), compositeDisposable, new HttpOperation.HttpCallback<String>() {


            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                // Failure passes (code, msg), the reverse of the callback's (msg, code) order.
                getViewer().setPasswordFailed(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().setPasswordSuccess(data);
            }
        });
    }
}
