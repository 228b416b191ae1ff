package com.project.live.ui.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.MeetingMemberAdapter;
import com.project.live.ui.adapter.viewpager.MeetingDiscussPageAdapter;
import com.project.live.ui.bean.MeetingAdminBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.MeetingMessageBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.fragment.live.DiscussFragment;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.MessageQueueView;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;
import app.meeting.live.chat.notify.ResultCallback;
import app.chat.notify.WhiteBoardManager;
import app.chat.notify.MeetingManager;
import app.common2.MainHandler;
import app.barrage.DanmakuHelper;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import app.ui.dialog.MeetingItemAnimator;
import app.core.image.ImageLoader;
import app.core.listener.ItemClickListener;
import app.toast.ToastUtils;
import settings.LocalSettings;
import settings.UserPrefs;
import app.popup.core.AnchoredPopupBuilder;
import app.permission.core.PermissionRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {
    @BindView(R.id.cv_host)
    public TXCloudVideoView cvHost;

    @BindView(R.id.cv_main)
    public TXCloudVideoView cvMain;

    @BindView(R.id.iv_show_join_message)
    public ImageView ivShowJoinMessage;
    @BindView(R.id.iv_assistant)
    public ImageView ivAssistant;
    @BindView(R.id.et_luanshi)
    public EditText etMessage;
    @BindView(R.id.cannot_discuss_message)
    public FrameLayout flJoinMessage;
    @BindView(R.id.iv_avatar_top_right)
    public ImageView ivAvatarTopRight;

    @BindView(R.id.mqv_join_message)
    public MessageQueueView mqvJoinMessage;
    @BindView(R.id.iv_all_member)
    public ImageView ivAllMember;

    @BindView(R.id.iv_vir)
    public ImageView ivVir;
    @BindView(R.id.danmakuView)
    public DanmakuView danmakuView;
    @BindView(R.id.sb_danmaku)
    public SwitchButton sbDanmaku;
    @BindView(R.id.fl_board)
    public FrameLayout flBoard;
    @BindView(R.id.iv_change_screen)
    public ImageView ivChangeScreen;
    @BindView(R.id.iv_full_screen)
    public ImageView ivFullScreen;
    @BindView(R.id.iv_ppt)
    public ImageView ivPpt;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private RoomRolesBean assistant;
    private Context context;
    private boolean isInvite;
    private DanmakuHelper danmakuManager;
    private AnchoredPopupBuilder effectsDialog;
    private boolean isForbidden;
    private boolean isMute;
    private boolean isShowJoinMessage;
    private boolean isShowMemberList;
    private MeetingDetailBean meetingDetail;
    private MeetingMemberAdapter memberAdapter;
    private boolean openDanmaku;
    private MeetingDiscussPageAdapter pageAdapter;
    private int meetingType = -1;
    private int role = 0;
    private boolean isAllMemberExpand = false;
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private boolean hostMute = false;
    private boolean isCamera = true;
    private boolean isResume = false;
    private String selfId = "";
    private boolean userBoard = false;
    private boolean showBoard = false;
    private boolean isSpeaker = false;


    /**
     * Holds the activity through a WeakReference, so a pending post of this runnable does not keep
     * the activity reachable.
     */
    public class JoinMessageRunnable implements Runnable {
        private WeakReference<FreeMeetingActivity2> activityWeakReference;
        private View view;

        public JoinMessageRunnable(FreeMeetingActivity2 activity, View view) {
            activityWeakReference = new WeakReference<>(activity);
            this.view = view;
        }

        @Override
        public void run() {
            activityWeakReference.get().mqvJoinMessage.enqueue(view);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a non-Activity context. The
     * extra keys must match the ones read in setView.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean, boolean isInvite) {
        Intent intent = new Intent(context, FreeMeetingActivity2.class);
        intent.putExtra("meeting_detail", meetingDetailBean);
        intent.putExtra("is_invite", isInvite);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The speaker, mute and camera extras default to false, false and true in setView when this
     * overload is not used.
     */
    public static Intent start(Context context, MeetingDetailBean meetingDetailBean, boolean isInvite, boolean isSpeaker, boolean isMute, boolean isCamera) {
        Intent intent = start(context, meetingDetailBean, isInvite);
        intent.putExtra("speaker", isSpeaker);
        intent.putExtra("mute", isMute);
        intent.putExtra("camera", isCamera);
        return intent;
    }

    private boolean isPortrait = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            isPortrait = true;
            setContentView(R.layout.activity_live_vertical_layout);
        }
        super.onConfigurationChanged(newConfig);

        // Portrait lays the member strip out horizontally and landscape vertically; both reuse the
        // same memberAdapter, so member data survives the rotation.
        if (isPortrait) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rvList.setLayoutManager(manager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvList.setLayoutManager(manager);
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(memberAdapter);
        }
        // Role -1 is the meeting's creator (see setView), so only other roles get the stored user
        // avatar in the top-right corner.
        if (role != -1) {
            ImageLoader.getInstance().loadImage(ivAvatarTopRight, UserPrefs.getInstance().getAvatar());
        }
        ivAvatarTopRight.setVisibility(View.VISIBLE);
        ivAllMember.setVisibility(View.VISIBLE);
        // The expanded icon differs by orientation, while the collapsed icon is the same in both.
        if (isAllMemberExpand) {
            if (isPortrait) {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
            } else {
                ivAllMember.setImageResource(R.mipmap.icon_all_member_2);
            }
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }
        // The popup was opened over the layout that has just been replaced, so it is closed rather
        // than left showing.
        if (effectsDialog != null && effectsDialog.isShowing()) {
            effectsDialog.dismiss();
        }
        initTitle();
        initHost();
        initExpand();
        initMember();
        initControl();
        audienceEnter();
        retryPush();
        retryAssistantPush();
        playRemote();
        initMemberView();
        if (isPortrait) {
            refreshViewPager();
        }
        // The list is hidden first so the freshly inflated views start in one known state, then
        // shown again only if it was open before the rotation.
        hideMemberList();
        if (isShowMemberList) {
            showMemberList();
        }
        if (isShowJoinMessage) {
            flJoinMessage.setVisibility(View.VISIBLE);
            ivShowJoinMessage.setVisibility(View.INVISIBLE);
        } else {
            flJoinMessage.setVisibility(View.INVISIBLE);
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }

        // The board needs both the whiteboard setting from the meeting detail and showBoard; while
        // it is visible the PPT, screen, full-screen and assistant buttons are hidden.
        if (userBoard && showBoard) {
            flBoard.setVisibility(View.VISIBLE);
            WhiteBoardManager.getInstance().attachBoardView(flBoard);
            ivPpt.setVisibility(View.INVISIBLE);
            ivChangeScreen.setVisibility(View.INVISIBLE);
            ivFullScreen.setVisibility(View.INVISIBLE);
            ivAssistant.setVisibility(View.INVISIBLE);
            if (showBoard) {
                if (isPortrait) {
                    // A new menu view is added to flBoard on each rotation, matching the current
                    // orientation.
                    flBoard.addView(initBoardMenu());
                } else {
                    flBoard.addView(initBoardMenuHorizontal());
                }
            }
        } else {
            flBoard.setVisibility(View.GONE);
            // Only the host gets the PPT and assistant buttons back when the board is not shown.
            if (role == -1) {
                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
            }
            ivChangeScreen.setVisibility(View.VISIBLE);
            ivFullScreen.setVisibility(View.VISIBLE);
        }
        // Danmaku only exists in the landscape layout; the switch writes straight into
        // openDanmaku, which the send callback checks before posting.
        if (!isPortrait) {
            danmakuManager.setDanmakuView(danmakuView);
            sbDanmaku.setChecked(openDanmaku);
            sbDanmaku.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    openDanmaku = isChecked;
                }
            });
        }
        // In landscape, non-host roles switch to full screen after a 300 ms delay, run through
        // MainHandler.
        if (role != -1 && !isPortrait) {
            MainHandler.getInstance().postDelayed(300L, new Runnable() {
                @Override
                public void run() {
                    initFullScreen();
                }
            });
        }
        etMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the IME send action is handled. The method returns false on every path, so
                // the key event is never reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // A forbidden user gets a toast and the keyboard is closed; nothing is sent.
                    if (isForbidden) {
                        ToastUtils.showCenteredToast(context, getString(R.string.you_are_be_forbidden_cannot_send_message));
                        SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        return false;
                    }
                    // The text is read before the asynchronous send, so the callbacks use what was
                    // sent even if the field changes meanwhile.
                    String text = etMessage.getText().toString();
                    MeetingManager.getInstance().sendTextMessage(text, new ResultCallback() {
                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showCenteredToast(context, "发送失败，请稍后再试");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }

                        @Override
                        public void onSuccess() {
                            // The message is added to the local discussion list only after the
                            // server accepts it. The first page of pageAdapter is cast to
                            // DiscussFragment, so that page must stay at index 0.
                            if (pageAdapter != null) {
                                MeetingMessageBean message = new MeetingMessageBean();
                                message.setUserNo(selfId);
                                message.setUserName(UserPrefs.getInstance().getUserName());
                                message.setMessage(text);
                                ((DiscussFragment) pageAdapter.getFragmentList().get(0)).updateMessage(message);
                            }
                            // danmakuManager is null after onDestroy, so a late success callback
                            // skips the danmaku instead of posting to a released helper.
                            if (!isPortrait && openDanmaku && danmakuManager != null) {
                                danmakuManager.postDanmaku(UserPrefs.getInstance().getAvatar(), UserPrefs.getInstance().getUserName(), text);
                            }
                            // The input is cleared only on success, so a failed send leaves the
                            // text in place for another try.
                            etMessage.setText("");
                            SoftKeyBoardUtil.hideKeyBoard(etMessage);
                        }
                    });

                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // danmakuManager is set to null after release, which lets the null checks in the send
        // callback see that it has been released.
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The block runs once each time isResume is set; the flag is cleared first, so later
        // resumes do nothing until it is set again.
        if (isResume) {
            isResume = false;
            // Roles 3, 0 and 4 restart the host view, the assistant's view in cvMain, and every
            // member except themselves, because their own view is local.
            if (role == 3 || role == 0 || role == 4) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    if (!TextUtils.equals(memberList.get(i).getUserId(), selfId)) {
                        MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember(), null);
                    }
                }
            }
            // The host restarts every member view, including one with its own id, and then
            // publishes its stream again with retryPush.
            if (role == -1) {
                if (assistant != null) {
                    MeetingManager.getInstance().startRemoteView(assistant.getUserNo(), cvMain, null);
                }
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember(), null);
                }
                retryPush();
            }
            // Role 2 restarts the host and member views and then publishes again with
            // retryAssistantPush.
            if (role == 2) {
                MeetingManager.getInstance().startRemoteView(meetingDetail.getUserNo(), cvHost, null);
                for (int i = 0; i < memberList.size(); i++) {
                    MeetingManager.getInstance().startRemoteView(memberList.get(i).getUserId(), memberList.get(i).getCvMember(), null);
                }
                retryAssistantPush();
            }
        }
    }

    private void initMember() {
    }

    private void initMemberView() {
    }

    @Override
    public void addTimeSuccess() {

    }

    @Override
    public void addTimeFailed(long result, String msg) {

    }

    @Override
    public void getPPTFailed(long result, String msg) {

    }

    @Override
    public void getEffectFailed(long result, String msg) {

    }

    @Override
    public void getUserInfoSuccess(int die, UserInfoBean.UserResult userResult) {

    }

    @Override
    public void getUserInfoFailed(long result, String msg) {

    }

    @Override
    public void getControlMessageFailed(long result, String msg) {

    }

    @Override
    public void reportFailed(long result, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void reportSuccess(String msg) {
        hideLoading();
        hideReportDialog();
    }

    @Override
    public void getOnlineCountSuccess(String count) {

    }

    @Override
    public void getOnlineCountFailed(long code, String msg) {

    }

    @Override
    public void getRoomRolesFailed(long result, String msg) {

    }

    @Override
    public void modifyMeetingSuccess(String message) {

    }

    @Override
    public void modifyMeetingFailed(long code, String message, String id) {

    }

    @Override
    public void meetingAdminSuccess(List<MeetingAdminBean> list) {

    }

    @Override
    public void meetingAdminFailed(long code, String message) {

    }

    @Override
    public void extraServiceFailed(long code, String message) {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The screen is turned on and kept on for the whole meeting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The first layout follows the current orientation; later rotations are handled in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_live_horizonal_layout);
        } else {
            setContentView(R.layout.activity_live_vertical_layout);
        }
        // With no intent, only the layout is set and none of the meeting state below is
        // initialised.
        if (getIntent() == null) {
            return;
        }

        ivAllMember.setVisibility(View.VISIBLE);
        if (isAllMemberExpand) {
            ivAllMember.setImageResource(R.mipmap.icon_all_member_1);
        } else {
            ivAllMember.setImageResource(R.mipmap.icon_all_member);
        }

        // meetingDetail must be present in the intent, because it is dereferenced on the next
        // lines without a check.
        meetingDetail = getIntent().getParcelableExtra("meeting_detail");
        selfId = UserPrefs.getInstance().getAccount();
        // the meeting's creator is the host (-1)
        if (meetingDetail.getUserNo().equals(selfId)) {
            role = -1;
        } else {
            role = meetingDetail.getUserType();
        }
        meetingType = meetingDetail.getType();
        isInvite = getIntent().getBooleanExtra("is_invite", false);
        isSpeaker = getIntent().getBooleanExtra("speaker", false);
        isMute = getIntent().getBooleanExtra("mute", false);
        // hostMute is taken from the mute extra only when this user is the host.
        if (role == -1) {
            hostMute = isMute;
        }
        isCamera = getIntent().getBooleanExtra("camera", true);
        super.setView(savedInstanceState);
        if (role == -1) {
            ivShowJoinMessage.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(ivVir, meetingDetail.getBackground(), R.mipmap.bg_vir);
        context = this;
        memberAdapter = new MeetingMemberAdapter(this, false);
        memberAdapter.setItemClickListener(new ItemClickListener<MeetingMemberBean>() {
            @Override
            public void onItemClick(int position, MeetingMemberBean meetingMemberBean) {
                // Roles -1 and 3 toggle the tapped member's audio and announce it with custom
                // message "7".
                if (role == -1 || role == 3) {
                    meetingMemberBean.setMute(!meetingMemberBean.isMute());
                    MeetingManager.getInstance().setMemberAudio(meetingMemberBean.getUserId(), meetingMemberBean.isMute());
                    MeetingManager.getInstance().sendCustomMessage("7", meetingMemberBean.getUserId(), null);
                }
                // Other roles can only toggle their own local mute, announced with custom message
                // "8"; taps on other members change no state.
                if (role == 0 || role == 1 || role == 2 || role == 4) {
                    if (meetingMemberBean.getUserId().equals(selfId)) {
                        meetingMemberBean.setLocalMute(!meetingMemberBean.isLocalMute());
                        isMute = meetingMemberBean.isLocalMute();
                        MeetingManager.getInstance().setMute(isMute);
                        MeetingManager.getInstance().sendCustomMessage("8", meetingMemberBean.getUserId(), null);
                    }
                }
                // The row is redrawn after every tap, even when the tap changed nothing.
                memberAdapter.notifyItemChanged(position);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvList.setLayoutManager(manager);
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(memberAdapter);
        danmakuManager = new DanmakuHelper(context);
        userBoard = meetingDetail.getWhiteboard() == 2;//白板权限
        //先申请麦克风权限和摄像头权限
        List<String> permissionList = new ArrayList<>();
        // LocalSettings remembers earlier grants, so the dialog appears only while camera or
        // microphone has not yet been recorded as granted. When it does appear, both permissions
        // are requested.
        if (!LocalSettings.getInstance().isCameraPermission()) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!LocalSettings.getInstance().isAudioPermission()) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] permissions = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            permissions[i] = permissionList.get(i);
        }
        if (permissionList.size() > 0) {
            PermissionHelper.with(this)
                    .requestPermissions(new PermissionListener() {
                        @Override
                        public void permissionGranted(PermissionRequest permissionRequest) {
                            // Each granted permission is stored so that later launches skip the
                            // request.
                            if (permissionRequest.permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                LocalSettings.getInstance().setAudioPermission(true);
                            }
                            if (permissionRequest.permissions.contains(Manifest.permission.CAMERA)) {
                                LocalSettings.getInstance().setCameraPermission(true);
                            }
                            // Both push paths are retried after a grant. The host and role 2 stop
                            // here, while other roles restart their local session and video on
                            // their own member view.
                            retryPush();
                            retryAssistantPush();
                            if (role == -1 || role == 2) {
                                return;
                            }
                            for (int i = 0; i < memberList.size(); i++) {
                                // Only the entry whose id matches selfId gets the restarted local
                                // video; the loop stops at the first match.
                                if (memberList.get(i).getUserId().equals(selfId)) {
                                    MeetingManager.getInstance().releaseResources(true, true);
                                    MeetingManager.getInstance().startSession(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                                    MeetingManager.getInstance().startVideo(memberList.get(i).getCvMember(), false, true);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void permissionRejected(PermissionRequest permissionRequest) {
                            if (permissionRequest.permissions.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风，可在应用管理中打开相关权限");
                            }
                            if (permissionRequest.permissions.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头，可在应用管理中打开相关权限");
                            }
                        }

                        @Override
                        public void permissionShouldShowRequestPermissionRationale(PermissionRequest permissionRequest) {
                            if (permissionRequest.permissions.equals(Manifest.permission.RECORD_AUDIO)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了麦克风权限，无法使用麦克风");
                            }
                            if (permissionRequest.permissions.equals(Manifest.permission.CAMERA)) {
                                ToastUtils.showCenteredToast(context, "您拒绝了摄像头权限，无法使用摄像头");
                            }
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        }
    }
}
