/*
 * Lists and deletes uploaded documents for NewUploadDocViewer. getPPT loads the document list for
 * an id from the downloads endpoint, and deletePPT removes one by id. Both hand their result or
 * error to the viewer only while getViewer() is non-null, using the inherited compositeDisposable.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.viewer.NewUploadDocViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class NewUploadDocPresenter extends BasePresenter<NewUploadDocViewer> {


    private final String TAG = NewUploadDocPresenter.class.getSimpleName();


    public NewUploadDocPresenter(NewUploadDocViewer viewer) {
        super(viewer);
    }

    /**
     * The server reply is ignored; on success the viewer gets back position so it can drop that
     * row without reloading the list.
     */
    public void deletePPT(String id,int position) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().deletePPT(id),
                compositeDisposable, new HttpOperation.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String isSuccess) {
                        if (getViewer() == null)
                            return;
                        getViewer().deletePPTSuccess(position);
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null)
                            return;
                        getViewer().deletePPTFailed(code, error);
                    }
                });
    }

    /**
     * Uses the same getDownloads endpoint as the meeting screen's document list and forwards the
     * list unchanged.
     */
    public void getPPT(String id) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getDownloads(id),
                compositeDisposable, new HttpOperation.HttpCallback<List<PPTBean>>() {
                    @Override
                    public void onSuccess(List<PPTBean> list) {
                        if (getViewer() == null)
                            return;
                        getViewer().getPPTSuccess(list);
                    }

                    @Override
                    public void onFailed(String error, long code) {
                        if (getViewer() == null)
                            return;
                        getViewer().getPPTFailed(code, error);
                    }
                });
    }
}
