/*
 * Asks the server whether a newer app version exists and passes the parsed UpdateBean, or the
 * failure code and message, to the UpdateViewer, doing nothing when getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.UpdateBean;
import com.project.live.ui.viewer.UpdateViewer;

import app.mvp.BasePresenter;

public class UpdatePresenter extends BasePresenter<UpdateViewer> {

    private final String TAG = UpdatePresenter.class.getSimpleName();

    public UpdatePresenter(UpdateViewer viewer){
        super(viewer);
    }

    public void checkUpdate(String version){
        // The first argument is always the literal 2 and only version comes from the caller, so
        // checkUpdate(v) sends (2, v).
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().checkUpdate(2, version), compositeDisposable, new HttpOperation.HttpCallback<UpdateBean>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().checkUpdateFailed(code, msg);
            }

            @Override
            public void onSuccess(UpdateBean result) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().checkUpdateSuccess(result);
            }
        });
    }
}
