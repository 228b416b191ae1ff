package com.project.live.ui.activity.live;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.chat.notify.WhiteBoardManager;
import app.chat.notify.ConnectionListener;
import app.chat.notify.UserSessionManager;
import app.common2.MainHandler;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import app.util.CollectionUtils;
import app.util.DensityUtils;
import settings.UserPrefs;
import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = LiveActivity.class.getSimpleName();

    @BindView
    public ImageView ivTimeHint;
    @BindView
    public TextView tvTimeline;
    @BindView
    public ImageView ivEffects;

    @BindView
    public ConstraintLayout clLayout;
    @BindView
    public TextView tvNotice;
    @BindView
    public ImageView ivPpt;
    @BindView
    public ImageView ivMoney;
    @BindView
    public ImageView ivAssistant;
    @BindView
    public FrameLayout flInviteGuest;
    @BindView
    public TXCloudVideoView cvHost;
    @BindView
    public ImageView ivExpand;
    @BindView
    public ConstraintLayout clGuest;
    @BindView
    public TXCloudVideoView cvGuest;
    @BindView
    public ImageView ivChangeScreen;
    @BindView
    public ImageView ivFullScreen;
    @BindView
    public LinearLayout llInput;
    @BindView
    public ImageView ivOption;
    @BindView
    public TextView tvAssistantName;

    private TextView tvInvite;

    private CommonEditTextDialog addManagerHintDialog;

    private Context context;

    private MeetingDetailBean meetingDetail;
    private RoomRolesBean assistant;
    /**
     * The presenter is built during field initialisation with this activity as its viewer.
     */
    private LivePresenter presenter = new LivePresenter(this);

    private boolean isInvite;
    private boolean isPortrait = true;//是否竖屏
    private boolean isExpand = false;//是否展开嘉宾区域
    private boolean isFull = false;//是否全屏
    /**
     * The default 0 matches none of the role checks (-1, 4, 5), so every role-gated control stays
     * hidden.
     */
    private int role = 0;
    private List<RoomRolesBean> guestList = new ArrayList<>();//嘉宾列表,用于选择嘉宾
    /**
     * An empty string stands for no guest online. Callers test it with TextUtils.isEmpty.
     */
    private String onlineGuestUserId = "";//在线嘉宾
    private boolean guestMute = false;//嘉宾麦克禁用
    private boolean hostMute = false;//主持人麦克禁用
    private boolean hostCamera = true;//主持人摄像头可用
    private String selfId = "";//自己的id

    private View viewGuest;
    private View viewHost;
    private ImageView ivGuestAvatar;
    private LinearLayout llPage;

    private boolean userBoard = false;//是否有画板或PPT
    private boolean showBoard = false;//是否显示画板

    private boolean isHostAvailable = false;//主持人已连接
    private boolean isAgencyAvailable = false;//经纪人已连接

    /**
     * The menu is inflated with a null parent, so root layout attributes from XML are dropped.
     * That is why FrameLayout params are set explicitly below.
     */
    private View initBoardMenuHorizontal() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_board_action_menu_horizontal_layout, null, false);

        RadioGroup rgMenu = view.findViewById(R.id.rg_menu);
        RadioButton rbScreen = view.findViewById(R.id.rb_screen);
        RadioButton rbChange = view.findViewById(R.id.rb_change);
        RadioButton rbSelect = view.findViewById(R.id.rb_select);
        RadioButton rbPaint = view.findViewById(R.id.rb_brush);
        RadioButton rbFrame = view.findViewById(R.id.rb_frame);
        RadioButton rbText = view.findViewById(R.id.rb_text);
        RadioButton rbLaser = view.findViewById(R.id.rb_laser);
        RadioButton rbEraser = view.findViewById(R.id.rb_eraser);
        RadioButton rbMore = view.findViewById(R.id.rb_more);
        // llPage is reassigned each time this menu is built, so it always points at the newest
        // menu's page control.
        llPage = view.findViewById(R.id.ll_page);
        ImageView ivUp = view.findViewById(R.id.iv_page_up);
        ImageView ivDown = view.findViewById(R.id.iv_page_down);

        ivUp.setOnClickListener(v -> WhiteBoardManager.getInstance().prevPage());
        ivDown.setOnClickListener(v -> WhiteBoardManager.getInstance().nextPage());
        // A tool type is set only when the button ends up checked: 0 select, 2 eraser, 3 laser.
        // The other buttons go through their own handlers.
        rbEraser.setOnClickListener(v -> {
            if (rbEraser.isChecked()) WhiteBoardManager.getInstance().setToolType(2);
        });
        rbLaser.setOnClickListener(v -> {
            if (rbLaser.isChecked()) WhiteBoardManager.getInstance().setToolType(3);
        });
        rbText.setOnClickListener(v -> onTextMenuClick(rbText, v));
        rbSelect.setOnClickListener(v -> {
            if (rbSelect.isChecked()) WhiteBoardManager.getInstance().setToolType(0);
        });
        rbChange.setOnClickListener(v -> onChangeMenuClick(rbChange, v));
        rbScreen.setOnClickListener(v -> onScreenMenuClick(rbScreen, v));
        rbPaint.setOnClickListener(v -> onBrushMenuClick(rbPaint, v));
        rbFrame.setOnClickListener(v -> onFrameMenuClick(rbFrame, v));
        rbMore.setOnClickListener(v -> onMoreMenuClick(rbMore, v));

        rgMenu.setOnCheckedChangeListener((group, checkedId) -> onBoardMenuCheckedChanged(rbScreen, rbChange, rbPaint,
                rbFrame, rbText, rbMore, group, checkedId));

        TextView tvUndo = view.findViewById(R.id.tv_undo);
        tvUndo.setOnClickListener(v -> WhiteBoardManager.getInstance().undo());
        ShadowDrawable.applyShadow(tvUndo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        TextView tvRedo = view.findViewById(R.id.tv_redo);
        tvRedo.setOnClickListener(v -> WhiteBoardManager.getInstance().redo());
        ShadowDrawable.applyShadow(tvRedo, DensityUtils.dp2px(36), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp2px(10), 0, 0);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom margin keeps the lower 86dp of the container uncovered by the board menu.
        params.bottomMargin = (int) ResourceUtils.getDimension2(R.dimen.dp_86);
        view.setLayoutParams(params);

        return view;
    }

    private void initControl() {
        // Roles 4 and -1 see the timeline. Only role 4 turns on ivEffects here; role -1 gets it in
        // initHost().
        if (role == 4 || role == -1) {
            if (role == 4)
                ivEffects.setVisibility(View.VISIBLE);
            ivTimeHint.setVisibility(View.VISIBLE);
            tvTimeline.setVisibility(View.VISIBLE);
        } else {
            ivTimeHint.setVisibility(View.GONE);
            tvTimeline.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape the 12dp by 169dp expand tab moves with the guest panel. When expanded it sits
     * on the panel's right edge pointing left. When collapsed it sits to the right of
     * fl_invite_guest pointing right.
     */
    private void initExpand() {
        if (!isPortrait) {
            if (isExpand) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension2(R.dimen.dp_12), (int) ResourceUtils.getDimension2(R.dimen.dp_169));
                params.bottomToBottom = R.id.cl_guest;
                params.rightToRight = R.id.cl_guest;
                params.topToTop = R.id.cl_guest;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tl_6dp_bl_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_left);
                clGuest.setVisibility(View.VISIBLE);
            } else {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ResourceUtils.getDimension2(R.dimen.dp_12), (int) ResourceUtils.getDimension2(R.dimen.dp_169));
                params.leftToRight = R.id.fl_invite_guest;
                params.bottomToBottom = R.id.fl_invite_guest;
                params.topToTop = R.id.cv_host;
                ivExpand.setLayoutParams(params);
                ivExpand.setBackgroundResource(R.drawable.bg_ffffff_corner_tr_6dp_br_6dp);
                ivExpand.setImageResource(R.drawable.ic_arrow_solid_right);
                clGuest.setVisibility(View.GONE);
            }
        } else clGuest.setVisibility(View.VISIBLE);
    }

    private void initFullScreen() {
        if (!isPortrait) {
            if (isFull) {
                llInput.setVisibility(View.GONE);
                ivPpt.setVisibility(View.GONE);
                ivAssistant.setVisibility(View.GONE);
                flInviteGuest.setVisibility(View.GONE);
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
                // Leaving full screen restores the guest panel to match isExpand, the same rule
                // initExpand() applies.
                if (isExpand) {
                    clGuest.setVisibility(View.VISIBLE);
                } else {
                    clGuest.setVisibility(View.GONE);
                }
                tvNotice.setVisibility(View.VISIBLE);
                // While a board is in use and shown, these become INVISIBLE, not GONE, so they
                // keep their space for views constrained to them.
                if (userBoard && showBoard) {
                    ivChangeScreen.setVisibility(View.INVISIBLE);
                    ivFullScreen.setVisibility(View.INVISIBLE);
                    // ivPpt and ivAssistant are touched only for role -1. Other roles keep what
                    // initHost() set, which is GONE.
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
                ivOption.setVisibility(View.VISIBLE);
            }
        } else {
            // Portrait has no full-screen layout of its own. isFull is set to true before
            // rotateScreen() runs, so whatever rotateScreen() reads already sees full screen as
            // requested.
            isFull = true;
            rotateScreen();
        }
    }

    private void initGuest() {
        if (TextUtils.isEmpty(onlineGuestUserId)) {
            // An empty onlineGuestUserId means no guest is online. Any earlier panel is hidden and
            // detached. The field keeps its reference, and removing a view that is not a child
            // does nothing.
            if (viewGuest != null) {
                //移除上次的显示
                viewGuest.setVisibility(View.INVISIBLE);
                clLayout.removeView(viewGuest);
            }
            return;
        }

        // Sound and camera controls are added only for the guest who is this user (role 5 with the
        // online id equal to selfId) or for role -1.
        if ((role == 5 && onlineGuestUserId.equals(selfId)) || role == -1) {
            viewGuest = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = R.id.fl_invite_guest;
            params.leftToLeft = R.id.fl_invite_guest;
            params.rightToRight = R.id.fl_invite_guest;
            viewGuest.setLayoutParams(params);

            // Role -1 gets no effect button on the guest panel. The guest themselves gets it,
            // showing the disabled or normal camera icon by guestMute.
            if (role == -1) {
                viewGuest.findViewById(R.id.iv_effect).setVisibility(View.GONE);
            } else {
                viewGuest.findViewById(R.id.iv_effect).setVisibility(View.VISIBLE);
            }

            if (guestMute) {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_dis);
            } else {
                ((ImageView) viewGuest.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_camera_normal);
            }
            viewGuest.findViewById(R.id.iv_effect).setOnClickListener(v -> onGuestEffectClick(v));

            viewGuest.findViewById(R.id.iv_camera).setVisibility(View.GONE);
            viewGuest.findViewById(R.id.iv_handup).setOnClickListener(v -> onGuestHandUpClick(v));

            clLayout.addView(viewGuest);
        }
    }

    private void initGuestView(String avatar) {
        // The previous invite button is removed first, so repeated calls never leave more than one
        // tvInvite in flInviteGuest.
        if (tvInvite != null) flInviteGuest.removeView(tvInvite);
        if (TextUtils.isEmpty(onlineGuestUserId)) {//无嘉宾在线,显示邀请
            cvGuest.setVisibility(View.GONE);
            if (role == -1) {
                tvInvite = new TextView(this);
                tvInvite.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
                params.gravity = Gravity.CENTER;
                params.leftMargin = params.rightMargin = DensityUtils.dp2px(16);
                tvInvite.setLayoutParams(params);
                tvInvite.setGravity(Gravity.CENTER);
                tvInvite.setText(ResourceUtils.getString2(R.string.invite_guest));
                tvInvite.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension2(R.dimen.sp_16));
                tvInvite.setTextColor(ResourceUtils.getColor(R.color.white));
                tvInvite.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no guests configured, a prompt to set guests is shown instead of
                        // the selection dialog.
                        if (CollectionUtils.isEmpty(guestList)) {
                            addManagerHintDialog = new CommonEditTextDialog(context);
                            // The entered text is not used. Confirming only dismisses, shows
                            // loading and asks the presenter using the meeting number.
                            addManagerHintDialog.setOnClickListener(text -> {
                                addManagerHintDialog.dismiss();
                                showLoading();
                                presenter.meetingAdmin(meetingDetail.getMeetingNo());
                            });
                            // Clearing the field on dismiss means each tap on the invite button
                            // with an empty guest list builds a fresh dialog.
                            addManagerHintDialog.setOnDismissListener(dialog -> addManagerHintDialog = null);
                            addManagerHintDialog.show("\u60a8\u5c1a\u672a\u6dfb\u52a0\u5609\u5bbe, \u5f53\u524d\u65e0\u6cd5\u8fde\u7ebf, \u73b0\u5728\u662f\u5426\u8bbe\u7f6e\u5609\u5bbe?", "\u53bb\u8bbe\u7f6e", true);
                        } else showSelectGuestDialog(guestList);
                    }
                });

                flInviteGuest.addView(tvInvite);
            }
        } else if (!TextUtils.isEmpty(onlineGuestUserId)) {
            cvGuest.setVisibility(View.VISIBLE);

            // The border is 76dp and the avatar is 72dp, both centred. That leaves a (76 - 72) / 2
            // = 2dp ring on each side.
            ImageView ivBorder = new ImageView(this);
            ivBorder.setImageResource(R.drawable.bg_006afe_circle);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(76), DensityUtils.dp2px(76));
            params.gravity = Gravity.CENTER;
            ivBorder.setLayoutParams(params);
            ivBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ivGuestAvatar = new ImageView(this);
            ivGuestAvatar.setBackgroundResource(R.drawable.bg_f2f2f5_circle);
            FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(DensityUtils.dp2px(72), DensityUtils.dp2px(72));
            para.gravity = Gravity.CENTER;
            ivGuestAvatar.setLayoutParams(para);
            ivGuestAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //设置嘉宾头像
            ImageLoader.getInstance().loadRoundImage(ivGuestAvatar, avatar, DensityUtils.dp2px(36));
            if (onlineGuestUserId.equals(selfId)) {
                //嘉宾自己
                MainHandler.getInstance().postDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
                        UserSessionManager.getInstance().startPublishing("", null);
                    }
                });
            } else {
                //房主或者其他
                MainHandler.getInstance().postDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        // onlineGuestUserId is read when the runnable runs, 300 ms later, not when
                        // it is posted. If the id changes in that window, the new id is used.
                        UserSessionManager.getInstance().startRemoteView(onlineGuestUserId, cvGuest, null);
                    }
                });
            }
        }
    }

    private void initHost() {
        // Host controls are added only for role -1. Their icons follow hostMute and hostCamera,
        // and the hand-up button is hidden.
        if (role == -1) {
            tvAssistantName.setVisibility(View.VISIBLE);
            ivEffects.setVisibility(View.VISIBLE);
            //添加主持人控制声音和摄像头入口
            viewHost = LayoutInflater.from(this).inflate(R.layout.item_sound_camera_layout, null);

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.bottomToBottom = R.id.cv_host;
            params.leftToLeft = R.id.cv_host;
            params.rightToRight = R.id.cv_host;
            viewHost.setLayoutParams(params);

            if (hostMute) {
                ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_dis);
            } else {
                ((ImageView) viewHost.findViewById(R.id.iv_effect)).setImageResource(R.mipmap.icon_mic_normal);
            }

            if (hostCamera) {
                ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ((ImageView) viewHost.findViewById(R.id.iv_camera)).setImageResource(R.mipmap.icon_camera_dis);
            }

            viewHost.findViewById(R.id.iv_handup).setVisibility(View.GONE);
            viewHost.findViewById(R.id.iv_effect).setOnClickListener(v -> onHostEffectClick(v));
            viewHost.findViewById(R.id.iv_camera).setOnClickListener(v -> onHostCameraClick(v));

            clLayout.addView(viewHost);

            if (isFull) {
                // ivMoney is GONE in every branch of this method.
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

    private void initHostRoom() {
        if (role == -1) {
            //作为主持人开启直播
            UserSessionManager.getInstance().anchorStartLive(this, UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar(), cvHost, (int) meetingDetail.getRoomId(), meetingDetail.getName(), "", new ConnectionListener() {
                @Override
                public void onError(int errorCode, String errorInfo) {
                    // Failure is only logged. isHostAvailable stays false and no group is joined.
                    Log.d(TAG, "anchorStartLive onError: " + errorCode + " , " + errorInfo);
                }

                @Override
                public void onSuccess() {
                    // These steps run only after anchorStartLive succeeds. The meeting group is
                    // joined first. Then the availability flags are set and command "13" is sent
                    // to selfId. Command "15" goes out only when an assistant is known.
                    presenter.joinMeetingGroup(meetingDetail.getMeetingNumber(), isInvite);
                    isHostAvailable = true;
                    isAgencyAvailable = false;
                    UserSessionManager.getInstance().sendCommand("13", selfId, null);
                    if (assistant != null)
                        UserSessionManager.getInstance().sendCommand("15", assistant.getUserNo(), null);
                }
            });
        }
    }

}
