/*
 * Finds the title view and the list by id in a root view and stores them in the activity's fields;
 * unbind clears both fields and throws if called a second time.
 */
package com.project.live.ui.activity.contact;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class GroupDeleteMemberActivity_ViewBinding implements Unbinder {
  private GroupDeleteMemberActivity target;

  public GroupDeleteMemberActivity_ViewBinding(GroupDeleteMemberActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDeleteMemberActivity_ViewBinding(GroupDeleteMemberActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupDeleteMemberActivity target = this.target;
    // Throws on a second unbind, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
  }
}
