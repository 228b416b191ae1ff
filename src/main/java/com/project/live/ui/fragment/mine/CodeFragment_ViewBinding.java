/*
 * Binds CodeFragment's four views and attaches debounced click listeners to the back and retry
 * views, both calling target.onClick. It keeps references to those two views so unbind can detach
 * the listeners after clearing the fragment's fields.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.split.SplitEditTextView;
import com.quavalia.meeting.R;

public class CodeFragment_ViewBinding implements Unbinder {
  private CodeFragment target;

  /**
   * Kept separately so unbind can remove the listener even after target.tvBack has been nulled.
   */
  private View backView;

  private View retryView;

  public CodeFragment_ViewBinding(final CodeFragment target, View source) {
    this.target = target;

    View view;
    // The retry view gets the same treatment below: it is found as a required view, cast into the
    // field, remembered, and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", SplitEditTextView.class);
  }

  @Override
  public void unbind() {
    CodeFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvRetry = null;
    target.tvHint = null;
    target.etCode = null;

    // Detaching the listeners drops their hold on the fragment captured by the anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
