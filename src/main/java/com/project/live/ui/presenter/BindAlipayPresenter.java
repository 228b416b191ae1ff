/*
 * Binds, reads and unbinds the user's Alipay withdrawal account, passing each outcome to a
 * matching pair of viewer methods. Calls go through the HttpOperation singleton with the inherited
 * compositeDisposable, and every callback returns early when no viewer is attached.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.BindAlipayBean;
import com.project.live.ui.viewer.BindAlipayViewer;

import app.mvp.BasePresenter;

public class BindAlipayPresenter extends BasePresenter<BindAlipayViewer> {
    private final String TAG = BindAlipayPresenter.class.getSimpleName();

    public BindAlipayPresenter(BindAlipayViewer viewer) {
        super(viewer);
    }

    /**
     * Sends the account string as given; the server's reply string goes to bindSuccess.
     */
    public void bindAlipay(String alipayAccount) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().bindAlipay(alipayAccount), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().bindFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().bindSuccess(result);
            }
        });
    }
    /**
     * Reads the current binding; the bean is forwarded unchanged to getBindSuccess.
     */
    public void getBind() {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getAlipay(), compositeDisposable, new HttpOperation.HttpCallback<BindAlipayBean>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBindFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(BindAlipayBean result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getBindSuccess(result);
            }
        });
    }
    /**
     * Unbinding also takes the account string, so the caller must supply the bound account, for
     * example from a getBind result.
     */
    public void unbind(String alipayAccount) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().unbindAlipay(alipayAccount), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String errMsg, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().unbindFailed(errorCode, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().unbindSuccess(result);
            }
        });
    }
}
