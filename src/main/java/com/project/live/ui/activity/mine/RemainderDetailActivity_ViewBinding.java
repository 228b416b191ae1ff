/*
 * Binds the title view and tab layout of RemainderDetailActivity to its fields, using the window's
 * decor view when no source is given, and clears both on unbind.
 */
package com.project.live.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;

import com.project.live.view.CommonTitleView;
import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class RemainderDetailActivity_ViewBinding implements Unbinder {
  private RemainderDetailActivity target;

  public RemainderDetailActivity_ViewBinding(RemainderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemainderDetailActivity_ViewBinding(RemainderDetailActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class)
;
    target.tlRemainderDetail = Utils.findRequiredViewAsType(source, R.id.tl_remainder_detail, "field 'tlRemainderDetail'", TabLayoutView.class)
;
  }

  @Override
  public void unbind() {
    RemainderDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tlRemainderDetail = null;
  }
}
