/*
 * Shows the account's main balance and a second balance, and sends taps to the withdraw, Alipay
 * binding, real-name verification, record and buy screens. Each onResume shows a loading state and
 * asks the presenter for account data. The presenter answers through getAccountRemainSuccess or
 * getAccountRemainFailed, and both hide the loading state. On success the bean is kept in
 * accountRemain. The withdraw, Alipay and verification handlers read that field, so they do
 * nothing until the first success.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.bean.AccountRemainBean;
import com.project.live.ui.presenter.AccountRemainPresenter;
import com.project.live.ui.viewer.AccountRemainViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.dialog.CommonDialog;

public class AccountRemainActivity extends BaseActivity implements AccountRemainViewer{

    private final String TAG = AccountRemainActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_remain)
    public TextView tvRemain;
    @BindView(R.id.tv_role)
    public TextView tvRole;
    @BindView(R.id.tv_withdraw)
    public CornerTextView tvWithdraw;
    @BindView(R.id.hm_alipay)
    public HorizontalMenuLayout hmAlipay;
    @BindView(R.id.hm_real)
    public HorizontalMenuLayout hmReal;
    @BindView(R.id.hm_record)
    public HorizontalMenuLayout hmRecord;
    @BindView(R.id.hm_ai_record)
    public HorizontalMenuLayout hmAiRecord;
    @BindView(R.id.tv_ai_remain)
    public TextView tvAiRemain;
    @BindView(R.id.tv_buy)
    public CornerTextView tvBuy;
    
    /**
     * Created with this activity as its viewer when the field is initialized, and handed out by
     * getPresenter.
     */
    private AccountRemainPresenter presenter = new AccountRemainPresenter(this);
    /**
     * Set only by getAccountRemainSuccess and null before that. The withdraw, Alipay and
     * verification handlers do nothing while it is null.
     */
    private AccountRemainBean accountRemain;

    /**
     * Called from setView after the layout is set. Every line dereferences a bound view field, so
     * the views must already be bound when this runs.
     */
    private void initListener(){
        tvRole.setOnClickListener(v -> {
            startActivityWithAnimation(WebViewActivity.start(this, 0, "https://h5.app.example/withdrawRules"));
        });
        // Checks run in a fixed order: data loaded, ID verified, Alipay bound. The first missing
        // step shows a dialog and returns, so the withdraw screen opens only when both flags are
        // true. For example, with isHaveIdCard true and isHaveAliPayBind false, the second dialog
        // appears, and its confirm button opens BindAlipayActivity with false.
        tvWithdraw.setOnClickListener(v -> {
            if (accountRemain == null){
                return;
            }
            if (!accountRemain.isHaveIdCard()){
                // Both dialogs in this handler are stored in realVerifyDialog so that the button
                // lambdas, which run later, can reach the dialog and dismiss it. Only the most
                // recently created dialog is referenced.
                realVerifyDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_edittext_confirm_layout)
                    .setThemeResId(R.style.DialogTheme)
                    .setText("\u8bf7\u5148\u5b9e\u540d\u8ba4\u8bc1", R.id.tv_title)
                    .setVisibility(R.id.tv_sub_title, View.INVISIBLE)
                    .setVisibility(R.id.et_text, View.GONE)
                    .setOnClickListener(R.id.tv_confirm, v1 -> {
                        //确定
                        if (realVerifyDialog != null && realVerifyDialog.isShowing()){
                            realVerifyDialog.dismiss();
                        }
                        // Runs after the dismiss. It uses the static start rather than
                        // startActivityWithAnimation.
                        RealVerifyActivity.start(this);
                    })
                    .setOnClickListener(R.id.tv_cancel, v1 -> {
                        //取消
                        if (realVerifyDialog != null && realVerifyDialog.isShowing()){
                            realVerifyDialog.dismiss();
                        }
                    }).create();
                realVerifyDialog.setFullWidth(false);
                realVerifyDialog.show();
                return;
            }
            if (!accountRemain.isHaveAliPayBind()){
                realVerifyDialog = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_edittext_confirm_layout)
                    .setThemeResId(R.style.DialogTheme)
                    .setText("\u8bf7\u5148\u7ed1\u5b9a\u652f\u4ed8\u5b9d", R.id.tv_title)
                    .setVisibility(R.id.tv_sub_title, View.INVISIBLE)
                    .setVisibility(R.id.et_text, View.GONE)
                    .setOnClickListener(R.id.tv_confirm, v1 -> {
                        //确定
                        if (realVerifyDialog != null && realVerifyDialog.isShowing()){
                            realVerifyDialog.dismiss();
                        }
                        // The third argument is false here. The only call that passes true is in
                        // the hmAlipay handler, when the account is already bound.
                        startActivityWithAnimation(BindAlipayActivity.start(this, accountRemain.getIdCardName(), false));
                    })
                    .setOnClickListener(R.id.tv_cancel, v1 -> {
                        //取消
                        if (realVerifyDialog != null && realVerifyDialog.isShowing()){
                            realVerifyDialog.dismiss();
                        }
                    }).create();
                realVerifyDialog.setFullWidth(false);
                realVerifyDialog.show();
                return;
            }
            // Reached only when both checks pass. It passes getCanWithdrawBalance, not the
            // getBalance value shown in tvRemain.
            startActivityWithAnimation(WithdrawActivity.start(this, accountRemain.getCanWithdrawBalance()));
        });
        // The checks run in a different order from the withdraw button. An existing binding is
        // checked first and opens the bind screen with true, even without ID verification. Without
        // a binding, ID verification is required before the screen opens with false.
        hmAlipay.setOnClickListener(v->{
            if (accountRemain == null){
                return;
            }
            if (accountRemain.isHaveAliPayBind()){
                startActivityWithAnimation(BindAlipayActivity.start(this, accountRemain.getIdCardName(), true));
                return;
            }
            if (!accountRemain.isHaveIdCard()){
                // Unlike realVerifyDialog, this field is set back to null after either button
                // dismisses the dialog.
                dialogUtils = new CommonDialog.Builder(this)
                    .setContentView(R.layout.dialog_edittext_confirm_layout)
                    .setThemeResId(R.style.DialogTheme)
                    .setSecondaryText("\u7ed1\u5b9a\u652f\u4ed8\u5b9d\u524d\u5148\u5b9e\u540d\u8ba4\u8bc1", R.id.tv_title)
                    .setVisibility(R.id.tv_sub_title, View.INVISIBLE)
                    .setVisibility(R.id.et_text, View.GONE)
                    .setOnClickListener(R.id.tv_confirm, v1 -> {
                        RealVerifyActivity.start(this);
                        dialogUtils.dismiss();
                        dialogUtils = null;
                    })
                    .setOnClickListener(R.id.tv_cancel, v1 -> {
                        dialogUtils.dismiss();
                        dialogUtils = null;
                    }).create();
                dialogUtils.show();
                return;
            }
            startActivityWithAnimation(BindAlipayActivity.start(this, accountRemain.getIdCardName(), false));
        });
        // Does nothing once the account is verified, which matches the hidden arrow set in
        // getAccountRemainSuccess.
        hmReal.setOnClickListener(v -> {
            if (accountRemain == null){
                return;
            }
            if (accountRemain.isHaveIdCard()){
                return;
            }
            RealVerifyActivity.start(this);
        });
        // This row, the AI record row and the buy button do not read accountRemain, so they work
        // before any data has loaded.
        hmRecord.setOnClickListener(v -> {
            DealRecordActivity.start(this);
        });
        hmAiRecord.setOnClickListener(v -> {
            startActivityWithAnimation(AiRecordActivity.start(this));
        });
        tvBuy.setOnClickListener(v -> {
            startActivityWithAnimation(AiBuyActivity.start(this, 2));
        });
    }

    /**
     * No extras are added, because the screen fetches its own data in onResume.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, AccountRemainActivity.class));
    }

   
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The data is fetched again on every resume, so returning from the verification, binding or
     * withdraw screens refreshes the balances and flags. The showLoading call is paired with the
     * hideLoading calls in both callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        presenter.getAccountRemain();
    }

    /**
     * The title bar's back control is restyled into an icon-only white arrow with custom padding,
     * and tapping it finishes the activity.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_ramain_layout);
        ctTitle.getTvBack().setTextColor(ResourceUtils.getColor(R.color.white));
        ctTitle.getTvBack().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_back_white_),
            null, null, null);
        ctTitle.getTvBack().setCompoundDrawablePadding(0);
        ctTitle.getTvBack().setText("");
        ctTitle.getTvBack().setPadding(0, 10, 20, 10);
        ctTitle.getTvTitle().setTextColor(ResourceUtils.getColor(R.color.white));
        ctTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });
        initListener();
        // All four menu rows show their hint text at 40% opacity.
        hmRecord.getTvHint().setAlpha(0.4F);
        hmAiRecord.getTvHint().setAlpha(0.4F);
        hmReal.getTvHint().setAlpha(0.4F);
        hmAlipay.getTvHint().setAlpha(0.4F);
    }

    /**
     * Left empty because loading happens in onResume, which also covers the first display.
     */
    @Override
    public void loadData() {
    }

    /**
     * 弹窗
     */
    private CommonDialog dialogUtils;
    private CommonDialog realVerifyDialog;

    @Override
    public void getAccountRemainSuccess(AccountRemainBean accountRemain) {
        hideLoading();
        // The bean is stored before the views are updated, and it replaces any earlier bean. From
        // this point on, the click handlers act on these values.
        this.accountRemain = accountRemain;
        tvRemain.setText(accountRemain.getBalance());
        // A verified account shows the ID name with a suffix and hides the arrow. Otherwise the
        // row invites verification and shows the arrow.
        if (accountRemain.isHaveIdCard()){
            hmReal.getTvHint().setText(accountRemain.getIdCardName() + " 已实名");
            hmReal.getIvArrow().setVisibility(View.GONE);
        }else {
            hmReal.getTvHint().setText("去认证");
            hmReal.getIvArrow().setVisibility(View.VISIBLE);
        }
        if (accountRemain.isHaveAliPayBind()){
            hmAlipay.getTvHint().setText("解除绑定");
        }else {
            hmAlipay.getTvHint().setText("去绑定");
        }
        // The second balance comes from getIdoBalance.
        tvAiRemain.setText(accountRemain.getIdoBalance());

    }

    /**
     * Shows the message in a centered toast. accountRemain keeps its previous value, so the
     * handlers keep using the last loaded data, or stay inactive if nothing has loaded yet.
     */
    @Override
    public void getAccountRemainFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }
}
