/*
 * Declares success/failure pairs for an order price, the weChatPay and aliPay requests and an
 * aliPay result query; each failure carries a long code and a String message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.third.bean.WeChatPayBean;
import com.project.live.ui.bean.AliBean;

import app.mvp.Viewer;

public interface PayViewer extends Viewer {

    void orderPriceSuccess(String price);
    void orderPriceFailed(long code, String msg);

    /**
     * Both payment success methods hand back the order number alongside the payment bean.
     */
    void weChatPaySuccess(String orderNo, WeChatPayBean weChatPayBean);
    void weChatPayFailed(long code, String msg);

    void aliPaySuccess(String orderNo, AliBean aliBean);
    void aliPayFailed(long code, String msg);

    void getAliPayResultSuccess(String result);
    void getAliPayResultFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
