package com.project.live.ui.activity.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import lib.live.base.screen.DensityUtils;
import lib.live.biz.rtc.core.RoomCallback;
import app.chat.notify.WhiteBoardManager;
import app.chat.notify.MeetingManager;
import settings.UserPrefs;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {
    @BindView
    public ConstraintLayout clLayout;
    @BindView
    public TextView tvNotice;
    @BindView
    public ImageView ivMoney;
    @BindView
    public ImageView ivEffects;
    @BindView
    public ImageView ivAssistant;
    @BindView
    public ImageView ivChangeScreen;
    @BindView
    public ImageView ivFullScreen; //全屏或者退出全屏
    @BindView
    public ImageView ivPpt;
    @BindView
    public ImageView ivOption;
    @BindView
    public TextView tvTimeline;
    @BindView
    public LinearLayout llInput;
    @BindView
    public TXCloudVideoView cvHost;
    @BindView
    public TXCloudVideoView cvMain;
    @BindView
    public ConstraintLayout clGuest;
    @BindView
    public ImageView ivExpand;
    @BindView
    public FrameLayout flInviteGuest;


    //是否禁言
    private boolean isMute;
    private boolean isInvite;
    private boolean isSpeaker = false;
    //是否加入会议
    private boolean isInRoom = false;
    @BindView
    public TextView tvAssistantName;
    //是否为竖屏
    private boolean isPortrait = true;
    //展开左边(与会)布局
    private boolean isExpand = false;
    //全屏播放
    private boolean isFull = false;
    //当前角色
    private int role = 0;
    /**
     * The presenter is built with this activity as its viewer when the activity is constructed.
     */
    private LivePresenter presenter = new LivePresenter(this);

    private MeetingDetailBean meetingDetail;

    /**
     * Needs meetingDetail set first. Runs only for role 2 and only while not in the room. isInRoom
     * turns true only on success, so after an error a later call tries to enter again.
     */
    private void initAssistant() {
        if (role == 2 && !isInRoom) {
            MeetingManager.getInstance().setUserInfo(UserPrefs.getInstance().getUserId(), UserPrefs.getInstance().getToken());
            MeetingManager.getInstance().enterRoom((int) meetingDetail.getRoomId(), new RoomCallback() {
                @Override
                public void onSuccess() {
                    // Mark the room entered before the follow-up calls, so a repeat call made from
                    // here does not enter twice.
                    isInRoom = true;
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite); //加入会议组
                    // Hands-free and mic state come from the fields at callback time, not from
                    // when enterRoom was called.
                    MeetingManager.getInstance().setHandsFree(isSpeaker); //是否免提
                    MeetingManager.getInstance().muteLocalAudio(isMute); //是否闭麦
                    MeetingManager.getInstance().setUserInfo(UserPrefs.getInstance().getUserId(), UserPrefs.getInstance().getToken());
                    MeetingManager.getInstance().startLocalPreview(cvMain, true, true);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * Both menu builders reassign this field, so it always points at the page bar of the menu
     * built last.
     */
    private LinearLayout llPage;

    /**
     * Vertical board menu. Page, undo and redo go straight to the board manager, and tool buttons
     * are routed to the onBoard handlers.
     */
    private View initBoardMenu() {
        View vMenu = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_layout, null, false);
        RadioGroup rgMenu = vMenu.findViewById(R.id.rg_menu);
        RadioButton rbScreen = vMenu.findViewById(R.id.rb_screen);
        RadioButton rbChange = vMenu.findViewById(R.id.rb_change);
        RadioButton rbBrush = vMenu.findViewById(R.id.rb_brush);
        RadioButton rbFrame = vMenu.findViewById(R.id.rb_frame);
        RadioButton rbMore = vMenu.findViewById(R.id.rb_more);
        llPage = vMenu.findViewById(R.id.ll_page);
        ImageView ivPageUp = vMenu.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = vMenu.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageUp();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageDown();
        });
        rbChange.setOnClickListener(v -> onBoardChangeClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onBoardScreenClick(rbScreen, v));
        rbBrush.setOnClickListener(v -> onBoardBrushClick(rbBrush, v));
        rbFrame.setOnClickListener(v -> onBoardFrameClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onBoardMoreClick(rbMore, v));
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onBoardMenuChecked(rbScreen, rbChange, rbBrush, rbFrame,
                rbMore, group, checkedId));

        TextView tvUndo = vMenu.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        // Undo and redo get the same 36dp shadow with a 10dp spread and no offset.
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = vMenu.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        return vMenu;
    }

    /**
     * Both flags must be true for the board layout to apply; in landscape with the bar shown,
     * initFullScreen then hides the change-screen and full-screen buttons.
     */
    private boolean userBoard = false;

    private boolean showBoard = false;

    /**
     * Horizontal board menu. It adds pointer, text, laser and eraser buttons to the vertical set.
     */
    private View initBoardMenuHorizontal() {
        View vMenu = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);
        RadioGroup rgMenu = vMenu.findViewById(R.id.rg_menu);
        RadioButton rbScreen = vMenu.findViewById(R.id.rb_screen);
        RadioButton rbChange = vMenu.findViewById(R.id.rb_change);
        RadioButton rbPointer = vMenu.findViewById(R.id.rb_select);
        RadioButton rbBrush = vMenu.findViewById(R.id.rb_brush);
        RadioButton rbFrame = vMenu.findViewById(R.id.rb_frame);
        RadioButton rbText = vMenu.findViewById(R.id.rb_text);
        RadioButton rbLaser = vMenu.findViewById(R.id.rb_laser);
        RadioButton rbEraser = vMenu.findViewById(R.id.rb_eraser);
        RadioButton rbMore = vMenu.findViewById(R.id.rb_more);
        llPage = vMenu.findViewById(R.id.ll_page);
        ImageView ivPageUp = vMenu.findViewById(R.id.iv_page_up);
        ImageView ivPageDown = vMenu.findViewById(R.id.iv_page_down);

        ivPageUp.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageUp();
        });
        ivPageDown.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().pageDown();
        });
        rbEraser.setOnClickListener(v -> {
            // The tool type changes only if the click left the button checked.
            if (rbEraser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(2);
            }
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(3);
            }
        });
        rbText.setOnClickListener(v -> onHorizontalTextClick(rbText, v));
        rbPointer.setOnClickListener(v -> {
            if (rbPointer.isChecked()) {
                WhiteBoardManager.getInstance().setToolType(0);
            }
        });
        rbChange.setOnClickListener(v -> onHorizontalChangeClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onHorizontalScreenClick(rbScreen, v));
        rbBrush.setOnClickListener(v -> onHorizontalBrushClick(rbBrush, v));
        rbFrame.setOnClickListener(v -> onHorizontalFrameClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onHorizontalMoreClick(rbMore, v));
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onHorizontalMenuChecked(rbScreen, rbChange, rbBrush,
                rbFrame, rbText, rbMore, group, checkedId));

        TextView tvUndo = vMenu.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().undo();
        });
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = vMenu.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> {
            WhiteBoardManager.getInstance().redo();
        });
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        // The view was inflated with a null parent, so the root's XML layout attributes were
        // dropped. It fills its container except for a bottom margin. The vertical menu gets no
        // params here.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = (int) ResourceUtils.getDimension(R.dimen.dp_86);
        vMenu.setLayoutParams(params);

        return vMenu;
    }

    /**
     * 控制入口
     */
    private void initControl() {
        // Only role 4 shows effects and timeline. Other roles hide the timeline and leave the
        // effects button unchanged.
        if (role == 4) {
            ivEffects.setVisibility(View.VISIBLE);
            tvTimeline.setVisibility(View.VISIBLE);
        } else {
            tvTimeline.setVisibility(View.GONE);
        }
    }

    /**
     * 左边布局收起展开
     */
    private void initExpand() {
        // Expand state matters only in landscape. In portrait the guest panel is always shown.
        if (!isPortrait) {
            if (isExpand) {
                // New params replace all previous constraints on the arrow. When expanded, it is
                // anchored to the guest panel and points left.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12),
                        (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.k = R.id.cl_guest;
                params.g = R.id.cl_guest;
                params.h = R.id.cl_guest;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_6dp_bl_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_left);
                clGuest.setVisibility(View.VISIBLE);
            } else {
                // When collapsed, the arrow is anchored to the invite area and host video, points
                // right, and the guest panel is hidden.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension(R.dimen.dp_12),
                        (int) ResourceUtils.getDimension(R.dimen.dp_169));
                params.k = R.id.fl_invite_guest;
                params.e = R.id.fl_invite_guest;
                params.h = R.id.cv_host;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tr_6dp_br_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_right);
                clGuest.setVisibility(View.GONE);
            }
        } else {
            clGuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 全屏播放
     */
    private void initFullScreen() {
        // Landscape only toggles views. Portrait marks full screen and hands off to rotateScreen.
        if (!isPortrait) {
            if (isFull) {
                llInput.setVisibility(View.GONE);
                flInviteGuest.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
                cvHost.setVisibility(View.GONE);
                ivExpand.setVisibility(View.GONE);
                clGuest.setVisibility(View.GONE);
                tvNotice.setVisibility(View.GONE);
                ivChangeScreen.setVisibility(View.GONE);
                ivFullScreen.setVisibility(View.GONE);
                ivOption.setVisibility(View.GONE);
            } else {
                llInput.setVisibility(View.VISIBLE);
                flInviteGuest.setVisibility(View.VISIBLE);
                cvHost.setVisibility(View.VISIBLE);
                ivExpand.setVisibility(View.VISIBLE);
                // When leaving full screen, the guest panel follows the expand state, as in
                // initExpand.
                if (isExpand) {
                    clGuest.setVisibility(View.VISIBLE);
                } else {
                    clGuest.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the buttons' space, so the layout around them does not shift
                // while the board is up.
                if (userBoard && showBoard) {
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                    // PPT and assistant are restored only for role -1. Other roles keep them
                    // hidden from full screen.
                    if (role == -1) {
                        ivPpt.setVisibility(View.INVISIBLE);
                        ivAssistant.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivChangeScreen.setVisibility(View.VISIBLE);
                    ivFullScreen.setVisibility(View.VISIBLE);
                    if (role == -1) {
                        ivPpt.setVisibility(View.VISIBLE);
                        ivAssistant.setVisibility(View.VISIBLE);
                    }
                }
                tvNotice.setVisibility(View.VISIBLE);
                ivOption.setVisibility(View.VISIBLE);
            }
        } else {
            isFull = true;
            rotateScreen();
        }
    }

    /**
     * 主持人
     */
    private boolean hostMute = false;
    private boolean isCamera = true;

    /**
     * Needs meetingDetail set first. Role -1 gets the PPT request and the host overlay, and every
     * other role has money, PPT and assistant hidden. ivMoney is hidden in every branch.
     */
    private void initHost() {
        if (role == -1) {
            if (role == -1) {
                presenter.getPPT(meetingDetail.getMeetingNo());
            }
            ivEffects.setVisibility(View.VISIBLE);
            tvAssistantName.setVisibility(View.VISIBLE);
            View vEects = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);
            // Width 0 with start and end constraints makes the overlay span the host video's
            // width.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.k = R.id.cv_host;
            params.d = R.id.cv_host;
            params.g = R.id.cv_host;
            vEects.setLayoutParams(params);
            //设置是否禁麦
            if (hostMute) {
                ((ImageView) vEects.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ((ImageView) vEects.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            }
            //设置是否禁止摄像
            if (isCamera) {
                ((ImageView) vEects.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ((ImageView) vEects.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
            }
            //隐藏举手控制
            vEects.findViewById(R.id.iv_handup).setVisibility(View.GONE);
            //禁麦控制
            vEects.findViewById(R.id.iv_effect).setOnClickListener(v -> onHostMicClick(vEects, v));
            //禁摄像
            vEects.findViewById(R.id.iv_camera).setOnClickListener(v -> onHostCameraClick(vEects, v));
            // Each call inflates and adds a fresh overlay to clLayout. Its icons show hostMute and
            // isCamera as they are at call time.
            clLayout.addView(vEects);

            // In full screen, PPT and assistant stay hidden to match initFullScreen.
            if (isFull) {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
            } else {
                ivMoney.setVisibility(View.GONE);
                ivPpt.setVisibility(View.VISIBLE);
                ivAssistant.setVisibility(View.VISIBLE);
            }
        } else {
            ivMoney.setVisibility(View.GONE);
            ivPpt.setVisibility(View.GONE);
            ivAssistant.setVisibility(View.GONE);
        }
    }

}
