/*
 * Connects RemainderDetailFragment to its inflated layout. The constructor finds the list, the
 * refresh layout and the header text by id in source and assigns them to the fragment, throwing if
 * one is missing or of another type. unbind clears the three fields and throws if called a second
 * time, because target is nulled on the first call. No listeners are attached here; refresh and
 * load-more behaviour comes from the fragment's own listener getters.
 */
package com.project.live.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class RemainderDetailFragment_ViewBinding implements Unbinder {
  private RemainderDetailFragment target;

  public RemainderDetailFragment_ViewBinding(RemainderDetailFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlRemainder = Utils.findRequiredViewAsType(source, R.id.srl_remainder, "field 'srlRemainder'", SmartRefreshLayout.class);
    target.tvRemainderTime = Utils.findRequiredViewAsType(source, R.id.tv_remainder_time, "field 'tvRemainderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RemainderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlRemainder = null;
    target.tvRemainderTime = null;
  }
}
