/*
 * Wires the detail screen's views to its fields and routes taps on the document and replay rows to
 * its onClick. The one-argument constructor searches the window's decor view. Each required lookup
 * fails if a view is missing or has the wrong type, and the quoted field name appears in the
 * error. unbind reverses this once: it clears the fields and the listeners, and throws if called
 * again.
 */
package com.project.live.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class MeetingHistoryDetailActivity_ViewBinding implements Unbinder {
  private MeetingHistoryDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View hmDocView;

  private View tvVideoView;

  @UiThread
  public MeetingHistoryDetailActivity_ViewBinding(MeetingHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingHistoryDetailActivity_ViewBinding(final MeetingHistoryDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.hmName = Utils.findRequiredViewAsType(source, R.id.hm_name, "field 'hmName'", HorizontalMenuLayout.class);
    target.hmStart = Utils.findRequiredViewAsType(source, R.id.hm_start, "field 'hmStart'", HorizontalMenuLayout.class);
    target.hmEnd = Utils.findRequiredViewAsType(source, R.id.hm_end, "field 'hmEnd'", HorizontalMenuLayout.class);
    target.hmJoinTime = Utils.findRequiredViewAsType(source, R.id.hm_join_time, "field 'hmJoinTime'", HorizontalMenuLayout.class);
    target.hmQuitTime = Utils.findRequiredViewAsType(source, R.id.hm_quit_time, "field 'hmQuitTime'", HorizontalMenuLayout.class);
    target.hmNum = Utils.findRequiredViewAsType(source, R.id.hm_num, "field 'hmNum'", HorizontalMenuLayout.class);
    target.hmCreateName = Utils.findRequiredViewAsType(source, R.id.hm_create_name, "field 'hmCreateName'", HorizontalMenuLayout.class);
    // Looked up as a plain view first because it serves both as a field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.hm_doc, "field 'hmDoc' and method 'onClick'");
    target.hmDoc = Utils.castView(view, R.id.hm_doc, "field 'hmDoc'", HorizontalMenuLayout.class);
    hmDocView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick,
    // which tells the two rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", HorizontalMenuLayout.class);
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingHistoryDetailActivity target = this.target;
    // Clearing the stored target first makes a second call fail here instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.hmName = null;
    target.hmStart = null;
    target.hmEnd = null;
    target.hmJoinTime = null;
    target.hmQuitTime = null;
    target.hmNum = null;
    target.hmCreateName = null;
    target.hmDoc = null;
    target.tvVideo = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    hmDocView.setOnClickListener(null);
    hmDocView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
  }
}
