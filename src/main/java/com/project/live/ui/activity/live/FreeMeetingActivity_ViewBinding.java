/*
 * Connects FreeMeetingActivity's view fields to views found by resource id under a root view, and
 * routes every clickable one to the activity's single onClick method. The constructor does all
 * lookups, casts and listener setup in one pass, and unbind later clears the same fields and
 * listeners. State shared between the two is the target reference plus sixteen saved clickable
 * views, which unbind needs after the activity's own fields are nulled. Binding must come after
 * the layout is in place, and unbind may run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.common.ui.SwitchButton;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each clickable view is held here a second time, as a plain View, besides the typed field on the
 * activity.
 */
public class FreeMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it to detect a second call.
   */
  private FreeMeetingActivity target;

  /**
   * Kept only so unbind can detach the listener after target.tvOnlineNum has already been set to
   * null; the fifteen fields below play the same role for their views.
   */
  private View viewTvOnlineNum;

  private View viewIvFullScreen;

  private View viewIvChangeScreen;

  private View viewIvDownload;

  private View viewIvGift;

  private View viewIvEmoji;

  private View viewTvBack;

  private View viewIvOption;

  private View viewTvNotice;

  private View viewIvExpand;

  private View viewIvPpt;

  private View viewIvTimeHint;

  private View viewTvTimeline;

  private View viewIvAssistant;

  private View viewIvEffects;

  private View viewIvAllMember;

  /**
   * Searches the whole window by using the decor view as root, so every id in the activity's
   * content view can be reached. It must run after setContentView, or each required lookup fails
   * and the constructor throws.
   */
  public FreeMeetingActivity_ViewBinding(FreeMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Required lookups throw IllegalStateException, naming the description string, when the id is
   * missing or the view has the wrong type. Optional lookups return null instead, so miIndicator,
   * vpLayout, sbDanmaku, clGuest and danmakuView may stay null and the activity must check them
   * before use.
   */
  public FreeMeetingActivity_ViewBinding(final FreeMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    target.cvHost = Utils.findRequiredViewAsType(source, R.id.cv_host, "field 'cvHost'", TXCloudVideoView.class);
    // Clickable views are fetched as a plain View first, then cast and stored, so the same untyped
    // reference can be saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_online_num, "field 'tvOnlineNum' and method 'onClick'");
    target.tvOnlineNum = Utils.castView(view, R.id.tv_online_num, "field 'tvOnlineNum'", CornerTextView.class);
    viewTvOnlineNum = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run. The enabled flag is shared by all its instances, so a quick second tap on any
    // other bound button in the same moment is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen handlers call the same method with the clicked view. The activity can only
        // tell them apart by that view, for example its id, so a new button needs both a binding
        // here and a branch there.
        target.onClick(v);
      }
    });
    target.tvMeetingNo = Utils.findRequiredViewAsType(source, R.id.tv_meeting_no, "field 'tvMeetingNo'", CornerTextView.class);
    target.cvMain = Utils.findRequiredViewAsType(source, R.id.cv_main, "field 'cvMain'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewIvFullScreen = view;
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
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tvHintTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Optional: stays null when the layout has no mi_indicator, and likewise for vpLayout on the
    // next line.
    target.miIndicator = Utils.findOptionalViewAsType(source, R.id.mi_indicator, "field 'miIndicator'", MagicIndicator.class);
    target.vpLayout = Utils.findOptionalViewAsType(source, R.id.vp_layout, "field 'vpLayout'", ViewPager.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    viewIvEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    viewIvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional, like the indicator and pager above, so a layout without the danmaku switch still
    // binds.
    target.sbDanmaku = Utils.findOptionalViewAsType(source, R.id.sb_danmaku, "field 'sbDanmaku'", SwitchButton.class);
    // Here the description string names only the method, so a missing tv_notice gives an error
    // that does not mention the tvNotice field, even though the field is assigned just below.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional guest layout. cvGuest further down is required, so that video view must exist even
    // when this container is absent.
    target.clGuest = Utils.findOptionalViewAsType(source, R.id.cl_guest, "field 'clGuest'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
    target.ivExpand = Utils.castView(view, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    viewIvExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClick'");
    target.ivPpt = Utils.castView(view, R.id.iv_ppt, "field 'ivPpt'", ImageView.class);
    viewIvPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flInviteGuest = Utils.findRequiredViewAsType(source, R.id.fl_invite_guest, "field 'flInviteGuest'", FrameLayout.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_time_hint, "field 'ivTimeHint' and method 'onClick'");
    target.ivTimeHint = Utils.castView(view, R.id.iv_time_hint, "field 'ivTimeHint'", ImageView.class);
    viewIvTimeHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeline, "field 'tvTimeline' and method 'onClick'");
    target.tvTimeline = Utils.castView(view, R.id.tv_timeline, "field 'tvTimeline'", TextView.class);
    viewTvTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional: the danmaku view may be absent, and activity code must allow for a null
    // danmakuView.
    target.danmakuView = Utils.findOptionalViewAsType(source, R.id.view_danmaku, "field 'danmakuView'", DanmakuView.class);
    target.tvAssistantName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_assistant, "field 'ivAssistant' and method 'onClick'");
    target.ivAssistant = Utils.castView(view, R.id.iv_assistant, "field 'ivAssistant'", ImageView.class);
    viewIvAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_effects, "field 'ivEffects' and method 'onClick'");
    target.ivEffects = Utils.castView(view, R.id.iv_effects, "field 'ivEffects'", ImageView.class);
    viewIvEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cvGuest = Utils.findRequiredViewAsType(source, R.id.cv_guest, "field 'cvGuest'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_member, "field 'ivAllMember' and method 'onClick'");
    target.ivAllMember = Utils.castView(view, R.id.iv_all_member, "field 'ivAllMember'", ImageView.class);
    viewIvAllMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // clAll is the last lookup. If any earlier required lookup throws, the fields bound before it
    // stay set on the activity and no binding object is returned to unbind them.
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any other work. A second unbind
    // then finds null and throws instead of clearing twice.
    FreeMeetingActivity target = this.target;
    // Calling unbind twice is treated as a caller error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind. Activity code
    // that runs later must not use these fields, and the optional ones are nulled the same way.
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
    target.cvGuest = null;
    target.ivAllMember = null;
    target.clAll = null;

    // Listeners are removed through the saved plain views because the activity fields are already
    // null. Each anonymous listener holds the final target, so leaving it attached would keep the
    // activity reachable from the view.
    viewTvOnlineNum.setOnClickListener(null);
    viewTvOnlineNum = null;
    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
    viewIvChangeScreen.setOnClickListener(null);
    viewIvChangeScreen = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvEmoji.setOnClickListener(null);
    viewIvEmoji = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewIvExpand.setOnClickListener(null);
    viewIvExpand = null;
    viewIvPpt.setOnClickListener(null);
    viewIvPpt = null;
    viewIvTimeHint.setOnClickListener(null);
    viewIvTimeHint = null;
    viewTvTimeline.setOnClickListener(null);
    viewTvTimeline = null;
    viewIvAssistant.setOnClickListener(null);
    viewIvAssistant = null;
    viewIvEffects.setOnClickListener(null);
    viewIvEffects = null;
    // The listener is removed before the reference is dropped. The reverse order would lose the
    // only handle this class has to the view.
    viewIvAllMember.setOnClickListener(null);
    viewIvAllMember = null;
  }
}
