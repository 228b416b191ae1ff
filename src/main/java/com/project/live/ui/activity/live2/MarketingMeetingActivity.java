/*
 * Runs one live marketing room: the intent's meeting detail fixes the role, and after camera and
 * microphone permission the room starts pushing (role 1) or pulling video, joins the chat group
 * and loads names, gifts, effects, goods and recording state. After that, three inputs drive it:
 * RoomLiveController callbacks (chat, system and numbered custom messages), MarketMeetingViewer
 * callbacks from the presenter, and EventBus events from other screens. Peers coordinate by
 * sending numbered custom messages through sendCustomMessage, and onCustomMessage switches on the
 * same numbers. Shared flags such as role, guestConnect, guestNo, guestHandUp, showBoard and
 * isRecording decide each branch. exitMeeting tears everything down and nulls several fields, so
 * nothing should touch them after it runs.
 */
package com.project.live.ui.activity.live2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.activity.live.BoardActionDialogUtils;
import com.project.live.ui.activity.meeting.ModifyMeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.live.FastPPTAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.GiftAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.LiveMessageAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MarketingMeetingAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.LiveMessageBean;
import com.project.live.ui.bean.LiveNewGroupMessageBean;
import com.project.live.ui.bean.LiveProductsBean;
import com.project.live.ui.bean.LiveProductsDetailsBean;
import com.project.live.ui.bean.LivePullBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RecordStatusBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.SystemMessageTimeChangeBean;
import com.project.live.ui.bean.SystemMessageTimeOutBean;
import com.project.live.ui.dialog.FastListDialog;
import com.project.live.ui.dialog.LiveProductsDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.presenter.MarketingMeetingPresenter;
import com.project.live.ui.viewer.MarketMeetingViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.json.GsonProvider;
import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.dialog.BottomFullWidthDialog;
import app.ui.dialog.CommonDialog;
import settings.UserPrefs;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.RoomLiveController;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.common2.TimeUtils;
import app.common2.VideoPlayer;
import app.permission.PermissionHelper;
import app.toolbox.ToolItem;
import app.toolbox.ToolItems;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a live selling room. It acts as the presenter's view, handles clicks on the bottom
 * tool grid and listens for room events. Behaviour branches on role: 1 is the host and 3 the room
 * manager, as the record-tool comment and initRoom's comment state. Every other value takes the
 * guest path.
 */
@SuppressLint("NonConstantResourceId")
public class MarketingMeetingActivity extends BaseActivity
        implements MarketMeetingViewer, OnItemClickListener, RoomLiveController.RoomMessageListener {

    /**
     * Container for the whiteboard view and the menu or exit overlay inflated over it. Each close
     * clears it with removeAllViews, so the next open must attach and add again.
     */
    @BindView(R.id.fl_live_board)
    public FrameLayout flBoard;
    /**
     * Co-streaming panel with the guest camera, mic and hang-up buttons. It is visible while
     * guestConnect is true, and hidden again on every path that clears guestConnect.
     */
    @BindView(R.id.ll_guest_connect)
    public LinearLayout llGuestConnect;
    /**
     * Waiting hint. It shows after a viewer asks to co-stream, after the host agrees to a request,
     * or when a viewer declines; it hides once the link starts or the request is cancelled.
     */
    @BindView(R.id.tv_guest_wait)
    public TextView tvGuestWait;
    @BindView(R.id.iv_guest_camera)
    public ImageView ivGuestCamera;
    @BindView(R.id.iv_guest_mic)
    public ImageView ivGuestMic;
    /**
     * Hang-up button inside the co-streaming panel. onClick ends an active link or, with no link,
     * sends the host's rejection.
     */
    @BindView(R.id.iv_guest_offline)
    public ImageView ivOffLine;
    @BindView(R.id.ll_guest)
    public LinearLayout llGuest;
    @BindView(R.id.iv_goods_top_pic)
    public ShapeableImageView ivGoodsTopPic;
    @BindView(R.id.tv_goods_top_name)
    public TextView tvGoodsTopName;
    @BindView(R.id.ctv_goods_top_price)
    public CornerTextView ctvGoodsPrice;
    @BindView(R.id.iv_goods_top_close)
    public ImageView ivGoodsClose;
    /**
     * Banner for the pinned product. Clicking it loads details for goodsCommodityId, and
     * goodsSuccess and onGoodsTop refill it.
     */
    @BindView(R.id.ll_goods_top)
    public LinearLayout llGoodsTop;
    @BindView(R.id.iv_room_exit)
    public ImageView ivRoomExit;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.tv_room_hot)
    public TextView tvRoomHot;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_user_info_name)
    public TextView tvUserInfoName;
    @BindView(R.id.rv_discuss)
    public RecyclerView rvDiscuss;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_goods)
    public ImageView ivGoods;
    @BindView(R.id.iv_show_more_function)
    public ImageView ivShowMoreFunction;
    @BindView(R.id.iv_host_avatar)
    public CircleImageView ivHostAvatar;
    @BindView(R.id.tv_user_info_help)
    public TextView tvUserInfoHelp;
    @BindView(R.id.cl_info)
    public ConstraintLayout clInfo;
    @BindView(R.id.ll_room_info)
    public LinearLayout llRoomInfo;
    @BindView(R.id.ll_room_bottom)
    public LinearLayout llRoomBottom;
    @BindView(R.id.tv_clear_finish)
    public TextView tvClearFinish;
    @BindView(R.id.rl_room)
    public RelativeLayout rlRoom;
    /**
     * Main video surface. The host's own push and every viewer's pull of the host stream both
     * render here, and gift animations play over it.
     */
    @BindView(R.id.video_host)
    public TXCloudVideoView videoHost;
    /**
     * Second video surface, used only for the co-streaming guest's stream.
     */
    @BindView(R.id.video_guest)
    public TXCloudVideoView videoGuest;
    /**
     * Current account read from UserPrefs in setView. Handlers compare it with the user id carried
     * by messages to decide whether a message is meant for this device. It stays empty until
     * setView runs.
     */
    public String selfId = "";
    @BindView(R.id.tv_message)
    public CornerTextView tvMessage;
    @BindView(R.id.tv_save_board)
    public TextView tvSaveBoard;
    /**
     * Recording label. For roles 1 and 3 it shows elapsed time updated each second; other roles
     * get a fixed text.
     */
    @BindView(R.id.tv_record)
    public CornerTextView tvRecord;
    /**
     * Group identifier passed to joinMeetingGroup. meetingNo below is the key every other
     * presenter call uses.
     */
    private String meetingNumber = "";
    private String meetingNo = "";
    /**
     * Commodity id of the product in the top banner. goodsSuccess, onGoodsTop and the banner click
     * use it.
     */
    private String goodsCommodityId = "";
    /**
     * Presenter bound to this view for the activity's whole life; getPresenter hands it to the
     * base class.
     */
    private final MarketingMeetingPresenter presenter = new MarketingMeetingPresenter(this);

    /**
     * Plays gift animations over videoHost. exitMeeting sets it to null.
     */
    private AnimationUtils animation = new AnimationUtils();
    /**
     * The most recent dialog made by alertDialog. hideAlert and the hang-up click dismiss only
     * this one, and each new alert replaces the reference.
     */
    private CommonDialog dialogUtils;
    /**
     * User type from the meeting detail. It selects the tool list, the onItemClick position table,
     * push versus pull at start-up, and whether the whiteboard can be drawn on.
     */
    private int role = 0;
    /**
     * Meeting detail from the intent. It is updated by time-change messages and meeting name data,
     * and exitMeeting sets it to null.
     */
    private MeetingDetailBean meetingDetail;
    /**
     * Camera facing, flipped by the flip tool and passed to switchCamera and setCameraEnabled.
     */
    public boolean isFront = true;
    private Context context;
    private BottomFullWidthDialog bottomFullWidthDialog;
    /**
     * Adapter for the bottom tool grid. It is created the first time showMoreFunction runs and
     * stays null before that, so code that reads its items depends on the grid having been opened
     * once.
     */
    private MarketingMeetingAdapter marketingMeetingAdapter;
    /**
     * Mic and camera state for the host tools. Each toggle passes the value from before the flip
     * to the controller, then flips it.
     */
    public boolean isHostMicOpen = false;
    public boolean isHostCameraOpen = false;
    //会议弹窗工具类
    public MeetingDialogUtils meetingDialog = new MeetingDialogUtils();
    /**
     * Wrapper for the live room: push and pull, chat group, mixing, audio and camera controls.
     * exitMeeting releases it.
     */
    public RoomLiveController liveoperation = new RoomLiveController();
    //直播聊天室Adapter
    private LiveMessageAdapter messageAdapter;
    //音效图片list
    private List<EffectsBean> giftList = new ArrayList<>();
    //音乐list
    public ArrayList<EffectsBean> musicList = new ArrayList<>();
    //音效list
    private List<EffectsBean> effectsList = new ArrayList<>();
    //音效的音乐播放工具类
    private VideoPlayer audioPlay;
    /**
     * Position of the last tapped tool. handleHandUp, updateHostMicStatus and
     * updateHostCameraStatus rewrite the item at this index, so they assume the tap that led to
     * them set it.
     */
    private int bottomPosition = 0;
    /**
     * Seconds counter for a recording started in this session. The ticker advances it, and
     * recordStopSuccess resets it to zero.
     */
    private int time = 0;
    /**
     * Whether this viewer has an open request to co-stream. Each confirmed request or cancel flips
     * it, and it picks the hand-up tool's icon and title.
     */
    private boolean guestHandUp = false;
    /**
     * True while a co-streaming link is active. The hang-up button, getPushSuccess,
     * getTRPCPlaySuccess and the whiteboard drawing rights all depend on it.
     */
    private boolean guestConnect = false;
    /**
     * Account id of the co-streaming viewer, set when the link starts and used as the target of
     * hang-up messages.
     */
    private String guestNo;
    private boolean isGuestCameraOpen = false;
    private boolean isGuestMicOpen = false;
    /**
     * Set by the hang-up paths to whether this device is the co-streaming guest; that choice
     * decides between stopping the push and clearing the mix.
     */
    private boolean isHanOff = true;
    /**
     * Invite flag from the intent, passed on to joinMeetingGroup.
     */
    private boolean isInvite;
    /**
     * Cached goods for the list dialog. goodsSuccess rebuilds it with pinned items first.
     */
    private List<LiveProductsBean> goodsList = new ArrayList<>();
    private LiveProductsDialog goodsDialog;
    /**
     * Web view inside the goods detail sheet, kept so later detail loads reuse the sheet made on
     * first use.
     */
    private WebView marketWebView;
    /**
     * Host stream URL saved from a pull result taken while no link was active. The host's
     * co-streaming branch of getTRPCPlaySuccess plays it back into videoHost.
     */
    private String hostTRTCPlayUrl = "";
    /**
     * Parses system messages and reports them through its CallBack. exitMeeting sets it to null.
     */
    private LiveSystemMessageUtils systemMessage = new LiveSystemMessageUtils();
    /**
     * Whiteboard files offered in the file dialog. getPPTSuccess replaces it and appends the
     * blank-board entry.
     */
    public List<PPTBean> pptList = new ArrayList<>();
    /**
     * Text tool settings that outlive each text dialog: size, colour and the id of the chosen
     * colour option. Every dialog starts from these values.
     */
    public int selectTextSize = (int) ResourceUtils.getDimension(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;
    /**
     * Board tool dialogs. brushDialog is built once and reused, while textDialog is built again on
     * each selection.
     */
    private BubbleDialog brushDialog, textDialog;
    private FastListDialog boardDialog;
    private BottomFullWidthDialog bottomGoodsDetail;
    /**
     * Whether the whiteboard is on screen. It gates forwarding of board sync data, and lets
     * showBoard skip attaching a second view and menu.
     */
    public boolean showBoard;
    /**
     * Page controls of the most recently inflated board menu. It stays null until initBoardMenu
     * runs, which is why showBoard and hideBoard check it.
     */
    private LinearLayout llPage;
    /**
     * Set when a mute message names this user and cleared by its cancel. The send callback in
     * showInputDialog checks it.
     */
    private boolean isForbidden;
    /**
     * The one-second recording ticker that is currently posted, kept so recordStopSuccess and
     * exitMeeting can cancel it.
     */
    private Runnable recordRunnable;
    /**
     * Recording state. It comes from the server status, from the start and stop results, and from
     * type 22 messages, and it decides whether the record tool starts or stops.
     */
    private boolean isRecording;
    /**
     * Blank-board entry with type -1000, made in initRoom only for roles 1 and 3. showPPTDialog
     * treats type -1000 as "open an empty board".
     */
    private PPTBean nullBean;
    private BubbleDialog giftDialog;
    private CommonDialog boardMoreDialog;


    /**
     * Builds and shows a confirm dialog and stores it in dialogUtils. noCancel hides the cancel
     * button. Each button runs the matching callback and then closes the dialog.
     */
    public CommonDialog alertDialog(Context context, String title, String message, boolean noCancel, String confirm, OnDialogClick click) {
        dialogUtils = new CommonDialog.Builder(context)
                .setThemeResId(R.style.DialogTheme)
                .setContentView(R.layout.dialog_confirm_layout)
                .setGravity(Gravity.CENTER)
                .setText(title, R.id.tv_title)
                .setText(message, R.id.tv_sub_title)
                .setText(confirm, R.id.tv_confirm)
                .setVisibility(R.id.tv_cancel, noCancel ? View.GONE : View.VISIBLE)
                .setOnClickListener(R.id.tv_cancel, view -> {
                    // The dismiss sits inside the null check, so with a null click neither button
                    // closes the dialog.
                    if (click != null) {
                        click.onCancel();
                        hideAlert();
                    }
                })
                .setOnClickListener(R.id.tv_confirm, view -> {
                    if (click != null) {
                        click.onConfirm();
                        hideAlert();
                    }
                })
                .create();
        dialogUtils.show();

        return dialogUtils;
    }


    /**
     * Closes only the dialog last made by alertDialog, and only if it is still showing.
     */
    private void hideAlert() {
        if (dialogUtils != null && dialogUtils.isShowing()) {
            dialogUtils.dismiss();
        }
    }


    /**
     * 礼物消息，显示到聊天列表
     *
     * @param nickName 礼物发送者昵称
     * @param giftName 礼物名称
     * @param gift     礼物图片
     */
    private void addNewGiftMessage(String nickName, String giftName, String gift) {
        // Type 1 marks a gift row carrying a picture, while text rows use type 0. Every gift is
        // added with a count of 1.
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        liveMessageBean.setType(1);
        liveMessageBean.setMessage(nickName + "送出" + giftName);
        liveMessageBean.setGift(gift);
        liveMessageBean.setNumber(1);
        messageAdapter.add(liveMessageBean);
        // Scrolls to the last index: with 12 rows it scrolls to position 11.
        rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
    }


    /**
     * 文本消息，显示到聊天列表
     */
    private void addNewNormalMessageLocal(String userName, String content) {
        // Builds "name:content" and colours the name and colon in one colour and the rest in
        // another. With userName "Ann" and content "hi", the text is "Ann:hi"; the first span
        // covers 0 to 4 and the second 4 to 6.
        SpannableString spannableString = new SpannableString(userName + ":" + content);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9E33")), 0, userName.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), userName.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        liveMessageBean.setMessage(spannableString);
        liveMessageBean.setType(0);
        if (messageAdapter != null) {

            // This sender name is the one meetingDataSuccess uses for the announcement. An empty
            // announcement is skipped, but messages from any other sender are added even when
            // their content is empty.
            if (userName.equals("会议公告")) {
                if (!TextUtils.isEmpty(content)) {
                    messageAdapter.add(liveMessageBean);
                }
            } else {
                messageAdapter.add(liveMessageBean);
            }

        }
        rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        // Keeps the chat at most 300 rows. Each add is followed by at most one removal of the
        // oldest row, so the 301st message drops row 0 and the count returns to 300.
        if (messageAdapter.getItemCount() > 300) {
            messageAdapter.remove(0);
        }
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Dispatches every bound click by view id. Each case handles one control of the room
        // layout.
        switch (view.getId()) {
            // Opens the input dialog with no quick messages. The mute and empty-text checks run
            // later, when the user presses send.
            case R.id.tv_message: {
                //发消息是判断当前用户是否被禁言
                //被禁言不能发消息
                showInputDialog(new ArrayList<>());
                break;
            }
            case R.id.iv_gift: {
                //显示礼物
                showGiftDialog(giftList);
                break;
            }
            case R.id.iv_goods: {
                if (goodsList.isEmpty()) {
                    ToastUtils.showCenteredToast(this, "商品列表为空");
                } else {
                    //显示商品列表
                    showGoodsList(goodsList);
                }
                break;
            }

            case R.id.iv_show_more_function: {
                //显示底部更多功能
                showMoreFunction();
                break;
            }
            case R.id.iv_room_exit:
                //退出房间
                showExitDialog();
                break;
            case R.id.iv_guest_offline:
                // Echo cancellation turns off whenever the hang-up button is pressed, whether or
                // not a link exists. Case 25 is what turns it on.
                liveoperation.setAudioAecEnabled(false);
                if (guestConnect) {
                    // If this device is the guest, it stops its own push and sends type 4 so the
                    // host clears its mix. Otherwise this is the host side: it clears the mix and
                    // sends type 2 with the guest's id, and that guest stops pushing when it
                    // receives it.
                    isHanOff = selfId.equals(guestNo);
                    if (isHanOff) {
                        llGuestConnect.setVisibility(View.GONE);
                        guestConnect = false;
                        liveoperation.stopPush();
                        sendCustomMessage(4, guestNo);
                    } else {
                        //观众结束连麦
                        guestConnect = false;
                        llGuestConnect.setVisibility(View.GONE);
                        //停止混流
                        liveoperation.clearMixConfig();
                        sendCustomMessage(2, guestNo);
                    }
                } else {
                    //主播拒绝连麦
                    sendCustomMessage(24, guestNo);
                    // With no active link the button acts as the host's rejection: it sends type
                    // 24 to guestNo, and then closes any open alert.
                    if (dialogUtils != null) {
                        dialogUtils.dismiss();
                    }
                }
                break;
            case R.id.iv_guest_camera:
                // The controller gets the flag from before the flip. Starting from false,
                // setSubCameraEnabled(false) runs, the flag becomes true, and the disabled icon is
                // shown.
                liveoperation.setSubCameraEnabled(isGuestCameraOpen);
                isGuestCameraOpen = !isGuestCameraOpen;
                ImageLoader.getInstance().loadDrawable(ivGuestCamera, isGuestCameraOpen ? R.drawable.video_icon_camera_disable : R.drawable.video_icon_camera, 0);
                break;
            case R.id.iv_guest_mic:
                liveoperation.setSubMicrophoneEnabled(isGuestMicOpen);
                isGuestMicOpen = !isGuestMicOpen;
                ImageLoader.getInstance().loadDrawable(ivGuestMic, isGuestMicOpen ? R.drawable.video_icon_microphone_disable : R.drawable.video_icon_microphone, 0);
                break;
            case R.id.iv_goods_top_close:
                // Hides the banner on this device only; goodsCommodityId is kept, so a later goods
                // reload with a pinned item shows it again.
                llGoodsTop.setVisibility(View.GONE);
                break;
            case R.id.ll_goods_top:
                presenter.getGoodsDetail(goodsCommodityId);
                break;
            case R.id.tv_clear_finish:
                exitClearScreen();
                break;
            case R.id.tv_record: {
                // The recording tool is the host's seventh and the room manager's fourth; the list is made when the tools first open.
                int recordPosition = role == 1 ? 6 : 3;
                // If the grid has not been built, or the role is neither 1 nor 3, a throwaway
                // ToolItem takes the title change so no grid item is touched.
                ToolItem item = marketingMeetingAdapter != null && (role == 1 || role == 3)
                        ? (ToolItem) marketingMeetingAdapter.getData().get(recordPosition) : new ToolItem(null, 0);
                // isRecording chooses between start and stop. The title changes only after the
                // user confirms, and a stop request also sends the meeting owner's userNo.
                if (!isRecording) {
                    meetingDialog.commonTipsDialog(context, "是否要开始录制", "", s -> {
                        if (s != null) {
                            showLoading();
                            presenter.recordStart(meetingNo);
                            item.title = "结束录制";
                        }
                    });
                } else {
                    meetingDialog.commonTipsDialog(context, "是否要结束录制", "", s -> {
                        if (s != null) {
                            showLoading();
                            presenter.recordStop(meetingNo, meetingDetail.getUserNo());
                            item.title = "开始录制";
                        }
                    });
                }

                // Refreshes the record item as soon as the dialog opens. A title set later by the
                // confirm callback appears the next time the item is bound.
                if (marketingMeetingAdapter != null) {
                    marketingMeetingAdapter.notifyItemChanged(recordPosition);
                }
                break;
            }
        }
    }

    /**
     * Builds the intent whose two extras loadData reads. NEW_TASK allows starting it from a
     * context that is not an activity.
     */
    public static Intent start(Context context, MeetingDetailBean meeting, boolean isInvite) {
        Intent intent = new Intent(context, MarketingMeetingActivity.class);
        intent.putExtra("meeting_detail", meeting);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    public void loadData() {
        // The meeting_detail extra written by start() is required here; every later step reads
        // meetingDetail, meetingNo, role or userNo from it.
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        meetingNo = meetingDetail.getMeetingNo();
        meetingNumber = meetingDetail.getMeetingNumber();
        role = meetingDetail.getUserType();
        userNo = meetingDetail.getUserNo();
        // Room setup waits for the permission result. If permission is denied nothing further
        // happens and the room is never joined.
        checkPermission();
    }

    private void checkPermission() {
        // Asks for the camera and microphone permission groups together; initRoom runs only from
        // onGranted.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.MICROPHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        initRoom();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever,
                            List<String> permissionsDenied) {
                    }
                })
                .request();
    }

    private void initRoom() {
        // Role 1 asks for a push address to publish the host stream; every other role asks for a
        // pull address to watch it.
        if (role == 1) {
            presenter.getPush(meetingNo, userNo);
        } else {
            presenter.getTRPCPlay(meetingNo, userNo);
        }
        // Loads the host avatar, starts the room controller for the room id, and joins the chat
        // group on both the presenter and the controller side.
        presenter.roomRoles(meetingNo);
        liveoperation.init(this, String.valueOf(meetingDetail.getRoomId()));
        presenter.joinMeetingGroup(meetingNumber, isInvite);
        liveoperation.joinGroupAsync();
        // Meeting data types 1 and 2 are read by meetingDataSuccess as the room name and the
        // announcement; type 3 is requested as well, but meetingDataSuccess does not act on it.
        presenter.getMeetingData(meetingNo, 1);
        presenter.getMeetingData(meetingNo, 2);
        presenter.getMeetingData(meetingNo, 3);
        // Starts the gift and effect lists, the first goods page and the recording state, so the
        // bottom buttons and the record label are ready.
        presenter.getEffects();
        presenter.getGift();
        presenter.goods(1, meetingDetail.getMeetingNo());
        //实时获取在线人数
        MainHandler.getInstance().post(new Runnable() {
            // The runnable runs once straight away, then reposts itself every 60000 ms (once a
            // minute) before fetching the count. It stops reposting once the activity is
            // destroyed.
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                MainHandler.getInstance().postDelayed(60000, this);
                getOnlineMember();
            }
        });
        //获取录制状态
        presenter.recordStatus(meetingNo);
        // The whiteboard signs in with the stored account and signature and the room id cast to
        // int; this must come before any attach or sync.
        WhiteBoardManager.getInstance()
                .init(UserPrefs.getInstance().getAccount(), UserPrefs.getInstance().getUserSig(),
                        (int) meetingDetail.getRoomId());
        // 如果是主播或管理员，则准备一个默认白板
        if (role == 1 || role == 3) {
            // The blank-board placeholder and drawing rights are prepared only for roles 1 and 3.
            // For other roles nullBean stays null.
            nullBean = new PPTBean();
            nullBean.setPptName("白板");
            nullBean.setType(-1000);
            WhiteBoardManager.getInstance().setDrawEnable(true);
        }
        ImageLoader.getInstance().loadImage(ivBg, meetingDetail.getBackground());
    }

    /**
     * Asks the presenter for the online count. getOnlineCountSuccess shows the result in
     * tvRoomHot.
     */
    private void getOnlineMember() {
        if (presenter != null) {
            presenter.getOnlineCount(meetingNo);
        }
    }


    /**
     * Undoes clearScreen: restores the info and bottom bars and the online count, and hides the
     * restore button.
     */
    private void exitClearScreen() {
        llRoomInfo.setVisibility(View.VISIBLE);
        llRoomBottom.setVisibility(View.VISIBLE);
        tvRoomHot.setVisibility(View.VISIBLE);
        tvClearFinish.setVisibility(View.GONE);
    }

    /**
     * Hides the info bar, bottom bar and online count so only the video stays. tv_clear_finish is
     * shown as the way back.
     */
    private void clearScreen() {
        llRoomInfo.setVisibility(View.GONE);
        llRoomBottom.setVisibility(View.GONE);
        tvRoomHot.setVisibility(View.GONE);
        tvClearFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void getOnlineCountFailed(long code, String message) {
        // INVISIBLE hides the count but keeps its space, so the header layout does not shift.
        tvRoomHot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getOnlineCountSuccess(String onlineCount) {
        tvRoomHot.setVisibility(View.VISIBLE);
        tvRoomHot.setText(onlineCount);
    }

    /**
     * Adds a system line for the newcomer in one colour and refreshes the count both through the
     * controller and through the presenter.
     */
    @Override
    public void userEnter(String userId, String nickName) {
        SpannableString spannableString = new SpannableString(String.format("系统消息:用户%s进入房间", nickName));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8450")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        liveMessageBean.setType(0);
        liveMessageBean.setMessage(spannableString);
        messageAdapter.add(liveMessageBean);
        liveoperation.fetchOnlineMemberCount();
        getOnlineMember();
        rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        // If the host has the board open, it sends type 10 addressed to the newcomer; case 10 then
        // opens the board only on the device whose account matches.
        if (role == 1 && showBoard) {
            sendCustomMessage(10, userId);
        }
        if (role == 1) {
            // Two seconds after the join, the host sends type 988 with the newcomer's id; each
            // non-host that receives it asks again for a pull address.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendCustomMessage(988, userId);
                }
            }, 2000);

        }
    }

    @Override
    public void userExit(String userId) {
        getOnlineMember();
        // The remote player is stopped only when the leaving user is this account, matching the
        // selfId key used to start the host stream in getTRPCPlaySuccess.
        if (selfId.equals(userId)) {
            liveoperation.stopRemotePlayer(userId);
        }
    }

    @Override
    public void onMessage(String userName, String content) {
        addNewNormalMessageLocal(userName, content);
    }

    @Override
    public void onSystemMessage(int type, String userId) {
        // LiveSystemMessageUtils parses the system message for this role and calls back only the
        // matching method below.
        systemMessage.systemMessage(this, type, userId, role, new LiveSystemMessageUtils.CallBack() {
            @Override
            public void onTimeChange(SystemMessageTimeChangeBean bean) {
                // Keeps the cached meeting times in step with a schedule change, so screens opened
                // later with meetingDetail show the new times.
                meetingDetail.setStartTime(bean.getStartTime());
                meetingDetail.setEndTime(bean.getEndTime());
            }

            @Override
            public void onForbidden(String userId, int minute) {
                // Only a mute that names this account applies. A minute count of 1440 gets the
                // permanent-mute toast and any other count gets "n minutes"; either way sending
                // stays blocked until onCancelForbidden.
                if (userId.equals(selfId)) {
                    if (minute == 1440) {
                        ToastUtils.showCenteredToast(context,"你已被永久禁言");
                    } else {
                        ToastUtils.showCenteredToast(context, String.format("您已被禁言%d分钟", minute));
                    }
                    isForbidden = true;
                }
            }

            @Override
            public void onKick(String userId) {
                if (userId.equals(selfId)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.you_are_kick_out));
                    // Leaves without finishing the meeting, then posts a finish event carrying the
                    // role for EventBus subscribers.
                    exitMeeting(false);
                    EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
                }
            }

            @Override
            public void onFinish(String message) {
                // The room was ended: every receiver shows the message, leaves through the
                // non-finishing path and posts the finish event.
                ToastUtils.showCenteredToast(context, message);
                exitMeeting(false);
                EventBus.getDefault().post(new MeetingEvent(MeetingEvent.ACTION_LIVE_FINISH, role));
            }

            @Override
            public void onHandup(String userId) {
                // Only roles 1 and 3 are told about a new request to co-stream.
                if (role == 1 || role == 3) {
                    ToastUtils.showCenteredToast(MarketingMeetingActivity.this, "有用户申请连麦");
                }
            }

            @Override
            public void onCancelForbidden(String userId) {
                if (userId.equals(selfId)) {
                    isForbidden = false;
                }
            }

            @Override
            public void onRoleChange(String userId, int oldRole, int newRole) {
                // If this account is made role 1, the user leaves this screen.
                if (selfId.equals(userId) && newRole == 1) {
                    exitMeeting(false);
                }
            }

            @Override
            public void onTimeOut(SystemMessageTimeOutBean object) {

            }

            @Override
            public void onGoodsTop(String commodityId) {
                // Updates the banner at once from the cached goods if the id is found, then
                // reloads page 1, whose goodsSuccess rebuilds the list and the banner. If the id
                // is not cached yet, the banner waits for that reload.
                goodsCommodityId = commodityId;
                for (LiveProductsBean bean : goodsList) {
                    if (bean.commodityId.equals(commodityId)) {
                        llGoodsTop.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(ivGoodsTopPic, bean.img);
                        tvGoodsTopName.setText(bean.name);
                        ctvGoodsPrice.setText("\u00a5" + bean.price);
                        break;
                    }
                }
                presenter.goods(1, meetingNo);
            }
        });
    }

    @Override
    public void onlineMemberCount(int count) {
        // Count pushed by the controller, shown directly without the presenter round trip.
        tvRoomHot.setText(String.valueOf(count));
    }


    /**
     * Account number from the meeting detail. It is sent with push and pull requests and names the
     * host stream in startMixTranscoding.
     */
    private String userNo;

    /**
     * @param userId      发送者
     * @param messageType 消息类型
     * @param content     扩展信息
     */
    @Override
    public void onCustomMessage(String userId, int messageType, String content) {
        // Acts on a numbered message from another member. content is a user id for most types, "1"
        // or "2" for types 9 and 22, gift JSON for 13 and a sound URL for 14. The type numbers
        // match those passed to sendCustomMessage elsewhere in this class.
        switch (messageType) {
            case 9: {
                //开启白板
                if (content.equals("1")) {
                    // Opening with "1": any role other than 0 gets the editing menu and can draw.
                    // Role 0 can draw only when it is the co-streaming guest; otherwise it gets
                    // the exit overlay from boardDraw and drawing is off.
                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance()
                            .attachPortraitView(flBoard, true);
                    if (role != 0) {
                        flBoard.addView(initBoardMenu());
                        WhiteBoardManager.getInstance().setDrawEnable(true);
                    } else {
                        if (guestConnect) {
                            if (selfId.equals(guestNo)) {
                                flBoard.addView(initBoardMenu());
                                WhiteBoardManager.getInstance().setDrawEnable(true);
                            } else {
                                boardDraw();
                                WhiteBoardManager.getInstance().setDrawEnable(false);
                            }
                        } else {
                            WhiteBoardManager.getInstance().setDrawEnable(false);
                            boardDraw();
                        }
                    }
                }
                //关闭白板
                if (content.equals("2")) {
                    // "2" closes the board: it hides the container and drops the menu or overlay;
                    // the board instance is kept.
                    showBoard = false;
                    flBoard.setVisibility(View.GONE);
                    flBoard.removeAllViews();
                }
                break;
            }
            case 10: {
                // Type 10 opens the board only on the account named in content (the newcomer in
                // userEnter). Unlike type 9 it ignores co-streaming, so role 0 always gets the
                // overlay.
                if (selfId.equals(content)) {
                    showBoard = true;
                    flBoard.setVisibility(View.VISIBLE);
                    WhiteBoardManager.getInstance()
                            .attachPortraitView(flBoard, true);
                    if (role != 0) {
                        flBoard.addView(initBoardMenu());
                        WhiteBoardManager.getInstance().setDrawEnable(true);
                    } else {
                        WhiteBoardManager.getInstance().setDrawEnable(false);
                        boardDraw();
                    }
                }
                break;
            }
            case 13: {
                // 收到礼物
                EffectsBean effectsBean = GsonProvider.getGson().fromJson(content, EffectsBean.class);
                // The gift JSON is parsed first. The chat row is added only in the nickname
                // callback, so it appears once the sender's name is fetched.
                liveoperation.fetchNickName(userId, nickname -> {
                    addNewGiftMessage(nickname, effectsBean.getGiftName(), effectsBean.getPictureUrl());
                });

                break;
            }
            case 14: {
                // Plays the effect URL another member chose in showEffectDialog. The player is
                // created on first use and released in exitMeeting.
                if (audioPlay == null) {
                    audioPlay = new VideoPlayer(context);
                }
                audioPlay.play(content);
                break;
            }
            //主播同意观众连麦
            case 23: {
                // Only the viewer named in content sees the host's consent. Confirm starts the
                // link and sends type 25; cancel shows the waiting hint again and sends type 26.
                if (selfId.equals(content)) {
                    alertDialog(this, "提示", "主播已同意了您的连麦申请，是否现在连麦", false, "现在连麦", new OnDialogClick() {
                        @Override
                        public void onCancel() {
                            handleGuestConnect(2, content);
                            //取消连麦
                            sendCustomMessage(26, content);
                        }

                        @Override
                        public void onConfirm() {
                            handleGuestConnect(1, content);
                            //开始连麦
                            sendCustomMessage(25, content);
                        }
                    });
                }
                break;
            }
            //主播拒绝观众连麦
            case 24: {
                // Refusal addressed to this viewer. Confirming flips guestHandUp back so the tool
                // shows the request option again.
                if (selfId.equals(content)) {
                    alertDialog(this, "提示", "主播已拒绝了您的连麦申请，可重新申请", true, "我知道了", new OnDialogClick() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            // Assumes bottomPosition still points at the hand-up tool, which it
                            // does when the request was made from the grid.
                            guestHandUp = !guestHandUp;
                            tvGuestWait.setVisibility(View.GONE);
                            handleHandUp();
                        }
                    });
                }
                break;
            }
            //观众连麦-显示连麦布局-推流
            case 25: {
                // Every receiver records the guest and turns on echo cancellation. The host then
                // shows the panel with only the hang-up button and asks for the guest's pull
                // address; getTRPCPlaySuccess takes the co-streaming branch because guestConnect
                // is already true.
                guestConnect = true;
                guestNo = content;
                liveoperation.setAudioAecEnabled(true);

                if (role == 1) {
                    ivGuestCamera.setVisibility(View.GONE);
                    ivGuestMic.setVisibility(View.GONE);
                    ivOffLine.setVisibility(View.VISIBLE);
                    videoGuest.setVisibility(View.VISIBLE);
                    presenter.getTRPCPlay(meetingNo, content);
                    tvGuestWait.setVisibility(View.GONE);
                    llGuestConnect.setVisibility(View.VISIBLE);

                }

                // The guest's own device shows the panel; the toast text is the guest's account
                // id.
                if (selfId.equals(content)) {
                    ToastUtils.showCenteredToast(this, content);
                    tvGuestWait.setVisibility(View.GONE);
                    llGuestConnect.setVisibility(View.VISIBLE);
                }
                break;
            }
            //用户拒绝连麦
            case 26: {
                // Type 26 (sent by the viewer who declined after consent) clears the host's
                // waiting hint.
                tvGuestWait.setVisibility(View.GONE);
                ToastUtils.showCenteredToast(this, "用户拒绝连麦");
                break;
            }
            //主播结束连麦-隐藏连麦布局-停止推流
            case 2: {
                // Sent by the host's hang-up; only the named guest stops pushing and hides its
                // panel.
                if (selfId.equals(content)) {
                    llGuestConnect.setVisibility(View.GONE);
                    guestConnect = false;
                    liveoperation.stopPush();
                }
                break;
            }
            //观众结束连麦-隐藏连麦布局-停止混流
            case 4: {
                // Sent by the guest's hang-up; only role 1 clears its mix and hides the panel.
                if (role == 1) {
                    llGuestConnect.setVisibility(View.GONE);
                    guestConnect = false;
                    liveoperation.clearMixConfig();
                }
                break;
            }
            //当有用户取消连麦的时候
            case 999: {
                // Sent when a viewer withdraws a request; only roles 1 and 3 get the toast.
                if (role == 1 || role == 3) {
                    ToastUtils.showCenteredToast(this, "有用户取消连麦");
                }
                break;
            }
            //有用户开启或关闭录制
            case 22: {
                // Keeps every member's recording flag in sync with the sender's start ("1") or
                // stop ("2").
                isRecording = content.equals("1");
                break;
            }
            // Sent by the host after a join; every non-host asks again for the pull address of the
            // user in content.
            case 988: {
                if (role != 1) {
                    presenter.getTRPCPlay(meetingNo, content);
                }
                break;
            }
            // Sent through ACTION_KICK_ROOM. Only the named account sees the notice, and
            // confirming stops its player and leaves the room.
            case 996: {
                if (selfId.equals(content)) {
                    alertDialog(this, "提示", "您已被主播踢出直播间", true, "我知道了", new OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            liveoperation.stopRemotePlayer(content);
                            exitMeeting(false);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            }
            // Type 11 is sent by requestHandUp, but receiving it does nothing here.
            case 11: {
                break;
            }
            // Sent after a manager refresh in meetingEvent; receivers reload meeting data types 4,
            // 2 and 3.
            case 18: {
                presenter.getMeetingData(meetingNo, 4);
                presenter.getMeetingData(meetingNo, 2);
                presenter.getMeetingData(meetingNo, 3);
                break;
            }

            // Any other type is only logged with its content.
            default: {
                Log.e("eeee", messageType + "-----" + content);
                break;
            }
        }
    }

    /**
     * Inflates a new board menu on each call and wires every control to WhiteBoardManager; llPage
     * is re-pointed to this menu's page bar. Each radio button has a click listener, which also
     * fires when the already checked button is tapped again, and the group has a checked-change
     * listener for new selections.
     */
    private View initBoardMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_fast_board_action_menu_layout, null, false);
        RadioButton rbOpen = view.findViewById(R.id.rb_open);
        RadioButton rbSelect = view.findViewById(R.id.rb_select);
        RadioButton rbBrush = view.findViewById(R.id.rb_brush);
        RadioButton rbText = view.findViewById(R.id.rb_text);
        RadioButton rbLaser = view.findViewById(R.id.rb_laser);
        RadioButton rbEraser = view.findViewById(R.id.rb_eraser);
        RadioButton rbMore = view.findViewById(R.id.rb_more);
        TextView tvClose = view.findViewById(R.id.tv_close);
        ImageView ivOpen = view.findViewById(R.id.iv_open);
        RadioGroup group = view.findViewById(R.id.rg_menu);
        llPage = view.findViewById(R.id.ll_page);
        ImageView ivPageUp = view.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = view.findViewById(R.id.iv_page_down);
        // Page buttons step through the pages of the loaded file; llPage is shown only while a
        // file is on the board.
        ivPageUp.setOnClickListener(v -> WhiteBoardManager.getInstance().prevBoard());
        ivPageDown.setOnClickListener(v -> WhiteBoardManager.getInstance().nextBoard());
        tvClose.setOnClickListener(v -> hideBoard());
        // ivOpen and rbOpen toggle between the full tool row and the collapsed open button.
        ivOpen.setOnClickListener(v -> {
            group.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.GONE);
        });
        rbEraser.setOnClickListener(v -> {
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });
        rbText.setOnClickListener(v -> {
            if (rbText.isChecked()) {
                // Stored colour and size are applied before the dialog opens, so the text tool
                // keeps the last choice even if the dialog is closed without picking.
                WhiteBoardManager.getInstance().setToolType(11);
                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                    @Override
                    public void onSelect(int id) {
                        // The four size ids set the size. Any other id is taken as a colour and
                        // remembered in selectTextId, so the next dialog marks that colour.
                        switch (id) {
                            case R.id.ll_14_px:
                            case R.id.ll_16_px:
                            case R.id.ll_18_px:
                            case R.id.ll_20_px:
                                selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                break;
                            default: {
                                MarketingMeetingActivity.this.selectTextId = id;
                                selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                break;
                            }
                        }
                    }
                });
                textDialog.show();
            }
        });
        rbSelect.setOnClickListener(v -> {
            if (rbSelect.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(10);
            }
        });
        rbBrush.setOnClickListener(v -> {
            if (rbBrush.isChecked()) {
                // The brush dialog is built once. On this path, building it also selects tool 1
                // with a 0.5 dp black stroke; later taps only show it again.
                if (brushDialog == null) {
                    brushDialog = BoardActionDialogUtils.getInstance().brushDialog(MarketingMeetingActivity.this, rbBrush, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int id) {
                            switch (id) {
                                case R.id.tv_size_0_5:
                                case R.id.tv_size_2:
                                case R.id.tv_size_5:
                                case R.id.tv_size_7: {
                                    WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                                    break;
                                }
                                default: {
                                    WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                                    BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                    break;
                                }
                            }
                        }
                    });
                    // These defaults apply only when this click path builds the dialog. If the
                    // checked-change path built it first, that path has already set width and
                    // colour.
                    WhiteBoardManager.getInstance().setToolType(1);
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                }
                brushDialog.show();
            }
        });
        // Collapses the tool row behind the open button.
        rbOpen.setOnClickListener(v -> {
            group.setVisibility(View.GONE);
            ivOpen.setVisibility(View.VISIBLE);
        });
        rbMore.setOnClickListener(v -> {
            showBoardMoreDialog();
        });
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            // Checked-change mirror of the click listeners, so a new selection applies its tool
            // even without the click path.
            switch (checkedId) {
                case R.id.rb_open: {
                    group.setVisibility(View.GONE);
                    ivOpen.setVisibility(View.VISIBLE);
                    break;
                }
                case R.id.rb_select: {
                    WhiteBoardManager.getInstance().setToolType(10);
                    break;
                }
                case R.id.rb_brush: {
                    // The horizontal brush dialog is built only if neither path has built one yet;
                    // here tool 1 is selected only after a colour is picked.
                    if (brushDialog == null) {
                        WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp(0.5f));
                        WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                        brushDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(MarketingMeetingActivity.this, rbBrush, new BoardActionDialogUtils.SelectListener() {
                            @Override
                            public void onSelect(int id) {
                                switch (id) {
                                    case R.id.tv_size_0_5:
                                    case R.id.tv_size_2:
                                    case R.id.tv_size_5:
                                    case R.id.tv_size_7: {
                                        WhiteBoardManager.getInstance().setBrushThin((int) BoardActionDialogUtils.getInstance().brushSizeSelect(id));
                                        break;
                                    }
                                    default: {
                                        WhiteBoardManager.getInstance().setBrushColor(BoardActionDialogUtils.getInstance().colorSelect(id));
                                        WhiteBoardManager.getInstance().setToolType(1);
                                        BoardActionDialogUtils.getInstance().dismiss(brushDialog);
                                        break;
                                    }
                                }
                            }
                        });
                    }
                    brushDialog.show();
                    break;
                }
                case R.id.rb_text: {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(this, rbText, selectTextId, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int id) {
                            switch (id) {
                                case R.id.ll_14_px:
                                case R.id.ll_16_px:
                                case R.id.ll_18_px:
                                case R.id.ll_20_px:
                                    selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(id);
                                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                    break;
                                default: {
                                    MarketingMeetingActivity.this.selectTextId = id;
                                    selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(id);
                                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                    break;
                                }
                            }
                        }
                    });
                    textDialog.show();
                    break;
                }
                case R.id.rb_eraser: {
                    WhiteBoardManager.getInstance().setToolType(2);
                    break;
                }
                case R.id.rb_laser: {
                    WhiteBoardManager.getInstance().setToolType(3);
                    break;
                }
                case R.id.rb_more: {
                    showBoardMoreDialog();
                    break;
                }
            }
        });
        // Undo and redo act on the shared board and get a rounded shadow with a 36 dp radius.
        TextView tvUndo = view.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10), 0, 0);
        TextView tvRedo = view.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10), 0, 0);
        // Filling the parent lets the menu cover the whole board container it is added to.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Closes the board locally and sends type 9 with "2", so receivers run their own close in
     * onCustomMessage.
     */
    private void hideBoard() {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        if (llPage != null) {
            llPage.setVisibility(View.INVISIBLE);
        }
        // Sent after the local close, so the sender's own state is already clear whatever the
        // controller does with the message.
        sendCustomMessage(9, "2");
    }

    /**
     * Drops the reference after dismissing, so showBoardMoreDialog always builds a fresh sheet.
     */
    private void hideBoardMoreDialog() {
        if (boardMoreDialog != null && boardMoreDialog.isShowing()) {
            boardMoreDialog.dismiss();
        }
        boardMoreDialog = null;
    }

    /**
     * Same pattern for the file dialog: dismiss if showing, then forget it.
     */
    private void hidePPTDialog() {
        if (boardDialog != null && boardDialog.isShowing()) {
            boardDialog.dismiss();
        }
        boardDialog = null;
    }

    /**
     * Bottom sheet for board actions: save a snapshot named after the meeting, clear the board, or
     * cancel. The settings entry has no action.
     */
    private void showBoardMoreDialog() {
        hideBoardMoreDialog();
        boardMoreDialog = new CommonDialog.Builder(this)
                .setThemeResId(R.style.DialogTheme)
                .setContentView(R.layout.dialog_fast_meeting_more_layout)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnClickListener(R.id.tv_save, view -> {
                    WhiteBoardManager.getInstance().saveSnapshot(meetingDetail.getName());
                })
                .setOnClickListener(R.id.tv_clear, view -> {
                    WhiteBoardManager.getInstance().clearBoard();
                })
                .setOnClickListener(R.id.tv_setting, view -> {

                })
                .setOnClickListener(R.id.tv_cancel, view -> {
                    hideBoardMoreDialog();
                })
                .setGravity(Gravity.BOTTOM)
                .create();
        boardMoreDialog.show();
    }

    /**
     * Runs only on the viewer named in content. Status 1 starts the link: it marks the connection,
     * asks for a push address for this account, cancels the pending request on the server and
     * flips guestHandUp. Any other status goes back to waiting.
     */
    private void handleGuestConnect(int status, String content) {
        if (selfId.equals(content)) {
            //开始连麦
            if (status == 1) {
                guestConnect = true;
                guestNo = content;
                // With guestConnect already true, getPushSuccess starts the sub-push into
                // videoGuest.
                presenter.getPush(meetingNo, content);
                videoGuest.setVisibility(View.GONE);
                presenter.cancelHandUp(meetingNo, content);
                // Flips the open-request flag back so the tool offers a new request after the link
                // ends.
                guestHandUp = !guestHandUp;
                tvGuestWait.setVisibility(View.GONE);
                llGuestConnect.setVisibility(View.VISIBLE);
                handleHandUp();
            } else {
                // Declining after consent keeps the waiting hint visible and hides the panel.
                tvGuestWait.setVisibility(View.VISIBLE);
                llGuestConnect.setVisibility(View.GONE);
            }
        }
    }

    private void handleHandUp() {
        // Reads the item at bottomPosition from the grid adapter, so it needs the grid built and
        // the hand-up tool to be the last one tapped. Icon and title follow guestHandUp.
        ToolItem item = (ToolItem) marketingMeetingAdapter.getData().get(bottomPosition);
        if (guestHandUp) {
            item.iconRes = R.mipmap.zhubo_gongju_qxlm;
            item.title = "取消连麦";
        } else {
            item.iconRes = R.mipmap.zhubo_gongju_lm;
            item.title = "申请连麦";
        }
        marketingMeetingAdapter.notifyItemChanged(bottomPosition);
    }


    private void showExitDialog() {
        // Roles 1 and 3 may either leave or end the live for everyone. Other roles can only leave.
        if (role == 1 || role == 3) {
            meetingDialog.hostExitLiveDialog(this, ((id, view) -> {
                switch (id) {
                    case R.id.tv_exit_meeting:
                        exitMeeting(false);
                        break;
                    case R.id.tv_finish_meeting:
                        confirmFinish();
                        break;
                }
            }));

        } else {
            meetingDialog.exitLiveDialog(this, (id, view) -> {
                exitMeeting(false);
            });
        }
    }

    /**
     * Warns that ending removes every member. exitMeeting(true) runs only if the dialog returns a
     * non-null choice.
     */
    private void confirmFinish() {
        meetingDialog.commonTipsDialog(this, "结束直播", "若选择结束直播, 则该直播间所有人员将会强制退出该场直播\n\n确认结束直播吗?", s -> {
            if (s != null) {
                exitMeeting(true);
            }
        });
    }


    //发送自定义群消息
    public void sendCustomMessage(int messageType, String content) {
        // Wraps the type and content in LiveNewGroupMessageBean and sends it as JSON. These are
        // the type and content values onCustomMessage switches on.
        LiveNewGroupMessageBean liveNewGroupMessageBean = new LiveNewGroupMessageBean();
        liveNewGroupMessageBean.setType(messageType);
        liveNewGroupMessageBean.setMessage(content);
        liveoperation.sendCustomMessage(GsonProvider.getGson().toJson(liveNewGroupMessageBean));
    }


    /**
     * Full teardown; the isFinishing check makes a second call do nothing. Order: stop sounds and
     * the recording ticker, end any link as the hang-up button does, release the room controller,
     * detach listeners and clear state, leave the group, tell the server to leave or finish,
     * destroy the board, unregister and finish.
     */
    private void exitMeeting(boolean confirmFinish) {
        if (isFinishing()) {
            return;
        }
        // Resets shared permission state and drops the gift list and the dialog helper; these
        // fields are null after this point.
        PermissionHelper.reset();
        giftList.clear();
        giftList = null;
        if (audioPlay != null) {
            audioPlay.stopPlay();
            audioPlay.release();
        }
        // Cancelling the ticker stops the once-a-second updates to tvRecord.
        MainHandler.getInstance().cancel(recordRunnable);
        recordRunnable = null;
        meetingDialog.release();
        meetingDialog = null;
        // Same hang-up logic as the offline button, so the other side of a link is told before
        // this device leaves.
        if (guestConnect) {
            isHanOff = selfId.equals(guestNo);
            if (isHanOff) {
                llGuestConnect.setVisibility(View.GONE);
                guestConnect = false;
                liveoperation.stopPush();
                sendCustomMessage(4, guestNo);
            } else {
                //观众结束连麦
                guestConnect = false;
                llGuestConnect.setVisibility(View.GONE);
                //停止混流
                liveoperation.clearMixConfig();
                sendCustomMessage(2, guestNo);
            }
        }
        if (role == 1 || role == 3) {
            if (!confirmFinish) {
                // A host or manager who only leaves switches to a virtual camera and releases the
                // controller 2500 ms later. Ending the live releases it at once.
                liveoperation.enableVirtualCamera();
                new Handler().postDelayed(() -> liveoperation.release(), 2500);
            } else {
                liveoperation.release();
            }
        } else {
            // Other roles stop the host-stream player, which was started under their own account
            // id, then release.
            liveoperation.stopRemotePlayer(selfId);
            liveoperation.release();
        }
        // Room events still on their way (the host's release waits 2.5 s) must not reach what is cleared below.
        liveoperation.messageListener = null;
        // Clears and drops the chat and effect lists; later callbacks that read them would find
        // null.
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter = null;
        }
        if (effectsList != null) {
            effectsList.clear();
            effectsList = null;
        }
        systemMessage = null;
        meetingDetail = null;
        animation = null;
        // Leaves the chat group, then makes the server call that fits the choice: finish for
        // everyone or leave alone.
        liveoperation.leaveGroup();
        if (confirmFinish) {
            presenter.finishMeeting(meetingNo);
        } else {
            presenter.leaveMeeting(meetingNo);
        }
        // Board and EventBus cleanup match the init in initRoom and the register in setView.
        WhiteBoardManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    public void getEffectFailed(long code, String message) {
        hideLoading();
    }

    /**
     * isGift says which list arrived: "2" is sound effects, "1" gifts and "3" music. Music also
     * passes the list to the controller and opens the music screen, so a fetch started by the
     * music tool ends by opening that screen.
     */
    @Override
    public void getEffectsSuccess(List<EffectsBean> list, String isGift) {
        hideLoading();
        if (isGift.equals("2")) {
            effectsList = list;
        }
        if (isGift.equals("1")) {
            giftList = list;
        }
        if (isGift.equals("3")) {
            // The cast needs the presenter to deliver an ArrayList for the music type.
            musicList = (ArrayList<EffectsBean>) list;
            liveoperation.setEffects(musicList);
            startActivityWithAnimation(MarketMeetingMusicActivity.start(this, musicList));
        }
    }

    /**
     * Plays the gift picture as a line animation over the host video.
     */
    private void playGiftAnimation(String url) {
        animation.playGiftAnimationLine(this, url, videoHost);
    }

    private void showEffectDialog() {
        // If the effect list is empty, the user is told and a new fetch starts; the dialog opens
        // on the next tap once the list has arrived.
        if (CollectionUtils.isEmpty(effectsList)) {
            ToastUtils.showCenteredToast(this, "获取音效列表失败，请稍后再试");
            presenter.getEffects();
            return;
        }
        // A chosen effect plays locally and is sent as type 14, so every receiver plays the same
        // URL.
        meetingDialog.showEffectsDialog(context, effectsList, url -> {
            if (audioPlay == null) {
                audioPlay = new VideoPlayer(context);
            }
            audioPlay.play(url);
            sendCustomMessage(14, url);
        });
    }

    /**
     * Lists the board files. Picking the -1000 entry opens an empty board and picking a file loads
     * it; either way type 9 "1" is sent so others open their board too.
     */
    private void showPPTDialog() {
        if (CollectionUtils.isEmpty(pptList)) {
            ToastUtils.showCenteredToast(this, "获取白板列表失败，请稍后再试");
            return;
        }
        FastPPTAdapter adapter = new FastPPTAdapter(context);
        adapter.setItemClickListener((position, item) -> {
            if (item.getType() == -1000) {
                showBoard(null);
            } else {
                showBoard(item);
            }
            hidePPTDialog();
            sendCustomMessage(9, "1");
        });
        adapter.setCollection(pptList);
        boardDialog = new FastListDialog(context);
        boardDialog.setOnClickListener(() -> {
            hidePPTDialog();
        });
        boardDialog.show(adapter);
    }

    /**
     * The board view and menu are attached only when the board is not already showing, so repeated
     * picks do not stack menus.
     */
    private void showBoard(PPTBean item) {
        if (!showBoard) {
            WhiteBoardManager.getInstance().attachPortraitView(flBoard, true);
            flBoard.addView(initBoardMenu());
        }
        showBoard = true;
        // Roles 1 and 3 draw. Other roles draw only when they are the co-streaming guest.
        if (role == 1 || role == 3) {
            WhiteBoardManager.getInstance().setDrawEnable(true);
        } else {
            if (guestConnect) {
                if (selfId.equals(guestNo)) {
                    WhiteBoardManager.getInstance().setDrawEnable(true);
                } else {
                    WhiteBoardManager.getInstance().setDrawEnable(false);
                }
            } else {
                WhiteBoardManager.getInstance().setDrawEnable(false);
            }
        }
        flBoard.setVisibility(View.VISIBLE);
        // A null item removes the current file and hides paging; a file is added and paging is
        // shown.
        if (item == null) {
            WhiteBoardManager.getInstance().deleteCurrentFile();
            if (llPage != null) {
                llPage.setVisibility(View.GONE);
            }
        } else {
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null) {
                llPage.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Role 1 gets nothing. Other roles get an overlay whose button opens the exit dialog.
     */
    private void boardDraw() {
        if (role != 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_close_board_layout, null, false);
            view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
                showExitDialog();
            });
            flBoard.addView(view);
        }
    }

    /**
     * Tapping a gift first asks the server to check it, then the dialog is kept in giftDialog so
     * giftNumberSuccess can close it.
     */
    private void showGiftDialog(List<EffectsBean> list) {
        GiftAdapter adapter = new GiftAdapter(this);
        adapter.setCollection(list);
        adapter.setItemClickListener((position, item) -> {
            presenter.checkGiftNumber(String.valueOf(item.getId()), meetingNo);
        });
        giftDialog = meetingDialog.giftDialog(this, ivGift, true, adapter);
    }

    /**
     * Closes the gift dialog, then finds the gift by the numeric id parsed from the string. It
     * plays the animation, sends the gift as type 13 JSON for receivers to parse, and adds the
     * chat row under this user's name.
     */
    @Override
    public void giftNumberSuccess(String giftId) {
        meetingDialog.hideDialog(giftDialog);
        // The loop does not stop at the first match, so every list entry with that id is played
        // and sent.
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getId() == Integer.parseInt(giftId)) {
                EffectsBean gift = giftList.get(i);
                playGiftAnimation(gift.getPictureUrl());
                sendCustomMessage(13, GsonProvider.getGson().toJson(gift));
                addNewGiftMessage(UserPrefs.getInstance().getUserName(), gift.getGiftName(), gift.getPictureUrl());
            }
        }

    }

    @Override
    public void giftNumberFailed(long code, String message) {
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * The push address is used as the host's main push for role 1. When a link is active on this
     * device, as after handleGuestConnect, it starts the sub-push into videoGuest instead.
     */
    @Override
    public void getPushSuccess(String playUrl) {
        if (role == 1) {
            liveoperation.startPush(videoHost, playUrl);
        }
        if (guestConnect) {
            liveoperation.startSubPush(videoGuest, playUrl);
        }
    }

    @Override
    public void getPushFailed(long code, String message) {

    }

    @Override
    public void goodsDetailFail(String message) {
        hideLoading();
    }

    @Override
    public void goodsDetailSuccess(LiveProductsDetailsBean liveProductsDetailsBean) {
        hideLoading();
        showGoodsDetail(liveProductsDetailsBean);
    }

    /**
     * The sheet and web view are built once and reused. Each call loads the product's HTML with no
     * base URL.
     */
    private void showGoodsDetail(LiveProductsDetailsBean liveProductsDetailsBean) {
        if (bottomGoodsDetail == null) {
            bottomGoodsDetail = new BottomFullWidthDialog(this, 0f);
            View contentView = View.inflate(this, R.layout.dialog_goods_detail, null);
            bottomGoodsDetail.setContentView(contentView);
            WebView wvGoodsDetail = contentView.findViewById(R.id.web_view);
            marketWebView = wvGoodsDetail;
            // Wide viewport with overview mode makes the page scale to the sheet's width.
            WebSettings settings = wvGoodsDetail.getSettings();
            //设置自适应屏幕，两者合用
            settings.setUseWideViewPort(true);
            //将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true);
            bottomGoodsDetail.applyLayoutParams(true);
            contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                bottomGoodsDetail.dismiss();
            });
        }
        marketWebView.loadDataWithBaseURL(null, liveProductsDetailsBean.details, "text/html", "UTF-8", null);
        bottomGoodsDetail.show();
    }

    /**
     * Hides the goods button when the page is empty. It then rebuilds goodsList with pinned items
     * first in their order, then the rest: [A, B(pinned), C] becomes [B, A, C] and the banner
     * shows B.
     */
    @Override
    public void goodsSuccess(List<LiveProductsBean> liveProductsBeans, int page) {
        hideLoading();
        if (liveProductsBeans.isEmpty()) {
            ivGoods.setVisibility(View.GONE);
        } else {
            ivGoods.setVisibility(View.VISIBLE);
        }
        goodsList.clear();
        List<LiveProductsBean> detail = new ArrayList<>();
        for (LiveProductsBean bean : liveProductsBeans
        ) {
            // With several pinned items, the banner ends on the last one. With none, the banner
            // keeps its current visibility.
            if (bean.top) {
                llGoodsTop.setVisibility(View.VISIBLE);
                goodsCommodityId = bean.commodityId;
                ImageLoader.getInstance().loadImage(ivGoodsTopPic, bean.img);
                tvGoodsTopName.setText(bean.name);
                ctvGoodsPrice.setText("\u00a5" + bean.price);
                goodsList.add(bean);
            } else {
                detail.add(bean);
            }
        }
        goodsList.addAll(detail);

    }

    @Override
    public void goodsFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Shows the banner and reloads page 1 so goodsSuccess fills it. goodsDialog is the list dialog
     * the pin was chosen in.
     */
    @Override
    public void putGoodsToTopSuccess(String message) {
        hideLoading();
        llGoodsTop.setVisibility(View.VISIBLE);
        presenter.goods(1, meetingNo);
        goodsDialog.dismiss();
    }

    @Override
    public void putGoodsToTopFailed(long code, String message) {

    }

    /**
     * A new dialog is made only when none is showing. Each product's type is set to the role
     * before the list is shown.
     */
    private void showGoodsList(List<LiveProductsBean> liveProductsList) {
        if (goodsDialog == null || !goodsDialog.isShowing()) {
            goodsDialog = new LiveProductsDialog(this);
            for (LiveProductsBean bean : liveProductsList
            ) {
                bean.type = role;
            }
            goodsDialog.setOnClickListener(
                    new LiveProductsDialog.OnClickListener() {
                        @Override
                        public void onCancel() {
                            if (goodsDialog != null && goodsDialog.isShowing()) {
                                goodsDialog.dismiss();
                            }
                        }

                        @Override
                        public void setLoadData(LiveProductsBean goodsBean) {
                            //查看物品详情
                            presenter.getGoodsDetail(goodsBean.commodityId);
                        }

                        @Override
                        public void setOnItemClick(final LiveProductsBean goodsBean) {
                            //直播置顶
                            presenter.putGoodsToTop(goodsBean.commodityId, meetingNo);
                        }
                    });

            goodsDialog.show(liveProductsList);
        }
    }

    /**
     * With a link active, only role 1 acts: it plays the guest's stream into videoGuest, replays
     * the saved host URL into videoHost, and mixes room, host and guest. Without a link it saves
     * the trtc URL and plays the webrtc URL into videoHost under this account's id.
     */
    @Override
    public void getTRPCPlaySuccess(LivePullBean trtcData) {
        if (guestConnect) {
            //主播拉流流程
            if (role == 1) {
                liveoperation.startRemotePlayer(this, trtcData.trtc, guestNo, videoGuest);
                liveoperation.startPlayback(hostTRTCPlayUrl, videoHost);
                liveoperation.startMixTranscoding(meetingDetail.getRoomId() + "", userNo, guestNo);

            }
        } else {
            hostTRTCPlayUrl = trtcData.trtc;
            String url = trtcData.webrtc;
            liveoperation.startRemotePlayer(this, url, selfId, videoHost);
        }
    }

    @Override
    public void getTRPCPlayFailed(long code, String message) {

    }

    /**
     * The first role-1 user supplies both avatar images; later entries are ignored.
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> roomRolesBeans) {
        hideLoading();
        for (RoomRolesBean bean : roomRolesBeans) {
            if (bean.getUserType() == 1) {
                ImageLoader.getInstance().loadImage(ivHostAvatar, bean.getAvatar());
                ImageLoader.getInstance().loadImage(ivAvatar, bean.getAvatar());
                break;
            }
        }
    }

    @Override
    public void getRoomRolesFailed(long code, String message) {
        hideLoading();
    }

    /**
     * Marks recording and shows the label. It stores the start time for this meeting in UserPrefs,
     * sends type 22 "1" so others update their flag, and starts the ticker from the session
     * counter.
     */
    @Override
    public void recordStartSuccess() {
        hideLoading();
        isRecording = true;
        tvRecord.setVisibility(View.VISIBLE);
        UserPrefs.getInstance().setRecordStart(meetingNo, System.currentTimeMillis());
        sendCustomMessage(22, "1");
        hostRecord(true, 0);

    }

    /**
     * init false resumes from the server's start time: elapsed seconds are (now minus createTime)
     * over 1000, so a start 90500 ms ago shows 90. init true counts from the session counter time.
     * Either ticker reposts itself every 1000 ms until the activity is destroyed or the runnable
     * is cancelled.
     */
    private void hostRecord(boolean init, long createTime) {
        if (!init) {
            int seconds = (int) (System.currentTimeMillis() - createTime) / 1000;
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(seconds)));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            // recordRunnable is assigned in the same expression, so the reposts inside the
            // runnable and later cancels refer to this instance.
            MainHandler.getInstance().postDelayed(1000, recordRunnable = () -> {
                if (isDestroyed()) {
                    return;
                }
                int secs = (int) (System.currentTimeMillis() - createTime) / 1000;
                tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(secs)));
                MainHandler.getInstance().postDelayed(1000, recordRunnable);
            });
        } else {
            tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(time)));
            tvRecord.setCompoundDrawables(BitmapUtils.getDrawable(context, R.drawable.bg_fe5219_circle_6dp), null, null, null);
            // time++ returns the old value, so each tick shows the counter and then advances it by
            // one.
            MainHandler.getInstance().postDelayed(1000, recordRunnable = () -> {
                if (isDestroyed()) {
                    return;
                }
                tvRecord.setText(recordTimeStr(TimeUtils.formatSeconds(time++)));
                MainHandler.getInstance().postDelayed(1000, recordRunnable);
            });
        }
    }


    /**
     * Colours the whole time text; used for every label update.
     */
    private CharSequence recordTimeStr(String time) {
        SpannableString spannableString = new SpannableString(time);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FE5219)), 0, time.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void recordStartFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    /**
     * isRecording takes the server's value. Roles 1 and 3 resume the live ticker from the server
     * start time; others see a fixed label.
     */
    @Override
    public void recordStatusSuccess(RecordStatusBean liveRecordStatus) {
        isRecording = liveRecordStatus.isRecordTaskState();
        if (isRecording) {
            if (role == 1 || role == 3) {
                hostRecord(false, liveRecordStatus.getCreateTime());
            } else {
                tvRecord.setText("录制中");
            }
        }
    }

    @Override
    public void recordStatusFailed(long code, String message) {

    }

    /**
     * Clears the stored start time, sends type 22 "2", hides the label, stops the ticker and
     * resets the counter so the next session starts at zero.
     */
    @Override
    public void recordStopSuccess() {
        hideLoading();
        isRecording = false;
        UserPrefs.getInstance().clearRecordStart(meetingNo);
        sendCustomMessage(22, "2");
        tvRecord.setCompoundDrawables(null, null, null, null);
        tvRecord.setVisibility(View.GONE);
        MainHandler.getInstance().cancel(recordRunnable);
        time = 0;
    }

    @Override
    public void recordStopFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(context, message);
    }

    /**
     * Replaces pptList with the server list and appends nullBean once, using contains, then opens
     * the file dialog.
     */
    @Override
    public void getPPTSuccess(List<PPTBean> list, boolean isHost) {
        hideLoading();
        pptList = list;
        if (!list.contains(nullBean)) {
            pptList.add(nullBean);
        }
        showPPTDialog();
    }

    @Override
    public void getPPTFailed(long code, String message) {

    }

    /**
     * Sync data from the room goes to the board only while it is shown, and is dropped otherwise.
     */
    @Override
    public void onBoardMessage(String data) {
        if (showBoard) {
            WhiteBoardManager.getInstance().sendSyncData(data);
        }
    }

    /**
     * Type 1 is the room name, shown in the header and copied to meetingDetail, where it names
     * saved snapshots. Type 2 is the announcement added to the chat. Any other type is ignored
     * here.
     */
    @Override
    public void meetingDataSuccess(int type, String content) {
        if (type == 1) {
            tvUserInfoName.setText(content);
            meetingDetail.setName(content);
        }
        if (type == 2) {
            addNewNormalMessageLocal("会议公告", content);
        }
    }


    @Override
    public void meetingDataFailed(long code, String message) {
    }

    /**
     * Back goes through the exit button, so it always opens the exit dialog instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        ivRoomExit.performClick();
    }

    /**
     * Saves the tapped position first, since the toggles and the hand-up refresh read it. The
     * position's action depends on role, in the order of the tool list showMoreFunction gave that
     * role. The sheet closes after any tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        bottomPosition = position;

        if (role == 1) {
            switch (position) {
                case 0: {
                    meetingDialog.shareDialog(this, meetingDetail);
                    break;
                }
                case 1: {
                    // 举报房间
                    showLoading();
                    presenter.getReportType();
                    break;
                }
                case 2: {
                    // 展示白板
                    showLoading();
                    presenter.getPPT(meetingNo, true);
                    break;
                }
                case 3: {
                    // 活动互动音效
                    showEffectDialog();
                    break;
                }
                case 4: {
                    //直播设置
                    startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, meetingDetail, false));
                    break;
                }
                case 5: {
                    // 清屏
                    clearScreen();
                    break;
                }
                // Role 1 record tool, the same confirm flow as tv_record, working on the tapped
                // item.
                case 6: {
                    ToolItem item = (ToolItem) marketingMeetingAdapter.getData().get(bottomPosition);
                    if (!isRecording) {
                        meetingDialog.commonTipsDialog(context, "是否要开始录制", "", s -> {
                            if (s != null) {
                                showLoading();
                                presenter.recordStart(meetingNo);
                                item.title = "结束录制";
                            }
                        });
                    } else {
                        meetingDialog.commonTipsDialog(context, "是否要结束录制", "", s -> {
                            if (s != null) {
                                showLoading();
                                presenter.recordStop(meetingNo, meetingDetail.getUserNo());
                                item.title = "开始录制";
                            }
                        });
                    }

                    marketingMeetingAdapter.notifyItemChanged(bottomPosition);
                    break;
                }
                case 7: {
                    // 人员管理
                    startActivityWithAnimation(PeopleManageActivity.start(this, meetingDetail.getMeetingNo(), role));
                    break;
                }
                case 8: {
                    // 翻转摄像头
                    isFront = !isFront;
                    liveoperation.switchCamera(isFront);
                    break;
                }
                case 9: {
                    // 音乐
                    if (CollectionUtils.isEmpty(musicList)) {
                        // If no music is loaded yet, it is fetched first; getEffectsSuccess then
                        // opens the music screen.
                        showLoading();
                        presenter.getMusic();
                        break;
                    }
                    startActivityWithAnimation(MarketMeetingMusicActivity.start(this, musicList));
                    break;
                }
                case 10: {
                    // 打开麦克风
                    updateHostMicStatus();
                    break;
                }
                case 11: {
                    // 打开摄像头
                    updateHostCameraStatus();
                    break;
                }
            }
        } else if (role == 3) {
            // Role 3 positions: record is position 3, effects and music are refused with a toast,
            // and clear screen is position 8.
            switch (position) {
                case 0: {
                    meetingDialog.shareDialog(this, meetingDetail);
                    break;
                }
                case 1: {
                    // 举报房间
                    showLoading();
                    presenter.getReportType();
                    break;
                }
                case 2: {
                    // 展示白板
                    showLoading();
                    presenter.getPPT(meetingNo, true);
                    break;
                }
                case 3: {
                    ToolItem item = (ToolItem) marketingMeetingAdapter.getData().get(bottomPosition);
                    if (!isRecording) {
                        meetingDialog.commonTipsDialog(context, "是否要开始录制", "", s -> {
                            if (s != null) {
                                showLoading();
                                presenter.recordStart(meetingNo);
                                item.title = "结束录制";
                            }
                        });
                    } else {
                        meetingDialog.commonTipsDialog(context, "是否要结束录制", "", s -> {
                            if (s != null) {
                                showLoading();
                                presenter.recordStop(meetingNo, meetingDetail.getUserNo());
                                item.title = "开始录制";
                            }
                        });
                    }
                    marketingMeetingAdapter.notifyItemChanged(bottomPosition);
                    break;
                }
                case 4: {
                    //直播设置
                    startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, meetingDetail, false));
                    break;
                }
                case 5: {
                    ToastUtils.showCenteredToast(this, "只有主持人可以使用互动音效");
                    break;
                }

                case 6: {
                    // 人员管理
                    startActivityWithAnimation(PeopleManageActivity.start(this, meetingDetail.getMeetingNo(), role));
                    break;
                }

                case 7: {
                    ToastUtils.showCenteredToast(this, "只有主持人可以使用音乐管理");
                    break;
                }
                case 8: {
                    // 清屏
                    clearScreen();
                    break;
                }

                default: {
                    break;
                }
            }
        } else {
            // All other roles: share, report, clear screen and a request to co-stream.
            switch (position) {
                case 0: {
                    //分享会议房间
                    meetingDialog.shareDialog(this, meetingDetail);
                    break;
                }
                case 1: {
                    showLoading();
                    presenter.getReportType();
                    break;
                }
                case 2: {
                    clearScreen();
                    break;
                }
                case 3: {
                    // 申请连麦
                    requestHandUp();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // The sheet exists here because the grid is only reachable through showMoreFunction.
        bottomFullWidthDialog.dismiss();
    }

    private void showMoreFunction() {
        // The sheet and grid are built once, with the tool list chosen by role; the finish row
        // shows only for roles 1 and 3. The item click listener is set again on every show.
        if (bottomFullWidthDialog == null) {
            bottomFullWidthDialog = new BottomFullWidthDialog(this, 0f);
            View contentView = View.inflate(this, R.layout.dialog_market_meeting_bottom, null);
            bottomFullWidthDialog.setContentView(contentView);
            RecyclerView rvBottomDialogFunction = contentView.findViewById(R.id.rv_bottom_dialog_function);
            LinearLayout llBottomDialog = contentView.findViewById(R.id.ll_bottom);
            contentView.findViewById(R.id.btn_live_finish).setOnClickListener(v -> {
                confirmFinish();
                bottomFullWidthDialog.dismiss();
            });
            marketingMeetingAdapter = new MarketingMeetingAdapter(R.layout.item_bottom_dialog_function);
            if (role == 1) {
                marketingMeetingAdapter.setNewInstance(ToolItems.getHostTools());
                llBottomDialog.setVisibility(View.VISIBLE);

            } else if (role == 3) {
                marketingMeetingAdapter.setNewInstance(ToolItems.getAdminTools());
                llBottomDialog.setVisibility(View.VISIBLE);

            } else {
                marketingMeetingAdapter.setNewInstance(ToolItems.getGuestTools());
                llBottomDialog.setVisibility(View.GONE);
            }
            rvBottomDialogFunction.setAdapter(marketingMeetingAdapter);
            // Tools are laid out four per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rvBottomDialogFunction.setLayoutManager(layoutManager);
            bottomFullWidthDialog.applyLayoutParams(true);
        }
        marketingMeetingAdapter.setOnItemClickListener(this);
        bottomFullWidthDialog.show();
    }

    /**
     * The dialog text depends on guestHandUp. Confirm either sends a request (server call, waiting
     * hint, type 11) or withdraws one (server cancel, type 999 so roles 1 and 3 get a toast).
     * Either way it flips the flag and refreshes the tapped tool.
     */
    private void requestHandUp() {
        alertDialog(this, "提示", !guestHandUp ? "确定向主持人发起连麦请求？" : "确定向主持人取消连麦请求？", false, "确定", new OnDialogClick() {
            @Override
            public void onConfirm() {
                if (!guestHandUp) {
                    presenter.handUp(meetingNo);
                    ToastUtils.showCenteredToast(MarketingMeetingActivity.this, "连麦申请已发送，请等待主持人同意");
                    tvGuestWait.setVisibility(View.VISIBLE);
                    sendCustomMessage(11, selfId);
                } else {
                    presenter.cancelHandUp(meetingNo, selfId);
                    tvGuestWait.setVisibility(View.GONE);
                    ToastUtils.showCenteredToast(MarketingMeetingActivity.this, "连麦申请已取消");
                    sendCustomMessage(999, selfId);
                }
                guestHandUp = !guestHandUp;
                handleHandUp();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Label and icon are chosen from the state before the toggle, and the controller gets that
     * same value. Starting from false: the item becomes the "打开麦克风" entry,
     * setMicrophoneEnabled(false) runs, and the flag becomes true.
     */
    private void updateHostMicStatus() {
        ToolItem item = (ToolItem) marketingMeetingAdapter.getData().get(bottomPosition);
        if (isHostMicOpen) {
            item.iconRes = R.mipmap.zhubo_gongju_ylk;
            item.title = "关闭麦克风";

        } else {
            item.iconRes = R.mipmap.zhubo_gongju_ylg;
            item.title = "打开麦克风";
        }
        liveoperation.setMicrophoneEnabled(isHostMicOpen);
        isHostMicOpen = !isHostMicOpen;
        marketingMeetingAdapter.notifyItemChanged(bottomPosition);
    }

    /**
     * Same toggle pattern for the camera. When the label chosen from the pre-toggle state is the
     * "关闭镜头" entry, the info layer is hidden; when it is the "打开镜头" entry, the info layer is
     * shown.
     */
    private void updateHostCameraStatus() {
        ToolItem item = (ToolItem) marketingMeetingAdapter.getData().get(bottomPosition);
        if (isHostCameraOpen) {
            item.iconRes = R.mipmap.zhubo_gongju_jtk;
            item.title = "关闭镜头";
            clInfo.setVisibility(View.GONE);
        } else {
            item.iconRes = R.mipmap.zhubo_gongju_jtg;
            item.title = "打开镜头";
            clInfo.setVisibility(View.VISIBLE);
        }
        liveoperation.setCameraEnabled(isHostCameraOpen, isFront);
        isHostCameraOpen = !isHostCameraOpen;
        marketingMeetingAdapter.notifyItemChanged(bottomPosition);
    }

    /**
     * The send callback refuses while muted and when the text is empty. Otherwise it sends through
     * the controller and adds the line locally under this user's name.
     */
    private void showInputDialog(List<MeetingMessageBean2> list) {
        meetingDialog.inputDialog(this, list, content -> {
            if (isForbidden) {
                ToastUtils.showCenteredToast(this, getString(R.string.you_are_be_forbidden_cannot_send_message));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCenteredToast(this, "请输入要发送的消息");
                return;
            }
            liveoperation.sendTextMessage(content);
            addNewNormalMessageLocal(UserPrefs.getInstance().getUserName(), content);
        });
    }

    /**
     * Two-button callback used by alertDialog; each button calls one method.
     */
    public interface OnDialogClick {
        void onCancel();

        void onConfirm();
    }

    /**
     * Exposes the cached detail; it is null after exitMeeting.
     */
    public MeetingDetailBean getMeetingDetail() {
        return meetingDetail;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Sets the layout, registers for EventBus (undone in exitMeeting), reads selfId and builds the
     * chat list. Message handlers rely on messageAdapter and selfId set here.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_marketing_meeting);
        EventBus.getDefault().register(this);
        selfId = UserPrefs.getInstance().getAccount();
        context = this;
        messageAdapter = new LiveMessageAdapter(this);
        rvDiscuss.setLayoutManager(new LinearLayoutManager(this));
        rvDiscuss.setAdapter(messageAdapter);
    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {
        hideLoading();
        showReportDialog(list);
    }

    /**
     * The chosen report type is sent with the meeting and this account; reportSuccess closes the
     * dialog.
     */
    private void showReportDialog(List<MeetingReportBean> list) {
        meetingDialog.reportDialog(this, list, s -> {
            showLoading();
            presenter.report(s, meetingNo, selfId);
        });
    }

    @Override
    public void getReportTypeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Closes the report dialog only on success, so a failure leaves it open for another try.
     */
    @Override
    public void reportSuccess(String message) {
        hideLoading();
        meetingDialog.hideReportDialog();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void reportFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }


    /**
     * Runs on the main thread. A manager refresh reloads meeting data and sends type 18 so others
     * reload. Agree (role 1 only) shows the waiting hint and sends type 23, reject sends type 24,
     * and kick sends type 996, each addressed to the user id in the event message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {
        if (event.getActionType() == MeetingEvent.ACTION_SELECT_MEETING_MANAGER_REFRESH) {
            presenter.getMeetingData(meetingNo, 3);
            presenter.getMeetingData(meetingNo, 2);
            presenter.getMeetingData(meetingNo, 1);
            sendCustomMessage(18, "");
        }
        // Only role 1 sends consent; the waiting hint stays until the viewer answers with type 25
        // or 26.
        if (event.getActionType() == MeetingEvent.ACTION_HAND_AGREE) {
            if (role == 1) {
                tvGuestWait.setVisibility(View.VISIBLE);
                sendCustomMessage(23, event.getMessage());
            }
        }
        if (event.getActionType() == MeetingEvent.ACTION_HAND_REJECT) {
            sendCustomMessage(24, event.getMessage());
        }
        if (event.getActionType() == MeetingEvent.ACTION_KICK_ROOM) {
            sendCustomMessage(996, event.getMessage());
        }
    }

}
