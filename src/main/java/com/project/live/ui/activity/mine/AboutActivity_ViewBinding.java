/*
 * Connects AboutActivity's annotated fields to the views in a given layout and sends clicks on
 * five of them to its onClick. The constructor does every lookup at once and fails on any missing
 * id. unbind reverses this by clearing the activity's fields and the click listeners, and it may
 * run only once.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View hmWechatView;

  private View hmUpdateView;

  private View hmShareView;

  private View tvProtocolView;

  private View tvPrivateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view, so the activity's content must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Clickable views are found and cast in two steps, so the same View can also be stored for
    // unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.hm_wechat, "field 'hmWechat' and method 'onClick'");
    target.hmWechat = Utils.castView(view, R.id.hm_wechat, "field 'hmWechat'", HorizontalMenuLayout.class);
    hmWechatView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so rapid taps do not fire onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_update, "field 'hmUpdate' and method 'onClick'");
    target.hmUpdate = Utils.castView(view, R.id.hm_update, "field 'hmUpdate'", HorizontalMenuLayout.class);
    hmUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_share, "field 'hmShare' and method 'onClick'");
    target.hmShare = Utils.castView(view, R.id.hm_share, "field 'hmShare'", HorizontalMenuLayout.class);
    hmShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // hmFeedback gets no listener here; AboutActivity sets its own in setView.
    target.hmFeedback = Utils.findRequiredViewAsType(source, R.id.hm_feedback, "field 'hmFeedback'", HorizontalMenuLayout.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tvVersion = null;
    target.hmWechat = null;
    target.hmUpdate = null;
    target.hmShare = null;
    target.tvProtocol = null;
    target.tvPrivate = null;
    target.hmFeedback = null;

    // Removing each listener also drops the listener's hold on the activity through target.
    hmWechatView.setOnClickListener(null);
    hmWechatView = null;
    hmUpdateView.setOnClickListener(null);
    hmUpdateView = null;
    hmShareView.setOnClickListener(null);
    hmShareView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
  }
}
