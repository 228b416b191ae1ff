/*
 * Binds the fragment's public ivClose, rvList and llIndicator fields to iv_close, rv_list and
 * ll_indicator in the inflated view, and unbind sets them back to null. findRequiredViewAsType
 * throws if an id is missing or its view has another type.
 */
package com.project.live.ui.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavalia.meeting.R;

public class AllMemberListFragment2_ViewBinding implements Unbinder {
  private AllMemberListFragment2 target;

  public AllMemberListFragment2_ViewBinding(AllMemberListFragment2 target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllMemberListFragment2 target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvList = null;
    target.llIndicator = null;
  }
}
