/*
 * Looks up each of the five required views of `WithdrawRecordActivity` by id within a root view,
 * which defaults to the window's decor view, and assigns each to its field. `unbind` clears those
 * fields and works only once.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuTwoLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Uses the whole window as the root view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails with an error naming the
    // field.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.hmTime = Utils.findRequiredViewAsType(source, R.id.hm_time, "field 'hmTime'", HorizontalMenuTwoLineLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    // `target` is cleared right after this check, so a second `unbind` call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.hmTime = null;
    target.tvTotal = null;
    target.rvList = null;
    target.srlLayout = null;
  }
}
