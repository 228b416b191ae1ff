/*
 * Wires the views of a meeting screen layout into fields of NewFastMeetingActivity and routes
 * clicks on nine of them to its onClick method. The constructor looks up each view by resource id
 * under a root view, casts it to the field's declared type and assigns it. For each clickable view
 * it also keeps the view in a private field and attaches a debouncing listener. unbind reverses
 * this by nulling every target field and detaching each stored listener, and it may run only once
 * per binding.
 */
package com.project.live.ui.activity.meeting2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.common.ui.CircleImageView;
import com.project.live.view.CornerTextView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity and the nine clickable views, so unbind can still reach them after the
 * constructor has returned.
 */
public class NewFastMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect that the
   * bindings were already cleared.
   */
  private NewFastMeetingActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view that received it; the
   * other eight ...ClickView fields work the same way.
   */
  private View finishClickView;

  private View speakerClickView;

  private View boardClickView;

  private View memberClickView;

  private View micClickView;

  private View cameraClickView;

  private View soundClickView;

  private View discussClickView;

  private View handUpNumberClickView;

  public NewFastMeetingActivity_ViewBinding(NewFastMeetingActivity target) {
    // Searches the window's decor view, so the whole window hierarchy is covered; the activity's
    // content view must already be set, or the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws when the id is absent or the view has another type, and the quoted
   * text names the field in that error. A layout change that drops or retypes one of these ids
   * therefore fails here at bind time rather than later as a null field.
   */
  public NewFastMeetingActivity_ViewBinding(final NewFastMeetingActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is first found as a plain View and then cast, so one object serves both the
    // field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    finishClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap does not fire the action twice. Every listener here
    // forwards the clicked View, so onClick must tell the controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured final constructor parameter; unbind removes this listener, so these
        // calls stop once the bindings are cleared.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onClick'");
    target.ivSpeaker = Utils.castView(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    speakerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use the one-step typed lookup and are not kept here, because
    // unbind only needs the target field to clear them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", CornerTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
    target.cvMine = Utils.findRequiredViewAsType(source, R.id.cv_mine, "field 'cvMine'", TXCloudVideoView.class);
    target.ivMicStatusMine = Utils.findRequiredViewAsType(source, R.id.iv_mic_status_mine, "field 'ivMicStatusMine'", ImageView.class);
    target.ivAvatarMine = Utils.findRequiredViewAsType(source, R.id.iv_avatar_mine, "field 'ivAvatarMine'", ShapeableImageView.class);
    target.clCenter = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
    target.clCenter1 = Utils.findRequiredViewAsType(source, R.id.cl_center_1, "field 'clCenter1'", ConstraintLayout.class);
    // The board, member, mic, camera and sound controls follow the same pattern: each is both a
    // field and a click source routed to the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_board, "field 'tvBoard' and method 'onClick'");
    target.tvBoard = Utils.castView(view, R.id.tv_board, "field 'tvBoard'", TextView.class);
    boardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mic, "field 'tvMic' and method 'onClick'");
    target.tvMic = Utils.castView(view, R.id.tv_mic, "field 'tvMic'", TextView.class);
    micClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = Utils.castView(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sound, "field 'tvSound' and method 'onClick'");
    target.tvSound = Utils.castView(view, R.id.tv_sound, "field 'tvSound'", TextView.class);
    soundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", LinearLayout.class);
    target.mqvJoinMessage = Utils.findRequiredViewAsType(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
    target.llQueue = Utils.findRequiredViewAsType(source, R.id.ll_queue, "field 'llQueue'", FrameLayout.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onClick'");
    target.tvDiscuss = Utils.castView(view, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    discussClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    // The clickable hand-up control is a FrameLayout, so clicks anywhere in the container count,
    // while tvHandUpNumber inside it is bound separately for display only.
    view = Utils.findRequiredView(source, R.id.fl_hand_up_number, "field 'flHandUpNumber' and method 'onClick'");
    target.flHandUpNumber = Utils.castView(view, R.id.fl_hand_up_number, "field 'flHandUpNumber'", FrameLayout.class);
    handUpNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHandUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_hand_up_number, "field 'tvHandUpNumber'", TextView.class);
    target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFastMeetingActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeated call is rejected even though this one
    // goes on to finish the cleanup.
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds references to the
    // views once its layout is torn down.
    target.tvFinish = null;
    target.ivSpeaker = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.flTitle = null;
    target.ivAvatar = null;
    target.tvRole = null;
    target.tvName = null;
    target.ivMic = null;
    target.clInfo = null;
    target.cvMain = null;
    target.cvMine = null;
    target.ivMicStatusMine = null;
    target.ivAvatarMine = null;
    target.clCenter = null;
    target.clCenter1 = null;
    target.tvBoard = null;
    target.tvMember = null;
    target.tvMic = null;
    target.tvCamera = null;
    target.tvSound = null;
    target.clBottom = null;
    target.mqvJoinMessage = null;
    target.llQueue = null;
    target.tvCurrent = null;
    target.tvDiscuss = null;
    target.flBoard = null;
    target.clAll = null;
    target.flHandUpNumber = null;
    target.tvHandUpNumber = null;
    target.tvNameMine = null;

    // Removing the listeners drops the anonymous listener objects, which capture the activity,
    // from the views; the stored view references are released after that.
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    speakerClickView.setOnClickListener(null);
    speakerClickView = null;
    boardClickView.setOnClickListener(null);
    boardClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    micClickView.setOnClickListener(null);
    micClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    soundClickView.setOnClickListener(null);
    soundClickView = null;
    discussClickView.setOnClickListener(null);
    discussClickView = null;
    handUpNumberClickView.setOnClickListener(null);
    handUpNumberClickView = null;
  }
}
