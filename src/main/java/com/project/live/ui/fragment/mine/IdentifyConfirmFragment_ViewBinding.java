/*
 * Binds the identity-confirm screen's back button, phone text and confirm button to an
 * IdentifyConfirmFragment with ButterKnife. Taps on the two buttons go to the fragment's onClick.
 * unbind clears the fields and listeners, and throws if it is called a second time.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class IdentifyConfirmFragment_ViewBinding implements Unbinder {
  private IdentifyConfirmFragment target;

  /**
   * Held apart from target.tvBack so that unbind can still reach the view after the target's
   * fields are nulled.
   */
  private View tvBackView;

  private View tvConfirmView;

  /**
   * Each required lookup throws IllegalStateException if the id is missing from the layout or the
   * view has the wrong type.
   */
  public IdentifyConfirmFragment_ViewBinding(final IdentifyConfirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only displayed, so no listener and no stored reference are needed.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", CornerTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyConfirmFragment target = this.target;
    // Clearing this.target first makes a second unbind throw instead of acting on a fragment that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvPhone = null;
    target.tvConfirm = null;

    // Removing the listeners drops their captured reference to the fragment.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
