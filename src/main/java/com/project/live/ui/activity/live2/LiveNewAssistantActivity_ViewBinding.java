/*
 * Binds the views of an assistant live-screen layout into the activity's fields and sends seven
 * clickable views to the activity's single onClick handler. unbind later undoes all of this. The
 * constructor looks up each view by resource id under the source view and assigns it to the
 * matching target field. For each clickable view it also keeps a private reference, so unbind can
 * detach that view's listener. unbind may run only once, because target is nulled first and a null
 * target marks the bindings as already cleared.
 */
package com.project.live.ui.activity.live2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

public class LiveNewAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind, which is how a second unbind is
   * detected and rejected.
   */
  private LiveNewAssistantActivity target;

  /**
   * Kept apart from target.ivBack so unbind can still reach the view to clear its listener after
   * the activity's fields are nulled; the other six view fields follow the same pattern.
   */
  private View viewIvBack;

  private View viewIvSetting;

  private View viewIvMic;

  private View viewIvChangeScreen;

  private View viewIvHostExpand;

  private View viewIvHostClose;

  private View viewIvChangeCamera;

  /**
   * Searches from the window's decor view, so call this only after the content view is set; before
   * that, the required lookups find nothing and throw.
   */
  public LiveNewAssistantActivity_ViewBinding(LiveNewAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field, when the id is absent,
   * and the typed lookups throw when the view has a different class. A layout change that removes
   * or retypes one of these views therefore fails here at bind time.
   */
  public LiveNewAssistantActivity_ViewBinding(final LiveNewAssistantActivity target, View source) {
    this.target = target;

    target.videoMine = Utils.findRequiredViewAsType(source, R.id.video_mine, "field 'videoMine'", TXCloudVideoView.class);
    View view;
    // Clickable views are fetched as plain View first, so the same instance can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // dispatched, so a rapid double tap reaches onClick once. All seven clickable views share
    // onClick, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in a single call, and no reference to
    // them is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvSelfCamera = Utils.findRequiredViewAsType(source, R.id.tv_self_camera, "field 'tvSelfCamera'", CornerTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic, "field 'ivMic' and method 'onClick'");
    target.ivMic = Utils.castView(view, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    viewIvMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onClick'");
    target.ivChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
    viewIvChangeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", CircleImageView.class);
    target.videoCurrent = Utils.findRequiredViewAsType(source, R.id.video_current, "field 'videoCurrent'", TXCloudVideoView.class);
    target.tvHostHint = Utils.findRequiredViewAsType(source, R.id.tv_host_hint, "field 'tvHostHint'", CornerTextView.class);
    target.ivMicStatus = Utils.findRequiredViewAsType(source, R.id.iv_mic_status, "field 'ivMicStatus'", ImageView.class);
    target.clHost = Utils.findRequiredViewAsType(source, R.id.cl_host, "field 'clHost'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_host_expand, "field 'ivHostExpand' and method 'onClick'");
    target.ivHostExpand = Utils.castView(view, R.id.iv_host_expand, "field 'ivHostExpand'", ImageView.class);
    viewIvHostExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_host_close, "field 'ivHostClose' and method 'onClick'");
    target.ivHostClose = Utils.castView(view, R.id.iv_host_close, "field 'ivHostClose'", ImageView.class);
    viewIvHostClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_camera, "field 'ivChangeCamera' and method 'onClick'");
    target.ivChangeCamera = Utils.castView(view, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
    viewIvChangeCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the rest of the method can still
    // clear the activity's view fields.
    LiveNewAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views after
    // unbind.
    target.videoMine = null;
    target.ivBack = null;
    target.ivSetting = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.tvSelfCamera = null;
    target.ivMic = null;
    target.ivChangeScreen = null;
    target.ivHostAvatar = null;
    target.videoCurrent = null;
    target.tvHostHint = null;
    target.ivMicStatus = null;
    target.clHost = null;
    target.ivHostExpand = null;
    target.ivHostClose = null;
    target.ivChangeCamera = null;

    // Listeners are removed through the saved views because each anonymous listener captures
    // target and would otherwise keep the activity reachable from the view tree.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvMic.setOnClickListener(null);
    viewIvMic = null;
    viewIvChangeScreen.setOnClickListener(null);
    viewIvChangeScreen = null;
    viewIvHostExpand.setOnClickListener(null);
    viewIvHostExpand = null;
    viewIvHostClose.setOnClickListener(null);
    viewIvHostClose = null;
    viewIvChangeCamera.setOnClickListener(null);
    viewIvChangeCamera = null;
  }
}
