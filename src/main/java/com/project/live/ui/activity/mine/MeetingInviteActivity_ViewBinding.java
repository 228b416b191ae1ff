/*
 * Binds the invite screen's title bar and tab layout fields from the window's decor view, and
 * fails on a missing or mistyped view. unbind nulls both fields and throws if called a second
 * time.
 */
package com.project.live.ui.activity.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

public class MeetingInviteActivity_ViewBinding implements Unbinder {
  private MeetingInviteActivity target;

  @UiThread
  public MeetingInviteActivity_ViewBinding(MeetingInviteActivity target) {
    // Passes the decor view so that the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingInviteActivity_ViewBinding(MeetingInviteActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.tlMeetingInvite = Utils.findRequiredViewAsType(source, R.id.tl_meeting_invite, "field 'tlMeetingInvite'", TabLayoutView.class);
  }

  @Override
  public void unbind() {
    MeetingInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tlMeetingInvite = null;
  }
}
