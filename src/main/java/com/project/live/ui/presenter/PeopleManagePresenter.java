/*
 * Loads the hand-up list for an id and cancels a single user's hand-up, reporting each outcome to
 * a PeopleManageViewer. Both requests go through the shared HttpOperation and the inherited
 * compositeDisposable, and both callbacks discard their result when getViewer() is null.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.OnMicBean;
import com.project.live.ui.viewer.PeopleManageViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class PeopleManagePresenter extends BasePresenter<PeopleManageViewer> {

    public PeopleManagePresenter(PeopleManageViewer viewer) {
        super(viewer);
    }

    public void getHandUpList(String id){
        // The OnMicBean list reaches handUpListSuccess exactly as received. Only the id is sent,
        // so this call does no paging.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().liveHandUpList(id), compositeDisposable, new HttpOperation.HttpCallback<List<OnMicBean>>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().handUpListFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(List<OnMicBean> data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().handUpListSuccess(data);
            }
        });
    }

    public void cancelHandUp(String id,String userId){
        // The String response body is ignored because cancelHandUpSuccess takes no arguments. The
        // viewer learns only that the call succeeded and gets no updated list from it.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().cancelHandUp(id,userId), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().cancelHandUpFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().cancelHandUpSuccess();
            }
        });
    }
}
