/*
 * Assigns each of the thirteen view fields of AccountRemainderActivity from the view tree, and
 * clears them in unbind. The lookup requires every id to exist with a matching view type, so the
 * layout must contain all of these views. The company-account hint, text and container are bound
 * separately, giving each its own field alongside the personal account views.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class AccountRemainderActivity_ViewBinding implements Unbinder {
    private AccountRemainderActivity target;

    public AccountRemainderActivity_ViewBinding(AccountRemainderActivity target) {
        // Uses the window's decor view as the root, which only holds the views once the content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountRemainderActivity_ViewBinding(AccountRemainderActivity target, View source) {
        this.target = target;

        // If any id is absent or its view cannot be cast to the field's type, binding stops with
        // an error that names the field.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.tvRemainderHint = Utils.findRequiredViewAsType(source, R.id.tv_remainder_hint, "field 'tvRemainderHint'", TextView.class);
        target.tvRemainder = Utils.findRequiredViewAsType(source, R.id.tv_remainder, "field 'tvRemainder'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvPeopleAccount = Utils.findRequiredViewAsType(source, R.id.tv_people_account, "field 'tvPeopleAccount'", TextView.class);
        target.tvPeopleAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_people_account_hint, "field 'tvPeopleAccountHint'", TextView.class);
        target.tvCompanyAccountHint = Utils.findRequiredViewAsType(source, R.id.tv_company_account_hint, "field 'tvCompanyAccountHint'", TextView.class);
        target.tvCompanyAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_account, "field 'tvCompanyAccount'", TextView.class);
        target.llCompanyAccount = Utils.findRequiredViewAsType(source, R.id.ll_company_account, "field 'llCompanyAccount'", LinearLayout.class);
        target.hmAlipay = Utils.findRequiredViewAsType(source, R.id.hm_alipay, "field 'hmAlipay'", HorizontalMenuLayout.class);
        target.hmReal = Utils.findRequiredViewAsType(source, R.id.hm_real, "field 'hmReal'", HorizontalMenuLayout.class);
        target.hmRecord = Utils.findRequiredViewAsType(source, R.id.hm_record, "field 'hmRecord'", HorizontalMenuLayout.class);
    }

    @Override
    public void unbind() {
        AccountRemainderActivity target = this.target;
        // A null target means unbind has already run, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, which releases the views held by
        // the activity.
        target.ctTitle = null;
        target.tvRemainderHint = null;
        target.tvRemainder = null;
        target.tvRule = null;
        target.tvWithdraw = null;
        target.tvPeopleAccount = null;
        target.tvPeopleAccountHint = null;
        target.tvCompanyAccountHint = null;
        target.tvCompanyAccount = null;
        target.llCompanyAccount = null;
        target.hmAlipay = null;
        target.hmReal = null;
        target.hmRecord = null;
    }
}
