/*
 * Runs a login screen that uses a phone number and a password. It checks the inputs and hands
 * navigation and login requests to eventPostSticky as LoginEvent objects. Listeners on the phone
 * and password fields keep phoneEmpty and codeEmpty current. Together they enable the login label
 * only when the phone has at least 11 characters and the password at least 6. It has no presenter,
 * subscribes to no events, and loadData ignores the "from" value stored by getInstance.
 */
package com.project.live.ui.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.LoginEvent;
import com.project.live.view.ClipControlEditText;
import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;

public class LoginPasswordFragment extends BaseLoadingFragment {

    public static final String STACK_TAG = "login_password";
    private final static String TAG = LoginPasswordFragment.class.getSimpleName();

    public static LoginPasswordFragment getInstance(int fromType) {
        LoginPasswordFragment loginPasswordFragment = new LoginPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        loginPasswordFragment.setArguments(bundle);
        return loginPasswordFragment;
    }

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.et_phone)
    public XEditText etPhone;
    @BindView(R.id.et_password)
    public ClipControlEditText etPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_regist)
    public TextView tvRegist;
    public boolean phoneEmpty = true;
    /**
     * Tracks the password field: false once the password has at least 6 characters.
     */
    public boolean codeEmpty = true;


    @OnClick({R.id.tv_back, R.id.tv_code, R.id.tv_login, R.id.tv_regist})
    public void onClick(View view) {
        // Each branch posts one LoginEvent; the second constructor argument marks this page as the
        // source, as the code screen does with LOGIN_PAGE_CODE.
        switch (view.getId()) {
            case R.id.tv_back:
                LoginEvent loginEvent = new LoginEvent(-1);
                eventPostSticky(loginEvent);

                break;
            case R.id.tv_code:
                LoginEvent loginEvent2 = new LoginEvent(LoginEvent.LOGIN_PAGE_CODE, LoginEvent.LOGIN_PAGE_PASSWORD);
                eventPostSticky(loginEvent2);
                break;
            case R.id.tv_login:
                String phone = etPhone.getTextEx();
                String code = etPassword.getText().toString();
                // Same phone checks as the code screen; an empty password shows
                // account_or_password_is_error, and the password is only checked for emptiness
                // here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
                    return;
                } else if (!phone.matches("^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$")) {
                    // mobile number: 11 digits starting with 1
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.account_or_password_is_error));
                    return;
                }
                // The password travels in the same Login slot that the code screen uses for the
                // SMS code.
                LoginEvent loginEvent3 = new LoginEvent(LoginEvent.LOGIN, LoginEvent.LOGIN_PAGE_PASSWORD, new LoginEvent.Login(phone, code));
                eventPostSticky(loginEvent3);
                break;
            case R.id.tv_regist:
                LoginEvent loginEvent4 = new LoginEvent(LoginEvent.LOGIN_PAGE_REGIST, LoginEvent.LOGIN_PAGE_PASSWORD);
                eventPostSticky(loginEvent4);
                break;

        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login_password_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        etPhone.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: an 11-character phone with a 5-character password keeps login disabled;
                // the sixth password character enables it.
                if (etPhone.getTextEx().length() >= 11) {
                    phoneEmpty = false;
                } else {
                    phoneEmpty = true;
                }
                if (phoneEmpty || codeEmpty) {
                    viewClickable(tvLogin, false);
                } else {
                    viewClickable(tvLogin, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.setEditTextClipListener(() -> {
            // This path trims before comparing, unlike the text watcher, so surrounding spaces do
            // not count toward the 11.
            Log.d(TAG, "setView: " + etPhone.getTextEx().trim().length());
            if (etPhone.getTextEx().trim().length() >= 11) {
                phoneEmpty = false;
            } else {
                phoneEmpty = true;
            }
            if (phoneEmpty || codeEmpty) {
                viewClickable(tvLogin, false);
            } else {
                viewClickable(tvLogin, true);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so its length is the password length after the
                // change.
                if (s.length() >= 6) {
                    codeEmpty = false;
                } else {
                    codeEmpty = true;
                }
                if (phoneEmpty || codeEmpty) {
                    viewClickable(tvLogin, false);
                } else {
                    viewClickable(tvLogin, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.setEditTextClipListener(new ClipControlEditText.ClipListener() {
            @Override
            public void onCopy() {

            }

            @Override
            public void onCut() {

            }

            @Override
            public void onPaste() {
                // A paste reported by the clip listener repeats the watcher's check; copy and cut
                // are ignored.
                if (etPassword.getText().length() >= 6) {
                    codeEmpty = false;
                } else {
                    codeEmpty = true;
                }
                if (phoneEmpty || codeEmpty) {
                    viewClickable(tvLogin, false);
                } else {
                    viewClickable(tvLogin, true);
                }
            }
        });
    }

    /**
     * Nothing to load; setView has already wired the fields.
     */
    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter; every action leaves as a LoginEvent post.
        return null;
    }

}
