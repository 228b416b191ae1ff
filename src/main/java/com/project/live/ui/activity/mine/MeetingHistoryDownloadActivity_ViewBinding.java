/*
 * Binds the title bar and list fields of the document list screen from the window's decor view,
 * and fails if either view is missing or of the wrong type. unbind clears both fields and may run
 * only once: a second call throws.
 */
package com.project.live.ui.activity.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public class MeetingHistoryDownloadActivity_ViewBinding implements Unbinder {
  private MeetingHistoryDownloadActivity target;

  @UiThread
  public MeetingHistoryDownloadActivity_ViewBinding(MeetingHistoryDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingHistoryDownloadActivity_ViewBinding(MeetingHistoryDownloadActivity target,
      View source) {
    this.target = target;

    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingHistoryDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what makes a repeat call throw.
    this.target = null;

    target.ctTitle = null;
    target.rvList = null;
  }
}
