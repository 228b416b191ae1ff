/*
 * Fetches the current user's own profile through getMyInfo and delivers it to ContactViewer.
 * Delivery is skipped when no viewer is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.ContactViewer;

import app.mvp.BasePresenter;

public class ContactPresenter extends BasePresenter<ContactViewer> {

    private final String TAG = ContactPresenter.class.getSimpleName();



    public ContactPresenter(ContactViewer owner) {
        super(owner);
    }

    /**
     * getMyInfo takes no argument, unlike the userNo lookup in ChatCollectionPresenter. The result
     * arrives as the same UserInfoBean.UserResult type and is passed to the viewer unchanged.
     */
    public void getUserInfo() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMyInfo(), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean.UserResult>() {
            @Override
            public void onFailed(String msg, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserInfoFailed(code, msg);
            }

            @Override
            public void onSuccess(UserInfoBean.UserResult data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getUserInfoSuccess(data);
            }
        });
    }

}
