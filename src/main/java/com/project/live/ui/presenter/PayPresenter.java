/*
 * Builds order-price, payment and order-status requests and relays their results to a PayViewer.
 * meetingOrderPrice sends its three numbers as a string map, while the two payment methods and
 * their timeout variants pass fixed string literals alongside the caller's values. Each payment
 * method shares its failure and success callbacks with its timeout variant. getOrderStatus takes
 * only an order number. No state is kept between calls, so the presenter enforces no order among
 * them.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.third.bean.WeChatPayBean;
import com.project.live.ui.bean.AliBean;
import com.project.live.ui.viewer.PayViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayViewer> {

    private final String TAG=PayPresenter.class.getSimpleName();

    public PayPresenter(PayViewer viewer) {
        super(viewer);
    }

    /**
     * 获取会议/直播间订单价格
     * @param bitRateId  码率id
     * @param meetingScaleId 路数id
     * @param times  时长
     */
    public void  meetingOrderPrice(int bitRateId,int meetingScaleId ,int times) {
        // Each int is converted with String.valueOf because the map holds only strings. For
        // example, bitRateId 2, meetingScaleId 5 and times 60 become "2", "5" and "60".
        Map<String, String> params = new HashMap<>();
        params.put("bitRateId", String.valueOf(bitRateId));
        params.put("meetingScaleId", String.valueOf(meetingScaleId));
        params.put("times", String.valueOf(times));
        // The price arrives as a raw String and reaches orderPriceSuccess unparsed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMeetingOrderPrice(params), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().orderPriceFailed(errorCode,desc);
            }
            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().orderPriceSuccess(data);
            }
        });
    }

    /**
     * 支付宝
     * @param bitRateId  码率
     * @param meetingScaleId 路数
     * @param times 时长
     */
    public void  aliPay(String detail , String money  , String title ,int bitRateId,int meetingScaleId ,int times) {
        // The literal "1" is sent as the first API argument and is also the first argument of
        // aliPaySuccess, so changing one without the other makes the viewer's callback disagree
        // with the request.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().aliPay("1",detail,money , title, bitRateId, meetingScaleId, times), compositeDisposable, new HttpOperation.HttpCallback<AliBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().aliPayFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(AliBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().aliPaySuccess("1",data);
            }
        });
    }

    /**
     * 支付超时接口
     */
    public void aliPayTimeout(String orderNo ,  String passwordPay) {
        // Uses the same aliPayFailed and aliPaySuccess callbacks as aliPay, so the viewer cannot
        // tell from the callback alone which of the two calls produced a result. Besides orderNo
        // and passwordPay, it sends the fixed literals "1" and "0".
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().aliPayTimeout("1",orderNo,"0",passwordPay), compositeDisposable, new HttpOperation.HttpCallback<AliBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().aliPayFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(AliBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().aliPaySuccess("1",data);
            }
        });
    }

    /**
     * 微信
     * @param bitRateId  码率
     * @param meetingScaleId 路数
     * @param times 时长
     */
    public void  weChatPay(String detail , String money  , String title ,int bitRateId,int meetingScaleId ,int times) {
        // Mirrors aliPay, with the literal "2" in place of "1" both in the request and in
        // weChatPaySuccess, and with a WeChatPayBean as the result.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().weChatPay("2",detail,money , title, bitRateId, meetingScaleId, times), compositeDisposable, new HttpOperation.HttpCallback<WeChatPayBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().weChatPayFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(WeChatPayBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().weChatPaySuccess("2",data);
            }
        });
    }

    /**
     * 支付超时接口
     */
    public void weChatPayTimeout(String orderNo ,  String passwordPay) {
        // Shares weChatPayFailed and weChatPaySuccess with weChatPay, so results of the two calls
        // look the same to the viewer. It sends the fixed literals "2" and "0" around orderNo and
        // passwordPay.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().weChatPayTimeout("2",orderNo,"0",passwordPay), compositeDisposable, new HttpOperation.HttpCallback<WeChatPayBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().weChatPayFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(WeChatPayBean data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().weChatPaySuccess("2",data);
            }
        });
    }


    /**
     * 查询订单状态
     */
    public void getOrderStatus(String out_trade_no) {
        // Takes no payment-method argument, so its results always go to getAliPayResultFailed and
        // getAliPayResultSuccess, whichever payment method produced out_trade_no. The status comes
        // back as an unparsed String.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getOrderStatus(out_trade_no), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getAliPayResultFailed(errorCode,desc);
            }

            @Override
            public void onSuccess(String data) {
                if(getViewer()==null){
                    return;
                }
                getViewer().getAliPayResultSuccess(data);
            }
        });
    }

}
