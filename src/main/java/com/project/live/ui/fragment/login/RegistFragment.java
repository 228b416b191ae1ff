/*
 * Registration page that checks the phone and SMS code locally and hands every network step to the
 * LoginEvent handler. Text changes in both fields run refreshButtons, which enables register and
 * get-code by length alone. Clicks then check the phone against PHONE_PATTERN before posting. The
 * fragment joins the default EventBus in setView and leaves it in onDestroy. While it is
 * registered, a REQUEST_CODE_SUCCESS event starts a countdown from time that blocks get-code until
 * the countdown ends or fails.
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

import com.project.live.event.LoginEvent;
import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

import app.core.timer.CountdownListener;
import app.core.timer.CountdownTimer;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Quick registration with phone and SMS code. Like the other login pages it posts sticky
 * LoginEvents from LOGIN_PAGE_REGIST: 1000 asks for a code (LoginActivity shows the image code
 * first), 101 registers, and the resend countdown starts when action 1001 comes back.
 */
public class RegistFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "login_regist";

    private final String TAG = RegistFragment.class.getSimpleName();

    /**
     * The pattern accepts exactly 11 digits: 1, then two digits from the listed prefix ranges,
     * then 8 more digits. For example, "13" followed by nine digits matches through 3[0-9], while
     * "12" followed by nine digits does not.
     */
    private static final String PHONE_PATTERN = "^1(3[0-9]|4[01456879]|5[0-3,5-9]|6[2567]|7[0-8]|8[0-9]|9[0-3,5-9])\\d{8}$";

    /**
     * These views are bound in setView, and refreshButtons reads them, so refreshButtons must not
     * run before setView.
     */
    public EditText etCode;
    public XEditText etPhone;
    public TextView tvGetcode;
    public TextView tvRegist;
    public TextView tvProtocol;
    public TextView tvBack;
    public TextView tvLogin;

    /**
     * The timer is created on the first countdown and reused afterwards; onDestroy stops it if it
     * exists.
     */
    private CountdownTimer rxCountDown;
    /**
     * This is the countdown length given to the timer. Nothing here changes it, so every countdown
     * starts from 60.
     */
    private int time = 60;
    /**
     * This is true while a countdown runs. During that time refreshButtons leaves get-code's
     * colour and clickability to the countdown.
     */
    private boolean counting;
    /**
     * Both flags start true so both buttons begin disabled. refreshButtons recomputes them from
     * the field lengths, so the flags mean "too short" rather than only "empty".
     */
    public boolean phoneEmpty = true;
    public boolean codeEmpty = true;

    /**
     * "from" is the page the register page was opened from.
     */
    public static RegistFragment getInstance(int from) {
        // from is kept in the arguments bundle, which the platform restores when the fragment is
        // re-created.
        RegistFragment registFragment = new RegistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        registFragment.setArguments(bundle);
        return registFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_regist_layout;
    }

    /**
     * This runs on the main thread because it touches views. It receives every LoginEvent posted
     * while the fragment is registered, including its own posts, and acts only on
     * REQUEST_CODE_SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEvent(LoginEvent loginEvent) {
        if (loginEvent.getActionType() == LoginEvent.REQUEST_CODE_SUCCESS) {
            countDown();
        }
    }

    private void countDown() {
        // A later success event reuses the same timer and calls start again, and the listener set
        // below replaces the earlier one.
        if (rxCountDown == null) {
            rxCountDown = new CountdownTimer();
        }
        // counting is set before the timer starts, so a text change during the countdown cannot
        // re-enable get-code through refreshButtons.
        counting = true;
        rxCountDown.start(time);
        rxCountDown.setListener(new CountdownListener() {
            @Override
            public void onStart() {
                super.onStart();
                // Each callback is guarded by isAdded, because the timer can tick after the
                // fragment is detached, when getString and view updates would fail.
                if (isAdded()) {
                    tvGetcode.setClickable(false);
                }
            }

            @Override
            public void onNext(Integer second) {
                super.onNext(second);
                if (isAdded()) {
                    // The retry text is formatted with the seconds left, for example 42, and shown
                    // in the same grey that refreshButtons uses for a disabled button.
                    tvGetcode.setText(String.format(getString(R.string.retry_get_code), second));
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_99A2A3A5));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed timer ends the same way as a finished one, so get-code never stays
                // blocked.
                reset();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                reset();
            }

            private void reset() {
                // counting is cleared even when the fragment is detached. reset re-enables
                // get-code in blue whatever the phone's length is, and the next refreshButtons
                // call after a text change corrects that.
                counting = false;
                if (isAdded()) {
                    tvGetcode.setClickable(true);
                    tvGetcode.setText(R.string.get_code);
                    tvGetcode.setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
                }
            }
        });
    }

    /**
     * Register is clickable only with a phone of 11 characters and a code of 6.
     */
    private void refreshButtons() {
        // Only lengths are checked here. With 11 characters the phone counts as filled even if
        // PHONE_PATTERN would reject it, because the pattern is checked only on click.
        phoneEmpty = etPhone.getTextEx().length() < 11;
        // With 5 code characters codeEmpty stays true, so register stays disabled even when the
        // phone is complete.
        codeEmpty = etCode.getText().length() < 6;
        viewClickable(tvRegist, !phoneEmpty && !codeEmpty);
        // While counting, get-code keeps the grey, non-clickable state that the countdown set.
        if (!counting) {
            tvGetcode.setTextColor(ResourceUtils.getColor(phoneEmpty ? R.color.color_99A2A3A5 : R.color.color_006AFE));
            viewClickable(tvGetcode, !phoneEmpty);
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        etCode = mContentView.findViewById(R.id.et_code);
        etPhone = mContentView.findViewById(R.id.et_phone);
        tvGetcode = mContentView.findViewById(R.id.tv_getcode);
        tvRegist = mContentView.findViewById(R.id.tv_regist);
        tvProtocol = mContentView.findViewById(R.id.tv_protocol);
        tvBack = mContentView.findViewById(R.id.tv_back);
        tvLogin = mContentView.findViewById(R.id.tv_login);
        // The fragment registers here, before any click can ask for a code, so the success event
        // has a receiver. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // This runs once before the listeners are attached, so the buttons match the fields'
        // starting text.
        refreshButtons();
        etPhone.setOnXTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPhone.setEditTextClipListener(this::refreshButtons);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshButtons();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        SpannableString spannableString = new SpannableString(getString(R.string.agree_protocol));
        // This styles the last 6 characters of agree_protocol as the protocol link. The offset
        // counts from the end, so the string's closing link text has to stay 6 characters long, or
        // the colour and underline shift.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0F3E70")), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), spannableString.length() - 6, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProtocol.setText(spannableString);

        // All five buttons share onClick, which switches on the view id.
        tvBack.setOnClickListener(this::onClick);
        tvGetcode.setOnClickListener(this::onClick);
        tvRegist.setOnClickListener(this::onClick);
        tvLogin.setOnClickListener(this::onClick);
        tvProtocol.setOnClickListener(this::onClick);
    }

    /**
     * Returns the phone if it is filled and well formed; otherwise shows why and returns null.
     */
    private String checkedPhone() {
        // An empty phone and a malformed phone get different toasts; both return null so the
        // caller stops.
        String phone = etPhone.getTextEx();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenteredToast(getContext(), getString(R.string.phone_num_cannot_be_null));
            return null;
        }
        if (!phone.matches(PHONE_PATTERN)) {
            ToastUtils.showCenteredToast(getContext(), getString(R.string.please_input_right_phone_num));
            return null;
        }
        return phone;
    }

    public void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.tv_back:
                // The back button posts action -1 through the one-argument constructor, with no
                // source page.
                eventPostSticky(new LoginEvent(-1));
                break;
            case R.id.tv_getcode:
                phone = checkedPhone();
                if (phone != null) {
                    // The payload carries only the phone and an empty code. The countdown does not
                    // start here; it starts when the success event comes back.
                    eventPostSticky(new LoginEvent(LoginEvent.REQUEST_CODE, LoginEvent.LOGIN_PAGE_REGIST, new LoginEvent.Login(phone, "")));
                }
                break;
            case R.id.tv_regist:
                phone = checkedPhone();
                if (phone == null) {
                    return;
                }
                String code = etCode.getText().toString();
                // Only emptiness is checked on click. The 6-character rule is in refreshButtons,
                // which keeps register disabled below that length.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.code_is_error));
                    return;
                }
                eventPostSticky(new LoginEvent(LoginEvent.REGIST, LoginEvent.LOGIN_PAGE_REGIST, new LoginEvent.Login(phone, code)));
                break;
            case R.id.tv_login:
                // Going to code login names LOGIN_PAGE_CODE as the target and this page as the
                // source, the same way the select page does.
                eventPostSticky(new LoginEvent(LoginEvent.LOGIN_PAGE_CODE, LoginEvent.LOGIN_PAGE_REGIST));
                break;
            case R.id.tv_protocol:
                eventPostSticky(new LoginEvent(LoginEvent.PROTOCOL));
                break;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before teardown so its ticks end. The isAdded checks in its
        // callbacks cover any tick that still arrives.
        if (rxCountDown != null) {
            rxCountDown.stop(false);
        }
        super.onDestroy();
        // This pairs with the register call in setView. Without it the bus would keep a reference
        // to this fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
