/*
 * Lets the user withdraw their balance: loadData shows the balance passed in the launch intent and
 * pre-fills the amount, and the confirm button sends the entered amount to WithdrawPresenter. Its
 * callbacks hide loading, toast the result and close the screen on success. Callers build the
 * launch intent with start and start it themselves.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.presenter.WithdrawPresenter;
import com.project.live.ui.viewer.WithdrawViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;

public class WithdrawActivity extends BaseActivity implements WithdrawViewer {

    private final String TAG = WithdrawActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_withdraw)
    public EditText etWithdraw;
    @BindView(R.id.tv_can_withdraw)
    public TextView tvCanWithdraw;
    @BindView(R.id.tv_confirm)
    public CornerTextView tvConfirm;
    @BindView(R.id.tv_record)
    public TextView tvRecord;

    private WithdrawPresenter presenter;
    /**
     * Extra key for the balance string, which loadData reads and parses as a number.
     */
    public static final String KEY_CAN_WITHDRAW = "canWithdraw";
    private String canWithdraw;

    public WithdrawActivity() {
        presenter = new WithdrawPresenter(this);
    }

    @Override
    public void loadData() {
        // Shows whole units only: anything after the dot is replaced by .00, e.g. "123.45" shows
        // ¥123.00 and pre-fills 123, while "50" stays 50; the extra has to be present and numeric.
        canWithdraw = getIntent().getStringExtra(KEY_CAN_WITHDRAW);
        if(canWithdraw.contains("."))
            canWithdraw = canWithdraw.split("\\.")[0] + ".00";
        tvCanWithdraw.setText("可提现余额 ¥" + canWithdraw + " 手续费 5%");
        etWithdraw.setText((int) Float.parseFloat(canWithdraw) + "");
        etWithdraw.requestFocus();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // ctTitle is used right after setContentView, so the @BindView fields have to be bound by
        // then.
        setContentView(R.layout.activity_withdraw_layout);
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_back_black_), null, null, null);
        ctTitle.getTvBack().setText("");
        ctTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });
        // Number-only input keeps typed amounts to whole digits with no decimal point.
        etWithdraw.setInputType(InputType.TYPE_CLASS_NUMBER);

        initListener();
    }

    private void initListener() {
        etWithdraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 提现记录
        tvRecord.setOnClickListener(v -> {
            WithdrawRecordActivity.start(this);
        });

        // 确认提现
        tvConfirm.setOnClickListener(v -> {
            // Only an empty field is rejected here; otherwise the amount is sent as the typed
            // string.
            if (TextUtils.isEmpty(etWithdraw.getText().toString())) {
                ToastUtils.showCenteredToast(this, "提现金额不能小于1元");
                return;
            }
            showLoading();
            presenter.withdraw("3", "", etWithdraw.getText().toString(), "1");
        });
    }

    /**
     * 获取打开该页面的 Intent
     */
    public static Intent start(Context context, String canWithdraw) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(KEY_CAN_WITHDRAW, canWithdraw);
        return intent;
    }

    @Override
    public void withdrawSuccess(String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        // The page closes only on success; on failure the input stays for another try.
        finish();
    }

    @Override
    public void withdrawFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }
}
