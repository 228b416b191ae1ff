/*
 * Fills JoinMeetingActivity's title and list fields from the view tree by id.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears both
 * fields and the stored target.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class JoinMeetingActivity_ViewBinding implements Unbinder {
  private JoinMeetingActivity target;

  public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public JoinMeetingActivity_ViewBinding(JoinMeetingActivity target, View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JoinMeetingActivity target = this.target;
    // The target is cleared first, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
  }
}
