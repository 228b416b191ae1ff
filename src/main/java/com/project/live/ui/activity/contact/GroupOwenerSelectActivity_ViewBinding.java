/*
 * Butter Knife binding for GroupOwenerSelectActivity. The constructor assigns the title view and
 * frame layout found in the given root, which defaults to the window's decor view. unbind nulls
 * both fields and throws if called twice.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class GroupOwenerSelectActivity_ViewBinding implements Unbinder {
  private GroupOwenerSelectActivity target;

  public GroupOwenerSelectActivity_ViewBinding(GroupOwenerSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups fail if either view is missing or has another type.
   */
  public GroupOwenerSelectActivity_ViewBinding(GroupOwenerSelectActivity target, View source) {
    this.target = target;

    target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitleView.class);
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GroupOwenerSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvTitle = null;
    target.flLayout = null;
  }
}
