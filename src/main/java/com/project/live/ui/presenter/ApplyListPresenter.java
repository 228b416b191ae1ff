/*
 * Loads pages of incoming friend applications and sends an accept or decline reply for one of
 * them, reporting each outcome to the viewer. Both calls pass through the HttpOperation singleton
 * with the inherited compositeDisposable, and each callback returns early when no viewer is
 * attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.viewer.ApplyListViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class ApplyListPresenter extends BasePresenter<ApplyListViewer> {

    private final String TAG = ApplyListPresenter.class.getSimpleName();

    public ApplyListPresenter(ApplyListViewer viewer) {
        super(viewer);
    }


    public void getNewFriend(int pageNum){
        // Page number and page size are both sent as strings, with the size fixed at ten. For
        // example, pageNum 2 sends ("2", "10").
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().newFriend( String.valueOf(pageNum),"10"), compositeDisposable, new HttpOperation.HttpCallback<List<NewFriendBean>>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getNewFriendFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(List<NewFriendBean> result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getNewFriendSuccess(result);
            }
        });
    }
    /**
     * This is the same request as the one in ApplyDetailPresenter. type is sent and echoed; bean
     * is only handed back so the viewer can update that application in its list.
     */
    public void applyCallback(String applyNo,int type,NewFriendBean bean){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().applyCallback( applyNo, type), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyCallbackFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().applyCallbackSuccess(result,type,bean);
            }
        });
    }
}
