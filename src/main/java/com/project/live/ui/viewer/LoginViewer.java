/*
 * Declares the results a login screen handles: fetching an image code, requesting a code for a
 * phone, several login routes (plain, dd, regist, WeChat, QQ), fetching a user sig and binding a
 * phone. Each success carries its payload and each failure a long code and a message.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.bean.UserInfoBean;

import app.mvp.Viewer;

public interface LoginViewer extends Viewer {

    @Override
    FragmentActivity getActivity();

    /**
     * Image-code success passes back the phone, plus an int width and height, next to the
     * ImageCodeBean.
     */
    void getImageCodeSuccess(ImageCodeBean result, String phone, int width, int height);
    void getImageCodeFailed(long code, String msg);

    void requestCodeSuccess(String phone);
    void requestCodeFailed(long code, String msg);

    void loginSuccess(UserInfoBean userInfoBean);
    void loginFailed(long code, String msg);

    /**
     * Unlike most successes, this one also takes a message and an int code, with msg before code,
     * which is the reverse of the failed methods' order.
     */
    void requestUserSigSuccess(UserInfoBean userInfoBean, String msg, int code);
    void requestUserSigFailed(long code, String msg);

    void ddLoginSuccess(UserInfoBean userInfoBean);

    void ddLoginFailed(long code, String msg);

    void registSuccess(UserInfoBean userInfoBean);

    void registFailed(long code, String msg);

    void weChatLoginSuccess(UserInfoBean userInfoBean);

    void weChatLoginFailed(long code, String msg);

    void qqLoginSuccess(UserInfoBean userInfoBean);

    void qqLoginFailed(long code, String msg);

    void bindPhoneSuccess(String result);

    void bindPhoneFailed(long code,String msg);
}
