/*
 * Shows one screen that either adds an Alipay account or removes the bound one, chosen by the bind
 * flag in the launching Intent. In bound mode it fetches the existing binding, shows the account
 * read-only, and unbinds only after a confirmation dialog. Otherwise confirm sends the typed
 * account to the presenter. The @BindView fields are filled by BindAlipayActivity_ViewBinding, and
 * setView uses them right after setContentView, so they must be bound by then.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.BindAlipayBean;
import com.project.live.ui.presenter.BindAlipayPresenter;
import com.project.live.ui.viewer.BindAlipayViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;

public class BindAlipayActivity extends BaseActivity implements BindAlipayViewer {
    private final String TAG = BindAlipayActivity.class.getSimpleName();
    private static final String KEY_REAL = "real";
    private static final String KEY_BIND = "bind";
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.et_name)
    public TextView etName;
    @BindView(R.id.et_id_code)
    public EditText etIdCode;
    @BindView(R.id.tv_confirm)
    public CornerTextView tvConfirm;

    /**
     * Only builds the Intent; the caller launches it, and loadData reads both extras back.
     */
    public static Intent start(Context context, String realName, boolean isBind) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        intent.putExtra(KEY_REAL, realName);
        intent.putExtra(KEY_BIND, isBind);
        return intent;
    }

    private BindAlipayPresenter presenter = new BindAlipayPresenter(this);
    private boolean isBind;
    private CommonDialog confirmDialog;
    /**
     * Null until getBindSuccess; the unbind dialog needs it to have the record id.
     */
    private BindAlipayBean bindInfo;


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        String realName = getIntent().getStringExtra(KEY_REAL);
        etName.setText(realName);
        // A missing extra means false, which is add mode.
        isBind = getIntent().getBooleanExtra(KEY_BIND, false);
        if(isBind){
            showLoading();
            // The loading shown above is hidden by getBindSuccess or getBindFailed.
            presenter.getBind();
            tvConfirm.setText("解除绑定");
        }else{
            tvConfirm.setText("确认添加");
        }

    }

    @Override
    public void getBindFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this,msg);
    }

    @Override
    public void getBindSuccess(BindAlipayBean info) {
        hideLoading();
        bindInfo = info;
        // Shows the bound account and locks the field several ways: disabled, not focusable and no
        // key listener, so it cannot be edited.
        etIdCode.setText(info.getAlipayAccount());
        etIdCode.setEnabled(false);
        etIdCode.setFocusableInTouchMode(false);
        etIdCode.setKeyListener(null);
        etIdCode.setClickable(false);
        etIdCode.setFocusable(false);
    }

    @Override
    public void bindSuccess(String msg){
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        // Both bind and unbind close the screen on success; their failure callbacks keep it open
        // so the user can retry.
        finish();
    }
    @Override
    public void bindFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void unbindFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void unbindSuccess(String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        finish();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_alipay_layout);

        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_back_black_), null, null, null);
        ctTitle.getTvBack().setText("");

        tvConfirm.setOnClickListener(v -> {
            if(isBind){
                // The shared dialog layout's edit text is hidden, so it becomes a plain yes/no
                // confirmation.
                confirmDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText("提示", R.id.tv_title)
                        .setText("确认解除绑定的支付宝账号吗？",R.id.tv_sub_title)
                        .setVisibility(R.id.et_text, View.GONE)
                        .setOnClickListener(R.id.tv_confirm, v1 -> {
                            // If the binding has not loaded, because the fetch is still pending or
                            // failed, confirm only closes the dialog.
                            if(bindInfo!=null) {
                                showLoading();
                                presenter.unbind(String.valueOf(bindInfo.getId()));
                            }
                            if (confirmDialog != null && confirmDialog.isShowing())
                                confirmDialog.dismiss();
                        })
                        .setOnClickListener(R.id.tv_cancel, v1 -> {
                            if (confirmDialog != null && confirmDialog.isShowing())
                                confirmDialog.dismiss();
                        }).create();
                confirmDialog.setFullWidth(false);
                confirmDialog.show();
            }else{
                showLoading();
                // The account is sent exactly as typed, with no local check here.
                presenter.bindAlipay(etIdCode.getText().toString());
            }
        });
    }
}
