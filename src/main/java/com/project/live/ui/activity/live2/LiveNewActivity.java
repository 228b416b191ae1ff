package com.project.live.ui.activity.live2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewRoleAdapter;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter2;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMessageBean2;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.LiveGoodsDialog;
import com.project.live.ui.dialog.MeetingAddTimeDialog;
import com.project.live.ui.dialog.MeetingDialogUtils;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.dialog.SendMessageDialog;
import com.project.live.ui.fragment.meeting.ModifyNoticeFragment;
import com.project.live.ui.fragment.meeting.ModifyProcessFragment;
import com.project.live.ui.presenter.LiveNewPresenter;
import com.project.live.ui.viewer.LiveNewViewer;
import com.project.live.view.CornerTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;
import app.chat.notify.WhiteBoardManager;
import app.live.meeting.callback.LivePushController;
import app.core.business.media.live.push.vr.VrOperation;
import settings.LocalSettings;
import settings.UserPrefs;
import app.common2.MainHandler;
import app.common2.SoundPlayer;
import app.common2.VideoPlayer;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.core.image.ImageLoader;
import app.toast.ToastUtils;
import app.core.common.util.DensityUtils;
import app.gift.popup.AnchoredPopupBuilder;
import app.permissions.model.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Screen for a live meeting. It binds the layout's views, keeps the meeting and role state, and
 * handles room messages from LivePushController through RoomMessageListener.
 */
public class LiveNewActivity extends BaseActivity implements LiveNewViewer, LivePushController.RoomMessageListener {

    /**
     * Callbacks for switching the screen orientation. The implementation below also keeps
     * isPortrait in step.
     */
    public interface OnClickOrientationListener {
        void landscape();

        void portrait();
    }

    private final String TAG = LiveNewActivity.class.getSimpleName();

    /**
     * 30 * 1000 ms, i.e. 30 seconds.
     */
    private final int CONNECT_GUEST_TIME_OUT = 30 * 1000;

    @BindView
    public FrameLayout flVideo;
    @BindView
    public ImageView ivMusic;
    @BindView
    public TextView tvMeetingTimeline;
    @BindView
    public TextView tvMeetingNotice;
    @BindView
    public ImageView ivFullScreen;
    @BindView
    public ImageView ivCameraStatus;
    @BindView
    public ImageView ivMicStatus;
    @BindView
    public TXCloudVideoView videoMain;
    @BindView
    public FrameLayout flBoard;
    @BindView
    public TXCloudVideoView videoHost;
    @BindView
    public TXCloudVideoView videoGuest;
    @BindView
    public RecyclerView rvDiscuss;
    @BindView
    public View viewBottom;
    @BindView
    public DanmakuView viewDanmaku;
    @BindView
    public RecyclerView rvAllCamera;
    @BindView
    public FrameLayout flGuestStatus;
    @BindView
    public TextView ivHandNormal;
    @BindView
    public ConstraintLayout clHost;
    @BindView
    public CornerTextView tvHostHint;
    @BindView
    public ImageView ivGuestSwitchCamera;
    @BindView
    public ImageView ivChangeScreen;
    @BindView
    public ImageView ivHandNumber;
    @BindView
    public ConstraintLayout clBottom;
    @BindView
    public CornerTextView tvMessage;
    @BindView
    public ImageView ivEffect;
    @BindView
    public ImageView ivGift;
    @BindView
    public ImageView ivBuy;
    @BindView
    public CornerTextView tvRecord;
    @BindView
    public ConstraintLayout clSwipe;
    @BindView
    public CircleImageView ivHostAvatar;
    @BindView
    public ImageView ivOnlineMember;
    @BindView
    public CornerTextView tvFollowHost;
    @BindView
    public ImageView ivTimeline;
    @BindView
    public LinearLayout llHostAction;
    @BindView
    public ConstraintLayout clTitle;
    @BindView
    public ImageView ivBack;
    @BindView
    public TextView tvTitle;
    @BindView
    public CornerTextView tvCurrentCamera;
    @BindView
    public CornerTextView tvAdd;
    @BindView
    public CornerTextView tvCurrentPeopleNum;
    @BindView
    public ImageView ivSetting;
    @BindView
    public ImageView ivSecondScreen;
    @BindView
    public ConstraintLayout clSwipeReal;
    @BindView
    public ConstraintLayout clVideoMainAction;
    @BindView
    public ConstraintLayout clAll;
    @BindView
    public TextView tvSaveBoard;
    @BindView
    public ImageView ivHostClose;
    @BindView
    public LinearLayout llNotice;
    @BindView
    public TextView tvNoticeDetail;
    @BindView
    public ImageView ivHostExpand;
    @BindView
    public TextView tvNoticeTitle;
    @BindView
    public ImageView ivHostFull;

    @BindView
    public ImageView ivVirtual;
    @BindView
    public LinearLayout llEmpty;
    @BindView
    public TextView tvEmpty;
    @BindView
    public TextView tvVrHint;
    @BindView
    public GLSurfaceView glView;
    @BindView
    public SwitchButton sbDanmaku;

    private LinearLayout llGuestActionView;

    private ImageView ivGuestCamera;

    public boolean isFront;

    private VideoPlayer audioPlay;

    private MeetingAddTimeDialog addTimeDialog;

    private SelectGuestDialog selectGuestDialog;

    private boolean isHostBig;

    private boolean isForbidden;

    private AnimationUtils animation = new AnimationUtils();

    public MeetingDialogUtils meetingDialog = new MeetingDialogUtils();

    public LivePushController liveMeetingOperation = new LivePushController();

    public LiveNewPresenter presenter = new LiveNewPresenter(this);

    private GuestStatusUtils guestStatus = new GuestStatusUtils();

    private SystemMessageUtils systemMessage = new SystemMessageUtils();

    public String selfId = UserPrefs.getInstance().getUserNo();

    private String selfName = UserPrefs.getInstance().getUserName();

    private DanmakuHelper danmakuManager;

    private ManagerHorizontalSecondScreenUtils managerHorizontalSecondScreen;

    private CommonEditTextDialog connectDialog;
    private CommonEditTextDialog timeoutHintDialog;
    private RemindDialog remindDialog;
    private CommonDialog singleRecordDialog;

    private Runnable connectGuestTimeOutRunnable;

    private boolean isConnectWaiting;

    private boolean isSingleRecord;

    public ArrayList<EffectsBean> musicList = new ArrayList<>();

    private MeetingDetailBean meetingDetail;

    private String meetingNo = "";

    private String host = "";

    private String selectAssistant = "";

    private String mainPlay = "";

    private String pushAddress = "";

    private String selectGuest = "";

    private String waitingGuest = "";

    private SoundPlayer soundPlay;

    private VrOperation vrOperation;

    private int role = 0;

    private Map<String, String> playAddressMap = new HashMap<>();

    private List<RoomRolesBean> assistantList = new ArrayList<>();
    private List<RoomRolesBean> guestList = new ArrayList<>();
    private List<RoomRolesBean> allRoleList = new ArrayList<>();

    private ArrayList<ManagerSettingResultBean> selectList = new ArrayList<>();

    private List<ControlMessageBean> controlMessageList = new ArrayList<>();

    private List<EffectsBean> effectsList = new ArrayList<>();

    private List<EffectsBean> giftList = new ArrayList<>();

    public List<PPTBean> pptList = new ArrayList<>();

    private String newProcess = "";

    private String newNotice = "";

    private boolean isInvite = false;

    private boolean isFollow = false;

    public boolean isForceFollow = false;

    public boolean isHostMicOpen = true;

    public boolean isHostCameraOpen = true;

    private boolean isGuestCameraOpen = true;

    private boolean need = false;

    private Bitmap bmVirtual;

    public ImageView ivHandUp;

    private boolean isPortrait = true;

    private boolean isFullScreen = false;

    private OrientationEventListener mOrientationListener;

    private SecondScreenUtils secondScreen;

    private boolean secondScreenShowing;

    private boolean isSpeaker = true;

    private Context context;

    private boolean isGuestSelectShowing = false;
    private SendMessageDialog sendDialog;
    private AnchoredPopupBuilder giftDialog;
    private LiveGoodsDialog goodsDialog;
    private MeetingMessageAdapter2 messageAdapter;

    private ModifyNoticeFragment modifyNoticeFragment;

    private ModifyProcessFragment modifyProcessFragment;

    private LiveNewRoleAdapter roleAdapter;

    private String meetingNumber = "";

    /**
     * Adds a type 1 gift entry with number 1. Unlike text messages it is not trimmed and not sent
     * as danmaku.
     */
    private void addNewGiftMessage(String name, String gift, String giftId) {
        MeetingMessageBean2 bean = new MeetingMessageBean2();
        bean.setType(1);
        bean.setMessage(name + "送出" + gift);
        bean.setGift(giftId);
        bean.setNumber(1);
        messageAdapter.add(bean);

        // The list is scrolled to the newest entry only in portrait.
        if (isPortrait) {
            rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        }
    }

    /**
     * Adds a type 0 text entry, coloring the sender's name and colon separately from the content.
     * In landscape with danmaku switched on, it also sends the content to the danmaku views.
     */
    private void addNewNormalMessageLocal(String name, String content, boolean onlySend) {
        SpannableString span;
        span = new SpannableString(name + ":" + content);
        // The first span covers the name plus the colon and the second covers the rest. For name
        // "Ann" and content "hi" the text is "Ann:hi", so 0..4 is blue ("Ann:") and 4..6 is white
        // ("hi").
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF32B5FD")), 0, name.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), name.length() + 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        MeetingMessageBean2 bean = new MeetingMessageBean2();
        bean.setMessage(span);
        bean.setType(0);
        if (messageAdapter != null) {
            messageAdapter.add(bean);
        }

        if (isPortrait) {
            rvDiscuss.scrollToPosition(rvDiscuss.getLayoutManager().getItemCount() - 1);
        }

        // keep at most 300 messages in the list
        if (messageAdapter.getItemCount() > 300) {
            // Only the oldest message is dropped per call. addNewGiftMessage adds without this
            // check, so gift messages can push the count past 300, and it then shrinks by one per
            // later text message.
            messageAdapter.remove(0);
        }

        // in landscape the message is also shown as a danmaku
        if (!isPortrait && sbDanmaku != null && sbDanmaku.isChecked()) {
            if (danmakuManager != null) {
                danmakuManager.postDanmaku("", "", content);
            }
            // Role 3 also mirrors the content to the horizontal second screen. Role 1 does so only
            // while the second screen is showing.
            if (role == 3) {
                if (managerHorizontalSecondScreen != null) {
                    managerHorizontalSecondScreen.updateDanmaku(content);
                }
            }
            if (role == 1 && secondScreenShowing) {
                if (secondScreen != null) {
                    secondScreen.updateDanmaku(content);
                }
            }
        }

    }

    private int time = 0;

    private boolean isChangeScreen = true;

    private boolean isNeedStop = false;

    private final int NEED_STAY_TIME = 600;

    private final int SAVE_TIME_DURATION = 9;

    private String companyNo = "CO0000000000000000";

    private Runnable horizontalTitleDismissRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playTitleDismissAnimation(clTitle);
        }
    };

    private Runnable horizontalTitleShowRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playTitleShowAnimation(clTitle, () -> {
                // in full screen the title hides again after 3 seconds
                if (isFullScreen) {
                    // Cancel before posting so only one dismiss is pending and the 3 seconds count
                    // from the end of the show animation.
                    MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
                    MainHandler.getInstance().postDelayed(3000, horizontalTitleDismissRunnable);
                }
            });
        }
    };

    private Runnable stayTimeRunnable;

    private Runnable recordRunnable;

    private boolean isRecording;

    private boolean timelineExpand;

    private Runnable vrHintRunnable = new Runnable() {
        @Override
        public void run() {
            animation.playVrHintAnimation(tvVrHint);
        }
    };

    /**
     * Bound to the main looper so the image load runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100: load the meeting background into the virtual background view
            if (msg.what == 100) {
                // meetingDetail must be set before message 100 is sent, since it is read here
                // without a check.
                ImageLoader.getInstance().loadImage(ivVirtual, meetingDetail.getBackground());
            }
        }
    };

    public boolean showBoard;

    public boolean guestCloseCamera = false;

    private boolean noticeExpand;

    private boolean isHandupNormalIng = false;

    private boolean hasHandupNumber = false;

    private boolean mIsLand = false;

    private boolean mClick = false;

    private boolean mClickLand = true;

    private boolean mClickPort = true;

    private OnClickOrientationListener onClickOrientationListener = new OnClickOrientationListener() {
        @Override
        public void landscape() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // isPortrait changes as soon as the orientation is requested. Message routing reads it
            // to choose between list scrolling and danmaku.
            isPortrait = false;
        }

        @Override
        public void portrait() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        }
    };

    // adds the page up / page down buttons on the right side of the whiteboard,
    // replacing a previously added pair
    private void addPage() {
        // The old page bar is found only as the third child and only when exactly three children
        // exist. Calling this again then replaces the bar instead of stacking a second one. With
        // any other child count a new bar is added beside the old one.
        if (flBoard.getChildCount() == 3 && flBoard.getChildAt(2) instanceof LinearLayout) {
            flBoard.removeViewAt(2);
        }

        LinearLayout pageLayout = new LinearLayout(getActivity());
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = DensityUtils.dp2px(72.0f);
        pageLayout.setLayoutParams(layoutParams);

        // The down button is added first, so it sits above the up button, which is pushed 22dp
        // lower by its top margin.
        ImageView ivPageDown = new ImageView(getActivity());
        ivPageDown.setImageResource(R.mipmap.icon_circle_page_down);
        pageLayout.addView(ivPageDown);
        ivPageDown.setOnClickListener(v -> WhiteBoardManager.getInstance().pageDown());

        ImageView ivPageUp = new ImageView(getActivity());
        LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        upParams.topMargin = DensityUtils.dp2px(22.0f);
        ivPageUp.setLayoutParams(upParams);
        ivPageUp.setImageResource(R.mipmap.icon_circle_page_up);
        pageLayout.addView(ivPageUp);
        ivPageUp.setOnClickListener(v -> WhiteBoardManager.getInstance().pageUp());

        flBoard.addView(pageLayout);
    }

    /**
     * Toggles full screen for the current orientation. Portrait hides the bottom bars, while
     * landscape hides the camera list and notice and starts the title auto-hide.
     */
    private void changeFullScreen() {

        if (isPortrait) {

            // The flag is flipped before the branch, so the branch below applies the new state.
            // Portrait changes P and landscape changes O, so each orientation keeps its own value.
            isFullScreen = !isFullScreen;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flVideo.getLayoutParams();

            if (isFullScreen) {
                layoutParams.P = 1.0f;
                clVideoMainAction.setVisibility(View.GONE);
                clBottom.setVisibility(View.GONE);
                viewBottom.setVisibility(View.GONE);
            } else {
                layoutParams.P = 0.61f;
                clVideoMainAction.setVisibility(View.VISIBLE);
                clBottom.setVisibility(View.VISIBLE);
                viewBottom.setVisibility(View.VISIBLE);
            }

            flVideo.setLayoutParams(layoutParams);

        } else {

            isFullScreen = !isFullScreen;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flVideo.getLayoutParams();

            if (isFullScreen) {

                // Cancelling first leaves at most one pending dismiss, so repeated toggles restart
                // the 3 second countdown instead of firing early.
                MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);

                MainHandler.getInstance().postDelayed(3000, horizontalTitleDismissRunnable);

                layoutParams.O = 1.0f;
                clVideoMainAction.setVisibility(View.GONE);
                rvAllCamera.setVisibility(View.GONE);
                llNotice.setVisibility(View.GONE);

                // The notice panel is hidden here, so its expanded flag is cleared to match.
                noticeExpand = false;

            } else {

                layoutParams.O = 0.82f;
                clVideoMainAction.setVisibility(View.VISIBLE);
                rvAllCamera.setVisibility(View.VISIBLE);

                // Leaving full screen cancels the pending dismiss so the title does not hide by
                // itself.
                MainHandler.getInstance().cancel(horizontalTitleDismissRunnable);
            }

            flVideo.setLayoutParams(layoutParams);

        }
    }

    /**
     * Requests only the camera and microphone permissions not yet recorded as granted, and stores
     * each grant in LocalSettings.
     */
    private void checkPermission() {
        List<String> permissions = new ArrayList<>();
        if (!LocalSettings.getInstance().hasCameraPermission()) {
            permissions.add("android.permission.CAMERA");
        }
        if (!LocalSettings.getInstance().hasAudioPermission()) {
            permissions.add("android.permission.RECORD_AUDIO");
        }

        String[] permissionArray = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permissionArray[i] = permissions.get(i);
        }

        if (permissions.size() > 0) {
            PermissionHelper.with(this).request(new PermissionListener() {
                @Override
                public void permissionGranted(PermissionRequest permission) {
                    if (permission.name.contains("android.permission.RECORD_AUDIO")) {
                        LocalSettings.getInstance().setAudioPermission(true);
                    }
                    if (permission.name.contains("android.permission.CAMERA")) {
                        LocalSettings.getInstance().setCameraPermission(true);
                    }
                    // The push for role 1 starts only from this grant callback. When both
                    // permissions are already held the list is empty, no request is made, and this
                    // method starts nothing.
                    if (role == 1) {
                        liveMeetingOperation.startPush(videoHost, pushAddress, isFront, !isPortrait);
                    }
                }

                @Override
                public void permissionRejected(PermissionRequest permission) {
                    if (permission.name.equals("android.permission.RECORD_AUDIO")) {
                        ToastUtils.show(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                    }
                    if (permission.name.equals("android.permission.CAMERA")) {
                        ToastUtils.show(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                    }
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(PermissionRequest permission) {
                    if (permission.name.equals("android.permission.RECORD_AUDIO")) {
                        ToastUtils.show(context, "您拒绝了麦克风权限，无法使用麦克风");
                    }
                    if (permission.name.equals("android.permission.CAMERA")) {
                        ToastUtils.show(context, "您拒绝了摄像头权限，无法使用摄像头");
                    }
                }
            }, permissionArray);
        }
    }

    /**
     * Asks for confirmation before ending the meeting.
     */
    private void confirmFinish() {
        meetingDialog.commonTipsDialog(this, "结束会议", "若选择结束会议, 则该会议所有人员将会强制退出该场会议\n\n确认结束会议吗?", new MeetingDialogUtils.OnClickListener2() {
            @Override
            public void onValue(String value) {
                // A null value returns without exiting. Any non-null value, even an empty one,
                // calls exitMeeting(true).
                if (value == null) return;
                exitMeeting(true);
            }
        });
    }

    /**
     * Shows which guest or scene camera is on the main view, looked up by user number in
     * allRoleList.
     */
    private void currentCameraName(String number) {
        // A null or empty number hides the label and leaves its old text in place.
        if (TextUtils.isEmpty(number)) {
            tvCurrentCamera.setVisibility(View.INVISIBLE);
        } else {

            // When the host view is big the label is hidden, but its text is still updated below.
            if (isHostBig) {
                tvCurrentCamera.setVisibility(View.INVISIBLE);
            } else {
                tvCurrentCamera.setVisibility(View.VISIBLE);
            }

            String des = "";

            // user type 4 is a guest, user type 2 is a scene camera
            for (int i = 0; i < allRoleList.size(); i++) {
                // The loop does not stop at the first match, so if a number appears twice the last
                // entry wins. User types other than 4 and 2 leave des empty, and the label then
                // shows only its prefix.
                if (allRoleList.get(i).getUserNo().equals(number)) {
                    if (allRoleList.get(i).getUserType() == 4) {
                        des = "嘉宾-" + allRoleList.get(i).getUserName();
                    }
                    if (allRoleList.get(i).getUserType() == 2) {
                        des = "场景" + allRoleList.get(i).getSort();
                    }
                }
            }

            tvCurrentCamera.setText("当前视角：" + des);

        }

    }

}
