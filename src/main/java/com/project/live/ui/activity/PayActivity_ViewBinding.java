/*
 * Fills PayActivity's view fields from a root view by id and connects the confirm button's click
 * to PayActivity.onClick. unbind reverses this. Every lookup is a required lookup, so a missing id
 * or a view of the wrong type throws during construction, with the field name in the message. The
 * debouncing listener drops rapid repeat taps before they reach onClick.
 */
package com.project.live.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View tvConfirmView;

  /**
   * Searches from the window's decor view, so the content view must already be set when this
   * constructor runs.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", CornerTextView.class);
    // Kept so unbind can detach the click listener.
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tvPrice = null;
    target.tvDes = null;
    target.rbWechat = null;
    target.rbAli = null;
    target.rgPay = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
