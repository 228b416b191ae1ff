/*
 * Submits a withdrawal request built from four string fields and reports success or failure to the
 * WithdrawViewer.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.viewer.WithdrawViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPresenter extends BasePresenter<WithdrawViewer> {

    private final String TAG = WithdrawPresenter.class.getSimpleName();

    public WithdrawPresenter(WithdrawViewer viewer){
        super(viewer);
    }

    public void withdraw(String applyType, String bankCardBizId, String money, String userType){
        // All values, including money, travel as strings in one map under the keys applyType,
        // bankCardBizId, money and userType. money is therefore sent exactly as the caller
        // formatted it, since the presenter does no checking or conversion.
        Map<String, String> params = new HashMap<>();
        params.put("applyType", applyType);
        params.put("bankCardBizId", bankCardBizId);
        params.put("money", money);
        params.put("userType", userType);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().withdraw(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String msg, long code) {
                if(getViewer() == null) {
                    return;
                }
                getViewer().withdrawFailed(code, msg);
            }

            @Override
            public void onSuccess(String result) {
                if(getViewer() == null) {
                    return;
                }
                // withdrawSuccess receives the raw result string.
                getViewer().withdrawSuccess(result);
            }
        });
    }
}
