/*
 * Binds the meeting-history list and its refresh layout to a MeetingHistoryFragment with
 * ButterKnife. No click handlers are wired here. unbind nulls both fields and throws if it is
 * called again.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class MeetingHistoryFragment_ViewBinding implements Unbinder {
  private MeetingHistoryFragment target;

  public MeetingHistoryFragment_ViewBinding(MeetingHistoryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlMeetingHistory = Utils.findRequiredViewAsType(source, R.id.srl_meeting_history, "field 'srlMeetingHistory'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingHistoryFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlMeetingHistory = null;
  }
}
