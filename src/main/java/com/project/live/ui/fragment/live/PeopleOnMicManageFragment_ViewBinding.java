/*
 * Binds PeopleOnMicManageFragment's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills every field, and unbind nulls every field.
 */
package com.project.live.ui.fragment.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class PeopleOnMicManageFragment_ViewBinding implements Unbinder {
  private PeopleOnMicManageFragment target;

  /**
   * Each lookup fails with a message naming the field if its id is missing or the view has the
   * wrong type, so the layout must contain every id listed here.
   */
  public PeopleOnMicManageFragment_ViewBinding(PeopleOnMicManageFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvPeople'", RecyclerView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_online, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PeopleOnMicManageFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.rvPeople = null;
    target.llNormal = null;
    target.rvSearch = null;
    target.tvEmpty = null;
    target.llSearchResult = null;
    target.refreshLayout = null;
  }
}
