/*
 * Loads one page of remainder detail entries of a given type and hands the list to a
 * RemainderViewer, or the error code and description to getRemainderFailed. Both callbacks skip a
 * null viewer.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.RemainderDetailBean;
import com.project.live.ui.viewer.RemainderViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class RemainderPresenter extends BasePresenter<RemainderViewer> {

    private final String TAG = RemainderPresenter.class.getSimpleName();

    public RemainderPresenter(RemainderViewer viewer) {
        super(viewer);
    }

    public void getRemainder(int type,int page){
        // type and page are sent as strings, and the page size is fixed at "10". For example, page
        // 3 of type 1 requests ("1", "10", "3"), and callers cannot change the page size.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getRemainderDetail(String.valueOf(type),"10",String.valueOf(page)), compositeDisposable, new HttpOperation.HttpCallback<List<RemainderDetailBean>>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRemainderFailed( errorCode, desc);
            }

            @Override
            public void onSuccess(List<RemainderDetailBean> data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getRemainderSuccess(data);
            }
        });
    }
}
