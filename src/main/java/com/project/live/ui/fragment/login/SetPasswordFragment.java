package com.project.live.ui.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.project.live.event.LoginEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

import app.common2.RegexUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;

/**
 * Sets the password of a newly registered account. Next posts a sticky LoginEvent with action
 * LOGIN_PAGE_SET_INFO and the typed password; CompleteInfoActivity sends it to the server.
 */
public class SetPasswordFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "set_password";

    private final String TAG = SetPasswordFragment.class.getSimpleName();

    /**
     * Bound by SetPasswordFragment_ViewBinding.
     */
    public TextView tvNext;
    public MaterialEditText etPassword;

    public static SetPasswordFragment getInstance() {
        return new SetPasswordFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_set_password_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Next is clickable from 6 characters on, as on the reset-password page.
        viewClickable(tvNext, etPassword.getText() != null && etPassword.getText().length() >= 6);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewClickable(tvNext, s.length() >= 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClick() {
        String password = etPassword.getText() == null ? "" : etPassword.getText().toString();
        // The same characters are refused as on the reset-password page.
        if (RegexUtils.matches(password, "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& " +
                "*（）——+|{}【】‘；：”“’。，、？|-]")) {
            ToastUtils.showCenteredToast(getContext(), getString(R.string.password_cannot_have_space));
            return;
        }
        eventPostSticky(new LoginEvent(LoginEvent.LOGIN_PAGE_SET_INFO, LoginEvent.LOGIN_PAGE_SET_PASSWORD, new LoginEvent.Login("", password)));
    }

    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
