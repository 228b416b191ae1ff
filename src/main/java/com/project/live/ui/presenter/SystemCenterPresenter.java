/*
 * Drives the system-message centre: it pages through messages, marks one or all of them read, and
 * forwards results to the SystemCenterViewer through HttpOperation callbacks. Each method issues
 * one request with the inherited compositeDisposable and returns at once. The callbacks skip the
 * viewer when getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.SystemCenterBean;
import com.project.live.ui.viewer.SystemCenterViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class SystemCenterPresenter extends BasePresenter<SystemCenterViewer> {

    private final String TAG = SystemCenterPresenter.class.getSimpleName();

    public SystemCenterPresenter(SystemCenterViewer viewer){
        super(viewer);
    }

    /**
     * Both callbacks only perform the null check and return, so the viewer hears nothing back for
     * a single message, whether the call succeeds or fails.
     */
    public void read(String id){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().readMessage(id), compositeDisposable, new HttpOperation.HttpCallback<String>() {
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

    public void readAll(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().readAll(), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().readAllFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                // readAllSuccess takes no arguments; the result string is dropped.
                getViewer().readAllSuccess();
            }
        });
    }

    public void systemCenter(int page){
        // A fixed 10 is passed ahead of the caller's page, so only page varies between calls; for
        // example, systemCenter(2) sends (10, 2).
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().systemCenter(10, page), compositeDisposable, new HttpOperation.HttpCallback<List<SystemCenterBean>>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().systemCenterFailed(code, msg);
            }

            @Override
            public void onSuccess(List<SystemCenterBean> result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().systemCenterSuccess(result);
            }
        });
    }
}
