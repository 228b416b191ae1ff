/*
 * Binds LoginCodeFragment's layout views to its public fields and sends clicks on the five
 * tappable labels to its onClick. The constructor looks up each view in the given root and keeps
 * the clickable ones, so unbind can detach their listeners. unbind may run once; it clears both
 * the fragment's fields and this object's references.
 */
package com.project.live.ui.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.ClipControlEditText;
import com.project.live.view.XEditText;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private LoginCodeFragment target;

  private View viewBack;

  private View viewPassword;

  private View viewGetcode;

  private View viewLogin;

  private View viewRegist;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is missing from the layout;
    // castView checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click is
    // handled, then forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onClick'");
    target.tvPassword = Utils.castView(view, R.id.tv_password, "field 'tvPassword'", TextView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no click listener, so they are only assigned and no view is kept
    // for them.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClipControlEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }


  @Override
  public void unbind() {
    LoginCodeFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once its view is gone.
    target.tvBack = null;
    target.tvPassword = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.tvLogin = null;
    target.tvRegist = null;

    // Listeners are removed through the kept views because the fragment fields were already
    // cleared above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
  }
}
