/*
 * Binds GroupManagerActivity's five view fields to views found by id under a root view, and clears
 * them in unbind. Each lookup is required and typed, so a missing view or a wrong view class fails
 * during construction.
 */
package com.project.live.ui.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import com.project.common.ui.SwitchButton;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerActivity_ViewBinding(GroupManagerActivity target, View source) {
    this.target = target;

    // The quoted field name is the label used in the error when a view is missing or has the wrong
    // type.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.sbApply = Utils.findRequiredViewAsType(source, R.id.sb_apply, "field 'sbApply'", SwitchButton.class);
    target.hmAddFriend = Utils.findRequiredViewAsType(source, R.id.hm_add_friend, "field 'hmAddFriend'", HorizontalSwitchMenuLayout.class);
    target.hmForbidden = Utils.findRequiredViewAsType(source, R.id.hm_forbidden, "field 'hmForbidden'", HorizontalSwitchMenuLayout.class);
    target.hmChange = Utils.findRequiredViewAsType(source, R.id.hm_change, "field 'hmChange'", HorizontalMenuLayout.class);
  }

  @Override
  public void unbind() {
    GroupManagerActivity target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.sbApply = null;
    target.hmAddFriend = null;
    target.hmForbidden = null;
    target.hmChange = null;
  }
}
