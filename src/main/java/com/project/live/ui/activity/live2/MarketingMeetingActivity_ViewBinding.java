/*
 * Looks up the views of the marketing meeting screen by resource id and stores them in fields of
 * the target activity. It also wires twelve of them so that a click is forwarded to the activity's
 * single onClick(View) handler. The constructor does all binding at once and must run after the
 * activity's content view is set, because each lookup is required and fails if the id is absent.
 * The twelve clickable views are also kept in fields of this binder, so unbind() can detach their
 * listeners after it has nulled every target field. unbind() may run only once per binder; a
 * second call throws.
 */
package com.project.live.ui.activity.live2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.common.ui.CircleImageView;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

public class MarketingMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields the constructor fills. unbind() sets this to null, which is also how a
   * repeated unbind() is detected.
   */
  private MarketingMeetingActivity target;

  /**
   * Each ...ClickView field holds the same view object that received a click listener. It is kept
   * apart from the target's field so unbind() can still reach the view and remove its listener
   * after the target fields have been cleared.
   */
  private View ivShowMoreFunctionClickView;

  private View tvRecordClickView;

  private View ivRoomExitClickView;

  private View tvMessageClickView;

  private View ivGoodsClickView;

  private View ivGiftClickView;

  private View tvClearFinishClickView;

  private View ivGuestCameraClickView;

  private View ivGuestMicClickView;

  private View llGoodsTopClickView;

  private View ivGoodsCloseClickView;

  private View ivOffLineClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. Calling this before the layout is inflated makes the required lookups fail.
   */
  public MarketingMeetingActivity_ViewBinding(MarketingMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view passed in. Plain views are fetched with findRequiredViewAsType.
   * Clickable ones take two steps, find and then cast, because the untyped view is needed both for
   * the cast and for attaching the listener.
   */
  public MarketingMeetingActivity_ViewBinding(MarketingMeetingActivity target, View source) {
    this.target = target;

    // This is a required lookup. A missing id or a view of the wrong class raises an
    // IllegalStateException naming the field, instead of leaving a null field that fails later.
    target.flBoard = Utils.findRequiredViewAsType(source, R.id.fl_live_board, "field 'flBoard'", FrameLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Scratch variable reused for each clickable view. After each block its value has already been
    // copied into the matching ClickView field.
    View view;
    // The description string names both the field and the handler, so the error for a missing view
    // says what depends on it.
    view = Utils.findRequiredView(source, R.id.iv_show_more_function, "field 'ivShowMoreFunction' and method 'onClick'");
    target.ivShowMoreFunction = Utils.castView(view, R.id.iv_show_more_function, "field 'ivShowMoreFunction'", ImageView.class);
    ivShowMoreFunctionClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a fast double tap reaches onClick only once. The handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call this same target method, so the activity tells the sources
        // apart through the passed view, for example by clickedView.getId() being
        // R.id.iv_show_more_function.
        target.onClick(clickedView);
      }
    });
    target.rlRoom = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", CornerTextView.class);
    tvRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.videoHost = Utils.findRequiredViewAsType(source, R.id.video_host, "field 'videoHost'", TXCloudVideoView.class);
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", CircleImageView.class);
    target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.tvUserInfoHelp = Utils.findRequiredViewAsType(source, R.id.tv_user_info_help, "field 'tvUserInfoHelp'", TextView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.tvRoomHot = Utils.findRequiredViewAsType(source, R.id.tv_room_hot, "field 'tvRoomHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_exit, "field 'ivRoomExit' and method 'onClick'");
    target.ivRoomExit = Utils.castView(view, R.id.iv_room_exit, "field 'ivRoomExit'", ImageView.class);
    ivRoomExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'rvDiscuss'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", CornerTextView.class);
    tvMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onClick'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    ivGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llRoomBottom = Utils.findRequiredViewAsType(source, R.id.ll_room_bottom, "field 'llRoomBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_finish, "field 'tvClearFinish' and method 'onClick'");
    target.tvClearFinish = Utils.castView(view, R.id.tv_clear_finish, "field 'tvClearFinish'", TextView.class);
    tvClearFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
    target.llGuestConnect = Utils.findRequiredViewAsType(source, R.id.ll_guest_connect, "field 'llGuestConnect'", LinearLayout.class);
    target.tvGuestWait = Utils.findRequiredViewAsType(source, R.id.tv_guest_wait, "field 'tvGuestWait'", TextView.class);
    target.videoGuest = Utils.findRequiredViewAsType(source, R.id.video_guest, "field 'videoGuest'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_guest_camera, "field 'ivGuestCamera' and method 'onClick'");
    target.ivGuestCamera = Utils.castView(view, R.id.iv_guest_camera, "field 'ivGuestCamera'", ImageView.class);
    ivGuestCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guest_mic, "field 'ivGuestMic' and method 'onClick'");
    target.ivGuestMic = Utils.castView(view, R.id.iv_guest_mic, "field 'ivGuestMic'", ImageView.class);
    ivGuestMicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_top, "field 'llGoodsTop' and method 'onClick'");
    target.llGoodsTop = Utils.castView(view, R.id.ll_goods_top, "field 'llGoodsTop'", LinearLayout.class);
    llGoodsTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The resource id iv_goods_top_close and the field name ivGoodsClose differ. Renaming either
    // side means updating the description string so error messages stay accurate.
    view = Utils.findRequiredView(source, R.id.iv_goods_top_close, "field 'ivGoodsClose' and method 'onClick'");
    target.ivGoodsClose = Utils.castView(view, R.id.iv_goods_top_close, "field 'ivGoodsClose'", ImageView.class);
    ivGoodsCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field ivOffLine is bound to id iv_guest_offline. The description string uses the field
    // name, not the id.
    view = Utils.findRequiredView(source, R.id.iv_guest_offline, "field 'ivOffLine' and method 'onClick'");
    target.ivOffLine = Utils.castView(view, R.id.iv_guest_offline, "field 'ivOffLine'", ImageView.class);
    ivOffLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are bound without listeners. unbind() nulls their fields but has no
    // listener to detach for them.
    target.ivGoodsTopPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_top_pic, "field 'ivGoodsTopPic'", ShapeableImageView.class);
    target.tvGoodsTopName = Utils.findRequiredViewAsType(source, R.id.tv_goods_top_name, "field 'tvGoodsTopName'", TextView.class);
    target.ctvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ctv_goods_top_price, "field 'ctvGoodsPrice'", CornerTextView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvSaveBoard = Utils.findRequiredViewAsType(source, R.id.tv_save_board, "field 'tvSaveBoard'", TextView.class);
  }

  /**
   * Clears references in two phases: first every target field, then each click view's listener and
   * this binder's own reference to the view. This way neither the activity nor this binder keeps
   * the view tree reachable through these fields.
   */
  @Override
  public void unbind() {
    MarketingMeetingActivity target = this.target;
    // A null target means unbind() already ran. The exception makes a double unbind visible
    // instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step threw, the binder would still
    // count as unbound on the next call.
    this.target = null;

    target.flBoard = null;
    target.ivBg = null;
    target.ivShowMoreFunction = null;
    target.rlRoom = null;
    target.tvRecord = null;
    target.videoHost = null;
    target.ivHostAvatar = null;
    target.tvUserInfoName = null;
    target.tvUserInfoHelp = null;
    target.llRoomInfo = null;
    target.tvRoomHot = null;
    target.ivRoomExit = null;
    target.rvDiscuss = null;
    target.tvMessage = null;
    target.ivGoods = null;
    target.ivGift = null;
    target.llRoomBottom = null;
    target.tvClearFinish = null;
    target.llGuest = null;
    target.llGuestConnect = null;
    target.tvGuestWait = null;
    target.videoGuest = null;
    target.ivGuestCamera = null;
    target.ivGuestMic = null;
    target.llGoodsTop = null;
    target.ivGoodsClose = null;
    target.ivOffLine = null;
    target.ivGoodsTopPic = null;
    target.tvGoodsTopName = null;
    target.ctvGoodsPrice = null;
    target.clInfo = null;
    target.ivAvatar = null;
    target.tvSaveBoard = null;

    // Setting the listener to null drops the anonymous listener, which holds the target activity
    // through its captured variable.
    ivShowMoreFunctionClickView.setOnClickListener(null);
    ivShowMoreFunctionClickView = null;
    tvRecordClickView.setOnClickListener(null);
    tvRecordClickView = null;
    ivRoomExitClickView.setOnClickListener(null);
    ivRoomExitClickView = null;
    tvMessageClickView.setOnClickListener(null);
    tvMessageClickView = null;
    ivGoodsClickView.setOnClickListener(null);
    ivGoodsClickView = null;
    ivGiftClickView.setOnClickListener(null);
    ivGiftClickView = null;
    tvClearFinishClickView.setOnClickListener(null);
    tvClearFinishClickView = null;
    ivGuestCameraClickView.setOnClickListener(null);
    ivGuestCameraClickView = null;
    ivGuestMicClickView.setOnClickListener(null);
    ivGuestMicClickView = null;
    llGoodsTopClickView.setOnClickListener(null);
    llGoodsTopClickView = null;
    ivGoodsCloseClickView.setOnClickListener(null);
    ivGoodsCloseClickView = null;
    ivOffLineClickView.setOnClickListener(null);
    ivOffLineClickView = null;
  }
}
