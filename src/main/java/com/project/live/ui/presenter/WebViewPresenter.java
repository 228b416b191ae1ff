/*
 * Reports two web-page events to the server through HttpOperation: an invite share and a stay
 * time. Neither request passes its outcome to the WebViewViewer, because each callback only checks
 * getViewer() and returns.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.WebViewViewer;

import app.mvp.BasePresenter;

public class WebViewPresenter extends BasePresenter<WebViewViewer> {

    private final String TAG = WebViewPresenter.class.getSimpleName();

    public WebViewPresenter(WebViewViewer viewer){
        super(viewer);
    }

    public void share(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().shareInvite(), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
            }
        });
    }

    /**
     * time is passed unchanged to stayTime; because the callbacks do nothing, a failed report
     * leaves no trace in the viewer and is not retried.
     */
    public void time(int time){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().stayTime(time), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
            }
        });
    }
}
