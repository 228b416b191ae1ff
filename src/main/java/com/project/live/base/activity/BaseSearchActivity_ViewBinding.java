/*
 * Fills BaseSearchActivity's four view fields from a root view and clears them again on unbind.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.project.live.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  public BaseSearchActivity target;

  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.flLayout = null;
  }
}
