/*
 * Binds the invitation list and its refresh layout to a MeetingInviteFragment with ButterKnife.
 * Each lookup throws if the id is missing or the type is wrong. unbind clears both fields and
 * throws if it is called twice.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class MeetingInviteFragment_ViewBinding implements Unbinder {
  private MeetingInviteFragment target;

  public MeetingInviteFragment_ViewBinding(MeetingInviteFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlMeetingInvite = Utils.findRequiredViewAsType(source, R.id.srl_meeting_invite, "field 'srlMeetingInvite'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingInviteFragment target = this.target;
    // this.target is nulled before the fields, so that any further unbind reports the misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlMeetingInvite = null;
  }
}
