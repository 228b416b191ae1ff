package com.project.live.ui.activity.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.activity.meeting.ModifyMeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.core.common.util.CollectionUtils;
import app.core.common.util.DensityUtils;
import settings.UserPrefs;
import app.ui.dialog.CommonDialog;
import app.common2.VideoPlayer;
import app.chat.notify.MemberEventListener;
import app.chat.notify.StringListCallback;
import app.chat.notify.UserSessionManager;
import app.chat.notify.WhiteBoardManager;
import app.wechat.WeChatManager;
import app.widget.popup.AnchoredPopupBuilder;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播页面
 */
public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = LiveActivity.class.getSimpleName();
    private Context context;
    @BindView
    public ConstraintLayout clLayout;
    @BindView
    public ImageView ivTimeHint;
    @BindView
    public ImageView ivFullScreen;//全屏
    private boolean isPortrait = true;//横竖屏；true-竖屏
    private TextView tvMessage;
    private LivePresenter presenter = new LivePresenter(this);
    private MeetingDetailBean meetingDetail;
    /**
     * The default 0 matches none of the listed roles, so role-gated actions do nothing until the
     * role is set.
     */
    private int role = 0;//-1-主持人，5-嘉宾，2-助教

    //主屏（横屏中间屏）
    @BindView
    public TXCloudVideoView cvMain;
    @BindView
    public ImageView ivAssistant;

    //PPT
    private List<PPTBean> pptList;
    @BindView
    public ImageView ivPpt;
    private LinearLayout llPage;

    @BindView
    public ImageView ivChangeScreen;
    @BindView
    public TextView tvAssistantName;//助教摄像头相机名称

    //嘉宾画面
    @BindView
    public TXCloudVideoView cvGuest;
    private List<RoomRolesBean> guestList = new ArrayList<>();
    /**
     * An empty string means no guest is connected. The connect confirmation checks this.
     */
    private String onlineGuestUserId = "";
    private boolean guestMute = false;

    //自己的画面
    @BindView
    public TXCloudVideoView cvHost;
    private boolean hostMute = false;
    private boolean hostCamera = true;//摄像头是否开启;true-开启

    //白板
    @BindView
    public FrameLayout flBoard;//画板容器

    //嘉宾视图
    private String guestAvatar = "";
    private View viewGuest;

    //主持人视图
    private View viewHost;

    //弹出框
    private AnchoredPopupBuilder moreHorizonDialog;//弹出更多操作框
    private AnchoredPopupBuilder screenHorizonDialog;//弹出屏幕操作框
    private AnchoredPopupBuilder pptDialog2;//房间内PPT切换
    private AnchoredPopupBuilder pptDialog;//PPT选择框
    private CommonDialog hostPasswordHintDialog;
    private CommonEditTextDialog addManagerHintDialog;

    private boolean isResume = false;

    private RoomRolesBean assistant;
    private String selfId = "";

    private VideoPlayer audioPlay;

    /**
     * This flag is true exactly while the board and its tool menu are shown in flBoard.
     */
    private boolean showBoard = false;//是否显示白板

    private boolean actionDialogShow = false;//工具栏弹框是否显示

    private boolean isControlMessageShowing = false;


    //横屏绘制工具
    private AnchoredPopupBuilder frameHorizonDialog;
    private AnchoredPopupBuilder textHorizonDialog;
    private AnchoredPopupBuilder brushHorizonDialog;
    public int selectTextSize = (int) ResourceUtils.getDimension2(R.dimen.dp_140);
    public int selectTextColor = ResourceUtils.getColor(R.color.black);
    public int selectTextId = R.id.tv_000000;

    /**
     * 横屏白板工具栏的选中处理
     */
    private void _lambda$initBoardMenuHorizontal$51(RadioButton rbScreen, RadioButton rbChange, RadioButton rbBrush,
            RadioButton rbFrame, RadioButton rbTextHorizon, RadioButton rbMore, RadioGroup radioGroup, int i) {
        // The text, brush, frame, screen and more dialogs are built once on first use and reused
        // after that. The setup inside each null check runs only on that first open.
        switch (i) {
            case R.id.rb_select://选择
                WhiteBoardManager.getInstance().setToolType(0);
                break;
            case R.id.rb_text://文本
                // The text tool type, colour and size are pushed only when the dialog is first
                // built. Later opens keep whatever was last selected.
                if (textHorizonDialog == null) {
                    WhiteBoardManager.getInstance().setToolType(11);
                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                    textHorizonDialog = BoardActionDialogUtils.getInstance().textHorizonDialog(LiveActivity.this, rbTextHorizon, selectTextId, new BoardActionDialogUtils.SelectListener() {
                        @Override
                        public void onSelect(int selectId) {
                            // Only the four size rows count as sizes. Any other id is taken as a
                            // colour.
                            switch (selectId) {
                                case R.id.ll_14_px:
                                case R.id.ll_16_px:
                                case R.id.ll_18_px:
                                case R.id.ll_20_px:
                                    selectTextSize = (int) BoardActionDialogUtils.getInstance().textSizeSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextSize(selectTextSize);
                                    break;
                                default:
                                    // selectTextId follows the colour choice only; a size pick
                                    // leaves it unchanged.
                                    selectTextId = selectId;
                                    selectTextColor = BoardActionDialogUtils.getInstance().colorSelect(selectId);
                                    WhiteBoardManager.getInstance().setTextColor(selectTextColor);
                                    break;
                            }
                        }
                    });
                }
                textHorizonDialog.show();
                break;
            case R.id.rb_brush:
                if (brushHorizonDialog == null) {
                    // The brush starts at 0.5dp and black. This runs only when its dialog is first
                    // created.
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(0.5f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    brushHorizonDialog = BoardActionDialogUtils.getInstance().brushHorizontalDialog(LiveActivity.this, rbBrush, this::_lambda$initBoardMenuHorizontal$48);
                }
                brushHorizonDialog.show();
                break;
            case R.id.rb_eraser://橡皮擦
                WhiteBoardManager.getInstance().setToolType(2);
                break;
            case R.id.rb_frame:
                if (frameHorizonDialog == null) {
                    // The frame starts at 3dp and black. It uses the same setBrushThin setting as
                    // the brush.
                    WhiteBoardManager.getInstance().setBrushThin(DensityUtils.dp2px(3f));
                    WhiteBoardManager.getInstance().setBrushColor(ResourceUtils.getColor(R.color.black));
                    frameHorizonDialog = BoardActionDialogUtils.getInstance().frameHorizonDialog(LiveActivity.this, rbFrame, this::_lambda$initBoardMenuHorizontal$49);
                }
                frameHorizonDialog.show();
                break;
            case R.id.rb_laser://激光笔
                WhiteBoardManager.getInstance().setToolType(3);
                break;
            case R.id.rb_change://文档列表
                showPPTDialog2(rbChange, pptList);
                break;
            case R.id.rb_screen://屏幕
                if (screenHorizonDialog == null) {
                    screenHorizonDialog = new BoardActionDialogUtils().screenHorizonDialog(LiveActivity.this, rbScreen, this::_lambda$initBoardMenuHorizontal$47);
                }
                screenHorizonDialog.show();
                break;
            case R.id.rb_more://更多
                if (moreHorizonDialog == null) {
                    moreHorizonDialog = new BoardActionDialogUtils().moreDialogHorizontal(LiveActivity.this, rbMore, this::_lambda$initBoardMenuHorizontal$50);
                }
                moreHorizonDialog.show();
                break;
        }
    }


    private void _lambda$initGuest$75(View view) {
        if (role == -1) {//主持人
            // The value passed is the state after the toggle, because guestMute is flipped only
            // further down.
            UserSessionManager.getInstance().muteRemoteVideo(onlineGuestUserId, !guestMute);
        }
        if (role == 5) {//自己是嘉宾
            // guestMute still holds the old value here: muted means the camera is being turned
            // back on.
            if (guestMute) {//开启摄像头
                //用副屏播放（播自己的）
                UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
            } else {
                UserSessionManager.getInstance().stopLocalPreview();
            }
        }
        // The flip must come after both role branches, since they read the old value.
        guestMute = !guestMute;
        if (guestMute) {
            ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_dis);
        } else {
            ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_normal);
        }
    }

    private void _lambda$initGuest$76(View view) {

        // A guest leaving stops their own preview and publishing, then sends "17" and "6" with
        // their own id. A host removing a guest sends only "6" with the guest's id.
        if (role == 5) {//自己下麦
            UserSessionManager.getInstance().stopLocalPreview();
            UserSessionManager.getInstance().stopPublish(null);
            UserSessionManager.getInstance().sendCustomMessage("17", selfId, null);
            UserSessionManager.getInstance().sendCustomMessage("6", selfId, null);
        }
        if (role == -1) {//主持人将嘉宾下麦
            UserSessionManager.getInstance().sendCustomMessage("6", onlineGuestUserId, null);
        }
        // Resetting to an empty id lets the next connect request pass the check in the confirm
        // dialog.
        onlineGuestUserId = "";
        guestAvatar = "";
        guestMute = false;
        initGuest();
        initGuestView(guestAvatar);
    }

    private void _lambda$initHost$70(View view) {
        // The flag is flipped first, so muteLocalAudio receives the new state.
        hostMute = !hostMute;
        UserSessionManager.getInstance().muteLocalAudio(hostMute);
        if (hostMute) {
            ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
        } else {
            ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
        }
    }

    private void _lambda$initHost$71(View view) {
        //摄像头
        if (hostCamera) {
            UserSessionManager.getInstance().stopLocalPreview();
        } else {
            UserSessionManager.getInstance().startLocalPreview(this, cvHost);
        }
        hostCamera = !hostCamera;
        if (hostCamera) {
            ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
        } else {
            ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
        }
    }

    private void _lambda$retryPush$72() {
        // After a retried push, the full-screen layout is applied again when in landscape.
        if (!isPortrait)
            initFullScreen();
    }

    private void _lambda$showActionDialog$4(View view1) {
        showShareDialog();
    }

    private void _lambda$showActionDialog$5(View view1) {
        showLoading();
        presenter.getReportType();

    }

    private void _lambda$showActionDialog$6(View view1) {
        // Only the host can open the meeting editor.
        if (role == -1) {
            startActivityWithAnimation(ModifyMeetingDetailActivity.start(this, meetingDetail, false));
        }
    }

    /**
     * The flag is cleared when the dialog is dismissed in any way, not only by its buttons.
     */
    private void _lambda$showActionDialog$7(DialogInterface dialog) {
        actionDialogShow = false;
    }

    private void _lambda$showControlMessage$77(View v1) {
        // The reference is cleared so the next control message builds a new view.
        clLayout.removeView(tvMessage);
        tvMessage = null;
        isControlMessageShowing = false;
    }

    private void _lambda$showEffectsDialog$58(int position, EffectsBean item) {
        // One player is created lazily and reused for every effect.
        if (audioPlay == null)
            audioPlay = new VideoPlayer(this);
        audioPlay.play(item.getLink());
        // The effect plays locally, and its link is sent with "18" to the others.
        UserSessionManager.getInstance().sendCustomMessage("18", item.getLink(), null);

    }

    private void _lambda$showExitDialog$59(View view1) {
        hideExitDialog();
    }

    private void _lambda$showExitDialog$60(View v1) {
        hideExitDialog();
        // Of the three confirming buttons, only this one ends the meeting. The others leave
        // through exitMeeting.
        finishMeeting();
    }

    private void _lambda$showExitDialog$61(View v1) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void _lambda$showExitDialog$62(View view1) {
        hideExitDialog();
    }

    private void _lambda$showExitDialog$63(View v1) {
        hideExitDialog();
        exitMeeting(false, false);
    }

    private void _lambda$showHostPasswordHintDialog$3(View v1) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The text copied is whatever the dialog shows in its subtitle.
        cmb.setPrimaryClip(ClipData.newPlainText("host_password", ((TextView) hostPasswordHintDialog.findView(R.id.tv_sub_title)).getText().toString()));
        ToastUtils.showCenteredToast(context, getString(R.string.copy_success));
        hideHostPasswordHintDialog();
    }

    private void _lambda$showLiveConnectConfirmDialog$1(View v1) {
        hideLiveConnectConfirmDialog();
        // Only one guest can be connected at a time. If onlineGuestUserId is already set, this
        // only shows a toast, and nothing is claimed or sent.
        if (!TextUtils.isEmpty(onlineGuestUserId)) {
            ToastUtils.showCenteredToast(context, "其他嘉宾正在连麦中，请稍后再试");
            return;
        }
        onlineGuestUserId = selfId;
        guestAvatar = UserPrefs.getInstance().getAvatar();
        // The payload is the user id and the avatar joined by a comma, for example "u1" and
        // "a.png" give "u1,a.png".
        UserSessionManager.getInstance().sendCustomMessage("5", selfId + "," + guestAvatar, null);
        //显示嘉宾视图；
        initGuest();
        initGuestView(guestAvatar);
        ToastUtils.showCenteredToast(context, getString(R.string.connect_success));
    }

    private void _lambda$showLiveConnectConfirmDialog$2(View v1) {
        hideLiveConnectConfirmDialog();
        ToastUtils.showCenteredToast(context, getString(R.string.reject_to_host));
        // Declining sends "4" with the user's own id and leaves the guest state untouched.
        UserSessionManager.getInstance().sendCustomMessage("4", selfId, null);
    }

    private void _lambda$showNoticeDialog$65(View v1) {
        hideNoticeDialog();
    }

    /**
     * The board menu is added only when showBoard is false. Hiding the board calls removeAllViews,
     * which clears it, so it is never added twice. The orientation at this moment decides which
     * menu is used until the board is hidden again.
     */
    private void _lambda$showPPTDialog$10(View v1) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加空白文档
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人开启白板
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    private void _lambda$showPPTDialog$8(int position, PPTBean item) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加PPT
        WhiteBoardManager.getInstance().addPptFile(item);
        if (llPage != null)
            llPage.setVisibility(View.VISIBLE);
        //通知所有人显示PPT框
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    /**
     * Clearing flBoard also drops the menu, which keeps "showBoard false" meaning "no menu
     * attached".
     */
    private void _lambda$showPPTDialog$9(View view1) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivTimeHint.setVisibility(View.VISIBLE);
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人停止显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "1", null);
        //隐藏文档列表
        if (null != pptDialog && pptDialog.isShowing()) {
            pptDialog.dismiss();
        }
    }

    private void _lambda$showPPTDialog2$11(int position, PPTBean item) {
        // Picking the file that is already shown only closes the list. Nothing is re-added and no
        // message is sent.
        if (!item.getFileId().equals(WhiteBoardManager.getInstance().getCurrentFile())) {//不同的文档重新添加
            if (!showBoard) {
                ivPpt.setVisibility(View.INVISIBLE);
                ivChangeScreen.setVisibility(View.INVISIBLE);
                ivFullScreen.setVisibility(View.INVISIBLE);
                ivAssistant.setVisibility(View.INVISIBLE);
                ivTimeHint.setVisibility(View.INVISIBLE);
                //初始化白板
                WhiteBoardManager.getInstance().attachBoardView(flBoard);
                if (isPortrait) {
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
            showBoard = true;
            flBoard.setVisibility(View.VISIBLE);
            //向白板中添加PPT
            WhiteBoardManager.getInstance().addPptFile(item);
            if (llPage != null)
                llPage.setVisibility(View.VISIBLE);
            //通知所有人显示PPT框
            UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        }
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void _lambda$showPPTDialog2$12(View view1) {
        showBoard = false;
        flBoard.setVisibility(View.GONE);
        flBoard.removeAllViews();
        ivPpt.setVisibility(View.VISIBLE);
        ivChangeScreen.setVisibility(View.VISIBLE);
        ivFullScreen.setVisibility(View.VISIBLE);
        ivAssistant.setVisibility(View.VISIBLE);
        ivTimeHint.setVisibility(View.VISIBLE);
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人停止显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "1", null);
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void _lambda$showPPTDialog2$13(View view1) {
        if (!showBoard) {
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivTimeHint.setVisibility(View.INVISIBLE);
            //初始化白板
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            if (isPortrait) {
                flBoard.addView(initBoardMenu());
            } else {
                flBoard.addView(initBoardMenuHorizontal());
            }
        }
        showBoard = true;
        flBoard.setVisibility(View.VISIBLE);
        //向白板中添加空白文档
        WhiteBoardManager.getInstance().deleteCurrentFile();
        if (llPage != null)
            llPage.setVisibility(View.INVISIBLE);
        //通知所有人显示白板
        UserSessionManager.getInstance().sendCustomMessage("11", "2", null);
        //隐藏文档列表
        if (null != pptDialog2 && pptDialog2.isShowing()) {
            pptDialog2.dismiss();
        }
    }

    private void _lambda$showSelectAssistant$67(String text) {
        // The dialog is closed before the request starts, and loading is shown until the result
        // returns.
        addManagerHintDialog.dismiss();
        showLoading();
        presenter.meetingAdmin(meetingDetail.getMeetingNo());
    }

    private void _lambda$showSelectAssistant$68(DialogInterface dialog) {
        // The reference is dropped on dismiss so the next prompt creates a new dialog.
        addManagerHintDialog = null;
    }

    private void _lambda$showSelectAssistant$69(AssistantAdapter adapter, int position, RoomRolesBean roomRolesBean) {
        // This keeps a single selection: only the tapped row stays checked.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (i == position) {
                adapter.getList().get(i).setCheck(true);
            } else {
                adapter.getList().get(i).setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
        // Reselecting the current assistant only updates the check marks. A different choice stops
        // the old stream before the new one is drawn into cvMain, so the two never share the view.
        if (assistant != null) {//如果之前已经选择了，再其它人不订阅，然后赋值为现在操作选中的助教，
            if (!assistant.getUserNo().equals(roomRolesBean.getUserNo())) {
                UserSessionManager.getInstance().stopRemoteView(assistant.getUserNo(), null);
                assistant = roomRolesBean;
                tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
                //播放助教的视频流
                UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                //通知 所有人数据
                UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
            }
        } else {//之前没有选过助教
            assistant = roomRolesBean;
            tvAssistantName.setText(String.format(getString(R.string.current_assistant_camera), assistant.getUserName()));
            //播放助教的视频流
            UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
            //通知 所有人数据
            UserSessionManager.getInstance().sendCustomMessage("15", assistant.getUserNo(), null);
        }
    }

    private void _lambda$showShareDialog$54(View view1) {
        hideShareDialog();
    }

    private void _lambda$showShareDialog$55(View view1) {
        startActivityWithAnimation(FriendActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void _lambda$showShareDialog$56(View view1) {
        // The meeting number appears both in the share link and on the second line of the
        // description, after the start time.
        WeChatManager.getInstance().shareWebpage(this, String.format("https://share.example/meetingShare?meetingId=%s&inviter=%s&inviterId=%s", meetingDetail.getMeetingNumber(), UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAccount()), 0, String.format(getString(R.string.someone_invite_you), meetingDetail.getUserName(), meetingDetail.getName()), meetingDetail.getStartTime() + "\n" + meetingDetail.getMeetingNumber());
    }

    private void _lambda$showShareDialog$57(View view1) {
        startActivityWithAnimation(GroupListActivity.start(this, 1, meetingDetail));
        isResume = true;
        hideShareDialog();
    }

    private void _lambda$showTimelineDialog$64(View view1) {
        hideTimelineDialog();
    }

    /**
     * 播放助教的摄像头
     */
    private void playAssistant() {
        // The assistant publishes into cvMain, so they never subscribe to their own stream.
        if (role != 2) {//不是助教自己
            if (assistant != null) {
                UserSessionManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
            }
        }
    }

    /**
     * 播放嘉宾
     */
    private void playGuest() {
        UserSessionManager.getInstance().queryOnlineUsers(new StringListCallback() {
            @Override
            public void onSuccess(List<String> onlineUserIds) {
                // Nothing is changed when either list is empty, so the guest view keeps its
                // current state.
                if (CollectionUtils.isEmpty(onlineUserIds))
                    return;
                if (CollectionUtils.isEmpty(guestList))
                    return;
                // Every online id is compared with every guest. If several guests are online, the
                // last match in guestList order wins.
                for (int i = 0; i < onlineUserIds.size(); i++) {
                    for (int j = 0; j < guestList.size(); j++) {
                        if (onlineUserIds.get(i).equals(guestList.get(j).getUserNo())) {
                            onlineGuestUserId = guestList.get(j).getUserNo();
                            guestAvatar = guestList.get(j).getAvatar();
                        }
                    }
                }
                initGuest();
                initGuestView(guestAvatar);
                //是不是自己是嘉宾
                if (role == 5 && onlineGuestUserId.equals(selfId)) {
                    UserSessionManager.getInstance().startPublish("", null);
                }
            }

            // Failures are ignored; the guest view is left as it was.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void refreshViewPager() {
        initViewPage();
        initMagicIndicator();
    }

    /**
     * 助教重新推流
     */
    private void retryAssistantPush() {
        if (role == 2) {//推流
            // The current preview is stopped before the camera preview restarts in cvMain. Self
            // info is set before publishing starts.
            UserSessionManager.getInstance().stopLocalPreview();
            UserSessionManager.getInstance().setSelfInfo(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            UserSessionManager.getInstance().startCameraPreview(context, cvMain);
            // Both results are only logged. A failed push is not retried from here.
            UserSessionManager.getInstance().startPublish("", new MemberEventListener() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "retryAssistantPush onSuccess: ");
                }

                @Override
                public void onError(int code, String error) {
                    Log.d(TAG, "retryAssistantPush onError: " + code + " , " + error);
                }
            });
        }
    }
}
