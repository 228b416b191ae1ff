/*
 * Butter Knife binding for GroupManagerResultActivity. The constructor looks up the five annotated
 * views in the given root and assigns them to the activity's fields, failing if a required view is
 * missing or has the wrong type. unbind clears those fields.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class GroupManagerResultActivity_ViewBinding implements Unbinder {
  private GroupManagerResultActivity target;

  public GroupManagerResultActivity_ViewBinding(GroupManagerResultActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public GroupManagerResultActivity_ViewBinding(GroupManagerResultActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", CornerTextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvManagerHint = Utils.findRequiredViewAsType(source, R.id.tv_manager_hint, "field 'tvManagerHint'", TextView.class);
    target.llManagerResult = Utils.findRequiredViewAsType(source, R.id.ll_manager_result, "field 'llManagerResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupManagerResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tvAdd = null;
    target.llEmpty = null;
    target.tvManagerHint = null;
    target.llManagerResult = null;
  }
}
