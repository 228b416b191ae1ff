/*
 * Binds OnlineMemberManagerFragment's list to the view with id rv_list under the given root, and
 * nulls it again on unbind.
 */
package com.project.live.ui.fragment.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavalia.meeting.R;

public class OnlineMemberManagerFragment_ViewBinding implements Unbinder {
  private OnlineMemberManagerFragment target;

  public OnlineMemberManagerFragment_ViewBinding(OnlineMemberManagerFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineMemberManagerFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
