/*
 * Loads purchasable items, starts a WeChat or Alipay payment for a chosen amount, and polls an
 * order's status, reporting each outcome to the viewer. Every call goes through the HttpOperation
 * singleton with the inherited compositeDisposable, and every callback returns early when no
 * viewer is attached. The two pay methods differ only in the API used, the payType value and the
 * viewer callbacks. The order number that getOrderStatus needs is not produced here; the caller
 * must take it from a pay result before polling.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.third.bean.WeChatPayBean;
import com.project.live.ui.bean.AiBuyBean;
import com.project.live.ui.bean.AliBean;
import com.project.live.ui.viewer.AiBuyViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiBuyPresenter extends BasePresenter<AiBuyViewer> {
    private static final String TAG = "AiBuyPresenter";
    public AiBuyPresenter(AiBuyViewer viewer) {
        super(viewer);
    }

    /**
     * The first argument to aiBuyList is always "1"; only type varies between calls. The list
     * reaches buyListSuccess unchanged.
     */
    public void getList(String type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().aiBuyList("1", type),
                compositeDisposable,
                new HttpOperation.HttpCallback<List<AiBuyBean>>() {
                    @Override
                    public void onFailed(String errMsg, long errorCode) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().buyListFailed(errorCode, errMsg);
                    }

                    @Override
                    public void onSuccess(List<AiBuyBean> result) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().buyListSuccess(result);
                    }
                });
    }

    public void weChatPay(String amountId) {
        Map<String, String> map = new HashMap<>();
        map.put("amountId", amountId);
        // payType "2" goes with the WeChat API. The same literal is passed back on success, so the
        // viewer can tell the two pay channels apart in one handler.
        map.put("payType", "2");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().weChatAiPay( map),
                compositeDisposable,
                new HttpOperation.HttpCallback<WeChatPayBean>() {
                    @Override
                    public void onFailed(String errMsg, long errorCode) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().weChatPayFailed(errorCode, errMsg);
                    }
                    @Override
                    public void onSuccess(WeChatPayBean result) {
                        if (getViewer() == null) {
                            return;
                        }
                        // The first argument matches the payType sent above; keep the two in step
                        // if either changes.
                        getViewer().weChatPaySuccess("2", result);
                    }
                });
    }
    public void aliPay(String amountId) {
        Map<String, String> map = new HashMap<>();
        map.put("amountId", amountId);
        // payType "1" goes with the Alipay API, and the same value is echoed to aliPaySuccess.
        // This mirrors weChatPay, which uses "2".
        map.put("payType", "1");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().aliAiPay( map),
                compositeDisposable,
                new HttpOperation.HttpCallback<AliBean>() {
                    @Override
                    public void onFailed(String errMsg, long errorCode) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().aliPayFailed(errorCode, errMsg);
                    }
                    @Override
                    public void onSuccess(AliBean result) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().aliPaySuccess("1", result);
                    }
                });
    }
    /**
     * Status results go to getAliPayResultSuccess/Failed. Nothing here looks at which channel made
     * the order, so any orderNo uses these same callbacks. The raw String from the server is
     * forwarded without parsing.
     */
    public void getOrderStatus(String orderNo) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOrderStatus(orderNo),
                compositeDisposable,
                new HttpOperation.HttpCallback<String>() {
                    @Override
                    public void onFailed(String errMsg, long errorCode) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getAliPayResultFailed(errorCode, errMsg);
                    }
                    @Override
                    public void onSuccess(String result) {
                        if (getViewer() == null) {
                            return;
                        }
                        getViewer().getAliPayResultSuccess(result);
                    }
                });
    }
}
