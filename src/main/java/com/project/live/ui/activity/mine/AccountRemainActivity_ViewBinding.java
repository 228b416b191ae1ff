/*
 * Links each view field of AccountRemainActivity to the view with its id, and clears the fields
 * again. The two-argument constructor looks up every id under source, and unbind sets each field
 * back to null.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class AccountRemainActivity_ViewBinding implements Unbinder {
    private AccountRemainActivity target;

    public AccountRemainActivity_ViewBinding(AccountRemainActivity target) {
        // With no explicit root, the lookup uses the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccountRemainActivity_ViewBinding(AccountRemainActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the field's type. The quoted field name is used in
        // the error when the view is missing or has the wrong type.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", CornerTextView.class);
        target.hmAlipay = Utils.findRequiredViewAsType(source, R.id.hm_alipay, "field 'hmAlipay'", HorizontalMenuLayout.class);
        target.hmReal = Utils.findRequiredViewAsType(source, R.id.hm_real, "field 'hmReal'", HorizontalMenuLayout.class);
        target.hmRecord = Utils.findRequiredViewAsType(source, R.id.hm_record, "field 'hmRecord'", HorizontalMenuLayout.class);
        target.hmAiRecord = Utils.findRequiredViewAsType(source, R.id.hm_ai_record, "field 'hmAiRecord'", HorizontalMenuLayout.class);
        target.tvAiRemain = Utils.findRequiredViewAsType(source, R.id.tv_ai_remain, "field 'tvAiRemain'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", CornerTextView.class);
    }

    @Override
    public void unbind() {
        AccountRemainActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The same ten fields set in the constructor are nulled here.
        target.ctTitle = null;
        target.tvRemain = null;
        target.tvRole = null;
        target.tvWithdraw = null;
        target.hmAlipay = null;
        target.hmReal = null;
        target.hmRecord = null;
        target.hmAiRecord = null;
        target.tvAiRemain = null;
        target.tvBuy = null;
    }
}
