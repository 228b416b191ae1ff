/*
 * Declares four success/failure pairs: image code, code request, code check and password reset.
 * The image code success also passes a codeNumber String, and the check success passes a boolean
 * forwardMobileEditText.
 */
package com.project.live.ui.viewer;

import androidx.fragment.app.FragmentActivity;

import com.project.live.ui.bean.ImageCodeBean;

import app.mvp.Viewer;

public interface ResetPasswordViewer extends Viewer {

    //获取图形验证码
    void getImageCodeSuccess(ImageCodeBean verify, String codeNumber);
    void getImageCodeFailed(long code, String msg);

    //请求验证码
    void requestCodeSuccess(String mobile);
    void requestCodeFailed(long code, String msg);

    //校验验证码
    void checkCodeSuccess(boolean forwardMobileEditText);
    void checkCodeFailed(long code, String msg);

    //重置密码
    void resetPasswordSuccess(String mobile);
    void resetPasswordFailed(long code, String msg);

    @Override
    FragmentActivity getActivity();
}
