/*
 * Declares success and failure methods for a purchase list, for Alipay and WeChat payment
 * requests, and for an Alipay result query. Each failure method receives a long code and a
 * message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.third.bean.WeChatPayBean;
import com.project.live.ui.bean.AiBuyBean;
import com.project.live.ui.bean.AliBean;

import app.mvp.Viewer;

import java.util.List;

public interface AiBuyViewer extends Viewer {

    /**
     * Interface fields are implicitly public static final, so TAG is a shared constant.
     */
    String TAG = "AiBuyViewer";

    @Override
    FragmentActivity getActivity();

    void buyListSuccess(List<AiBuyBean> aiBuyBean);

    void buyListFailed(long code, String msg);

    void aliPaySuccess(String requestTag, AliBean aliBean);

    void aliPayFailed(long code, String msg);

    void getAliPayResultSuccess(String requestTag);

    void getAliPayResultFailed(long code, String msg);

    void weChatPaySuccess(String requestTag, WeChatPayBean weChatPayBean);

    void weChatPayFailed(long code, String msg);
}
