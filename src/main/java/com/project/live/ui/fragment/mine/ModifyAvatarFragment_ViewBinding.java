/*
 * Binds the avatar screen's title, avatar image and cancel and confirm buttons to a
 * ModifyAvatarFragment with ButterKnife. Cancel and confirm taps go to the fragment's onClick,
 * while the title bar's buttons are wired by the fragment itself. unbind nulls the four fields,
 * detaches both listeners, and throws if it is called again.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class ModifyAvatarFragment_ViewBinding implements Unbinder {
  private ModifyAvatarFragment target;

  /**
   * Kept so that unbind can detach the listener after target.tvCancel has been nulled.
   */
  private View tvCancelView;

  private View tvConfirmView;

  /**
   * Required lookups throw IllegalStateException when an id is missing from the layout or a view
   * has the wrong type, and the quoted field name appears in that message.
   */
  public ModifyAvatarFragment_ViewBinding(final ModifyAvatarFragment target, View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // A debouncing listener, so that quick repeated taps on cancel or confirm are not all
    // delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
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
    ModifyAvatarFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.ivAvatar = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Detaching the listeners releases their captured reference to the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
