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

import e.c.b_2;
import e.c.c_2;

/**
 * Ties the views of NewFastMeetingActivity to its fields and sends taps on nine of them to
 * target.onClick. It keeps each tapped view in a field of its own so that unbind can take its
 * listener off again.
 */
public class NewFastMeetingActivity_ViewBinding implements Unbinder {
  private NewFastMeetingActivity target;

  private View finishClickView;

  private View speakerClickView;

  private View boardClickView;

  private View memberClickView;

  private View micClickView;

  private View cameraClickView;

  private View soundClickView;

  private View discussClickView;

  private View handUpNumberClickView;

  /**
   * Views are looked up under the window's decor view, so the activity's layout must be set before
   * this constructor runs.
   */
  public NewFastMeetingActivity_ViewBinding(NewFastMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFastMeetingActivity_ViewBinding(final NewFastMeetingActivity target, View source) {
    this.target = target;

    View view;
    // The same view object goes into the target field and gets the listener, and it is kept in
    // finishClickView. Every clickable view follows this pattern, and unbind expects each of these
    // fields to be non-null.
    view = c_2.c(source, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = c_2.a(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the one target.onClick, so the view passed in is the only thing
        // that tells the taps apart.
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onClick'");
    target.ivSpeaker = c_2.a(view, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    speakerClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener need no field here, because unbind has nothing to detach from
    // them.
    target.tvTitle = c_2.d(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = c_2.d(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flTitle = c_2.d(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.ivAvatar = c_2.d(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvRole = c_2.d(source, R.id.tv_role, "field 'tvRole'", CornerTextView.class);
    target.tvName = c_2.d(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivMic = c_2.d(source, R.id.iv_mic, "field 'ivMic'", ImageView.class);
    target.clInfo = c_2.d(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.cvMain = c_2.d(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
    target.cvMine = c_2.d(source, R.id.cv_mine, "field 'cvMine'", TXCloudVideoView.class);
    target.ivMicStatusMine = c_2.d(source, R.id.iv_mic_status_mine, "field 'ivMicStatusMine'", ImageView.class);
    target.ivAvatarMine = c_2.d(source, R.id.iv_avatar_mine, "field 'ivAvatarMine'", ShapeableImageView.class);
    target.clCenter = c_2.d(source, R.id.cl_center, "field 'clCenter'", ConstraintLayout.class);
    target.clCenter1 = c_2.d(source, R.id.cl_center_1, "field 'clCenter1'", ConstraintLayout.class);
    view = c_2.c(source, R.id.tv_board, "field 'tvBoard' and method 'onClick'");
    target.tvBoard = c_2.a(view, R.id.tv_board, "field 'tvBoard'", TextView.class);
    boardClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = c_2.a(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    memberClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.tv_mic, "field 'tvMic' and method 'onClick'");
    target.tvMic = c_2.a(view, R.id.tv_mic, "field 'tvMic'", TextView.class);
    micClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.tv_camera, "field 'tvCamera' and method 'onClick'");
    target.tvCamera = c_2.a(view, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    cameraClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = c_2.c(source, R.id.tv_sound, "field 'tvSound' and method 'onClick'");
    target.tvSound = c_2.a(view, R.id.tv_sound, "field 'tvSound'", TextView.class);
    soundClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clBottom = c_2.d(source, R.id.cl_bottom, "field 'clBottom'", LinearLayout.class);
    target.mqvJoinMessage = c_2.d(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
    target.llQueue = c_2.d(source, R.id.ll_queue, "field 'llQueue'", FrameLayout.class);
    target.tvCurrent = c_2.d(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    view = c_2.c(source, R.id.tv_discuss, "field 'tvDiscuss' and method 'onClick'");
    target.tvDiscuss = c_2.a(view, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    discussClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flBoard = c_2.d(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.clAll = c_2.d(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    view = c_2.c(source, R.id.fl_hand_up_number, "field 'flHandUpNumber' and method 'onClick'");
    target.flHandUpNumber = c_2.a(view, R.id.fl_hand_up_number, "field 'flHandUpNumber'", FrameLayout.class);
    handUpNumberClickView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHandUpNumber = c_2.d(source, R.id.tv_hand_up_number, "field 'tvHandUpNumber'", TextView.class);
    target.tvNameMine = c_2.d(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
  }

  /**
   * Only one call is allowed. The target is cleared first, so a second call hits the check below
   * and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    NewFastMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener holds the final target parameter, so it keeps the activity reachable from its
    // view until it is removed here. A new clickable view needs a field above and a line here as
    // well.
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
