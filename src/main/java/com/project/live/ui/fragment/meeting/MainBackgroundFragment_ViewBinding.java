/*
 * Binds MainBackgroundFragment's title view and list from the given layout onto its fields, and
 * unbind sets them back to null so the fragment no longer holds those views.
 */
package com.project.live.ui.fragment.meeting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class MainBackgroundFragment_ViewBinding implements Unbinder {
  private MainBackgroundFragment target;

  public MainBackgroundFragment_ViewBinding(MainBackgroundFragment target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainBackgroundFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
  }
}
