/*
 * Runs the requests of a password-reset sequence for a ResetPasswordViewer: fetching an image
 * code, requesting a code for a phone number, checking that code and setting the new password. The
 * presenter keeps no state and enforces no order, so the viewer must carry the phone number, image
 * id and image code from one step to the next. Each request is registered in the inherited
 * compositeDisposable, and each callback skips a null viewer.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.viewer.ResetPasswordViewer;

import app.mvp.BasePresenter;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordViewer> {

    private final String TAG = ResetPasswordPresenter.class.getSimpleName();

    public ResetPasswordPresenter(ResetPasswordViewer viewer) {
        super(viewer);
    }

    public void getImageCode(String phone){
        // The phone argument is not sent, since the image-code request takes no arguments. phone
        // is only handed back with the ImageCodeBean so the viewer has it for requestCode.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getImageCode(), compositeDisposable, new HttpOperation.HttpCallback<ImageCodeBean>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getImageCodeFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(ImageCodeBean data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getImageCodeSuccess(data,phone);
            }
        });
    }

    public void requestCode(String phone,String imageId,String imageCode){
        // Besides phone, imageId and imageCode, it sends the fixed int literals 3 and 0. The
        // server's reply string goes to requestCodeSuccess unchanged.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().requestCode(phone,3,imageId,imageCode,0), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().requestCodeFailed(errorCode, desc);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().requestCodeSuccess(data);
            }
        });
    }

    public void checkCode(String code,String phone){
        // The literal 3 reappears here as the string "3". The response body is ignored: success
        // always reports true, and failure goes to checkCodeFailed.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().codeCheck(code,phone,"3"), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkCodeFailed( errorCode, desc);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().checkCodeSuccess(true);
            }
        });
    }

    public void resetPassword(String newPassword){
        // Only newPassword comes from the caller, and the first API argument is a fixed literal.
        // No phone, image code or checked code is passed, so this call's arguments carry nothing
        // from the earlier steps.
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().setPassword("",newPassword), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onFailed(String desc, long errorCode) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().resetPasswordFailed( errorCode, desc);
            }

            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().resetPasswordSuccess(data);
            }
        });
    }
}
