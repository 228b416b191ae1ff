/*
 * Builds and runs a full-screen overlay for a live meeting. init inflates the layout into a
 * container, and its buttons are wired to the hosting LiveNewActivity, a ViewClickListener and a
 * LivePushController. setListData fills a two-span participant grid. Double-tapping a cell calls
 * bigScreen, which hides the grid, stops the grid's streams and plays that participant in the main
 * video view. The back-to-little button reverses this through littleScreen. mainPlay, isBigScreen
 * and host are shared state that guestPlay, updateMain and hideGuestAction read or rewrite. The
 * same overlay also drives a notice/process panel, danmaku and a whiteboard.
 */
package com.project.live.ui.activity.live2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.meeting.LiveNewSecondScreenAdapter;
import com.project.live.ui.bean.LiveNewRoleBean;
import com.project.live.ui.bean.PPTBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.live.meeting.callback.LivePushController;
import app.common2.BitmapUtils;
import app.common2.ItemClickHelper;
import app.common2.MainHandler;
import app.barrage.DanmakuHelper;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 横屏第二屏
 */
public class ManagerHorizontalSecondScreenUtils {
    private final String TAG = ManagerHorizontalSecondScreenUtils.class.getSimpleName();

    /**
     * Set by the two-argument constructor, or assigned directly when the no-argument one is used,
     * and nulled by release. Nearly every handler dereferences it, so it must be set from init
     * until release.
     */
    public LiveNewActivity activity;

    /*包含底栏的第二屏的布局view*/
    private View secondScreen;

    /**
     * Looked up in initMainPlay and handed to danmakuManager. release stops and clears it before
     * the helper is released.
     */
    public DanmakuView viewDanmaku;

    /*是否竖屏*/
    private boolean isVertical = true;
    private LiveNewSecondScreenAdapter adapter;
    private DanmakuHelper danmakuManager;

    /**
     * Every call site checks this for null, so bar taps and grid selections are dropped while no
     * listener is set.
     */
    private ViewClickListener viewClickListener;

    /**
     * The grid's item 0, captured by bigScreen, or the activity's host when horizontalHostPlay
     * finds none. littleScreen reads its userNo to stop the host preview.
     */
    private LiveNewRoleBean host;

    private RecyclerView rvList;
    private TextView tvBackToLittle;
    private TextView tvForceFollow;
    private ImageView ivMicStatus;
    private ImageView ivCameraStatus;
    private ImageView ivCameraSwitch;
    private ImageView ivHostAvatar;
    private TextView tvCurrentCamera;
    private TextView tvTitle;
    private ImageView ivSetting;
    private ImageView ivBack;
    private LinearLayout llHostAction;
    private CheckBox cbMain;
    private ConstraintLayout clHost;
    private FrameLayout flBoard;
    private ConstraintLayout clTitle;

    //白板相关
    public boolean isShowBoard;

    /**
     * userNo of the stream last routed to the main view or to a grid cell, with empty meaning
     * none. guestPlay and updateMain set it, and hideGuestAction empties it when it matches the
     * selected guest.
     */
    private String mainPlay = "";
    private ImageView ivHandupConnecting;
    private FrameLayout flGuestStatus;
    /**
     * Stays false until the grid has finished one global layout after initList. Until then
     * updateHostStatus defers its adapter update.
     */
    private boolean isRecyclerViewLoad = false;
    public TXCloudVideoView videoMain;
    private TXCloudVideoView videoHost;

    //公告
    private View tvNotice;
    private ConstraintLayout clNotice;
    private TextView tvNotice1;
    private TextView tvProcess1;
    private TextView tvNoticeDetail;
    private LinearLayout llEmpty;
    private TextView tvEmpty;
    private TextView tvAdd;
    private boolean noticeExpand = false;
    /**
     * Set by expandNotice and expandProcess. The empty-state click reads it to choose which edit
     * screen to open.
     */
    private int type;//0:会议公告 1:会议流程

    //画板
    private BoardUtils boardUtils;
    private List<PPTBean> pptList;
    private LocalSwipeListener localSwipeListener;
    /**
     * Used for every push, play, camera and mic call. release nulls it.
     */
    public LivePushController liveMeetingOperation;
    /**
     * init sets this to true and the back arrow sets it to false. Nothing else here changes it.
     */
    public boolean isShowing = false;


    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setLocalSwipeListener(LocalSwipeListener localSwipeListener) {
        this.localSwipeListener = localSwipeListener;
    }

    /**
     * The layout is inflated with no parent, so the root is given MATCH_PARENT (-1) params here
     * before init adds it to the container.
     */
    private View initSecondScreen(LiveNewActivity activity, boolean isVertical) {
        this.isVertical = isVertical;
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.activity_live_new_horizontal_manager_layout, null);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));

        // Created before initMainPlay runs, because that method passes the danmaku view to this
        // helper.
        danmakuManager = new DanmakuHelper(activity);

        initList(activity, view, isVertical);
        initMainPlay(view);
        // Runs after initMainPlay, because it attaches listeners to tvForceFollow and the notice
        // views that initMainPlay looks up.
        initBottomViewClick(view);

        return view;
    }

    /**
     * 初始化会议预览
     */
    private void initMainPlay(View view) {
        // Looks up every overlay view first, so the role checks and listeners below can use them.
        videoMain = view.findViewById(R.id.video_main_second);
        videoHost = view.findViewById(R.id.video_host);
        cbMain = view.findViewById(R.id.cb_main);
        tvCurrentCamera = view.findViewById(R.id.tv_current_camera);
        tvBackToLittle = view.findViewById(R.id.tv_back_to_little);
        flGuestStatus = view.findViewById(R.id.fl_guest_status);
        ivHandupConnecting = view.findViewById(R.id.iv_handup_connecting);
        tvTitle = view.findViewById(R.id.tv_title);
        ivBack = view.findViewById(R.id.iv_back);
        ivSetting = view.findViewById(R.id.iv_setting);
        llHostAction = view.findViewById(R.id.ll_host_action);
        ivMicStatus = view.findViewById(R.id.iv_mic_status);
        ivCameraStatus = view.findViewById(R.id.iv_camera_status);
        ivCameraSwitch = view.findViewById(R.id.iv_camera_switch_1);
        clTitle = view.findViewById(R.id.cl_title);
        viewDanmaku = view.findViewById(R.id.view_danmaku);
        danmakuManager.setDanmakuView(viewDanmaku);
        flBoard = view.findViewById(R.id.fl_board);
        ivHostAvatar = view.findViewById(R.id.iv_host_avatar);
        tvForceFollow = view.findViewById(R.id.tv_force_follow);
        clHost = view.findViewById(R.id.cl_host);

        tvNotice = view.findViewById(R.id.tv_notice);
        clNotice = view.findViewById(R.id.cl_notice);
        tvNotice1 = view.findViewById(R.id.tv_notice_1);
        tvProcess1 = view.findViewById(R.id.tv_process_1);
        tvNoticeDetail = view.findViewById(R.id.tv_notice_detail);
        llEmpty = view.findViewById(R.id.ll_empty);
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvAdd = view.findViewById(R.id.tv_add);

        // Only role 1 gets working mic, camera and switch controls.
        if (activity.getRole() == 1) {
            ivMicStatus.setOnClickListener(v -> {
                // Clicking the activity's own button changes the real state. The icon is then read
                // back from activity.isHostMicOpen, so it matches only if that click updated the
                // flag synchronously.
                activity.ivMicStatus.performClick();
                if (activity.isHostMicOpen) {
                    ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
                } else {
                    ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
                }
            });
            ivCameraStatus.setOnClickListener(v -> {
                // Works like the mic toggle. In addition, the avatar is shown while the camera is
                // off and hidden while it is on.
                activity.ivCameraStatus.performClick();
                if (activity.isHostCameraOpen) {
                    ivCameraStatus.setImageResource(R.drawable.video_icon_camera);
                    ivHostAvatar.setVisibility(View.INVISIBLE);
                } else {
                    ivCameraStatus.setImageResource(R.drawable.video_icon_camera_disable);
                    ivHostAvatar.setVisibility(View.VISIBLE);
                }
            });
            ivCameraSwitch.setOnClickListener(v -> {
                // Flips the stored facing and passes the new value to the controller, so the flag
                // and the active camera stay in step.
                activity.isFront = !activity.isFront;
                liveMeetingOperation.switchCamera(activity.isFront);
            });

            ivCameraSwitch.setVisibility(View.VISIBLE);
        } else {
            // Other roles get empty listeners, so taps on these icons do nothing.
            ivMicStatus.setOnClickListener(v -> {
            });
            ivCameraStatus.setOnClickListener(v -> {
            });
            ivCameraSwitch.setVisibility(View.GONE);
        }

        if (activity.getRole() == 1) {
            llHostAction.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout for other roles.
            llHostAction.setVisibility(View.INVISIBLE);
        }

        tvTitle.setText(activity.getMeetingDetail().getName());
        updateForceFollowStatus(activity.isForceFollow);

        // Marks the overlay as not showing and hands closing to the swipe listener. Nothing here
        // removes the view.
        ivBack.setOnClickListener(v -> {
            isShowing = false;
            if (localSwipeListener != null) {
                localSwipeListener.onClose();
            }
        });
        ivSetting.setOnClickListener(v -> {
            activity.showActionDialog(ivSetting);
        });

        // Empty listeners make the bottom menu and host area clickable, so they consume taps on
        // them.
        view.findViewById(R.id.ll_bottom_menu).setOnClickListener(v -> {
        });
        tvNoticeDetail.setOnClickListener(v -> {
            // Reuses the empty-state click, so tapping the text opens the edit screen chosen by
            // type.
            llEmpty.performClick();
        });
        ivHandupConnecting.setOnClickListener(v -> {
            // Forwards the tap to the activity's hand-up button only when that button exists.
            if (activity.ivHandUp != null) {
                activity.ivHandUp.performClick();
            }
        });
        clHost.setOnClickListener(v -> {
        });
    }

    /**
     * 初始化列表
     */
    private void initList(LiveNewActivity activity, View view, boolean isVertical) {
        // Resets the layout flag, so updateHostStatus waits for this new grid's first layout.
        isRecyclerViewLoad = false;
        rvList = view.findViewById(R.id.rv_list);

        // Both modes use two spans. Vertical mode scrolls down in two columns, and horizontal mode
        // scrolls sideways in two rows.
        if (isVertical) {
            rvList.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL,
                    false));
        } else {
            rvList.setLayoutManager(new GridLayoutManager(activity, 2,
                    GridLayoutManager.HORIZONTAL, false));
        }

        MeetingItemAnimator instance = new MeetingItemAnimator();
        rvList.setItemAnimator(instance);

        adapter = new LiveNewSecondScreenAdapter(activity);
        adapter.setVertical(isVertical);
        adapter.setOnClickListener(new LiveNewSecondScreenAdapter.OnClickListener() {
            @Override
            public void onCheck(int position, LiveNewRoleBean bean) {
                // A role-4 item cannot become main while no guest is selected. A toast is shown
                // instead of calling setMain.
                if (bean.getRole() == 4
                        && TextUtils.isEmpty(ManagerHorizontalSecondScreenUtils.this.activity.getSelectGuest())) {
                    ToastUtils.showCenteredToast(ManagerHorizontalSecondScreenUtils.this.activity,
                            "当前没有嘉宾连线中，嘉宾区暂未开放");
                } else if (viewClickListener != null) {
                    viewClickListener.setMain(bean);
                }
            }

            @Override
            public void onCameraSwitch() {
                // Same facing toggle as the overlay's switch button, triggered from inside a grid
                // cell.
                activity.isFront = !activity.isFront;
                liveMeetingOperation.switchCamera(activity.isFront);
            }

            @Override
            public void onHostCamera() {
                // The grid's camera and mic controls click the activity's buttons, so state
                // changes follow the same path as the activity's own controls.
                ManagerHorizontalSecondScreenUtils.this.activity.ivCameraStatus.performClick();
            }

            @Override
            public void onHostMic() {
                ManagerHorizontalSecondScreenUtils.this.activity.ivMicStatus.performClick();
            }
        });
        rvList.setAdapter(adapter);

        // Splits taps on grid rows into single and double clicks, each reported with the adapter
        // position.
        ItemClickHelper itemClickHelper = new ItemClickHelper();
        itemClickHelper.setListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // A single tap acts only in horizontal mode and only on position 0, where it
                // requests a guest connection.
                if (!isVertical) {
                    if (position == 0 && viewClickListener != null) {
                        viewClickListener.onConnect();
                    }
                }
            }

            @Override
            public void onDoubleClick(int position) {
                // Checked in order. Position 0 with no selected guest shows a toast. The last
                // position opens the board confirmation. Any other position is enlarged. For
                // example, with 5 items, position 4 opens the board and position 2 calls bigScreen
                // on item 2. Position 0 with a guest selected is also enlarged.
                if (position == 0
                        && TextUtils.isEmpty(ManagerHorizontalSecondScreenUtils.this.activity.getSelectGuest())) {
                    ToastUtils.showCenteredToast(activity, "当前没有嘉宾连线中");
                    return;
                }
                if (position == adapter.getItemCount() - 1) {
                    ManagerHorizontalSecondScreenUtils.this.activity.showBoardConfirm();
                    return;
                }
                // Clears the guest status overlay before the enlarged view decides whether to show
                // it again.
                ManagerHorizontalSecondScreenUtils.this.activity.hideGuestStatus();
                LiveNewRoleBean item = adapter.getItem(position);
                bigScreen(item);
            }
        });
        itemClickHelper.setupItemClick(activity, rvList);
    }

    private void initBottomViewClick(View view) {
        view.findViewById(R.id.tv_connect_guest).setOnClickListener(v -> {
            if (viewClickListener != null) {
                viewClickListener.onConnect();
            }
        });
        view.findViewById(R.id.tv_effect).setOnClickListener(v -> {
            if (viewClickListener != null) {
                // Passes the tapped view itself to the listener.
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
        // Each notice view is null-checked, so a layout without one leaves that tap unwired.
        if (tvNotice != null) {
            tvNotice.setOnClickListener(v -> {
                // The notice toggle opens or closes the panel only in horizontal mode.
                if (!isVertical) {
                    if (noticeExpand) {
                        hideNotice();
                    } else {
                        expandNotice();
                    }
                }
            });
        }
        if (tvNotice1 != null) {
            tvNotice1.setOnClickListener(v -> {
                // The chosen tab's text turns white, the other tab gets the fixed color string,
                // and then the panel shows that tab's content.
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
            llEmpty.setOnClickListener(v -> {
                // type 0 opens the notice editor and type 1 opens the process editor.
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
     * 添加第二屏
     */
    public void init(ViewGroup group, boolean isVertical) {
        // initSecondScreen reads activity, so this must run after activity is set.
        secondScreen = initSecondScreen(activity, isVertical);
        group.addView(secondScreen);
        isShowing = true;

        // An empty listener makes the container consume taps that pass through the overlay.
        group.setOnClickListener(v -> {
        });
    }

    /**
     * 初始化数据
     */
    public void setListData(List<LiveNewRoleBean> list) {
        // Gives the adapter the controller before the data arrives, so cells can start their
        // streams when bound.
        rvList.setVisibility(View.VISIBLE);
        if (liveMeetingOperation != null) {
            adapter.setLiveMeetingOperation(liveMeetingOperation);
        }
        adapter.setCollection(list);
    }

    /**
     * 小屏切换至大屏
     */
    private void bigScreen(LiveNewRoleBean bean) {
        // Always takes the grid's item 0 as host. It then hides the grid and stops all grid
        // playback before starting the enlarged streams.
        isBigScreen = true;
        host = adapter.getList().get(0);
        rvList.setVisibility(View.GONE);

        //停止列表播放
        adapter.stopAllPlay();

        //设置大屏状态
        cbMain.setChecked(bean.isCheck());
        // The checkbox starts from the bean's check flag. A tap flips the flag and asks the
        // listener to make this bean main.
        cbMain.setOnClickListener(v -> {
            bean.setCheck(!bean.isCheck());
            if (viewClickListener != null) {
                viewClickListener.setMain(bean);
            }
        });


        //开始播放主持人画面
        if (isVertical) {
            // The host preview is started only in vertical mode. Role 1 pushes its own stream into
            // videoHost, and other roles pull the host's stream.
            if (activity.getRole() == 1) {
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.startPush(videoHost, host.getUrl(), true, !isVertical);
                }
            } else {
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.startPlay(activity, host.getUserNo(), host.getUrl(),
                            videoHost);
                }
            }
        }
        //开始播放主画面
        if (liveMeetingOperation != null) {
            // The selected participant always plays in the main view, keyed by its userNo.
            liveMeetingOperation.startPlay(activity, bean.getUserNo(), bean.getUrl(), videoMain);
        }
        tvCurrentCamera.setText(bean.getName());
        // The hand-up icon shows only for an enlarged role-4 item while a guest is selected.
        if (bean.getRole() == 4) {
            if (TextUtils.isEmpty(activity.getSelectGuest())) {
                ivHandupConnecting.setVisibility(View.INVISIBLE);
            } else {
                ivHandupConnecting.setVisibility(View.VISIBLE);
            }
        } else {
            ivHandupConnecting.setVisibility(View.INVISIBLE);
        }

        // Captures this bean's userNo so returning stops that stream, plus any guest later started
        // into the main view.
        tvBackToLittle.setOnClickListener(v -> {
            // Stops mainPlay only when it differs from the bean, because littleScreen stops the
            // bean's own stream. For example, with bean A and mainPlay B, B is stopped here and A
            // in littleScreen.
            if (!TextUtils.isEmpty(mainPlay) && !mainPlay.equals(bean.getUserNo())
                    && liveMeetingOperation != null) {
                liveMeetingOperation.stopPlay(mainPlay);
            }
            littleScreen(bean.getUserNo());
        });
        // For a role-4 item, shows the no-video overlay when the guest's camera is off, and hides
        // the guest status otherwise.
        if (bean.getRole() == 4 && activity.guestCloseCamera) {
            activity.showNoVideoGuestConnect();
        } else if (bean.getRole() == 4) {
            activity.hideGuestStatus();
        }
    }

    /**
     * 大屏切换至小屏
     */
    private void littleScreen(String userNo) {
        // Undoes bigScreen: it stops the main stream and, in vertical mode, the host push or play.
        // It then shows the grid again and reapplies the host camera and mic state, which also
        // starts or pauses those devices. Grid playback restarts last.
        isBigScreen = false;
        if (liveMeetingOperation != null) {
            liveMeetingOperation.stopPlay(userNo);
        }
        if (isVertical) {
            if (activity.getRole() == 1) {
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.stopPush();
                }
            } else {
                if (liveMeetingOperation != null) {
                    // Relies on the host captured by the bigScreen call that preceded this.
                    liveMeetingOperation.stopPlay(host.getUserNo());
                }
            }
        }
        rvList.setVisibility(View.VISIBLE);
        updateHostStatus(0, activity.isHostCameraOpen());
        updateHostStatus(1, activity.isHostMicOpen());

        adapter.startAllPlay();
    }


    /**
     * Leaves activity and liveMeetingOperation null. Both public fields must be assigned before
     * init.
     */
    public ManagerHorizontalSecondScreenUtils() {
    }

    public ManagerHorizontalSecondScreenUtils(LiveNewActivity activity,
                                              LivePushController liveMeetingOperation) {
        this.liveMeetingOperation = liveMeetingOperation;
        this.activity = activity;
    }

    /**
     * 关闭横屏模式，释放资源
     */
    public void close(ViewGroup viewGroup) {
        // Removes every child of the given container, not only this overlay, and then releases.
        viewGroup.removeAllViews();
        release();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops danmaku first, then the grid's streams, and then drops activity, controller and
        // listeners. Methods that read those should not be called afterwards.
        if (viewDanmaku != null) {
            viewDanmaku.stop();
            viewDanmaku.clear();
        }
        if (danmakuManager != null) {
            danmakuManager.release();
            danmakuManager = null;
        }
        // adapter is created in initList, so release requires init to have run.
        adapter.stopAllPlay();
        adapter.clear();

        activity = null;

        liveMeetingOperation = null;

        setViewClickListener(null);
        setLocalSwipeListener(null);
    }

    /**
     * 接口
     */
    public interface ViewClickListener {

        /**
         * Asked to make the given participant the main picture.
         */
        void setMain(LiveNewRoleBean bean);

        void onEffect(View view);

        void onRemind();

        void onConnect();

        void onOnlineMember();

        void onForceFollow();
    }

    public interface LocalSwipeListener {
        /**
         * Fired when the back arrow is tapped.
         */
        void onClose();

        void onOpen();
    }

    /**
     * 显示嘉宾连线操作
     */
    public void showGuestAction() {
        // Shows the hand-up icon regardless of which item is enlarged.
        ivHandupConnecting.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏嘉宾连线操作
     */
    public void hideGuestAction() {
        // mainPlay is cleared only if it equals the selected guest. For example, with mainPlay
        // "g1" and selected guest "g1" it becomes "". The activity check skips this after release.
        if (activity != null && mainPlay.equals(activity.getSelectGuest())) {
            mainPlay = "";
        }
        ivHandupConnecting.setVisibility(View.INVISIBLE);
    }


    /**
     * 预览主播画面
     */
    public void horizontalHostPlay() {
        // Returns at once in vertical mode. Otherwise it falls back to the activity's host when
        // bigScreen never set one: role 1 pushes into videoHost and other roles pull the host's
        // stream.
        if (isVertical) {
            return;
        }
        if (host == null) {
            host = activity.getHost();
        }
        if (host != null) {
            if (activity.getRole() == 1) {
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.startPush(videoHost, host.getUrl(), true, !isVertical);
                }
            } else {
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.startPlay(activity, host.getUserNo(), host.getUrl(),
                            videoHost);
                }
            }
        }
    }

    public FrameLayout getGuestStatusView() {
        return flGuestStatus;
    }

    /**
     * 嘉宾上麦
     */
    public void guestPlay(String userNo, String url) {
        // While enlarged, the guest goes to the main view, and mainPlay is updated only if a
        // controller exists. Otherwise the guest plays in the grid if the grid has items. With an
        // empty grid in small mode nothing happens and mainPlay is kept.
        if (isBigScreen) {
            if (liveMeetingOperation != null) {
                mainPlay = userNo;
                liveMeetingOperation.startPlay(activity, userNo, url, videoMain);
            }
        }
        if (!isBigScreen && adapter.getItemCount() > 0) {
            adapter.play(userNo, url);
            mainPlay = userNo;
        }
    }

    public String getMainPlay() {
        return mainPlay;
    }


    public void updateMain(String userNo) {
        // An empty userNo is ignored, so the current selection and mainPlay are kept.
        if (TextUtils.isEmpty(userNo)) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Checks every item whose userNo matches and unchecks the rest, rebinding each with
            // the "check" payload. mainPlay is set even when no item matches.
            if (adapter.getItem(i).getUserNo().equals(userNo)) {
                adapter.getItem(i).setCheck(true);
            } else {
                adapter.getItem(i).setCheck(false);
            }
            adapter.notifyItemChanged(i, "check");
        }
        mainPlay = userNo;
    }

    public void updateForceFollowStatus(boolean isForceFollow) {
        if (isForceFollow) {
            // Uses the active follow icon when force-follow is on and the plain icon otherwise,
            // drawn above the text.
            tvForceFollow.setCompoundDrawables(null, BitmapUtils.getDrawable(activity,
                    R.drawable.tab_icon_follow_active), null, null);
        } else {
            tvForceFollow.setCompoundDrawables(null, BitmapUtils.getDrawable(activity,
                    R.drawable.tab_icon_follow), null, null);
        }

    }

    /**
     * 更新发送弹幕
     */
    public void updateDanmaku(String content) {
        // After release danmakuManager is null, so content is dropped.
        if (danmakuManager != null) {
            danmakuManager.postDanmaku("", "", content);
        }
    }


    /**
     * A new BoardUtils is created on flBoard each call and the title bar is hidden. Drawing is
     * posted to the main handler, and the activity is checked there because it may be destroyed or
     * released by the time the post runs.
     */
    public void showBoard(List<PPTBean> list) {
        this.pptList = list;
        isShowBoard = true;
        clTitle.setVisibility(View.GONE);
        boardUtils = new BoardUtils(activity, flBoard);
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (null != activity && !activity.isDestroyed()) {
                    int role = activity.getRole();
                    boardUtils.showBoard(list, role);
                }
            }
        });
    }

    public void hideBoard() {
        // Restores the title bar. The board helper is kept, so the delegating methods below still
        // reach it.
        isShowBoard = false;
        clTitle.setVisibility(View.VISIBLE);
        if (boardUtils != null) {
            boardUtils.hideBoard();
        }
    }

    public void showBoardMenu(boolean isAsc) {
        // This and the next two methods do nothing until showBoard has created a board helper.
        if (boardUtils != null) {
            boardUtils.showBoardMenu(isAsc);
        }
    }

    public void showPage() {
        if (boardUtils != null) {
            boardUtils.showPage();
        }
    }

    public void hidePage() {
        if (boardUtils != null) {
            boardUtils.hidePage();
        }
    }

    /**
     * True from bigScreen until littleScreen. guestPlay uses it to choose between the main view
     * and the grid.
     */
    private boolean isBigScreen;

    public void updateHostStatus(int type, boolean isOpenOrOpen) {
        //type: 0摄像头 1麦克风
        if (!isRecyclerViewLoad) {
            // Before the grid's first layout, a one-shot listener applies the adapter update and
            // removes itself. Each early call adds its own listener with its own values.
            rvList.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            isRecyclerViewLoad = true;
                            adapter.updateHostStatus(type, isOpenOrOpen);
                            //移除监听
                            rvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        } else {
            adapter.updateHostStatus(type, isOpenOrOpen);
        }

        // Overlay icons and devices are updated at once. Camera on hides the avatar, shows
        // videoHost and starts the camera with the stored facing. Camera off reverses this and
        // pauses the camera.
        if (type == 0) {
            if (isOpenOrOpen) {
                ivCameraStatus.setImageResource(R.drawable.video_icon_camera);
                ivHostAvatar.setVisibility(View.INVISIBLE);
                videoHost.setVisibility(View.VISIBLE);
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.startCamera(activity.isFront);
                }
            } else {
                ivCameraStatus.setImageResource(R.drawable.video_icon_camera_disable);
                ivHostAvatar.setVisibility(View.VISIBLE);
                videoHost.setVisibility(View.INVISIBLE);
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.pauseCamera();
                }
            }
        }
        if (type == 1) {
            // Mic on sets the normal icon and enables the mic. Mic off sets the disabled icon and
            // disables it.
            if (isOpenOrOpen) {
                ivMicStatus.setImageResource(R.drawable.video_icon_microphone);
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.enableMic();
                }
            } else {
                ivMicStatus.setImageResource(R.drawable.video_icon_microphone_disable);
                if (liveMeetingOperation != null) {
                    liveMeetingOperation.disableMic();
                }
            }
        }

    }

    public void expandNotice() {
        // Selects type 0 and opens the panel. An empty notice shows the placeholder with an add
        // button, and otherwise the notice text is shown.
        type = 0;
        noticeExpand = true;
        clNotice.setVisibility(View.VISIBLE);

        //如果会议公告为空
        if (TextUtils.isEmpty(activity.getNotice())) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNoticeDetail.setVisibility(View.GONE);

            tvEmpty.setText("暂无会议公告~");
            tvAdd.setText("添加公告");
        } else {
            llEmpty.setVisibility(View.GONE);
            tvNoticeDetail.setText(activity.getNotice());
            tvNoticeDetail.setVisibility(View.VISIBLE);
        }
    }

    public void expandProcess() {
        // Works like expandNotice but with type 1 and the meeting process text.
        type = 1;
        noticeExpand = true;
        clNotice.setVisibility(View.VISIBLE);

        //如果会议流程为空
        if (TextUtils.isEmpty(activity.getProcess())) {
            llEmpty.setVisibility(View.VISIBLE);
            tvNoticeDetail.setVisibility(View.GONE);

            tvEmpty.setText("暂无时间表~");
            tvAdd.setText("添加时间表");
        } else {
            llEmpty.setVisibility(View.GONE);
            tvNoticeDetail.setText(activity.getProcess());
            tvNoticeDetail.setVisibility(View.VISIBLE);
        }
    }

    private void hideNotice() {
        // Only hides the panel. type keeps its last value.
        noticeExpand = false;
        clNotice.setVisibility(View.GONE);
    }

    public boolean isNoticeExpand() {
        return noticeExpand;
    }
}
