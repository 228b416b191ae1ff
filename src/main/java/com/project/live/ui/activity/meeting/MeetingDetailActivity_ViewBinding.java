/*
 * Fills MeetingDetailActivity's view fields from a view tree by id, and wires six of those views
 * to the activity's single onClick. Each lookup throws if the id is missing or the view has the
 * wrong type, and the description string names the field in that error. The clickable views are
 * also stored in this binding so that unbind can still reach them after the activity's fields are
 * nulled. unbind runs once: it clears the target, then the fields, then the listeners.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  private MeetingDetailActivity target;

  /**
   * Kept here, not only in the target, because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View tvCopy1View;
  private View tvCopy2View;
  private View tvApplyView;
  private View tvBackView;
  private View ivOptionView;
  private View ivShareView;

  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    // With no explicit source view, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target, View source) {
    this.target = target;

    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    target.hmStartTime = Utils.findRequiredViewAsType(source, R.id.hm_start_time, "field 'hmStartTime'", HorizontalMenuLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", ConstraintLayout.class);
    target.hmMeetingPeople = Utils.findRequiredViewAsType(source, R.id.hm_meeting_people, "field 'hmMeetingPeople'", HorizontalMenuLayout.class);
    // One local is reused for each clickable view so the same instance can fill the field, be
    // stored, and get a listener.
    View view;
    // findRequiredView and castView are split so the untyped View is kept for the listener while
    // the field gets the typed cast.
    view = Utils.findRequiredView(source, R.id.tv_copy_1, "field 'tvCopy1' and method 'onClick'");
    target.tvCopy1 = Utils.castView(view, R.id.tv_copy_1, "field 'tvCopy1'", CornerTextView.class);
    tvCopy1View = view;
    // DebouncingOnClickListener ignores clicks that come right after an earlier one, and that
    // guard is shared by all such listeners, so a quick tap on a second button can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick with the clicked view.
        target.onClick(v);
      }
    });
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_2, "field 'tvCopy2' and method 'onClick'");
    target.tvCopy2 = Utils.castView(view, R.id.tv_copy_2, "field 'tvCopy2'", CornerTextView.class);
    tvCopy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.hmMeetingName = Utils.findRequiredViewAsType(source, R.id.hm_meeting_name, "field 'hmMeetingName'", HorizontalMenuLayout.class);
    target.hmMeetingNum = Utils.findRequiredViewAsType(source, R.id.hm_meeting_num, "field 'hmMeetingNum'", HorizontalMenuLayout.class);
    target.hmMeetingNotice = Utils.findRequiredViewAsType(source, R.id.hm_meeting_notice, "field 'hmMeetingNotice'", HorizontalMenuLayout.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    // The view with id tv_apply fills the field tvAction, and the stored reference is named after
    // the id.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tv_apply, "field 'tvAction'", CornerTextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_back is bound here like the other clickable views, so it is cleared in unbind along with
    // them.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    ivOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_share is the last of the six views that get a listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound without listeners.
    target.hsCamera = Utils.findRequiredViewAsType(source, R.id.hs_camera, "field 'hsCamera'", HorizontalSwitchMenuLayout.class);
    target.hsMute = Utils.findRequiredViewAsType(source, R.id.hs_mute, "field 'hsMute'", HorizontalSwitchMenuLayout.class);
    target.hsSound = Utils.findRequiredViewAsType(source, R.id.hs_sound, "field 'hsSound'", HorizontalSwitchMenuLayout.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvDisable = Utils.findRequiredViewAsType(source, R.id.tv_disable, "field 'tvDisable'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // Clearing this.target right after the check makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, and the list matches the
    // fields set in the constructor.
    target.llSwitch = null;
    target.hmStartTime = null;
    target.llMain = null;
    target.llTime = null;
    target.hmMeetingPeople = null;
    target.tvCopy1 = null;
    target.tvServer = null;
    target.tvCopy2 = null;
    target.tvAuth = null;
    target.llServer = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.tvEndTime = null;
    target.hmMeetingName = null;
    target.hmMeetingNum = null;
    target.hmMeetingNotice = null;
    target.tvNoticeContent = null;
    target.tvAction = null;
    target.tvBack = null;
    target.ivOption = null;
    target.ivShare = null;
    target.hsCamera = null;
    target.hsMute = null;
    target.hsSound = null;
    target.llNotice = null;
    target.tvDisable = null;

    // Listeners are removed through the stored views, since the matching target fields were
    // already set to null above.
    tvCopy1View.setOnClickListener(null);
    tvCopy1View = null;
    tvCopy2View.setOnClickListener(null);
    tvCopy2View = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
