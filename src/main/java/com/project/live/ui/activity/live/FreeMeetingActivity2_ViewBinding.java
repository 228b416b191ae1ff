package com.project.live.ui.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.project.common.ui.SwitchButton;
import com.project.live.view.CornerTextView;
import com.project.live.view.MessageQueueView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the activity's views to its fields and routes their clicks to its onClick; unbind reverses
 * both.
 */
public class FreeMeetingActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which then rejects any later call.
   */
  private FreeMeetingActivity2 target;

  /**
   * One field per view that gets a click listener, eighteen in all, kept only so unbind can remove
   * the listener again. Adding a clickable view means adding a field here, assigning it in the
   * constructor and clearing it in unbind.
   */
  private View viewOnlineNum;

  private View viewFullScreen;

  private View viewChangeScreen;

  private View viewDownload;

  private View viewGift;

  private View viewEmoji;

  private View viewBack;

  private View viewOption;

  private View viewNotice;

  private View viewExpand;

  private View viewPpt;

  private View viewTimeHint;

  private View viewTimeline;

  private View viewAssistant;

  private View viewEffects;

  private View viewJoinMessageClose;

  private View viewShowJoinMessage;

  private View viewAllMember;

  public FreeMeetingActivity2_ViewBinding(FreeMeetingActivity2 target) {
    // The search root is the window's decor view, so the activity's layout must already be set
    // when this runs, or the required ids cannot be found there.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below is looked up. The target parameter is final
   * because the click listeners capture it.
   */
  public FreeMeetingActivity2_ViewBinding(final FreeMeetingActivity2 target, View source) {
    this.target = target;

    target.flBoard = ViewFinder.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.cvHost = ViewFinder.findRequiredViewAsType(source, R.id.cv_host, "field 'cvHost'", TXCloudVideoView.class);
    // Reused for every clickable view below. Its value is copied into the matching view field
    // before the next lookup replaces it.
    View view;
    // For views with a click handler the view is found once, then cast for the field. The same
    // instance becomes the field, the stored view and the listener owner.
    view = ViewFinder.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum' and method 'onClick'");
    target.tvOnlineNum = ViewFinder.castView(view, R.id.tv_online_num, "field 'tvOnlineNum'", CornerTextView.class);
    viewOnlineNum = view;
    // All eighteen click listeners forward to the same target.onClick, so that method must tell
    // the views apart by the clicked view, for example by its id.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMeetingNo = ViewFinder.findRequiredViewAsType(source, R.id.tv_meeting_no, "field 'tvMeetingNo'", CornerTextView.class);
    target.cvMain = ViewFinder.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = ViewFinder.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onClick'");
    target.ivChangeScreen = ViewFinder.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
    viewChangeScreen = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = ViewFinder.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHintTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.rvList = ViewFinder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // miIndicator, vpLayout, sbDanmaku, clGuest and danmakuView go through the optional lookup
    // rather than the required one used for the other fields. Code in the activity that reads them
    // should not assume they are bound the same way as the rest.
    target.miIndicator = ViewFinder.findOptionalViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.vpLayout = ViewFinder.findOptionalViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
    target.etMessage = ViewFinder.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = ViewFinder.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = ViewFinder.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInput = ViewFinder.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = ViewFinder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = ViewFinder.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    viewOption = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sbDanmaku = ViewFinder.findOptionalViewAsType(source, R.id.sb_danmaku, "field 'sbDanmaku'", SwitchButton.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    target.tvNotice = ViewFinder.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clGuest = ViewFinder.findOptionalViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
    target.ivExpand = ViewFinder.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    viewExpand = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoney = ViewFinder.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClick'");
    target.ivPpt = ViewFinder.castView(view, R.id.iv_ppt, "field 'ivPpt'", ImageView.class);
    viewPpt = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flInviteGuest = ViewFinder.findRequiredViewAsType(source, R.id.fl_invite_guest, "field 'flInviteGuest'", FrameLayout.class);
    target.clLayout = ViewFinder.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_time_hint, "field 'ivTimeHint' and method 'onClick'");
    target.ivTimeHint = ViewFinder.castView(view, R.id.iv_time_hint, "field 'ivTimeHint'", ImageView.class);
    viewTimeHint = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_timeline, "field 'tvTimeline' and method 'onClick'");
    target.tvTimeline = ViewFinder.castView(view, R.id.tv_timeline, "field 'tvTimeline'", TextView.class);
    viewTimeline = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.danmakuView = ViewFinder.findOptionalViewAsType(source, R.id.view_danmaku, "field 'danmakuView'", DanmakuView.class);
    target.tvAssistantName = ViewFinder.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant' and method 'onClick'");
    target.ivAssistant = ViewFinder.castView(view, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
    viewAssistant = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_effects, "field 'ivEffects' and method 'onClick'");
    target.ivEffects = ViewFinder.castView(view, R.id.iv_effects, "field 'ivEffects'", ImageView.class);
    viewEffects = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flMemberList = ViewFinder.findRequiredViewAsType(source, R.id.fl_member_list, "field 'flMemberList'", FrameLayout.class);
    target.mqvJoinMessage = ViewFinder.findRequiredViewAsType(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_join_message_close, "field 'ivJoinMessageClose' and method 'onClick'");
    target.ivJoinMessageClose = ViewFinder.castView(view, R.id.iv_join_message_close, "field 'ivJoinMessageClose'", ImageView.class);
    viewJoinMessageClose = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flJoinMessage = ViewFinder.findRequiredViewAsType(source, R.id.fl_join_message, "field 'flJoinMessage'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_show_join_message, "field 'ivShowJoinMessage' and method 'onClick'");
    target.ivShowJoinMessage = ViewFinder.castView(view, R.id.iv_show_join_message, "field 'ivShowJoinMessage'", ImageView.class);
    viewShowJoinMessage = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVir = ViewFinder.findRequiredViewAsType(source, R.id.iv_vir, "field 'ivVir'", ImageView.class);
    target.cvGuest = ViewFinder.findRequiredViewAsType(source, R.id.cv_guest, "field 'cvGuest'", TXCloudVideoView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_all_member, "field 'ivAllMember' and method 'onClick'");
    target.ivAllMember = ViewFinder.castView(view, R.id.iv_all_member, "field 'ivAllMember'", ImageView.class);
    viewAllMember = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clAll = ViewFinder.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    target.ivAvatarTopRight = ViewFinder.findRequiredViewAsType(source, R.id.iv_avatar_top_right, "field 'ivAvatarTopRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is released. A second
    // call to unbind finds it null and throws IllegalStateException rather than silently running
    // twice.
    FreeMeetingActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is cleared, the optional ones included, so no view
    // outlives the binding through the activity.
    target.flBoard = null;
    target.cvHost = null;
    target.tvOnlineNum = null;
    target.tvMeetingNo = null;
    target.cvMain = null;
    target.ivFullScreen = null;
    target.ivChangeScreen = null;
    target.ivDownload = null;
    target.tvHintTitle = null;
    target.rvList = null;
    target.miIndicator = null;
    target.vpLayout = null;
    target.etMessage = null;
    target.ivGift = null;
    target.ivEmoji = null;
    target.llInput = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivOption = null;
    target.sbDanmaku = null;
    target.tvNotice = null;
    target.clGuest = null;
    target.ivExpand = null;
    target.ivMoney = null;
    target.ivPpt = null;
    target.flInviteGuest = null;
    target.clLayout = null;
    target.ivTimeHint = null;
    target.tvTimeline = null;
    target.danmakuView = null;
    target.tvAssistantName = null;
    target.ivAssistant = null;
    target.ivEffects = null;
    target.flMemberList = null;
    target.mqvJoinMessage = null;
    target.ivJoinMessageClose = null;
    target.flJoinMessage = null;
    target.ivShowJoinMessage = null;
    target.ivVir = null;
    target.cvGuest = null;
    target.ivAllMember = null;
    target.clAll = null;
    target.ivAvatarTopRight = null;

    // Each listener below was created as an anonymous class inside the constructor, so it holds
    // the captured target activity and this binding. Clearing it drops the reference each view
    // kept back to the activity. Every view field is dereferenced here with no null check, so each
    // one must have been assigned in the constructor or this line throws.
    viewOnlineNum.setOnClickListener(null);
    viewOnlineNum = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewChangeScreen.setOnClickListener(null);
    viewChangeScreen = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewEmoji.setOnClickListener(null);
    viewEmoji = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewPpt.setOnClickListener(null);
    viewPpt = null;
    viewTimeHint.setOnClickListener(null);
    viewTimeHint = null;
    viewTimeline.setOnClickListener(null);
    viewTimeline = null;
    viewAssistant.setOnClickListener(null);
    viewAssistant = null;
    viewEffects.setOnClickListener(null);
    viewEffects = null;
    viewJoinMessageClose.setOnClickListener(null);
    viewJoinMessageClose = null;
    viewShowJoinMessage.setOnClickListener(null);
    viewShowJoinMessage = null;
    viewAllMember.setOnClickListener(null);
    viewAllMember = null;
  }
}
