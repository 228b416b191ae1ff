/*
 * Binds nine views of the assistant meeting info layout by id onto AssistantMeetingInfoActivity's
 * public fields, and clears them on unbind. The one-argument constructor searches from the
 * window's decor view, and every lookup is required and typed. unbind clears its own reference
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class AssistantMeetingInfoActivity_ViewBinding implements Unbinder {

  private AssistantMeetingInfoActivity target;

  public AssistantMeetingInfoActivity_ViewBinding(AssistantMeetingInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AssistantMeetingInfoActivity_ViewBinding(AssistantMeetingInfoActivity target,
      View source) {
    this.target = target;

    // The field names in the description strings identify which binding failed when a view is
    // missing or has the wrong class.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.hmTitle = Utils.findRequiredViewAsType(source, R.id.hm_title, "field 'hmTitle'", HorizontalMenuLayout.class);
    target.hmStart = Utils.findRequiredViewAsType(source, R.id.hm_start, "field 'hmStart'", HorizontalMenuLayout.class);
    target.hmEnd = Utils.findRequiredViewAsType(source, R.id.hm_end, "field 'hmEnd'", HorizontalMenuLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", CornerTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first is what makes a repeated unbind throw.
    AssistantMeetingInfoActivity target = this.target;
    if (null == target) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.clLayout = null;
    target.hmTitle = null;
    target.hmStart = null;
    target.hmEnd = null;
    target.tvHint = null;
    target.tvPush = null;
    target.tvCopy = null;
  }
}
