/*
 * Looks up the activity's title bar, list, refresh layout and empty-state text in a view tree and
 * assigns them to its fields. unbind clears those fields and the target, so a binding can be
 * released only once.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class ApplyListActivity_ViewBinding implements Unbinder {
  private ApplyListActivity target;

  public ApplyListActivity_ViewBinding(ApplyListActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyListActivity_ViewBinding(ApplyListActivity target, View source) {
    this.target = target;

    // Each lookup is required: the field description string goes into the error raised when the id
    // is missing or the view has another type.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyListActivity target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
    target.srlLayout = null;
    target.tvEmpty = null;
  }
}
