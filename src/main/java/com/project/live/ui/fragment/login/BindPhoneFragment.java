/*
 * Login page step that binds a phone number: the user enters a phone number and an SMS code, and
 * the fragment enables its buttons based on input length. It sends requests out as sticky
 * LoginEvents rather than through a presenter. A REQUEST_CODE_SUCCESS event coming back over
 * EventBus starts a 60-second countdown on the get-code button. The EventBus registration made in
 * setView is undone in onDestroy.
 */
package com.project.live.ui.fragment.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.LoginEvent;
import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

import app.core.timer.CountdownListener;
import app.core.timer.CountdownTimer;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "login_bind_phone";
    private static final String KEY_LOGIN_TYPE = "type";

    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_phone)
    public XEditText etPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_regist)
    public TextView tvRegist;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.tv_back)
    public TextView tvBack;

    @Override
    public void loadData() {

    }

    /**
     * Created on the first countDown call and reused afterwards; it is stopped in onDestroy.
     */
    private CountdownTimer rxCountDown;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_bind_phone_layout;
    }

    /**
     * Read from the arguments at the end of setView and sent along with both the code request and
     * the register request.
     */
    private int loginType;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private final String TAG = BindPhoneFragment.class.getSimpleName();

    /**
     * Countdown length in seconds, passed straight to CountdownTimer.start.
     */
    private int time = 60;//网络请求获取验证码时间

    /**
     * The listener is replaced on every call, so a repeated code request drives the button text
     * from the new countdown only.
     */
    private void countDown() {
        if (rxCountDown == null) {
            rxCountDown = new CountdownTimer();
        }
        rxCountDown.start(time);//60秒验证码接口
        rxCountDown.setListener(new CountdownListener() {
            @Override
            public void onStart() {
                super.onStart();
                // Disables the button while counting so a second code request cannot be sent;
                // onComplete and onError turn it back on.
                tvGetcode.setClickable(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                tvGetcode.setClickable(true);
                tvGetcode.setText(R.string.get_code);
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }

            @Override
            public void onNext(Integer second) {
                super.onNext(second);
                // Fills the retry_get_code format with the seconds left and greys the button.
                tvGetcode.setText(String.format(getString(R.string.retry_get_code), second));
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvGetcode.setClickable(true);
                tvGetcode.setText(R.string.get_code);
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });
    }

    /**
     * from is stored in the arguments but not read by this fragment; loginType is read in setView.
     */
    public static BindPhoneFragment getInstance(int from, int loginType) {
        BindPhoneFragment registFragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putInt(KEY_LOGIN_TYPE, loginType);
        registFragment.setArguments(bundle);
        return registFragment;
    }

    /**
     * Runs on the main thread because it changes views; only REQUEST_CODE_SUCCESS starts the
     * countdown, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEvent(LoginEvent loginEvent) {
        if (loginEvent.getActionType() == LoginEvent.REQUEST_CODE_SUCCESS) {
            countDown();
        }
    }

    /**
     * Despite the names, these flags are true until the input reaches full length (11 characters
     * for the phone, 6 for the code), not only while it is empty.
     */
    public boolean phoneEmpty = true;//手机号是否有輸入，true为沒有，false为有
    public boolean codeEmpty = true;//短信验证码是否有輸入，true为沒有，false为有

    @Override
    public void setView(Bundle savedInstanceState) {
        // Registered before the input listeners are set up, so a code-success event can arrive as
        // soon as the view exists.
        EventBus.getDefault().register(this);
        //注册按钮
        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString())) {
            viewClickable(tvRegist, true);
        } else {
            viewClickable(tvRegist, false);
        }

        //手机号输入框监听
        etPhone.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With 11 or more characters from getTextEx the phone counts as filled; register
                // is enabled only when both flags are false, and get-code follows the phone flag
                // alone.
                if (etPhone.getTextEx().length() >= 11) {
                    phoneEmpty = false;
                } else {
                    phoneEmpty = true;
                }
                if (phoneEmpty || codeEmpty) {
                    viewClickable(tvRegist, false);
                } else {
                    viewClickable(tvRegist, true);
                }
                if (phoneEmpty) {
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
                    viewClickable(tvGetcode, false);
                } else {
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                    viewClickable(tvGetcode, true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Repeats the text-change logic for the XEditText clip callback, so the buttons also
        // update when that callback fires; both blocks must be kept in step.
        etPhone.setEditTextClipListener(() -> {
            if (etPhone.getTextEx().length() >= 11) {
                phoneEmpty = false;
            } else {
                phoneEmpty = true;
            }
            if (phoneEmpty || codeEmpty) {
                viewClickable(tvRegist, false);
            } else {
                viewClickable(tvRegist, true);
            }
            if (phoneEmpty) {
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
                viewClickable(tvGetcode, false);
            } else {
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                viewClickable(tvGetcode, true);
            }
        });


        //短信验证码输入框监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code of 6 or more characters clears codeEmpty; for example, "12345" keeps
                // register disabled and "123456" enables it once the phone is filled.
                if (s.length() >= 6) {
                    codeEmpty = false;
                } else {
                    codeEmpty = true;
                }
                if (phoneEmpty || codeEmpty) {
                    viewClickable(tvRegist, false);
                } else {
                    viewClickable(tvRegist, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SpannableString spannableString = new SpannableString(getString(R.string.agree_protocol));
        // Colours and underlines the last six characters of the agree_protocol string; if that
        // string changes length at the end, the styled range moves with it.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0F3E70")), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProtocol.setText(spannableString);

        // getArguments() is used without a null check, so the fragment must be created through
        // getInstance.
        loginType = getArguments().getInt(KEY_LOGIN_TYPE);
    }

    @OnClick
    public void onClick(View view) {
        String phone, code;
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                // LoginEvent(-1) is the back request; the host handles navigation.
                eventPostSticky(new LoginEvent(-1));
                break;
            //获取验证码
            case R.id.tv_getcode:
                phone = etPhone.getTextEx();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
                    return;
                }
                // Accepts exactly 11 digits starting with 1, with the second digit and the
                // third-digit ranges limited by the pattern; anything else shows a toast and sends
                // nothing.
                if (!phone.matches("^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$")) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
                    return;
                }
                // The login type is sent as a string in the second field, for example loginType 2
                // becomes "2".
                eventPostSticky(new LoginEvent(LoginEvent.REQUEST_CODE, LoginEvent.LOGIN_PAGE_BIND_PHONE, new LoginEvent.Login(phone, loginType + "")));
                break;
            //注册即登录按钮
            case R.id.tv_regist:
                phone = etPhone.getTextEx();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
                    return;
                }
                if (!phone.matches("^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$")) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
                    return;
                }
                // Only emptiness is checked here, but the button is enabled only after 6
                // characters, so a shorter code normally never reaches this point.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.code_is_error));
                    return;
                }
                // Code and login type share one field, joined by a comma: code "123456" with
                // loginType 2 is sent as "123456,2".
                eventPostSticky(new LoginEvent(LoginEvent.REGIST, LoginEvent.LOGIN_PAGE_BIND_PHONE, new LoginEvent.Login(phone, code + "," + loginType)));

                break;
            //协议
            case R.id.tv_protocol:
                eventPostSticky(new LoginEvent(LoginEvent.PROTOCOL));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the views are torn down, then unregisters from EventBus so
        // codeEvent cannot run on a destroyed fragment.
        if (rxCountDown != null) {
            rxCountDown.stop(false);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
