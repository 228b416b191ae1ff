/*
 * Binds OnlineMemberFragment's list and refresh layout to views found by id under the given root,
 * and clears them again on unbind. A missing id or a wrong view type fails at bind time.
 */
package com.project.live.ui.fragment.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class OnlineMemberFragment_ViewBinding implements Unbinder {
  private OnlineMemberFragment target;

  public OnlineMemberFragment_ViewBinding(OnlineMemberFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnlineMemberFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlLayout = null;
  }
}
