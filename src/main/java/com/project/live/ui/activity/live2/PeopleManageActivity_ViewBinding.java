/*
 * Binds the title view and the tab layout view of the people-manage screen into fields of the
 * activity, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. Both lookups are required, and a second unbind() throws because the target reference is
 * already null.
 */
package com.project.live.ui.activity.live2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

public class PeopleManageActivity_ViewBinding implements Unbinder {
  private PeopleManageActivity target;

  public PeopleManageActivity_ViewBinding(PeopleManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleManageActivity_ViewBinding(PeopleManageActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.tlMeetingHistory = Utils.findRequiredViewAsType(source, R.id.tl_meeting_history, "field 'tlMeetingHistory'", TabLayoutView.class);
  }

  @Override
  public void unbind() {
    PeopleManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tlMeetingHistory = null;
  }
}
