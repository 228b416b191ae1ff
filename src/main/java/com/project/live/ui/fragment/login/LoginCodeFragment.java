/*
 * Runs a login screen that uses a phone number and an SMS code. It checks the phone field, asks
 * for a code, and starts a resend countdown once told the request succeeded. Every outward action
 * is a LoginEvent handed to eventPostSticky. The only incoming path is codeEvent, which receives
 * events after setView registers the fragment on the default EventBus and until onDestroy
 * unregisters it. Listeners on both fields share the phoneEmpty and codeEmpty flags, which decide
 * whether the login and get-code labels are clickable. The countdown timer is created on first
 * use, reused for later requests, and stopped in each teardown callback.
 */
package com.project.live.ui.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.LoginEvent;
import com.project.live.view.ClipControlEditText;
import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.core.timer.CountdownListener;
import app.core.timer.CountdownTimer;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginCodeFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "login_code";

    private final static String TAG = LoginCodeFragment.class.getSimpleName();

    /**
     * Factory that stores fromType under the "from" key, which loadData reads back; an instance
     * built without it has no arguments, so loadData returns early.
     */
    public static LoginCodeFragment getInstance(int fromType) {
        LoginCodeFragment loginCodeFragment = new LoginCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        loginCodeFragment.setArguments(bundle);
        return loginCodeFragment;
    }

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_password)
    public TextView tvPassword;
    @BindView(R.id.et_phone)
    public XEditText etPhone;
    @BindView(R.id.et_code)
    public ClipControlEditText etCode;
    @BindView(R.id.tv_getcode)
    public TextView tvGetcode;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_regist)
    public TextView tvRegist;
    /**
     * Created lazily by countDown and kept, so a later code request restarts the same timer
     * instead of allocating another.
     */
    private CountdownTimer rxCountDown;
    /**
     * Count handed to the timer on each start; onNext receives the remaining value and shows it in
     * the get-code label.
     */
    private int time = 60;
    private int type;
    /**
     * False means the phone text has at least 11 characters; both flags start true and change only
     * when a field's listener fires.
     */
    public boolean phoneEmpty = true;
    public boolean codeEmpty = true;

    /**
     * Called on the main thread for every LoginEvent on the default bus while registered; only
     * REQUEST_CODE_SUCCESS reacts, so the countdown begins once the code request is confirmed
     * rather than on the tap itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEvent(LoginEvent loginEvent) {
        if (loginEvent.getActionType() == LoginEvent.REQUEST_CODE_SUCCESS) {
            countDown();
        }
    }

    private void countDown() {
        if (null == rxCountDown) {
            rxCountDown = new CountdownTimer();
        }
        // start runs before setListener attaches the callbacks below; each call replaces the
        // listener on the shared timer.
        rxCountDown.start(time);
        rxCountDown.setListener(new CountdownListener() {

            @Override
            public void onStart() {
                super.onStart();
                // Timer callbacks can outlive the fragment's attachment, and getString needs an
                // attached fragment, so every callback checks isAdded first.
                if (isAdded()) {
                    tvGetcode.setClickable(false);
                }
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                if (isAdded()) {
                    // Example: a remaining count of 42 is formatted into retry_get_code, and the
                    // label stays unclickable until completion or error.
                    tvGetcode.setText(String.format(getString(R.string.retry_get_code), integer));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAdded()) {
                    // Error and completion both restore the clickable get_code label, so a failed
                    // timer does not block a new request.
                    tvGetcode.setClickable(true);
                    tvGetcode.setText(R.string.get_code);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (isAdded()) {
                    tvGetcode.setClickable(true);
                    tvGetcode.setText(R.string.get_code);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_password, R.id.tv_getcode, R.id.tv_login, R.id.tv_regist})
    public void onClick(View view) {
        // Every bound click arrives here keyed by view id; each branch either returns after a
        // toast or hands exactly one LoginEvent to eventPostSticky.
        switch (view.getId()) {
            case R.id.tv_back:
                LoginEvent loginEvent = new LoginEvent(-1);
                eventPostSticky(loginEvent);
                break;
            case R.id.tv_password:
                LoginEvent loginEvent1 = new LoginEvent(LoginEvent.LOGIN_PAGE_PASSWORD, LoginEvent.LOGIN_PAGE_CODE);
                eventPostSticky(loginEvent1);
                break;
            case R.id.tv_getcode:
                String phone = etPhone.getTextEx();
                // Empty input and a pattern mismatch each show a centered toast and stop without
                // posting. The pattern needs 1, then a second digit from 3 to 9 with a restricted
                // third digit, then exactly 8 digits: 13812345678 passes, while 12012345678 and
                // 14212345678 fail.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
                    return;
                } else if (!phone.matches("^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$")) {
                    // mobile number: 11 digits starting with 1
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
                    return;
                }
                // The code slot is an empty string because only the phone is needed to request a
                // code.
                LoginEvent loginEvent2 = new LoginEvent(LoginEvent.REQUEST_CODE, LoginEvent.LOGIN_PAGE_CODE, new LoginEvent.Login(phone, ""));
                eventPostSticky(loginEvent2);
                break;
            case R.id.tv_login:
                String phone1 = etPhone.getTextEx();
                // Login repeats the phone checks and only requires the code to be non-empty; the
                // six-character threshold exists only in the listeners that toggle the button.
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
                    return;
                } else if (!phone1.matches("^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$")) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.code_is_error));
                    return;
                }
                LoginEvent loginEvent3 = new LoginEvent(LoginEvent.LOGIN, LoginEvent.LOGIN_PAGE_CODE, new LoginEvent.Login(phone1, code));
                eventPostSticky(loginEvent3);
                break;
            case R.id.tv_regist:
                LoginEvent loginEvent4 = new LoginEvent(LoginEvent.LOGIN_PAGE_REGIST, LoginEvent.LOGIN_PAGE_CODE);
                eventPostSticky(loginEvent4);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login_code_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; codeEvent receives nothing before setView runs.
        EventBus.getDefault().register(this);
        // Initial button state comes from the raw field texts, while the flags keep their true
        // defaults until a listener updates them.
        if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
            viewClickable(tvLogin, false);
        } else {
            viewClickable(tvLogin, true);
        }
        etPhone.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: at 10 characters phoneEmpty stays true, so both labels are disabled and
                // get-code is greyed; the 11th character enables get-code, and enables login only
                // if the code already has 6 characters.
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
                if (phoneEmpty) {
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
                    viewClickable(tvGetcode, false);
                } else {
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                    viewClickable(tvGetcode, true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Repeats the watcher's recomputation when the phone field's clip listener fires.
        etPhone.setEditTextClipListener(() -> {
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
            if (phoneEmpty) {
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
                viewClickable(tvGetcode, false);
            } else {
                tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                viewClickable(tvGetcode, true);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text; with a valid phone, typing the sixth character
                // enables login and deleting one disables it again.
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
        etCode.setEditTextClipListener(new ClipControlEditText.ClipListener() {
            @Override
            public void onCopy() {

            }

            @Override
            public void onCut() {

            }

            // A paste reported by the view's clip listener repeats the same length check; copy and
            // cut change nothing here.
            @Override
            public void onPaste() {
                if (etCode.getText().length() >= 6) {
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

    @Override
    public void loadData() {
        // Without arguments, type keeps 0 and the back label keeps its layout text; a "from" value
        // of 3 clears that text.
        if (null == getArguments()) {
            return;
        }
        type = getArguments().getInt("from");
        if (type == 3) {
            tvBack.setText("");
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter; the screen reaches the rest of the login flow only through LoginEvent
        // posts.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each teardown callback checks for a null timer, so teardown works whether or not a code
        // was ever requested.
        if (null != rxCountDown) {
            rxCountDown.stop(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != rxCountDown) {
            rxCountDown.stop(false);
        }
    }

    @Override
    public void onDestroy() {
        if (null != rxCountDown) {
            rxCountDown.stop(false);
        }
        super.onDestroy();
        // The timer is stopped before the base teardown, and unregistering last ends delivery to
        // codeEvent.
        EventBus.getDefault().unregister(this);
    }
}
