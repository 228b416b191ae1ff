/*
 * Binds the views of RealVerifyActivity to its annotated fields by looking up each id in a source
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the source, and unbind may run only once.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class RealVerifyActivity_ViewBinding implements Unbinder {
  private RealVerifyActivity target;

  public RealVerifyActivity_ViewBinding(RealVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealVerifyActivity_ViewBinding(RealVerifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // is not of the given class.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class)
;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCode = Utils.findRequiredViewAsType(source, R.id.et_id_code, "field 'etIdCode'", EditText.class);
    target.tvIdCardFront = Utils.findRequiredViewAsType(source, R.id.tv_id_card_front, "field 'tvIdCardFront'", TextView.class);
    target.tvIdCardBack = Utils.findRequiredViewAsType(source, R.id.tv_id_card_back, "field 'tvIdCardBack'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", CornerTextView.class);
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RealVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.ctTitle = null;
    target.etName = null;
    target.etIdCode = null;
    target.tvIdCardFront = null;
    target.tvIdCardBack = null;
    target.tvConfirm = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
  }
}
