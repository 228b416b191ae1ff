/*
 * Checks a password for one video with a single HTTP request and reports the outcome to the
 * VerifyVideoPasswordViewer.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.course.bean.CourseCatalogueBean;
import com.project.live.ui.viewer.VerifyVideoPasswordViewer;

import app.mvp.BasePresenter;

public class VerifyVideoPasswordPresenter extends BasePresenter<VerifyVideoPasswordViewer> {

    public static final String TAG = "VerifyVideoPasswordPresenter";

    public VerifyVideoPasswordPresenter(VerifyVideoPasswordViewer viewer){
        super(viewer);
    }

    /**
     * videoBean is not sent to the server. It is final so the callback can capture it and return
     * it with the result on success, which lets the viewer continue with the same catalogue entry
     * it started from.
     */
    public void verify(String videoId, String password, final CourseCatalogueBean videoBean){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().verifyVideoPassword(videoId, password), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().verifyFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().verifySuccess(result, videoBean);
            }
        });
    }
}
