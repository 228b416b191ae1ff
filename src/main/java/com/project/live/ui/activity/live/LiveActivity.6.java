package com.project.live.ui.activity.live;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.adapter.recyclerview.live.EffectsAdapter;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.EffectsBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.SelectGuestDialog;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import lib.meeting.base.adapter.BaseRecyclerAdapter;
import app.core.listener.ItemClickListener;
import lib.meeting.base.util.CollectionUtils;
import lib.meeting.base.util.DensityUtils;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.chat.notify.UserSessionManager;
import app.chat.notify.MemberEventListener;
import app.common2.BitmapUtils;
import app.common2.MainHandler;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import settings.UserPrefs;
import lib.popup.core.AnchoredPopupBuilder;
import lib.popup.core.Alignment;
import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = LiveActivity.class.getSimpleName();

    @BindView
    public TXCloudVideoView cvHost, cvGuest;
    @BindView
    public ViewPager vpLayout;
    @BindView
    public ImageView ivOption, ivEffects, ivPpt, ivAssistant;
    @BindView
    public EditText etMessage;
    @BindView
    public ConstraintLayout clLayout;

    private LivePresenter presenter = new LivePresenter(this);

    private MeetingDetailBean meetingDetail;
    private String meetingNumber;

    private boolean isPortrait = true;

    private int role = 0;

    private SelectGuestDialog selectGuestDialog;

    private CommonEditTextDialog addManagerHintDialog;
    private MeetingReportDialog reportDialog;

    private Context context;

    private String onlineGuestUserId = "";

    private AnchoredPopupBuilder actionDialog;
    private CommonDialog shareDialog;
    private CommonDialog noticeDialog;
    private CommonDialog exitDialog;
    private CommonDialog hostPasswordHintDialog;
    private CommonEditTextDialog hostPasswordDialog;
    private CommonDialog liveConnectConfirmDialog;
    private AnchoredPopupBuilder effectsDialog;
    private AnchoredPopupBuilder pptDialog;
    private AnchoredPopupBuilder pptDialog2;
    private AnchoredPopupBuilder assistantDialog;
    private RemindDialog remindDialog;

    private boolean hostCamera = true;

    private String selfId = "";

    private boolean actionDialogShow = false;

    private boolean isControlMessageShowing = false;

    private TextView tvMessage;

    private RoomRolesBean assistant;

    private boolean isHostAvailable = false;
    private boolean isAgencyAvailable = false;

    private void retryGuestPush() {
        if (role == 5 && selfId.equals(onlineGuestUserId)) {
            UserSessionManager.getInstance().stopPush();
            UserSessionManager.getInstance().login(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
            UserSessionManager.getInstance().startLocalPreview(context, cvGuest);
            UserSessionManager.getInstance().startPush("", new MemberEventListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.d(TAG, "retryPush onError: " + code + " , " + msg);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "retryPush onSuccess: ");
                }
            });
        }
    }

    private void retryPush() {
        if (role == -1) {
            if (hostCamera) {
                UserSessionManager.getInstance().stopPush();
                UserSessionManager.getInstance().login(UserPrefs.getInstance().getUserName(), UserPrefs.getInstance().getAvatar());
                UserSessionManager.getInstance().startLocalPreview(context, cvHost);
                UserSessionManager.getInstance().startPush("", new MemberEventListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d(TAG, "retryPush onError: " + code + " , " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "retryPush onSuccess: ");
                        MainHandler.getInstance().postDelayed(100L, () -> {
                            if (!isPortrait) {
                                initFullScreen();
                            }
                        });
                    }
                });
            } else {
                MainHandler.getInstance().postDelayed(100L, () -> retryWithoutCamera());
            }
        }
    }

    private void rotateScreen() {
        etMessage.setOnEditorActionListener(null);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        } else {
            if (vpLayout != null) {
                vpLayout.setAdapter(null);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        }
    }

    private void showActionDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.item_meeting_action_layout, null);
        if (role == -1 || role == 1) {
            layout.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.ll_host).setVisibility(View.GONE);
        }
        layout.findViewById(R.id.tv_share).setOnClickListener(v -> onActionShareClick(v));

        layout.findViewById(R.id.tv_report).setOnClickListener(v -> onActionReportClick(v));

        layout.findViewById(R.id.tv_modify).setOnClickListener(v -> onActionModifyClick(v));

        actionDialog = new AnchoredPopupBuilder(this).setView(layout).setAnchor(ivOption).setPosition(AnchoredPopupBuilder.Position.BOTTOM).build();
        actionDialog.setOnDismissListener(dialog -> onActionDialogDismiss(dialog));
        actionDialog.show();
        actionDialogShow = true;
    }

    private void showControlMessage(String message) {
        if (tvMessage == null || !isControlMessageShowing) {
            if (tvMessage != null) {
                clLayout.removeView(tvMessage);
            }
            tvMessage = new TextView(this);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, DensityUtils.dpToPx(36));
            layoutParams.leftToLeft = R.id.cl_layout;
            layoutParams.rightToRight = R.id.cl_layout;
            layoutParams.topToTop = R.id.cl_layout;
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(60);
                layoutParams.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(layoutParams);
            tvMessage.setPadding(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16), 0);
            tvMessage.setCompoundDrawables(BitmapUtils.getDrawable(this, R.mipmap.icon_control_message), null, BitmapUtils.getDrawable(this, R.mipmap.icon_control_message_close), null);
            tvMessage.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            tvMessage.setGravity(Gravity.CENTER_VERTICAL);
            tvMessage.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            tvMessage.setTextSize(14);
            tvMessage.setText(message);
            tvMessage.setOnClickListener(v -> onControlMessageClick(v));
            clLayout.addView(tvMessage);
            isControlMessageShowing = true;
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMessage.getLayoutParams();
            if (isPortrait) {
                tvMessage.setBackgroundColor(ResourceUtils.getColor(R.color.color_FFFAE6));
                layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.topMargin = DensityUtils.dpToPx(0);
            } else {
                tvMessage.setBackgroundResource(R.drawable.bg_fffae6_corner_8dp);
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dpToPx(60);
                layoutParams.topMargin = DensityUtils.dpToPx(68);
            }
            tvMessage.setLayoutParams(layoutParams);
            tvMessage.setText(message);
        }
    }

    private void showEffectsDialog(List<EffectsBean> list) {
        if (effectsDialog == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_effects_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            BaseRecyclerAdapter adapter = new EffectsAdapter(this);
            adapter.setCollection(list);
            adapter.setItemClickListener((ItemClickListener<EffectsBean>) (position, bean) -> onEffectsItemClick(position, bean));
            rvList.setAdapter(adapter);
            effectsDialog = new AnchoredPopupBuilder(this).setView(layout).setAnchor(ivEffects).setAlignment(Alignment.AROUND).build();
        }
        effectsDialog.show();
    }


    private void showExitDialog() {
        if (exitDialog == null) {
            if (role == -1) {
                exitDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_meeting_host_exit_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener2(R.id.tv_cancel, view -> onExitCancelClick(view))
                        .setOnClickListener2(R.id.tv_finish_meeting, view -> onFinishMeetingClick(view))
                        .setOnClickListener2(R.id.tv_exit_meeting, view -> onExitMeetingClick(view))
                        .create();
                exitDialog.setFullWidth(true);
            } else {
                exitDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText2(getString(R.string.exit_meeting), R.id.tv_title)
                        .setVisibility2(R.id.tv_sub_title, View.GONE)
                        .setOnClickListener2(R.id.tv_cancel, view -> onExitConfirmCancelClick(view))
                        .setOnClickListener2(R.id.tv_confirm, view -> onExitConfirmClick(view))
                        .create();
                exitDialog.setFullWidth(false);
            }
        }
        exitDialog.show();
    }

    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                hideHostPasswordDialog();
                if (role == 1 && content.equals(meetingDetail.getPassword())) {
                    UserSessionManager.getInstance().stopPlay(meetingDetail.getUserNo(), null);
                    cvHost.setVisibility(View.VISIBLE);
                    UserSessionManager.getInstance().startLocalPreview(context, cvHost);
                    UserSessionManager.getInstance().startPush("", null);
                    isAgencyAvailable = true;
                    isHostAvailable = false;
                    UserSessionManager.getInstance().sendMessage("10", selfId, null);
                } else {
                    ToastUtils.showCenteredToast(context, "");
                }
            }
        });
        hostPasswordDialog.show(ResourceUtils.getString2(R.string.host_password), "");
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    private void showHostPasswordHintDialog(String userNumber) {
        hostPasswordHintDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_host_password_hint_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside2(true)
                .setCancelable2(true)
                .setText2(ResourceUtils.getString2(R.string.host_password), R.id.tv_title)
                .setText2(userNumber, R.id.tv_sub_title)
                .setText2(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener2(R.id.tv_confirm, view -> onCopyPasswordClick(view))
                .create();
        hostPasswordHintDialog.setFullWidth(false);
        hostPasswordHintDialog.show();
    }

    private void showLiveConnectConfirmDialog() {
        liveConnectConfirmDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText2(getString(R.string.host_invite_you), R.id.tv_title)
                .setText2(getString(R.string.accept_), R.id.tv_confirm)
                .setText2(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility2(R.id.tv_sub_title, View.GONE)
                .setOnClickListener2(R.id.tv_confirm, view -> onAcceptConnectClick(view))
                .setOnClickListener2(R.id.tv_cancel, view -> onRejectConnectClick(view))
                .create();
        liveConnectConfirmDialog.setFullWidth(false);
        liveConnectConfirmDialog.show();
    }

    private void showNoticeDialog(String content) {
        noticeDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_meeting_notice_detail_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener2(R.id.iv_close, view -> onNoticeCloseClick(view))
                .setScrollableText(content, R.id.tv_notice, true)
                .create();
        noticeDialog.setFullWidth(false);
        noticeDialog.show();
    }

    private void showOnlineMemberCount() {
        presenter.getOnlineCount(meetingDetail.getMeetingNo());
    }

    private void showPPTDialog(List<PPTBean> list) {
        List<PPTBean> pptList = list == null ? new ArrayList<>() : list;
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
        RecyclerView rvList = layout.findViewById(R.id.rv_list);
        BaseRecyclerAdapter adapter = new PPTAdapter(this);
        adapter.setCollection(pptList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> onPptItemClick(position, bean));
        layout.findViewById(R.id.tv_live).setOnClickListener(v -> onPptLiveClick(v));
        layout.findViewById(R.id.tv_board).setOnClickListener(v -> onPptBoardClick(v));
        pptDialog = new AnchoredPopupBuilder(this).setView(layout).build();
        pptDialog.setAnchor(ivPpt).setPosition(AnchoredPopupBuilder.Position.TOP);
        pptDialog.show();
    }

    private void showPPTDialog2(View anchor, List<PPTBean> list) {
        List<PPTBean> pptList = list == null ? new ArrayList<>() : list;
        if (pptDialog2 == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            BaseRecyclerAdapter adapter = new PPTAdapter(this);
            adapter.setCollection(pptList);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((ItemClickListener<PPTBean>) (position, bean) -> onPpt2ItemClick(position, bean));
            layout.findViewById(R.id.tv_live).setOnClickListener(v -> onPpt2LiveClick(v));
            layout.findViewById(R.id.tv_board).setOnClickListener(v -> onPpt2BoardClick(v));
            pptDialog2 = new AnchoredPopupBuilder(this).setView(layout).build();
        }
        pptDialog2.setAnchor(anchor).setPosition(AnchoredPopupBuilder.Position.TOP);
        pptDialog2.show();
    }

    private void showRemindDialog(List<ControlMessageBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String userNo) {
                if (TextUtils.isEmpty(userNo)) {
                    return;
                }
                hideRemindDialog();
                UserSessionManager.getInstance().sendMessage("2", userNo, null);
            }

            @Override
            public void onHost(String userNo) {
                if (TextUtils.isEmpty(userNo)) {
                    return;
                }
                hideRemindDialog();
                UserSessionManager.getInstance().sendMessage("1", userNo, null);
            }
        });
        remindDialog.show(list, role == -1);
    }

    private void showReportDialog(List<MeetingReportBean> list) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideReportDialog();
            }

            @Override
            public void onConfirm(String type) {
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_report_type));
                    return;
                }
                showLoading();
                presenter.report(type, meetingNumber, selfId);
            }
        });
        reportDialog.show(list);
    }

    private void showSelectAssistant(List<RoomRolesBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            List<String> headerList = new ArrayList<>();
            addManagerHintDialog = new CommonEditTextDialog(context);
            addManagerHintDialog.setOnClickListener(content -> onAddAssistantConfirm(content));
            addManagerHintDialog.setOnDismissListener(dialog -> onAddAssistantHintDismiss(dialog));
            addManagerHintDialog.show("您尚未添加助理, 当前无法连线, 现在是否设置助理?", "", true);
        } else {
            if (assistant != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getUserNo().equals(assistant.getUserNo())) {
                        list.get(i).setCheck(true);
                        break;
                    }
                }
            }

            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = layout.findViewById(R.id.rv_list);
            AssistantAdapter adapter = new AssistantAdapter(this);
            adapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(adapter);
            adapter.setItemClickListener((position, bean) -> onAssistantItemClick(adapter, position, bean));
            assistantDialog = new AnchoredPopupBuilder(this).setView(layout).setAnchor(ivAssistant).setAlignment(Alignment.AROUND).build();
            assistantDialog.show();
        }
    }

    private void showSelectGuestDialog(List<RoomRolesBean> list) {
        selectGuestDialog = new SelectGuestDialog(this);
        selectGuestDialog.setOnClickListener(new SelectGuestDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideSelectGuestDialog();
            }

            @Override
            public void onConfirm(RoomRolesBean assistant) {
                if (assistant == null) {
                    ToastUtils.showCenteredToast(context, getString(R.string.please_select_connect_guest));
                    return;
                }
                hideSelectGuestDialog();
                UserSessionManager.getInstance().connectGuest(assistant.getUserNo());
            }
        });
        selectGuestDialog.show(list);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this).setContentView2(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme)
                    .setOnClickListener2(R.id.tv_cancel, view -> onShareCancelClick(view))
                    .setOnClickListener2(R.id.tv_share_contact, view -> onShareContactClick(view))
                    .setOnClickListener2(R.id.tv_share_wechat, view -> onShareWechatClick(view))
                    .setOnClickListener2(R.id.tv_share_group, view -> onShareGroupClick(view))
                    .create();
            shareDialog.setFullWidth(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

}
