/*
 * Binds a FreeMeetingActivity2 to its layout in ButterKnife style. The constructor finds each view
 * by resource id under a source view, casts it, and stores it in a field of the activity. Eighteen
 * of those views also get a click listener that forwards every click to the activity's single
 * onClick(View), and each of these views is kept in a field here as well. unbind() nulls every
 * view field it set on the activity, detaches those listeners and clears the target, so teardown
 * can happen once; a second call throws.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this one object and later release all
 * its view references and click listeners with a single call.
 */
public class FreeMeetingActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads null here as "already cleared" and
   * throws rather than nulling fields twice.
   */
  private FreeMeetingActivity2 target;

  /**
   * Kept only so unbind() can remove this view's click listener. The same view is also stored in
   * target.tvOnlineNum, but unbind() nulls that field before it reaches these listeners, so it
   * needs its own reference.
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

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set. Otherwise every required lookup below fails with an exception.
   */
  public FreeMeetingActivity2_ViewBinding(FreeMeetingActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order against any view that contains these ids. If one required lookup
   * throws, the fields assigned before it stay set on the activity and no later listener is
   * attached.
   */
  public FreeMeetingActivity2_ViewBinding(final FreeMeetingActivity2 target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, quoting the description string, when the id
    // is absent under source. The AsType variant also fails when the found view is not the given
    // class.
    target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.cvHost = Utils.findRequiredViewAsType(source, R.id.cv_host, "field 'cvHost'", TXCloudVideoView.class);
    // One local is reused for every clickable view; each one is copied into its own field before
    // the local is overwritten by the next lookup.
    View view;
    // Clickable views are found untyped first, so the same View object can get a listener and be
    // saved for unbind(). castView then checks it against the field's type, here CornerTextView.
    view = Utils.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum' and method 'onClick'");
    target.tvOnlineNum = Utils.castView(view, R.id.tv_online_num, "field 'tvOnlineNum'", CornerTextView.class);
    viewOnlineNum = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself on the main thread, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the activity through the final parameter, and the same
        // onClick serves all eighteen views. The handler receives the clicked view v and must tell
        // the sources apart itself.
        target.onClick(v);
      }
    });
    target.tvMeetingNo = Utils.findRequiredViewAsType(source, R.id.tv_meeting_no, "field 'tvMeetingNo'", CornerTextView.class);
    target.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onClick'");
    target.ivChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
    viewChangeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Optional lookups return null instead of throwing when the id is absent. miIndicator,
    // vpLayout, sbDanmaku, clGuest and danmakuView may therefore be null in the activity and need
    // a check before use.
    target.miIndicator = Utils.findOptionalViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.vpLayout = Utils.findOptionalViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
    // A required EditText, so the message input is always present once the constructor returns
    // normally.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional like miIndicator, so sbDanmaku can be null while other views in this section are
    // required.
    target.sbDanmaku = Utils.findOptionalViewAsType(source, R.id.sb_danmaku, "field 'sbDanmaku'", SwitchButton.class);
    // The description here names only the method, but castView still gives the field name in its
    // own message if the cast fails.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // clGuest is optional even though cvGuest, further down, is required; each may be checked
    // separately.
    target.clGuest = Utils.findOptionalViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    viewExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivMoney is bound for the activity's use only; it gets no listener, so tapping it does not
    // reach onClick.
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClick'");
    target.ivPpt = Utils.castView(view, R.id.iv_ppt, "field 'ivPpt'", ImageView.class);
    viewPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Container views such as this FrameLayout are looked up like any other; the activity
    // presumably adds children to them at runtime, which this class does not do.
    target.flInviteGuest = Utils.findRequiredViewAsType(source, R.id.fl_invite_guest, "field 'flInviteGuest'", FrameLayout.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_time_hint, "field 'ivTimeHint' and method 'onClick'");
    target.ivTimeHint = Utils.castView(view, R.id.iv_time_hint, "field 'ivTimeHint'", ImageView.class);
    viewTimeHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'tvTimeline' and method 'onClick'");
    target.tvTimeline = Utils.castView(view, R.id.tv_timeline, "field 'tvTimeline'", TextView.class);
    viewTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The danmaku view is optional. A layout without view_danmaku leaves this field null rather
    // than failing construction.
    target.danmakuView = Utils.findOptionalViewAsType(source, R.id.view_danmaku, "field 'danmakuView'", DanmakuView.class);
    target.tvAssistantName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant' and method 'onClick'");
    target.ivAssistant = Utils.castView(view, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
    viewAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_effects, "field 'ivEffects' and method 'onClick'");
    target.ivEffects = Utils.castView(view, R.id.iv_effects, "field 'ivEffects'", ImageView.class);
    viewEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flMemberList = Utils.findRequiredViewAsType(source, R.id.fl_member_list, "field 'flMemberList'", FrameLayout.class);
    // MessageQueueView is a project view class; only its type and id are fixed here.
    target.mqvJoinMessage = Utils.findRequiredViewAsType(source, R.id.mqv_join_message, "field 'mqvJoinMessage'", MessageQueueView.class);
    view = Utils.findRequiredView(source, R.id.iv_join_message_close, "field 'ivJoinMessageClose' and method 'onClick'");
    target.ivJoinMessageClose = Utils.castView(view, R.id.iv_join_message_close, "field 'ivJoinMessageClose'", ImageView.class);
    viewJoinMessageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flJoinMessage = Utils.findRequiredViewAsType(source, R.id.fl_join_message, "field 'flJoinMessage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_join_message, "field 'ivShowJoinMessage' and method 'onClick'");
    target.ivShowJoinMessage = Utils.castView(view, R.id.iv_show_join_message, "field 'ivShowJoinMessage'", ImageView.class);
    viewShowJoinMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Non-clickable lookups between listener blocks do not touch the local view, so they cannot
    // disturb the listener that was just attached.
    target.ivVir = Utils.findRequiredViewAsType(source, R.id.iv_vir, "field 'ivVir'", ImageView.class);
    target.cvGuest = Utils.findRequiredViewAsType(source, R.id.cv_guest, "field 'cvGuest'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_member, "field 'ivAllMember' and method 'onClick'");
    target.ivAllMember = Utils.castView(view, R.id.iv_all_member, "field 'ivAllMember'", ImageView.class);
    viewAllMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    // Last lookup. Reaching the end means all required views exist and all eighteen listeners are
    // attached; optional fields may still be null.
    target.ivAvatarTopRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_top_right, "field 'ivAvatarTopRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below can still reach
    // the activity after this.target is null.
    FreeMeetingActivity2 target = this.target;
    // Guards against a double unbind, for example when a lifecycle callback runs twice. The
    // exception leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even if the activity object
    // outlives it. Code that reads these fields after unbind() gets null.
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
    // Optional fields are nulled too; assigning null to a field that is already null is harmless.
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

    // Removing the listener matters because each anonymous listener holds the activity through the
    // captured target. Without this, a view that outlives the binding would keep the activity
    // reachable and could still call onClick after its fields were nulled.
    viewOnlineNum.setOnClickListener(null);
    // Dropping the local reference after the listener is cleared means this binding no longer
    // holds any part of the view tree.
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
    // Last of the eighteen listener removals. The set of views cleared here must match the set
    // given listeners in the constructor, or a new clickable view would keep its listener.
    viewAllMember.setOnClickListener(null);
    viewAllMember = null;
  }
}
