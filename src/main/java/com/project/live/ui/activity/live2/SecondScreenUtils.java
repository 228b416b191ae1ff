/*
 * Builds and drives a slide-in management drawer for a live meeting, showing a two-column grid of
 * participant streams and a single enlarged stream with the host in a small window. The
 * constructor that takes the activity and the push controller must run before init, because init
 * inflates the drawer and reads role, meeting name and host state from that activity. The
 * isBigScreen flag switches between grid mode, where the adapter plays every stream, and
 * big-screen mode, where bigScreen and littleScreen start and stop playback on videoMain and
 * videoHost. Button taps go out through ViewClickListener, and drawer open and close events go out
 * through LocalSwipeListener.
 */
package com.project.live.ui.activity.live2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.live.meeting.callback.LivePushController;
import app.common2.BitmapUtils;
import app.common2.ItemClickHelper;
import app.barrage.DanmakuHelper;
import app.ui.dialog.MeetingItemAnimator;
import com.billy.android.swipe.SwipeConsumer;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.project.live.ui.adapter.recyclerview.meeting.LiveNewSecondScreenAdapter;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 二屏管理相关的方法
 */
public class SecondScreenUtils {

    private final String  TAG                 = SecondScreenUtils.class.getSimpleName();
    public  LiveNewActivity     activity;
    public  LivePushController liveMeetingOperation;
    private SwipeConsumer swipe;
    private LiveNewSecondScreenAdapter adapter;
    private ViewClickListener viewClickListener;
    private LocalSwipeListener localSwipeListener;
    private View          secondScreen;
    private ConstraintLayout clHost;
    private ImageView     ivHostAvatar;
    private TXCloudVideoView videoHost;
    /**
     * Overwritten by initSecondScreen and then decides which layout, grid orientation and notice
     * views are in use.
     */
    private boolean isVertical   = true;
    private boolean noticeExpand = false;
    /**
     * tvNotice1 and tvProcess1 are looked up only for the horizontal layout, so they stay null in
     * portrait.
     */
    private TextView tvTitle, tvCurrentCamera, tvBackToLittle, tvForceFollow, tvNotice1,tvProcess1;
    private ImageView ivHostExpand, ivHostClose, ivHandupConnecting;
    private LinearLayout llHostAction,llEmpty;
    public TXCloudVideoView videoMain;
    private FrameLayout    flGuestStatus;
    private ImageView      ivBack, ivSetting;
    private ImageView      ivCameraStatus, ivMicStatus;
    /**
     * mainPlay is the user currently set as main; currentPlay is the user shown in videoMain while
     * in big-screen mode. Both start as empty strings, so equals and stopPlay get a non-null value
     * before any stream is chosen.
     */
    private String mainPlay    = "";
    private String currentPlay = "";
    private boolean       isBigScreen = false;
    private RecyclerView  rvList;
    private DanmakuHelper danmakuManager;
    public  DanmakuView   viewDanmaku;
    private CheckBox      cbMain;
    private View          tvNotice;
    private ConstraintLayout clNotice,clTitle;
    private TextView tvNoticeDetail,tvEmpty,tvAdd;
    /**
     * Taken from the activity by horizontalHostPlay or from the first list item by bigScreen.
     * Portrait cleanup in release and littleScreen reads its user number.
     */
    private LiveNewRoleBean host;
    /**
     * Becomes true after the list's first layout. Until then, host status changes for the adapter
     * are deferred.
     */
    private boolean    isRecyclerViewLoad = false;

    /**
     * The notice panel's current tab: 0 for the notice, 1 for the process timetable. The llEmpty
     * click uses it to open the matching editor.
     */
    private int type;

    /**
     * Leaves activity and liveMeetingOperation null, and init reads the activity, so this
     * constructor alone cannot prepare a working drawer.
     */
    public SecondScreenUtils() {}

    /**
     * Does nothing once release has cleared swipe.
     */
    public void close() {
        if (swipe != null) {
            swipe.close(false);
        }
    }

    /**
     * Sets type to 0 so a tap on the empty placeholder opens the notice editor. An empty notice
     * shows the placeholder and hides the detail text; otherwise the detail text shows the notice.
     * The notice views are looked up only when init was called with isVertical false.
     */
    public void expandNotice() {
        type = 0;
        noticeExpand = true;
        clNotice.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(activity.getNotice())) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNoticeDetail.setVisibility(View.GONE);
            tvEmpty.setText("暂无会议公告~");
            tvAdd.setText("添加公告");
        }else {
            llEmpty.setVisibility(View.GONE);
            tvNoticeDetail.setText(activity.getNotice());
            tvNoticeDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as expandNotice but for the process timetable, with type set to 1 so the placeholder
     * opens the process editor.
     */
    public void expandProcess() {
        type = 1;
        noticeExpand = true;
        clNotice.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(activity.getProcess())) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNoticeDetail.setVisibility(View.GONE);
            tvEmpty.setText("暂无时间表~");
            tvAdd.setText("添加时间表");
        }else {
            llEmpty.setVisibility(View.GONE);
            tvNoticeDetail.setText(activity.getProcess());
            tvNoticeDetail.setVisibility(View.VISIBLE);
        }
    }

    private void hideNotice() {
        noticeExpand = false;
        clNotice.setVisibility(View.GONE);
    }

    public FrameLayout getGuestStatusView() {
        return flGuestStatus;
    }

    public String getMainPlay() {
        return mainPlay;
    }

    public SecondScreenUtils(LiveNewActivity activity, LivePushController liveMeetingOperation) {
        this.liveMeetingOperation = liveMeetingOperation;
        this.activity = activity;
    }

    /**
     * In big-screen mode the stream goes to videoMain through the controller; in grid mode the
     * adapter plays it in its own cell. Either way the user becomes mainPlay.
     */
    public void guestPlay(String userNo, String url) {
        if (isBigScreen) {
            liveMeetingOperation.startPlay(activity, userNo, url, videoMain);
            mainPlay = userNo;
        }
        if (!isBigScreen) {
            adapter.play(userNo, url);
            mainPlay = userNo;
        }
    }

    /**
     * Clears mainPlay only when it is the guest the activity has selected, so a different main
     * user is kept.
     */
    public void hideGuestAction() {
        if (mainPlay.equals(activity.getSelectGuest())) {
            mainPlay = "";
        }
        ivHandupConnecting.setVisibility(View.INVISIBLE);
    }

    /**
     * Landscape only. Portrait starts the host stream inside bigScreen. With role 1 this device
     * pushes its own camera into videoHost; any other role plays the host's stream there.
     */
    public void horizontalHostPlay(){
        if (!isVertical) {
            if (host == null) host = activity.getHost();
            if (host != null) {
                if (activity.getRole() == 1) {
                    liveMeetingOperation.startPush(videoHost, host.getUrl(), true, !isVertical);
                }else {
                    liveMeetingOperation.startPlay(activity, host.getUserNo(), host.getUrl(), videoHost);
                }
            }
        }
    }

    /**
     * The second screen is inflated inside this call and installed as the drawer's right view. Its
     * views therefore exist only after init returns, and every other method that touches views
     * depends on it. Scrim and shadow colours are 0, and only direction 2 is enabled, the same
     * direction open passes.
     */
    public void init(View root, boolean isVertical) {
        swipe = com.billy.android.swipe.SmartSwipe
                .wrap(root)
                .addConsumer(
                        new com.billy.android.swipe.consumer.DrawerConsumer()
                                .setRightDrawerView(secondScreen = initSecondScreen(activity, isVertical))
                )
                .setScrimColor(0)
                .setShadowColor(0)
                .enableDirection(2)
                .setReleaseMode(0)
                .setSensitivity(1000)
                .addListener(new com.billy.android.swipe.listener.SimpleSwipeListener() {
                    @Override
                    public void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction) {

                    }

                    @Override
                    public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction, boolean isClose, float progress) {

                    }

                    @Override
                    public void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction, float dismissVelocity, float swipeVelocity, float scroller) {

                    }

                    @Override
                    public void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer controller, int newState, int direction, float progress) {

                    }

                    // The drawer's open and close events reach the outside only through
                    // localSwipeListener; the other callbacks are left empty.
                    @Override
                    public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction) {
                        if (localSwipeListener != null) {
                            localSwipeListener.onOpen();
                        }
                    }

                    @Override
                    public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer controller, int direction) {
                        if (localSwipeListener != null) {
                            localSwipeListener.onClose();
                        }
                    }

                    @Override
                    public void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer controller) {

                    }

                    @Override
                    public void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer controller) {

                    }
                });
    }

    public boolean isNoticeExpand() {
        return noticeExpand;
    }

    /**
     * Opens or closes the drawer in direction 2, the only direction enabled in init, passing the
     * flag through to SmartSwipe.
     */
    public void open(boolean isOpen) {
        if (swipe != null) {
            swipe.open(isOpen, 2);
        }
    }

    /**
     * Stops the danmaku view and helper, the main stream and, in big-screen mode, the enlarged
     * stream plus the portrait host push or play. It then empties the adapter and drops the
     * activity, controller, listeners and swipe. After this, only close and open can still be
     * called, because they check swipe for null.
     */
    public void release() {
        if (viewDanmaku != null) {
            viewDanmaku.stop();
            viewDanmaku.clear();
        }
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        liveMeetingOperation.stopPlay(mainPlay);
        if (isBigScreen) {
            liveMeetingOperation.stopPlay(currentPlay);
            if (isVertical) {
                if (activity.getRole() == 1) {
                    liveMeetingOperation.stopPush();
                }else {
                    liveMeetingOperation.stopPlay(host.getUserNo());
                }
            }
        }
        adapter.stopAllPlay();
        adapter.clear();
        activity = null;
        liveMeetingOperation = null;
        setViewClickListener(null);
        setLocalSwipeListener(null);
        swipe.removeAllListeners();
        swipe = null;
    }

    /**
     * The host camera and mic states are re-applied after new data because the adapter shows them
     * in its cells; updateHostStatus defers that until the list is laid out.
     */
    public void setListData(List<LiveNewRoleBean> collection) {
        rvList.setVisibility(View.VISIBLE);
        adapter.setLiveMeetingOperation(liveMeetingOperation);
        adapter.setCollection(collection);

        updateHostStatus(0, activity.isHostCameraOpen);
        updateHostStatus(1, activity.isHostMicOpen);
    }

    public void setLocalSwipeListener(LocalSwipeListener localSwipeListener) {
        this.localSwipeListener = localSwipeListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void showGuestAction() {
        ivHandupConnecting.setVisibility(View.VISIBLE);
    }

    public void updateDanmaku(String waterMark) {
        if (danmakuManager != null) {
            danmakuManager.postDanmaku("", "", waterMark);
        }
    }

    public void updateForceFollowStatus(boolean status){
        if (status) {
            tvForceFollow.setCompoundDrawables(null, BitmapUtils.getDrawable(activity, R.drawable.tab_icon_follow_active), null, null);
        }else {
            tvForceFollow.setCompoundDrawables(null, BitmapUtils.getDrawable(activity, R.drawable.tab_icon_follow), null, null);
        }
    }

    /**
     * The parameter type shadows the notice-tab field: here 0 means camera and 1 means mic. Every
     * call made before the first layout adds its own one-shot listener, and all of them run on
     * that layout, in order. The controller and the drawer's icons are updated at once, whether or
     * not the list has loaded.
     */
    public void updateHostStatus(int type, boolean isOpen) {
        if (!isRecyclerViewLoad) {
            // Wait for the list's first layout before updating the adapter
            rvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    isRecyclerViewLoad = true;
                    adapter.updateHostStatus(type, isOpen);
                    // Removing the listener keeps later layouts from repeating the update.
                    rvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }else {
            adapter.updateHostStatus(type, isOpen);
        }
        if (type == 0) {
            if (isOpen) {
                ivCameraStatus.setImageResource(R.drawable.video_icon_camera);
                liveMeetingOperation.startCamera(activity.isFront);
                ivHostAvatar.setVisibility(View.INVISIBLE);
                videoHost.setVisibility(View.VISIBLE);
            } else {
                ivCameraStatus.setImageResource(R.drawable.video_icon_camera_disable);
                liveMeetingOperation.pauseCamera();
                ivHostAvatar.setVisibility(View.VISIBLE);
                videoHost.setVisibility(View.INVISIBLE);
            }
        }
        if (type == 1) {
            if (isOpen) {
                ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
                liveMeetingOperation.enableMic();
            } else {
                ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
                liveMeetingOperation.disableMic();
            }
        }
    }

    public void updateMain(String userNo) {
        // An empty userNo is ignored and leaves mainPlay unchanged.
        if (TextUtils.isEmpty(userNo)) return;
        // Marks only items whose user number matches, and clears every other item. The "check"
        // payload lets the adapter rebind each cell partly instead of fully. If two items share
        // the number, both end up checked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getUserNo().equals(userNo)) {
                adapter.getItem(i).setCheck(true);
            }else {
                adapter.getItem(i).setCheck(false);
            }
            adapter.notifyItemChanged(i, "check");
        }
        mainPlay = userNo;
    }

    /**
     * Callbacks for taps the drawer does not handle itself; each tap is dropped while no listener
     * is set.
     */
    public interface ViewClickListener {

        void setMain(LiveNewRoleBean bean);

        void onConnect();

        void onEffect(View view);

        void onRemind();

        void onOnlineMember();

        void onForceFollow();

    }

    public interface LocalSwipeListener {

        void onClose();

        void onOpen();
    }

    /**
     * The helper must exist before initMainPlay hands it the danmaku view. initBottomViewClick
     * must come after initMainPlay, because it sets listeners on views that initMainPlay looks up,
     * such as tvForceFollow.
     */
    private View initSecondScreen(LiveNewActivity context, boolean isVertical) {
        this.isVertical = isVertical;
        View tips;
        if (isVertical) {
            tips = LayoutInflater.from(context).inflate(R.layout.activity_live_new_vertical_manager_layout, null);
        }else {
            tips = LayoutInflater.from(context).inflate(R.layout.activity_live_new_horizontal_manager_layout, null);
        }
        danmakuManager = new DanmakuHelper(context);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        tips.setLayoutParams(lp);

        initList(context, tips, isVertical);
        initMainPlay(tips);
        initBottomViewClick(tips);

        return tips;
    }

    private void initBottomViewClick(View view) {
        view.findViewById(R.id.tv_connect_guest).setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onConnect();
            }
        });
        view.findViewById(R.id.tv_effect).setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onEffect(view.findViewById(R.id.tv_effect));
            }
        });
        view.findViewById(R.id.tv_timeline).setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onRemind();
            }
        });
        view.findViewById(R.id.tv_online_member).setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onOnlineMember();
            }
        });
        tvForceFollow.setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onForceFollow();
            }
        });
        // Only the horizontal layout assigns tvNotice, so the null checks skip these notice
        // listeners in portrait.
        if (tvNotice != null) {
            tvNotice.setOnClickListener(v -> {
                if (!isVertical) {
                    if (noticeExpand) {
                        hideNotice();
                    }else {
                        expandNotice();
                    }
                }
            });
        }
        if (tvNotice1 != null) {
            // The tapped tab turns white and the other is dimmed before the panel shows its
            // content.
            tvNotice1.setOnClickListener(v -> {
                tvNotice1.setTextColor(ResourceUtils.getColor(R.color.white));
                tvProcess1.setTextColor(Color.parseColor("#7fffffff"));
                expandNotice();
            });
        }
        if (tvProcess1 != null) {
            tvProcess1.setOnClickListener(v -> {
                tvProcess1.setTextColor(ResourceUtils.getColor(R.color.white));
                tvNotice1.setTextColor(Color.parseColor("#7fffffff"));
                expandProcess();
            });
        }
        if (llEmpty != null) {
            // Opens the editor for whichever tab was last expanded, following the type field.
            llEmpty.setOnClickListener(v -> {
                if (type == 0) {
                    activity.intoModifyNotice();
                }
                if (type == 1) {
                    activity.intoModifyProcess();
                }
            });
        }
    }

    /**
     * Resetting the flag makes host status updates wait for the new list's first layout. Both
     * layouts use a grid with two spans; only the scroll direction follows the orientation.
     */
    private void initList(LiveNewActivity context, View root, boolean isVertical) {
        isRecyclerViewLoad = false;
        rvList = root.findViewById(R.id.rv_list);
        if (isVertical) {
            rvList.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));
        }else {
            rvList.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false));
        }
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new LiveNewSecondScreenAdapter(context);
        adapter.setVertical(isVertical);
        adapter.setOnClickListener(new LiveNewSecondScreenAdapter.OnClickListener() {
            @Override
            public void onCheck(int position, LiveNewRoleBean bean) {
                // A role 4 item cannot become main while the activity has no selected guest; a
                // toast is shown instead of calling setMain.
                if (bean.getRole() == 4 && TextUtils.isEmpty(activity.getSelectGuest())) {
                    ToastUtils.showCenteredToast(activity, "当前没有嘉宾连线中，嘉宾区暂未开放");
                    return;
                }
                if (viewClickListener != null) {
                    viewClickListener.setMain(bean);
                }
            }

            @Override
            public void onCameraSwitch() {
                // Flips the activity's isFront flag first, so the activity and the controller
                // agree on the camera now in use.
                boolean isFront = activity.isFront = !activity.isFront;
                liveMeetingOperation.switchCamera(isFront);
            }

            @Override
            public void onHostCamera() {
                // Host camera and mic taps in a list cell go through the activity's own buttons,
                // so the activity's toggle handling is the single path for those changes.
                activity.ivCameraStatus.performClick();
            }

            @Override
            public void onHostMic() {
                activity.ivMicStatus.performClick();
            }
        });
        rvList.setAdapter(adapter);

        ItemClickHelper h = new ItemClickHelper();
        h.setListener(new ItemClickHelper.OnItemClickListener() {

            @Override
            public void onClick(int position) {
                // A single tap does something only on the portrait grid's second cell, where it
                // asks to connect a guest.
                if (isVertical && position == 1) {
                    if (viewClickListener != null) {
                        viewClickListener.onConnect();
                    }
                }
            }

            @Override
            public void onDoubleClick(int position) {
                // Double taps on the first cell, or on a position below 0, do nothing. The second
                // cell needs a selected guest. The last cell always opens the board confirmation,
                // and any other cell is enlarged. Example with 4 items: position 3 shows the board
                // dialog, and 2 goes to big screen. With 2 items and a guest selected, position 1
                // passes the guest check and, being last, opens the board dialog.
                if (position <= 0) return;
                if (position == 1 && TextUtils.isEmpty(activity.getSelectGuest())) {
                    ToastUtils.showCenteredToast(context, "当前没有嘉宾连线中");
                    return;
                }
                if (position == adapter.getItemCount() - 1) {
                    activity.showBoardConfirm();
                }else {
                    activity.hideGuestStatus();
                    bigScreen(adapter.getItem(position));
                }
            }
        });
        h.setupItemClick(context, rvList);
    }

    private void initMainPlay(View root) {
        videoMain = root.findViewById(R.id.video_main_second);
        videoHost = root.findViewById(R.id.video_host);
        cbMain = root.findViewById(R.id.cb_main);
        tvCurrentCamera = root.findViewById(R.id.tv_current_camera);
        tvBackToLittle = root.findViewById(R.id.tv_back_to_little);
        flGuestStatus = root.findViewById(R.id.fl_guest_status);
        ivHandupConnecting = root.findViewById(R.id.iv_handup_connecting);
        tvTitle = root.findViewById(R.id.tv_title);
        clTitle = root.findViewById(R.id.cl_title);
        ivBack = root.findViewById(R.id.iv_back);
        ivSetting = root.findViewById(R.id.iv_setting);
        llHostAction = root.findViewById(R.id.ll_host_action);
        ivMicStatus = root.findViewById(R.id.iv_mic_status);
        ivCameraStatus = root.findViewById(R.id.iv_camera_status);
        tvForceFollow = root.findViewById(R.id.tv_force_follow);
        ivHostAvatar = root.findViewById(R.id.iv_host_avatar);
        if (!isVertical) {
            tvNotice = root.findViewById(R.id.tv_notice);
            clNotice = root.findViewById(R.id.cl_notice);
            tvNotice1 = root.findViewById(R.id.tv_notice_1);
            tvProcess1 = root.findViewById(R.id.tv_process_1);
            tvNoticeDetail = root.findViewById(R.id.tv_notice_detail);
            llEmpty = root.findViewById(R.id.ll_empty);
            tvEmpty = root.findViewById(R.id.tv_empty);
            tvAdd = root.findViewById(R.id.tv_add);
        }
        ivHostExpand = root.findViewById(R.id.iv_host_expand);
        ivHostClose = root.findViewById(R.id.iv_host_close);
        clHost = root.findViewById(R.id.cl_host);
        viewDanmaku = root.findViewById(R.id.view_danmaku);
        danmakuManager.setDanmakuView(viewDanmaku);

        // Only role 1 forwards the drawer's mic and camera icons to the activity's buttons. Other
        // roles get empty listeners, so a tap does nothing.
        if (activity.getRole() == 1) {
            ivMicStatus.setOnClickListener(v -> activity.ivMicStatus.performClick());
            ivCameraStatus.setOnClickListener(v -> activity.ivCameraStatus.performClick());
        }else {
            ivMicStatus.setOnClickListener(v -> {});
            ivCameraStatus.setOnClickListener(v -> {});
        }

        tvTitle.setText(activity.getMeetingDetail().getName());
        updateForceFollowStatus(activity.isForceFollow);
        // The back icon only closes the drawer; streams keep playing.
        ivBack.setOnClickListener(v -> close());
        ivSetting.setOnClickListener(v -> activity.showActionDialog(ivSetting));
        ivHandupConnecting.setOnClickListener(v -> {
            if (activity.ivHandUp != null) {
                activity.ivHandUp.performClick();
            }
        });
    }

    /**
     * Takes the first list item as the host, so the list must not be empty. It hides the grid and
     * stops the adapter's streams before videoMain and, in portrait, videoHost start. The
     * listeners set below are replaced on each call, so they always act on the latest bean.
     */
    private void bigScreen(LiveNewRoleBean bean) {
        isBigScreen = true;
        host = adapter.getList().get(0);
        rvList.setVisibility(View.GONE);
        adapter.stopAllPlay();
        cbMain.setChecked(bean.isCheck());
        cbMain.setOnClickListener(v -> {
            // Flips the bean's check flag locally and leaves it to the listener's setMain to apply
            // the change.
            bean.setCheck(!bean.isCheck());
            if (viewClickListener != null) {
                viewClickListener.setMain(bean);
            }
        });
        // In portrait the host window is filled here; in landscape horizontalHostPlay fills it.
        if (isVertical) {
            if (activity.getRole() == 1) {
                liveMeetingOperation.startPush(videoHost, host.getUrl(), true, !isVertical);
            }else {
                liveMeetingOperation.startPlay(activity, host.getUserNo(), host.getUrl(), videoHost);
            }
        }
        currentPlay = bean.getUserNo();
        liveMeetingOperation.startPlay(activity, currentPlay, bean.getUrl(), videoMain);
        tvCurrentCamera.setText(bean.getName());
        // The hand-up icon appears only for a role 4 bean while the activity has a selected guest;
        // every other case hides it.
        if (bean.getRole() == 4) {
            if (TextUtils.isEmpty(activity.getSelectGuest())) {
                ivHandupConnecting.setVisibility(View.INVISIBLE);
            }else {
                ivHandupConnecting.setVisibility(View.VISIBLE);
            }
        }else {
            ivHandupConnecting.setVisibility(View.INVISIBLE);
        }
        tvBackToLittle.setOnClickListener(v -> littleScreen(bean.getUserNo()));
        ivHostClose.setOnClickListener(v -> clHost.setVisibility(View.INVISIBLE));
        ivHostExpand.setOnClickListener(v -> clHost.setVisibility(View.VISIBLE));

        // The host window follows the activity's camera state. With the camera on, videoHost
        // replaces the avatar; with it off, the camera is paused and the avatar shows instead.
        if (activity.isHostCameraOpen) {
            liveMeetingOperation.startCamera(activity.isFront);
            ivHostAvatar.setVisibility(View.INVISIBLE);
            videoHost.setVisibility(View.VISIBLE);
        }else {
            liveMeetingOperation.pauseCamera();
            ivHostAvatar.setVisibility(View.VISIBLE);
            videoHost.setVisibility(View.INVISIBLE);
        }
        if (bean.getRole() == 4 && activity.guestCloseCamera) {
            activity.showNoVideoGuestConnect();
        }
    }

    /**
     * Undoes bigScreen: it stops the enlarged stream and, in portrait, the host push or play. It
     * then shows the grid, restarts the adapter's streams and re-applies the host camera and mic
     * states to the cells.
     */
    private void littleScreen(String userNo) {
        isBigScreen = false;
        liveMeetingOperation.stopPlay(userNo);
        if (isVertical) {
            if (activity.getRole() == 1) {
                liveMeetingOperation.stopPush();
            }else {
                liveMeetingOperation.stopPlay(host.getUserNo());
            }
        }
        rvList.setVisibility(View.VISIBLE);
        adapter.startAllPlay();
        updateHostStatus(0, activity.isHostCameraOpen());
        updateHostStatus(1, activity.isHostMicOpen());
    }

}
