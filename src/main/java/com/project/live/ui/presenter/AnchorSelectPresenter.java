/*
 * Searches the friend list by keyword and reports the matches, or the error, to the viewer.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.viewer.AnchorSelectViewer;

import app.mvp.BasePresenter;

import java.util.List;

public class AnchorSelectPresenter extends BasePresenter<AnchorSelectViewer> {

    private final String TAG = AnchorSelectPresenter.class.getSimpleName();

    public AnchorSelectPresenter(AnchorSelectViewer viewer) {
        super(viewer);
    }


    public void getFriendList(String keyWord){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().managerFriendList(keyWord), compositeDisposable, new HttpOperation.HttpCallback<List<FriendListBean.Friend>>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getFriendListFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(List<FriendListBean.Friend> result) {
                if (getViewer() == null) {
                    return;
                }
                // The keyword is passed back with the list. When several searches are in flight,
                // the viewer can then tell which query a result belongs to and ignore stale ones.
                getViewer().getFriendListSuccess(keyWord,result);
            }
        });
    }
}
