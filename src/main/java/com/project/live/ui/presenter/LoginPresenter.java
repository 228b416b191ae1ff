/*
 * Handles sign-in and account setup: phone code and password login, registration, phone binding,
 * image code and verification code requests, QQ, WeChat and ddLogin logins, and a userSig request
 * after login. Each method sends one request through the shared HttpOperation singleton with the
 * inherited compositeDisposable and forwards the result to a LoginViewer success or failure
 * method. Every callback returns early when getViewer() is null. Methods that need caller inputs
 * after the response, such as getImageCode and userSig, capture them in the callback and pass them
 * back with the result. userSig is the only method that changes shared state, adding an
 * Authorization header to the singleton before its request.
 */
package com.project.live.ui.presenter;

import com.project.live.http.HttpOperation;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.viewer.LoginViewer;

import app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginViewer> {
    private final String TAG = LoginPresenter.class.getSimpleName();
    public static final int REQUEST_CODE_TYPE_REGIST = 0;
    public static final int REQUEST_CODE_TYPE_LOGIN = 1;
    public static final int REQUEST_CODE_TYPE_BIND = 2;

    public LoginPresenter(LoginViewer viewer) {
        super(viewer);
    }

    /**
     * phone, code and type go straight to the bindPhone endpoint, and the server's String reply is
     * forwarded to bindPhoneSuccess.
     */
    public void bindPhone(String phone, String code, int type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().bindPhone(phone, code, type), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().bindPhoneSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().bindPhoneFailed(code, message);
            }
        });
    }

    /**
     * code is the only argument sent; a successful reply is a UserInfoBean, the same type the
     * other login paths return.
     */
    public void ddLogin(String code) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().ddLogin(code), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().ddLoginSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().ddLoginFailed(code, message);
            }
        });
    }

    /**
     * None of phone, status or type is sent, because the request takes no arguments. They are
     * captured and returned through getImageCodeSuccess(bean, phone, status, type), matching the
     * phone, status and type parameters that requestCode takes.
     */
    public void getImageCode(String phone, int status, int type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getImageCode(), compositeDisposable, new HttpOperation.HttpCallback<ImageCodeBean>() {
            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getImageCodeFailed(code, message);
            }

            @Override
            public void onSuccess(ImageCodeBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().getImageCodeSuccess(bean, phone, status, type);
            }
        });
    }

    public void loginCode(String phone, String code) {
        // Code login and password login share the login endpoint and differ only in the map. This
        // one sends phone and code with loginType "2", while password login sends phone and pwd
        // with loginType "1". Both report through loginSuccess and loginFailed, so the viewer
        // cannot tell the two apart from the callback alone.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("loginType", "2");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().login(params), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().loginSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().loginFailed(code, message);
            }
        });
    }

    public void loginPassword(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("loginType", "1");
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().login(params), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().loginSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().loginFailed(code, message);
            }
        });
    }

    /**
     * The map keys are nickname, avatar and openId; a null argument is stored as is, since HashMap
     * accepts null values.
     */
    public void qqLogin(String openId, String avatar, String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("avatar", avatar);
        params.put("openId", openId);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().qqLogin(params), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().qqLoginSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().qqLoginFailed(code, message);
            }
        });
    }

    /**
     * Registration sends only phone and code, with no loginType key, to the register endpoint, and
     * success returns a UserInfoBean just as a login does.
     */
    public void regist(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().register(params), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().registSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().registFailed(code, message);
            }
        });
    }

    /**
     * All five arguments are sent unchanged to requestCode; the reply is a String passed to
     * requestCodeSuccess.
     */
    public void requestCode(String phone, int status, String imageCode, String imageId, int type) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().requestCode(phone, status, imageCode, imageId, type), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().requestCodeSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().requestCodeFailed(code, message);
            }
        });
    }

    public void userSig(UserInfoBean bean, int status) {
        // The token from bean is set as the Authorization header on the shared HttpOperation
        // singleton before the userSig request is built, because that request takes no token
        // argument. The singleton is the same instance every presenter here uses, so the header is
        // set there too.
        HttpOperation.getInstance().addHeader("Authorization", bean.getToken());
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().userSig(), compositeDisposable, new HttpOperation.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (getViewer() == null) {
                    return;
                }
                // Success hands back the original bean, the server's String and status together,
                // so the viewer gets the user and the result in one call; failure reports only
                // code and message.
                getViewer().requestUserSigSuccess(bean,data,status);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().requestUserSigFailed(code, message);
            }
        });
    }

    /**
     * code is the single argument sent to weChatLogin, and the UserInfoBean reply goes to
     * weChatLoginSuccess.
     */
    public void weChatLogin(String code) {
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().weChatLogin(code), compositeDisposable, new HttpOperation.HttpCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().weChatLoginSuccess(bean);
            }

            @Override
            public void onFailed(String message, long code) {
                if (getViewer() == null) {
                    return;
                }
                getViewer().weChatLoginFailed(code, message);
            }
        });
    }
}
