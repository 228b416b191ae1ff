/*
 * Handles the verification-code step for a phone number. loadData masks the number from the
 * arguments and shows it in bold in the hint text. It wires the split code input so a finished
 * code is posted for checking, and it requests a first code at once. The back and retry buttons
 * post ResetPasswordEvent objects through onClick. The binding class routes both buttons to
 * onClick.
 */
package com.project.live.ui.fragment.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.ResetPasswordEvent;
import com.project.live.view.split.SplitEditTextView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;
import app.lib.ui.widget.split.OnInputListener;

/**
 * 验证码实现界面
 * */
public class CodeFragment extends BaseLoadingFragment {

    @BindView(R.id.tv_back)
     public TextView tvBack;//返回
    @BindView(R.id.tv_retry)
    public TextView tvRetry;//重发
    @BindView(R.id.tv_hint)
    public TextView tvHint;//发送验证码提示
    @BindView(R.id.et_code)
    public SplitEditTextView etCode;//验证码输入框

    private final String TAG = CodeFragment.class.getSimpleName();

    public static final String KEY_PHONE = "phone";
    public static final String STACK_TAG = "code";

    /**
     * Stores the phone number under KEY_PHONE for loadData.
     */
    public static CodeFragment getInstance(String phone) {
        CodeFragment resetPasswordPhoneFragment = new CodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        resetPasswordPhoneFragment.setArguments(args);
        return resetPasswordPhoneFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_reset_password_code_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
    }

    /**
     * An absent or empty phone stops loading, so no input listener is set and no code is
     * requested.
     */
    @Override
    public void loadData() {
        if (getArguments()==null) {
            return;
        }
        String phone = getArguments().getString(KEY_PHONE);
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Needs at least 11 characters, or substring throws. For example, 12345678901 becomes
        // "123" + " **** " + "8901" = "123 **** 8901", which is 13 characters.
        String phoneFirst = phone.substring(0,3);
        String phoneEnd = phone.substring(7,11);
        String formatPhone = phoneFirst+" **** "+phoneEnd;
        // 首先定义一个SpannableString对象
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.code_send_to),formatPhone));
        // 设置标签字体颜色
        ForegroundColorSpan phoneFSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_171A1D));
        // Colours the last 13 characters, which is the exact length of the masked number. This
        // relies on code_send_to ending with the inserted number and on the phone yielding that
        // 13-character mask.
        spannableString.setSpan(phoneFSpan, spannableString.length() - 13, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置标签字体粗体
        StyleSpan phoneSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(phoneSpan, spannableString.length() - 13, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvHint.setText(spannableString);
        // When all code cells are filled, posts ACTION_CHECK_CODE with "code,phone", for example
        // "1234,12345678901". The code request just below is posted on every loadData.
        etCode.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String str) {
                eventPostSticky(new ResetPasswordEvent(ResetPasswordEvent.ACTION_CHECK_CODE,str+","+phone));
            }
        });
        //请求验证码
        eventPostSticky(new ResetPasswordEvent(ResetPasswordEvent.ACTION_RETRY_REQUEST_CODE));
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                eventPostSticky(new ResetPasswordEvent(-1));
                break;

            case R.id.tv_retry:
                //重发验证码
                eventPostSticky(new ResetPasswordEvent(ResetPasswordEvent.ACTION_RETRY_REQUEST_CODE));
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
