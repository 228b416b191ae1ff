/*
 * Looks up the activity's title view and list by their ids and assigns them to its fields, raising
 * an error through the helper if either view is missing or of the wrong type. unbind clears both
 * fields and the stored target.
 */
package com.project.live.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class CompanyBlackListActivity_ViewBinding implements Unbinder {
  private CompanyBlackListActivity target;

  public CompanyBlackListActivity_ViewBinding(CompanyBlackListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyBlackListActivity_ViewBinding(CompanyBlackListActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyBlackListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
  }
}
