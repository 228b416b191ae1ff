/*
 * Butter Knife view binding for FriendSettingActivity. Its constructor fills all eight @BindView
 * fields, including the avatar, remark field, group label and layout, by looking each one up by ID
 * in the root view and checking its type. unbind nulls those same fields so the activity no longer
 * holds the views.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class FriendSettingActivity_ViewBinding implements Unbinder {
  private FriendSettingActivity target;

  public FriendSettingActivity_ViewBinding(FriendSettingActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendSettingActivity_ViewBinding(FriendSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the ID is absent from the layout or
    // the view is of another type.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", CornerTextView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendSettingActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added to one list must be
    // added to the other.
    target.ctTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvId = null;
    target.clLayout = null;
    target.etRemark = null;
    target.tvGroup = null;
  }
}
