/*
 * Asks the server for the account balance and passes either the result or the error to the
 * attached viewer. Each callback first checks that a viewer is still attached before reporting.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.AccountRemainBean;
import com.project.live.ui.viewer.AccountRemainViewer;

import app.mvp.BasePresenter;

public class AccountRemainPresenter extends BasePresenter<AccountRemainViewer> {
    private final String TAG = AccountRemainPresenter.class.getSimpleName();
    public AccountRemainPresenter(AccountRemainViewer viewer) {
        super(viewer);
    }
    public void getAccountRemain(){
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getAccountRemain(), compositeDisposable, new HttpOperation.HttpCallback<AccountRemainBean>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                // getViewer() can be null by the time the reply arrives; in that case the outcome
                // is dropped instead of calling into a missing viewer.
                if (getViewer() == null) {
                    return;
                }
                getViewer().getAccountRemainFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(AccountRemainBean result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getAccountRemainSuccess(result);
            }
        });
    }
}
