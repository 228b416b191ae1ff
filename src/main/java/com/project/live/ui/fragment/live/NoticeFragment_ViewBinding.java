/*
 * Binds NoticeFragment's five view fields to views found by id under the given root, and clears
 * them again on unbind. findRequiredViewAsType fails at once if an id is missing or has another
 * type.
 */
package com.project.live.ui.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", CornerTextView.class);
    target.llAddProcess = Utils.findRequiredViewAsType(source, R.id.ll_add_process, "field 'llAddProcess'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.nsAddProcess = Utils.findRequiredViewAsType(source, R.id.ns_add_process, "field 'nsAddProcess'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fields are null, which the fragment's null checks are there to tolerate.
    target.tvNotice = null;
    target.tvAdd = null;
    target.llAddProcess = null;
    target.ivEdit = null;
    target.nsAddProcess = null;
  }
}
