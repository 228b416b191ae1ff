/*
 * Finds the views LiveNewActivity uses under a root view, stores them in the activity's fields,
 * and sends clicks on the interactive ones to the activity's single onClick(View) handler. The
 * constructor does all binding in one pass. Required views must exist with the right type or
 * binding throws. Optional views come from findViewById, so their fields can be left null. Each
 * view that gets a listener is also kept in a private field here, so unbind() can detach it later.
 * unbind() may run only once; it leaves the activity's bound fields and this object's references
 * null.
 */
package com.project.live.ui.activity.live2;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind(), which uses that
   * null to detect a second call and refuse it.
   */
  private LiveNewActivity target;

  /**
   * Each view field here holds the same object as the matching activity field. It is kept only so
   * unbind() can remove the click listener installed on it. For an optional view it stays null
   * when the layout has no such id, and unbind() checks for that.
   */
  private View viewIvBack;

  private View viewIvSetting;

  private View viewTvCurrentPeopleNum;

  private View viewIvMicStatus;

  private View viewIvFullScreen;

  private View viewIvChangeScreen;

  private View viewTvFollowHost;

  private View viewTvMeetingNotice;

  private View viewTvMeetingTimeline;

  private View viewTvMessage;

  private View viewIvGift;

  private View viewTvNoticeDetail;

  private View viewIvOnlineMember;

  private View viewIvEffect;

  private View viewIvTimeline;

  private View viewIvHostExpand;

  private View viewIvHostClose;

  private View viewClAll;

  private View viewIvCameraStatus;

  private View viewIvSecondScreen;

  private View viewIvBuy;

  private View viewTvRecord;

  private View viewIvHostFull;

  private View viewIvGuestSwitchCamera;

  private View viewIvHandup;

  private View viewIvMusic;

  /**
   * Unlike the other listener fields, this one has no matching field on the activity. The view is
   * looked up only to receive a click listener.
   */
  private View viewIvCameraSwitch;

  /**
   * Binds against the window's decor view, so lookups search the whole window content. The layout
   * must already be attached to the window, or the first required lookup throws.
   */
  public LiveNewActivity_ViewBinding(LiveNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the target's fields from views found under source, strictly top to bottom. A required
   * lookup throws if its id is absent or the view has the wrong type; any fields assigned before
   * that point stay set. Every listener forwards to target.onClick, so that method must tell the
   * clicked views apart, for example by id.
   */
  public LiveNewActivity_ViewBinding(final LiveNewActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. Each one is found once, cast into the activity field,
    // remembered for unbind and given a listener, in that order.
    View view;
    // findRequiredViewAsType combines lookup and type check. The quoted field description is used
    // only in the exception message when the id is missing or the view is not a TXCloudVideoView.
    target.videoMain = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'videoMain'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the previous click has
    // finished being handled. A fast double tap on back therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so onClick receives the same object stored in
        // ivBack and viewIvBack.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvCurrentCamera = Utils.findRequiredViewAsType(source, R.id.tv_current_camera, "field 'tvCurrentCamera'", CornerTextView.class);
    // tv_current_people_num is a text label, yet it is bound with a listener. Taps on it reach
    // onClick just like the image buttons.
    view = Utils.findRequiredView(source, R.id.tv_current_people_num, "field 'tvCurrentPeopleNum'");
    target.tvCurrentPeopleNum = Utils.castView(view, R.id.tv_current_people_num, "field 'tvCurrentPeopleNum'", CornerTextView.class);
    viewTvCurrentPeopleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", CircleImageView.class);
    target.videoHost = Utils.findRequiredViewAsType(source, R.id.video_host, "field 'videoHost'", TXCloudVideoView.class);
    target.tvHostHint = Utils.findRequiredViewAsType(source, R.id.tv_host_hint, "field 'tvHostHint'", CornerTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mic_status, "field 'ivMicStatus'");
    target.ivMicStatus = Utils.castView(view, R.id.iv_mic_status, "field 'ivMicStatus'", ImageView.class);
    viewIvMicStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clHost = Utils.findRequiredViewAsType(source, R.id.cl_host, "field 'clHost'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewIvFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen'");
    target.ivChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
    viewIvChangeScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVrHint = Utils.findRequiredViewAsType(source, R.id.tv_vr_hint, "field 'tvVrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_host, "field 'tvFollowHost'");
    target.tvFollowHost = Utils.castView(view, R.id.tv_follow_host, "field 'tvFollowHost'", CornerTextView.class);
    viewTvFollowHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clVideoMainAction = Utils.findRequiredViewAsType(source, R.id.cl_video_main_action, "field 'clVideoMainAction'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_meeting_notice, "field 'tvMeetingNotice'");
    target.tvMeetingNotice = Utils.castView(view, R.id.tv_meeting_notice, "field 'tvMeetingNotice'", TextView.class);
    viewTvMeetingNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meeting_timeline, "field 'tvMeetingTimeline'");
    target.tvMeetingTimeline = Utils.castView(view, R.id.tv_meeting_timeline, "field 'tvMeetingTimeline'", TextView.class);
    viewTvMeetingTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists are only looked up here. Adapters and layout managers are not set by this
    // binding, so the activity must attach them before the lists show anything.
    target.rvAllCamera = Utils.findRequiredViewAsType(source, R.id.rv_all_camera, "field 'rvAllCamera'", RecyclerView.class);
    target.rvDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'rvDiscuss'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", CornerTextView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewIvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice_detail, "field 'tvNoticeDetail'");
    target.tvNoticeDetail = Utils.castView(view, R.id.tv_notice_detail, "field 'tvNoticeDetail'", TextView.class);
    viewTvNoticeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // Optional views: they may be missing from some layouts.
    view = source.findViewById(R.id.iv_online_member);
    target.ivOnlineMember = Utils.castView(view, R.id.iv_online_member, "field 'ivOnlineMember'", ImageView.class);
    if (view != null) {
      viewIvOnlineMember = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.iv_effect);
    target.ivEffect = Utils.castView(view, R.id.iv_effect, "field 'ivEffect'", ImageView.class);
    if (view != null) {
      viewIvEffect = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.iv_timeline);
    target.ivTimeline = Utils.castView(view, R.id.iv_timeline, "field 'ivTimeline'", ImageView.class);
    if (view != null) {
      viewIvTimeline = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // viewBottom is stored as a plain View with no cast and no listener. It is null in layouts
    // without view_bottom.
    target.viewBottom = source.findViewById(R.id.view_bottom);
    // Same optional pattern as above. ivHostExpand and ivHostClose are independent, so a layout
    // may contain either one, both or neither.
    view = source.findViewById(R.id.iv_host_expand);
    target.ivHostExpand = Utils.castView(view, R.id.iv_host_expand, "field 'ivHostExpand'", ImageView.class);
    if (view != null) {
      viewIvHostExpand = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.iv_host_close);
    target.ivHostClose = Utils.castView(view, R.id.iv_host_close, "field 'ivHostClose'", ImageView.class);
    if (view != null) {
      viewIvHostClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // findOptionalViewAsType returns null for a missing id but still type-checks a view that is
    // present. A view with this id but the wrong class throws even though it is optional.
    target.tvNoticeTitle = Utils.findOptionalViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.clBottom = Utils.findOptionalViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    target.viewDanmaku = Utils.findOptionalViewAsType(source, R.id.view_danmaku, "field 'viewDanmaku'", DanmakuView.class);
    target.sbDanmaku = Utils.findOptionalViewAsType(source, R.id.sb_danmaku, "field 'sbDanmaku'", SwitchButton.class);
    // cl_all is a container bound as clickable. When present, taps on it that no child consumes
    // reach onClick.
    view = source.findViewById(R.id.cl_all);
    target.clAll = Utils.castView(view, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    if (view != null) {
      viewClAll = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Required and optional lookups alternate from here on. Code in the activity that uses
    // flBoard, tvSaveBoard, ivHandNormal, ivHandNumber or ivMusic must allow for null; the
    // required fields below are always set once the constructor returns.
    target.flGuestStatus = Utils.findRequiredViewAsType(source, R.id.fl_guest_status, "field 'flGuestStatus'", FrameLayout.class);
    target.videoGuest = Utils.findRequiredViewAsType(source, R.id.video_guest, "field 'videoGuest'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_status, "field 'ivCameraStatus'");
    target.ivCameraStatus = Utils.castView(view, R.id.iv_camera_status, "field 'ivCameraStatus'", ImageView.class);
    viewIvCameraStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHostAction = Utils.findRequiredViewAsType(source, R.id.ll_host_action, "field 'llHostAction'", LinearLayout.class);
    target.clSwipe = Utils.findRequiredViewAsType(source, R.id.cl_swipe, "field 'clSwipe'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_second_screen, "field 'ivSecondScreen'");
    target.ivSecondScreen = Utils.castView(view, R.id.iv_second_screen, "field 'ivSecondScreen'", ImageView.class);
    viewIvSecondScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clSwipeReal = Utils.findRequiredViewAsType(source, R.id.cl_swipe_real, "field 'clSwipeReal'", ConstraintLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", CornerTextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.flBoard = Utils.findOptionalViewAsType(source, R.id.fl_board, "field 'flBoard'", FrameLayout.class);
    // glView is required, so binding fails here if the layout lacks gl_view, even though the
    // nearby flBoard and tvSaveBoard are optional.
    target.glView = Utils.findRequiredViewAsType(source, R.id.gl_view, "field 'glView'", GLSurfaceView.class);
    target.tvSaveBoard = Utils.findOptionalViewAsType(source, R.id.tv_save_board, "field 'tvSaveBoard'", TextView.class);
    target.ivVirtual = Utils.findRequiredViewAsType(source, R.id.iv_virtual, "field 'ivVirtual'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy, "field 'ivBuy'");
    target.ivBuy = Utils.castView(view, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    viewIvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", CornerTextView.class);
    viewTvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_host_full, "field 'ivHostFull'");
    target.ivHostFull = Utils.castView(view, R.id.iv_host_full, "field 'ivHostFull'", ImageView.class);
    viewIvHostFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guest_switch_camera, "field 'ivGuestSwitchCamera'");
    target.ivGuestSwitchCamera = Utils.castView(view, R.id.iv_guest_switch_camera, "field 'ivGuestSwitchCamera'", ImageView.class);
    viewIvGuestSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_handup is bound into the field ivHandNormal and cast to TextView. The view under that id
    // must be a TextView or a subclass of it: a different type throws, while absence only leaves
    // the field null.
    view = source.findViewById(R.id.iv_handup);
    target.ivHandNormal = Utils.castView(view, R.id.iv_handup, "field 'ivHandNormal'", TextView.class);
    if (view != null) {
      viewIvHandup = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    target.ivHandNumber = Utils.findOptionalViewAsType(source, R.id.iv_handup_number, "field 'ivHandNumber'", ImageView.class);
    view = source.findViewById(R.id.iv_music);
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    if (view != null) {
      viewIvMusic = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The view is found only to attach a listener. Nothing is cast or stored on the activity, so
    // onClick must recognise it by its id.
    view = source.findViewById(R.id.iv_camera_switch);
    if (view != null) {
      viewIvCameraSwitch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  /**
   * Detaches the activity from its views. It first nulls every activity field assigned in the
   * constructor, then removes each installed click listener and drops this object's own
   * references. A second call throws IllegalStateException, because the first call cleared target.
   */
  @Override
  public void unbind() {
    LiveNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown makes a repeated call fail at the check above instead of
    // running the teardown again on null fields.
    this.target = null;

    // After this block, code in the activity that reads these fields gets null. Any use of a bound
    // view must therefore happen before unbind(), or check for null.
    target.videoMain = null;
    target.ivBack = null;
    target.ivSetting = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.tvCurrentCamera = null;
    target.tvCurrentPeopleNum = null;
    target.ivHostAvatar = null;
    target.videoHost = null;
    target.tvHostHint = null;
    target.ivMicStatus = null;
    target.clHost = null;
    target.ivFullScreen = null;
    target.ivChangeScreen = null;
    target.tvVrHint = null;
    target.tvFollowHost = null;
    target.clVideoMainAction = null;
    target.tvMeetingNotice = null;
    target.tvMeetingTimeline = null;
    target.rvAllCamera = null;
    target.rvDiscuss = null;
    target.tvMessage = null;
    target.ivGift = null;
    target.tvNoticeDetail = null;
    target.llNotice = null;
    target.ivOnlineMember = null;
    target.ivEffect = null;
    target.ivTimeline = null;
    target.viewBottom = null;
    target.ivHostExpand = null;
    target.ivHostClose = null;
    target.tvNoticeTitle = null;
    target.clBottom = null;
    target.viewDanmaku = null;
    target.sbDanmaku = null;
    target.clAll = null;
    target.flGuestStatus = null;
    target.videoGuest = null;
    target.ivCameraStatus = null;
    target.llHostAction = null;
    target.clSwipe = null;
    target.ivSecondScreen = null;
    target.clSwipeReal = null;
    target.flVideo = null;
    target.tvEmpty = null;
    target.tvAdd = null;
    target.llEmpty = null;
    target.flBoard = null;
    target.glView = null;
    target.tvSaveBoard = null;
    target.ivVirtual = null;
    target.ivBuy = null;
    target.tvRecord = null;
    target.ivHostFull = null;
    target.ivGuestSwitchCamera = null;
    target.ivHandNormal = null;
    target.ivHandNumber = null;
    target.ivMusic = null;

    // Required listener views are cleared without a null check, because the constructor would have
    // thrown if any were missing. Removing the listener also drops the anonymous listener's
    // reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvCurrentPeopleNum.setOnClickListener(null);
    viewTvCurrentPeopleNum = null;
    viewIvMicStatus.setOnClickListener(null);
    viewIvMicStatus = null;
    viewIvFullScreen.setOnClickListener(null);
    viewIvFullScreen = null;
    viewIvChangeScreen.setOnClickListener(null);
    viewIvChangeScreen = null;
    viewTvFollowHost.setOnClickListener(null);
    viewTvFollowHost = null;
    viewTvMeetingNotice.setOnClickListener(null);
    viewTvMeetingNotice = null;
    viewTvMeetingTimeline.setOnClickListener(null);
    viewTvMeetingTimeline = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewTvNoticeDetail.setOnClickListener(null);
    viewTvNoticeDetail = null;
    // Optional views are cleared only if binding found them. A null field here means the layout
    // had no such id and no listener was ever set.
    if (viewIvOnlineMember != null) {
      viewIvOnlineMember.setOnClickListener(null);
      viewIvOnlineMember = null;
    }
    if (viewIvEffect != null) {
      viewIvEffect.setOnClickListener(null);
      viewIvEffect = null;
    }
    if (viewIvTimeline != null) {
      viewIvTimeline.setOnClickListener(null);
      viewIvTimeline = null;
    }
    if (viewIvHostExpand != null) {
      viewIvHostExpand.setOnClickListener(null);
      viewIvHostExpand = null;
    }
    if (viewIvHostClose != null) {
      viewIvHostClose.setOnClickListener(null);
      viewIvHostClose = null;
    }
    if (viewClAll != null) {
      viewClAll.setOnClickListener(null);
      viewClAll = null;
    }
    // Back to required views, which were all assigned before the constructor returned, so no null
    // check is needed.
    viewIvCameraStatus.setOnClickListener(null);
    viewIvCameraStatus = null;
    viewIvSecondScreen.setOnClickListener(null);
    viewIvSecondScreen = null;
    viewIvBuy.setOnClickListener(null);
    viewIvBuy = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;
    viewIvHostFull.setOnClickListener(null);
    viewIvHostFull = null;
    viewIvGuestSwitchCamera.setOnClickListener(null);
    viewIvGuestSwitchCamera = null;
    if (viewIvHandup != null) {
      viewIvHandup.setOnClickListener(null);
      viewIvHandup = null;
    }
    if (viewIvMusic != null) {
      viewIvMusic.setOnClickListener(null);
      viewIvMusic = null;
    }
    // viewIvCameraSwitch is detached here, although the constructor set no activity field for this
    // view.
    if (viewIvCameraSwitch != null) {
      viewIvCameraSwitch.setOnClickListener(null);
      viewIvCameraSwitch = null;
    }
  }
}
