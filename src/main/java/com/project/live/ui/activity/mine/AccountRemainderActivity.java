/*
 * A screen for an account remainder, with a title bar, balance and account text views, and three
 * menu rows. setView only inflates the layout, and no listeners or data loading are attached, so
 * the bound views show only what the layout defines.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.presenter.AccountRemainderPresenter;
import com.project.live.ui.viewer.AccountRemainderViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;

public class AccountRemainderActivity extends BaseActivity implements AccountRemainderViewer{

    private final String TAG = AccountRemainderActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_remainder_hint)
    public TextView tvRemainderHint;
    @BindView(R.id.tv_remainder)
    public TextView tvRemainder;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.tv_withdraw)
    public TextView tvWithdraw;
    @BindView(R.id.tv_people_account)
    public TextView tvPeopleAccount;
    @BindView(R.id.tv_people_account_hint)
    public TextView tvPeopleAccountHint;
    @BindView(R.id.tv_company_account_hint)
    public TextView tvCompanyAccountHint;
    @BindView(R.id.tv_company_account)
    public TextView tvCompanyAccount;
    @BindView(R.id.ll_company_account)
    public LinearLayout llCompanyAccount;
    @BindView(R.id.hm_alipay)
    public HorizontalMenuLayout hmAlipay;
    @BindView(R.id.hm_real)
    public HorizontalMenuLayout hmReal;
    @BindView(R.id.hm_record)
    public HorizontalMenuLayout hmRecord;
    
    /**
     * Created with this activity as its viewer and returned by getPresenter. Nothing in this class
     * calls the presenter.
     */
    private AccountRemainderPresenter presenter = new AccountRemainderPresenter(this);


    /**
     * Launches with a plain intent and no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, AccountRemainderActivity.class));
    }

   
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Only sets the layout. None of the bound views are changed after inflation.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_remainder_layout);
        
    }

    /**
     * Empty, so the screen requests no data of its own.
     */
    @Override
    public void loadData() {
    
    }
}
