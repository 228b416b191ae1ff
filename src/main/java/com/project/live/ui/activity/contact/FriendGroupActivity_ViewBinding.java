/*
 * Butter Knife view binding for FriendGroupActivity. It looks up the four @BindView fields by ID
 * in a root view, checks each view's type, and nulls those fields again on unbind.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class FriendGroupActivity_ViewBinding implements Unbinder {
  private FriendGroupActivity target;

  public FriendGroupActivity_ViewBinding(FriendGroupActivity target) {
    // The one-argument form searches the activity window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FriendGroupActivity_ViewBinding(FriendGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the ID is missing from the
    // layout or the view has a different type.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", CornerTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    FriendGroupActivity target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
    target.tvAdd = null;
    target.rvList = null;
    target.ctTitle = null;
  }
}
