/*
 * Binds BindPhoneFragment's view fields by id and routes clicks on the back, get-code, register
 * and protocol views to its onClick; unbind undoes both. Each clickable view is kept in a field of
 * its own so unbind can remove its listener.
 */
package com.project.live.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Kept only so unbind can detach the click listeners after the fragment's own fields have been
   * nulled.
   */
  private View tvGetcodeView;
  private View tvRegistView;
  private View tvProtocolView;
  private View tvBackView;

  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // Uses ButterKnife's DebouncingOnClickListener, which drops extra clicks that arrive straight
    // after one it has accepted, so a double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetcode = null;
    target.tvRegist = null;
    target.tvProtocol = null;
    target.tvBack = null;
    target.etPhone = null;

    // Removing the listeners stops the views from calling onClick on a fragment whose fields are
    // now null.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
