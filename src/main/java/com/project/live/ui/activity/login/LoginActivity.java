/*
 * Drives the whole sign-in flow inside one container: it starts on LoginSelectFragment and swaps
 * in the code, password, register or bind-phone pages as fragments post LoginEvents on the default
 * EventBus. Each event is mapped either to a page change, to a third-party SDK call (WeChat, QQ,
 * DingTalk), or to a presenter request behind a loading indicator. Presenter results return
 * through the LoginViewer callbacks. Every successful login or registration ends in userSig, then
 * an IM login through Session; only after that succeeds are the token and profile saved and the
 * next screen opened. Image-captcha requests and the first-run privacy dialog are handled here as
 * well.
 */
package com.project.live.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.project.live.LiveApplication;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.LoginEvent;
import com.project.live.http.HttpOperation;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.activity.home.MainActivity;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.ImageCodeDialog;
import com.project.live.ui.fragment.login.BindPhoneFragment;
import com.project.live.ui.fragment.login.LoginCodeFragment;
import com.project.live.ui.fragment.login.LoginPasswordFragment;
import com.project.live.ui.fragment.login.LoginSelectFragment;
import com.project.live.ui.fragment.login.RegistFragment;
import com.project.live.ui.presenter.LoginPresenter;
import com.project.live.ui.viewer.LoginViewer;
import com.tencent.tauth.Tencent;
import com.quavalia.meeting.R;

import app.common.core.crypto.PasswordEncryptor;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;
import push.PushManager;
import dingtalk.DingTalkAuth;
import app.chat.notify.Session;
import app.chat.notify.LoginCallback;
import qq.QQManager;
import app.wechat.WeChatManager;
import settings.LocalSettings;
import settings.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseFragmentActivity implements LoginViewer {

    private final String TAG = LoginActivity.class.getSimpleName();
    /**
     * The presenter receives this activity as its viewer, so every request below answers through
     * one of the Success/Failed callbacks.
     */
    private LoginPresenter presenter = new LoginPresenter(this);
    private LoginSelectFragment loginSelectFragment;
    private LoginPasswordFragment loginPasswordFragment;
    private LoginCodeFragment loginCodeFragment;
    private Context context;
    private RegistFragment registFragment;
    private BindPhoneFragment bindPhoneFragment;
    /**
     * Holds a third-party account that has no phone yet, from the third-party success callback
     * until bindPhoneSuccess, which patches it and continues the login with it.
     */
    private UserInfoBean tempThirdUserInfo;
    private ImageCodeDialog imageCodeDialog;
    /**
     * Latest captcha returned by getImageCodeSuccess; the dialog's confirm reads its id at click
     * time, so a refreshed captcha is the one submitted.
     */
    private ImageCodeBean imageCode;
    private CommonDialog protocolDialog;

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login_layout);
        // The select page is the first page; the other pages are added over it on demand by the
        // helpers below.
        addFragment(R.id.fl_login_layout, loginSelectFragment = LoginSelectFragment.getInstance(), "login_select");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        // The privacy dialog appears until the user accepts once, because acceptance is stored in
        // LocalSettings.
        if(!LocalSettings.getInstance().isPrivacyPolicy()){
            showProtocol();
        }
    }

    /**
     * 展示用户协议隐私弹窗
     */
    private void showProtocol(){
        if(protocolDialog == null){
            // The colored and clickable ranges are counted back from the end of the string. For a
            // 100-character text, the links cover [85,91) and [92,98), and the final two
            // characters stay plain, so the string resource must keep that tail layout.
            SpannableString spanString = new SpannableString(getString(R.string.quavalia_privacy_policy_des));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor(""));
            spanString.setSpan(blueSpan,spanString.length() - 15,spanString.length() - 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor(""));
            spanString.setSpan(blueSpan1,spanString.length() - 8,spanString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Types 1 and 2 are passed unchanged to WebViewActivity.start and pick which page each
            // link opens.
            MyClickableSpan clickableSpan = new MyClickableSpan(1);
            MyClickableSpan clickableSpan1 = new MyClickableSpan(2);
            spanString.setSpan(clickableSpan,spanString.length() - 15,spanString.length() - 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(clickableSpan1,spanString.length() - 8,spanString.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            protocolDialog = new CommonDialog.Builder(this)
                    .setThemeResId(R.style.DialogTheme)
                    .setContentView(R.layout.dialog_home_protocol_layout)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLinkText(spanString,R.id.tv_protocol)
                    .setOnClickListener(R.id.tv_confirm,(v)->{
                        // Push registration waits until consent is recorded, so nothing registers
                        // before the user accepts.
                        hideProtocol();
                        LocalSettings.getInstance().setPrivacyPolicy(true);
                        PushManager.getInstance().register(LiveApplication.getInstance());
                    })
                    .setOnClickListener(R.id.tv_cancel,(v)->{
                        // Declining closes the login screen without storing consent, so the dialog
                        // shows again on the next launch.
                        hideProtocol();
                        finish();
                    })
                    .create();
            protocolDialog.setFullWidth(false);
        }
        // The dialog is built once and reused; this guard stops a second show while it is already
        // visible.
        if(protocolDialog != null && !protocolDialog.isShowing()){
            protocolDialog.show();
        }
    }

    /**
     * 隐藏用户协议隐私弹窗
     */
    private void hideProtocol(){
        if(protocolDialog != null && protocolDialog.isShowing()){
            protocolDialog.dismiss();
        }
    }

    /**
     * Inner (non-static) class, so onClick can reach the activity's context and
     * startActivityWithAnimation.
     */
    public class MyClickableSpan extends ClickableSpan {

        private int type;

        public MyClickableSpan(int type){
            this.type = type;
        }
        @Override
        public void onClick(View widget) {
            startActivityWithAnimation(WebViewActivity.start(context,type));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default link underline and leaves the color to the ForegroundColorSpans
            // set on the same ranges.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login results come back as an activity result and must be forwarded to the Tencent
        // SDK for its login to complete.
        if(requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN){
            Tencent.onActivityResultData(requestCode,resultCode,data,null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // The action says what to do, and getPageFrom says which page asked, which decides the
        // variant inside each case.
        int actionType = event.getActionType();
        switch (actionType) {
            // -1 is a raw value with no named constant; it sends the user back to the previous
            // login page.
            case -1:// 返回登录
                back();
                break;
            case LoginEvent.LOGIN_PAGE_REGIST:// 注册
                registFragment(event.getPageFrom());
                break;
            case LoginEvent.LOGIN_PAGE_PASSWORD:// 使用密码登录
                passwordFragment(event.getPageFrom());
                break;
            case LoginEvent.LOGIN_PAGE_CODE:// 使用验证码登录
                // The code page opens only when the request comes from the select, register or
                // password page; any other source is ignored.
                if (event.getPageFrom() == LoginEvent.LOGIN_PAGE_SELECT) {
                    codeFragment(event.getPageFrom());
                }
                if (event.getPageFrom() == LoginEvent.LOGIN_PAGE_REGIST || event.getPageFrom() == LoginEvent.LOGIN_PAGE_PASSWORD) {
                    codeFragment(event.getPageFrom());
                }
                break;
            case LoginEvent.LOGIN_THIRD_TYPE_WECHAT:// 微信登录
                WeChatManager.getInstance().sendAuthRequest();
                break;
            case LoginEvent.LOGIN_THIRD_TYPE_QQ:// QQ登录
                QQManager.getInstance().login(this);
                break;
            case LoginEvent.LOGIN_THIRD_TYPE_DD:// 钉钉登录
                DingTalkAuth.getInstance().login(this);
                break;
            case LoginEvent.LOGIN: // 登录
                // 验证码登录
                if (event.getPageFrom() == LoginEvent.LOGIN_PAGE_CODE) {
                    String phone = event.getLoginInfo().getPhone();
                    // For code login, the password field carries the verification code, which is
                    // sent as is, unlike the encrypted password below.
                    String code = event.getLoginInfo().getPassword();
                    showLoading();
                    presenter.loginCode(phone, code);
                }
                // 密码登录
                if (event.getPageFrom() == LoginEvent.LOGIN_PAGE_PASSWORD) {
                    String phone = event.getLoginInfo().getPhone();
                    String password = PasswordEncryptor.encrypt(event.getLoginInfo().getPassword());
                    showLoading();
                    presenter.loginPassword(phone, password);
                }
                break;
            case LoginEvent.REGIST:// 注册登录
                // The showLoading below runs before the source check, for both the register and
                // bind-phone branches.
                LoginEvent.Login loginInfo = event.getLoginInfo();
                String phone = loginInfo.getPhone();
                String password = loginInfo.getPassword();
                showLoading();
                // 快速注册，直接调起注册接口
                if(event.getPageFrom() == LoginEvent.LOGIN_PAGE_REGIST){
                    presenter.regist(phone, password);
                }
                // 绑定手机号
                if(event.getPageFrom() == LoginEvent.LOGIN_PAGE_BIND_PHONE){
                    // For bind-phone, the password field packs two values separated by a comma.
                    // For example, "abc,3" sends "abc" as the first argument and 3 as the last.
                    // The second part must be a number for parseInt.
                    String[] split = password.split(",");
                    presenter.bindPhone(split[0],phone,Integer.parseInt(split[1]));
                }
                break;
            case LoginEvent.PROTOCOL:// 打开网页
                startActivityWithAnimation(WebViewActivity.start(this, 2));
                break;
            case LoginEvent.REQUEST_CODE:// 请求验证码
                // Reuses the phone variable declared in the REGIST case, because all case labels
                // share the switch's scope.
                phone = event.getLoginInfo().getPhone();
                // TODO 请求验证码 区分业务类型 0：注册 1：登录(默认) 2.绑定手机号
                int type = -1;
                int isImageCode = 0;
                switch (event.getPageFrom()){
                    case LoginEvent.LOGIN_PAGE_REGIST:
                        type = 0;
                        break;
                    case LoginEvent.LOGIN_PAGE_CODE:
                        type = 1;
                        break;
                    case LoginEvent.LOGIN_PAGE_BIND_PHONE:
                        type = 2;
                        break;
                }
                if(type != -1 && type != 2){
                    showLoading();
                    presenter.getImageCode(phone,type,isImageCode);
                }
                if(type == 2){
                    // 密码中转出type
                    showLoading();
                    // For bind phone, isImageCode is not the default 0 but a number carried in the
                    // password field, e.g. "1" gives 1.
                    presenter.getImageCode(phone,type,Integer.parseInt(event.getLoginInfo().getPassword()));
                }
                break;
            case LoginEvent.LOGIN_PAGE_BIND_PHONE:// 第三方登录回调
                // 微信登录回调
                if(event.getPageFrom() == LoginEvent.LOGIN_THIRD_TYPE_WECHAT){
                    // The WeChat callback puts the auth code in the phone field and a numeric
                    // status in the password field. Only status 0 calls the server; any other
                    // value does nothing here.
                    String code = event.getLoginInfo().getPhone();
                    int register1 = Integer.valueOf(event.getLoginInfo().getPassword());
                    // 0未注册、1已注册、2已登陆
                    if(register1 == 0){
                        showLoading();
                        presenter.weChatLogin(code);
                    }
                }
                // 钉钉登录回调
                if(event.getPageFrom() == LoginEvent.LOGIN_THIRD_TYPE_DD){
                    String code = event.getLoginInfo().getPhone();
                    showLoading();
                    presenter.ddLogin(code);
                }
                // QQ登录回调
                if(event.getPageFrom() == LoginEvent.LOGIN_THIRD_TYPE_QQ){
                    try {
                        showLoading();
                        // The phone field holds a JSON string from the QQ callback. If any of the
                        // three keys is missing, getString throws and qqLogin is not called.
                        JSONObject jsonObject = new JSONObject(event.getLoginInfo().getPhone());
                        String openId = jsonObject.getString("openId");
                        String url = jsonObject.getString("figureurl_qq");
                        String name = jsonObject.getString("nickname");
                        presenter.qqLogin(openId,url,name);
                    } catch (JSONException e) {
                    }
                }
                break;
        }
    }

    /**
     * 展示验证码登录
     */
    private void codeFragment(int pageFrom) {
        // A fragment that is still added is only re-shown, so its entered state survives;
        // otherwise a new instance is created with the current pageFrom.
        if (loginCodeFragment != null && isFragmentAdded(loginCodeFragment)) {
            showFragment(loginCodeFragment);
        } else {
            addFragment(R.id.fl_login_layout, loginCodeFragment = LoginCodeFragment.getInstance(pageFrom), "login_code");
        }

    }

    /**
     * 展示密码登录
     */
    private void passwordFragment(int pageFrom) {
        if (loginPasswordFragment != null && isFragmentAdded(loginPasswordFragment)) {
            showFragment(loginPasswordFragment);
        } else {
            addFragment(R.id.fl_login_layout, loginPasswordFragment = LoginPasswordFragment.getInstance(pageFrom), "login_password");
        }
    }

    /**
     * 展示注册页面
     */
    private void registFragment(int pageFrom) {
        if (registFragment != null && isFragmentAdded(registFragment)) {
            showFragment(registFragment);
        } else {
            addFragment(R.id.fl_login_layout, registFragment = RegistFragment.getInstance(pageFrom), "login_regist");
        }
    }

    /**
     * 展示绑定手机号页面
     * from： 第三方登录传 6
     * type： 1：微信 2：钉钉 3：QQ
     */
    private void bindPhoneFragment(int from, int type) {
        // The arguments are used only when a new instance is created; a re-shown fragment keeps
        // the from and type it was built with.
        if (bindPhoneFragment != null && isFragmentAdded(bindPhoneFragment)) {
            showFragment(bindPhoneFragment);
        } else {
            addFragment(R.id.fl_login_layout, bindPhoneFragment = BindPhoneFragment.getInstance(from, type), "login_regist");
        }
    }

    @Override
    public void loginSuccess(UserInfoBean userInfo) {
        // Only accounts with a phone continue to the IM signature; type 1 later leads to
        // MainActivity.
        if(userInfo.isHavePhone()){
            presenter.userSig(userInfo,1);
        }else{
            ToastUtils.showCenteredToast(this,userInfo.getMsg());
        }
    }

    @Override
    public void loginFailed(long code, String message) {
        hideLoading();
        ToastUtils.showToast(this,message);
    }

    @Override
    public void registSuccess(UserInfoBean userInfoBean) {
        // Type 0 marks a new registration, so after IM login the user goes to CompleteInfoActivity
        // to set a password.
        presenter.userSig(userInfoBean,0);
    }

    @Override
    public void registFailed(long code, String message) {
        hideLoading();
        ToastUtils.showToast(this,message);
    }

    @Override
    public void requestCodeSuccess(String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        // Posted sticky, so a fragment that subscribes after this point still receives the
        // success, for example to start a countdown.
        eventPostSticky(new LoginEvent(LoginEvent.REQUEST_CODE_SUCCESS));
        hideImageCodeDialog();
    }

    @Override
    public void requestCodeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showToast(this,message);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void qqLoginSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        if(userInfoBean.isHavePhone()){
            presenter.userSig(userInfoBean,1);
        }else {
            // The provisional token is put on every HTTP request, so the following bindPhone call
            // is made as this third-party account.
            HttpOperation.getInstance().addHeader("Authorization", userInfoBean.getToken());
            this.tempThirdUserInfo = userInfoBean;
            // 6 marks a third-party source, and the second argument tells the bind page which
            // provider: 3 for QQ, 2 for DingTalk, 1 for WeChat.
            bindPhoneFragment(6,3);
        }
    }

    @Override
    public void qqLoginFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void ddLoginSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        if(userInfoBean.isHavePhone()){
            presenter.userSig(userInfoBean,1);
        }else {
            HttpOperation.getInstance().addHeader("Authorization", userInfoBean.getToken());
            this.tempThirdUserInfo = userInfoBean;
            bindPhoneFragment(6,2);
        }
    }

    @Override
    public void ddLoginFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void weChatLoginSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        if(userInfoBean.isHavePhone()){
            presenter.userSig(userInfoBean,1);
        }else {
            HttpOperation.getInstance().addHeader("Authorization", userInfoBean.getToken());
            this.tempThirdUserInfo = userInfoBean;
            bindPhoneFragment(6,1);
        }
    }

    @Override
    public void weChatLoginFailed(long code, String message) {
        hideLoading();
    }

    @Override
    public void bindPhoneSuccess(String message) {
        hideLoading();
        // An empty message or a missing pending account ends here with no further step.
        if(!TextUtils.isEmpty(message) && tempThirdUserInfo != null){
            // A message like "tok,1001" replaces the token with "tok" and the user number with
            // "1001". With no comma, the old values are kept, and the login still goes on.
            String[] split = message.split(",");
            if(split.length > 1){
                tempThirdUserInfo.setToken(split[0]);
                tempThirdUserInfo.getUserResult().setUserNo(split[1]);
            }
            presenter.userSig(tempThirdUserInfo,1);
        }
    }

    @Override
    public void bindPhoneFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this,message);
    }

    @Override
    public void requestUserSigSuccess(UserInfoBean userInfoBean, String sig, int type) {
        // The IM login uses the user number and the signature; the session is saved only in
        // onSuccess, so a failed IM login leaves nothing stored.
        Session.getInstance().loginIM(userInfoBean.getUserResult().getUserNo(), sig, new LoginCallback() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                hideLoading();
                Log.d(TAG, "onError: "+errCode+" , "+errMsg+" , "+module);
                ToastUtils.showCenteredToast(context,"");
            }

            @Override
            public void onSuccess(Object data) {
                hideLoading();
                Log.d(TAG, "onSuccess: ");
                saveToken(userInfoBean,sig);
                // Type 0 leads to CompleteInfoActivity and type 1 to MainActivity; the login
                // screen finishes in either case.
                if(type == 0){
                    startActivityWithAnimation(CompleteInfoActivity.class);
                }
                if(type == 1){
                    startActivityWithAnimation(MainActivity.class);
                }
                finish();
            }
        });
    }

    @Override
    public void requestUserSigFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context,message);
    }

    private void saveToken(UserInfoBean userInfo,String sig){
        // The token is written both to the in-memory LiveApplication field and to UserPrefs, so
        // the current process and later launches both see it.
        LocalSettings.getInstance().setPhone(userInfo.getUserResult().getPhone());
        LiveApplication.authToken = userInfo.getToken();
        UserPrefs.getInstance().setToken(userInfo.getToken());
        UserPrefs.getInstance().setUserSig(sig);
        UserPrefs.getInstance().setAccount(userInfo.getUserResult().getUserNo());
        UserPrefs.getInstance().setInvite(userInfo.getUserResult().getInviteCode());
        UserPrefs.getInstance().setUserName(userInfo.getUserResult().getName());
        UserPrefs.getInstance().setCompany(userInfo.getUserResult().getCompanyName());
        UserPrefs.getInstance().setAvatar(userInfo.getUserResult().getAvatar());
        UserPrefs.getInstance().setSyncCalendar(userInfo.getUserResult().isAddSysCalendar());
    }

    @Override
    public void getImageCodeSuccess(ImageCodeBean imageCode, String phone, int type, int isImageCode) {
        // phone,type,isImageCode
        hideLoading();
        // Stored before the dialog is refreshed or shown, so a confirm click uses this captcha's
        // id.
        this.imageCode = imageCode;
        // A visible dialog means this was a refresh, so only its image is swapped; otherwise a new
        // dialog is built for this request.
        if(imageCodeDialog != null && imageCodeDialog.isShowing()){
            imageCodeDialog.refreshImageCode(imageCode.getUrl());
        }else{
            showImageCodeDialog(imageCode.getUrl(),phone,type,isImageCode);
        }
    }

    @Override
    public void getImageCodeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context,message);
    }

    /**
     * 展示图片验证码弹窗
     */
    private void showImageCodeDialog(String url, String phone, int type, int isImageCode){
        // The listener captures phone, type and isImageCode, so refreshes and confirms reuse the
        // parameters of the first request.
        imageCodeDialog = new ImageCodeDialog(this);
        imageCodeDialog.setOnClickListener(new ImageCodeDialog.OnClickListener() {
            @Override
            public void onConfirm(String code) {
                showLoading();
                // Submits the typed captcha with the latest captcha id; success closes the dialog
                // through requestCodeSuccess.
                presenter.requestCode(phone,type,imageCode.getId(),code,isImageCode);
            }

            @Override
            public void onRefresh() {
                showLoading();
                presenter.getImageCode(phone,type,isImageCode);
            }
        });
        imageCodeDialog.show(url);
    }

    /**
     * 隐藏图片验证码弹窗
     */
    private void hideImageCodeDialog(){
        if(imageCodeDialog != null && imageCodeDialog.isShowing()){
            imageCodeDialog.dismiss();
        }
        // Cleared so the next captcha request builds a fresh dialog instead of refreshing a
        // dismissed one.
        imageCodeDialog = null;
    }
}
