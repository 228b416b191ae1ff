/*
 * Binds the twelve annotated view fields of CreateFastMeetingActivity by looking up each id under
 * a root view, and clears those fields again in unbind. The one-argument constructor uses the
 * window's decor view as the root, so it needs the content view to be set already. Each lookup
 * fails when a view is missing or has another type.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalMenuTwoLineLayout;
import com.quavalia.meeting.R;

public class CreateFastMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; it is null after unbind.
   */
  private CreateFastMeetingActivity target;

  public CreateFastMeetingActivity_ViewBinding(CreateFastMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateFastMeetingActivity_ViewBinding(CreateFastMeetingActivity target, View source) {
    this.target = target;

    // The quoted field name is what appears in the error when this lookup fails.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.hmTitle = Utils.findRequiredViewAsType(source, R.id.hm_title, "field 'hmTitle'", HorizontalEditMenuLayout.class);
    target.hmStart = Utils.findRequiredViewAsType(source, R.id.hm_start, "field 'hmStart'", HorizontalMenuLayout.class);
    target.hmMaxPeople = Utils.findRequiredViewAsType(source, R.id.hm_max_people, "field 'hmMaxPeople'", HorizontalMenuLayout.class);
    target.hmMainBg = Utils.findRequiredViewAsType(source, R.id.hm_main_bg, "field 'hmMainBg'", HorizontalMenuLayout.class);
    target.hmJoinPassword = Utils.findRequiredViewAsType(source, R.id.hm_join_password, "field 'hmJoinPassword'", HorizontalMenuLayout.class);
    target.hmAnchor = Utils.findRequiredViewAsType(source, R.id.hm_anchor, "field 'hmAnchor'", HorizontalMenuTwoLineLayout.class);
    target.hmAssistant = Utils.findRequiredViewAsType(source, R.id.hm_assistant, "field 'hmAssistant'", HorizontalMenuLayout.class);
    target.hmUpload = Utils.findRequiredViewAsType(source, R.id.hm_upload, "field 'hmUpload'", HorizontalMenuLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", CornerTextView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.nsvNormal = Utils.findRequiredViewAsType(source, R.id.nsv_normal, "field 'nsvNormal'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CreateFastMeetingActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the activity no longer holds its views
    // after unbinding.
    target.ctTitle = null;
    target.hmTitle = null;
    target.hmStart = null;
    target.hmMaxPeople = null;
    target.hmMainBg = null;
    target.hmJoinPassword = null;
    target.hmAnchor = null;
    target.hmAssistant = null;
    target.hmUpload = null;
    target.tvCreate = null;
    target.flLayout = null;
    target.nsvNormal = null;
  }
}
