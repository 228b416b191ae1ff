/*
 * Finds the title, list and create-button views in the given layout and assigns them to
 * MeetingManagerResultFragment's fields, which its setView uses at once; unbind sets the same
 * three fields back to null.
 */
package com.project.live.ui.fragment.meeting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class MeetingManagerResultFragment_ViewBinding implements Unbinder {
  private MeetingManagerResultFragment target;

  public MeetingManagerResultFragment_ViewBinding(MeetingManagerResultFragment target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all three views.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", CornerTextView.class);
  }

  @Override
  public void unbind() {
    MeetingManagerResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
    target.tvCreate = null;
  }
}
