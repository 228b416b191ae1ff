/*
 * Collects a new password and hands it to the host as a sticky ResetPasswordEvent. A text watcher
 * keeps the confirm button clickable only while the field holds at least six characters. Confirm
 * runs a character-class check before posting, and back posts an event with action -1. No
 * presenter or data loading is involved.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.ResetPasswordEvent;
import com.quavalia.meeting.R;

import app.common2.RegexUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;

public class ResetPasswordFragment extends BaseLoadingFragment {

    private final String TAG = ResetPasswordFragment.class.getSimpleName();

    public final static String STACK_TAG = "reset_password";

    public static ResetPasswordFragment getInstance() {
        return new ResetPasswordFragment();
    }

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_reset_password_layout;
    }

    @Override
    public void loadData() {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back posts action -1 instead of acting locally.
                eventPostSticky(new ResetPasswordEvent(-1));
                break;
            case R.id.tv_confirm:
                // reject passwords containing special characters
                if (RegexUtils.matches(etPassword.getText().toString(), "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& " +
                        "*（）——+|{}【】‘；：”“’。，、？|-]")) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.password_cannot_have_space));
                    return;
                }
                eventPostSticky(new ResetPasswordEvent(ResetPasswordEvent.ACTION_RESET_PASSWORD, etPassword.getText().toString()));
                break;
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state is recomputed on every edit: five characters leave confirm
                // disabled, a sixth enables it, and deleting back to five disables it again.
                if (s.toString().length() >= 6) {
                    viewClickable(tvConfirm, true);
                } else {
                    viewClickable(tvConfirm, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
