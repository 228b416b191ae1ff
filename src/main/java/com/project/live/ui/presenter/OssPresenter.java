/*
 * Fetches an OssBean from the server with no arguments and hands it to an OssViewer, or passes the
 * error code and description to getOssFailed. The single request is registered in the inherited
 * compositeDisposable, and both callbacks skip the viewer when getViewer() returns null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.viewer.OssViewer;

import app.mvp.BasePresenter;

public class OssPresenter extends BasePresenter<OssViewer> {

    private final String TAG = OssPresenter.class.getSimpleName();

    public OssPresenter(OssViewer viewer) {
        super(viewer);
    }

    public void getOss(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOss(), compositeDisposable, new HttpOperation.HttpCallback<OssBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOssFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(OssBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getOssSuccess(data);
            }
        });
    }

}
