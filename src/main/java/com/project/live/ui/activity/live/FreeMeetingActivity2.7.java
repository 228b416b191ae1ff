package com.project.live.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.ui.activity.PayActivity;
import com.project.live.ui.adapter.recyclerview.live.AssistantAdapter;
import com.project.live.ui.adapter.recyclerview.live.MemberListAdapter;
import com.project.live.ui.adapter.recyclerview.live.PPTAdapter;
import com.project.live.ui.bean.ControlMessageBean;
import com.project.live.ui.bean.ExtraServiceBean;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.OrderBean;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.dialog.MeetingReportDialog;
import com.project.live.ui.dialog.RemindDialog;
import com.project.live.ui.dialog.TimeOutDialog;
import com.project.live.ui.presenter.LivePresenter;
import com.project.live.ui.viewer.LiveViewer;
import com.project.live.view.CornerTextView;
import com.project.live.view.page.MeetingPageLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.PriceUtils;
import settings.UserPrefs;
import app.chat.notify.MeetingManager;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import d.v.a.r_2;
import h.a0.a.b_2;
import java.util.ArrayList;
import java.util.List;

public class FreeMeetingActivity2 extends BaseTabLayoutActivity implements LiveViewer {

    private final String TAG = FreeMeetingActivity2.class.getSimpleName();
    private LivePresenter presenter = new LivePresenter(this);
    private Context context;
    @BindView
    public CornerTextView tvOnlineNum;
    @BindView
    public ImageView ivPpt, ivAssistant;
    private b_2 pptDialog;
    private b_2 assistantDialog;
    private RemindDialog remindDialog;
    private CommonDialog liveConnectConfirmDialog;
    private CommonDialog shareDialog;
    private CommonDialog timeLineDialog;
    private TimeOutDialog timeOutDialog;
    @BindView
    public FrameLayout flMemberList;
    @BindView
    public TXCloudVideoView cvHost;
    private boolean isShowMemberList;//判断其他模块，是否现在成员列表
    private RecyclerView allMemberList;
    private boolean isPortrait = true;//是否为竖屏
    private MemberListAdapter allMemberListAdapter;
    private String meetingNumber;
    private MeetingDetailBean meetingDetail;

    private int role = 0;//当前角色
    private List<MeetingMemberBean> memberList = new ArrayList<>();
    private boolean isCamera = true;
    private String selfId = "";//自己的id

    private CommonEditTextDialog hostPasswordDialog;
    private RoomRolesBean assistant;//协助人

    private void showHostPasswordDialog() {
        hostPasswordDialog = new CommonEditTextDialog(this);
        hostPasswordDialog.setOnClickListener(new CommonEditTextDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                hideHostPasswordDialog();
                if(role != 1 || !content.equals(meetingDetail.getPassword())) {
                    ToastUtils.showCenteredToast(
                            context,
                            ""
                    );
                    return;
                }
                MeetingManager.getInstance().enterRoom(
                        UserPrefs.getInstance().getUserId(),
                        UserPrefs.getInstance().getUserSig()
                );
                MeetingManager.getInstance().registerScreenShare(meetingDetail.getUserNo(), null);
                MeetingManager.getInstance().startPublish(cvHost, isCamera = true, true);
                MeetingManager.getInstance().sendCommand("10", selfId, null);
            }
        });
        hostPasswordDialog.show(
                ResourceUtils.getString2(R.string.host_password),
                ""
        );
        hostPasswordDialog.setEditTextMaxLength(6);
        hostPasswordDialog.setEditTextInputType(InputType.TYPE_CLASS_NUMBER);
        hostPasswordDialog.setEditTextHint(getString(R.string.please_input_number_6));
    }

    private CommonDialog hostPasswordHintDialog;

    private void showHostPasswordHintDialog(String content) {
        hostPasswordHintDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_host_password_hint_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(ResourceUtils.getString2(R.string.host_password), R.id.tv_title)
                .setText(content, R.id.tv_sub_title)
                .setText(getString(R.string.copy_password), R.id.tv_confirm)
                .setOnClickListener(R.id.tv_confirm, view -> onHostPasswordHintConfirmClick(view))
                .build();
        hostPasswordHintDialog.cancelable(false);
        hostPasswordHintDialog.show();
    }

    /**
     * 显示其他人邀请上麦的对话框
     */
    private void showLiveConnectConfirmDialog() {
        liveConnectConfirmDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_confirm_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(R.string.host_invite_you), R.id.tv_title)
                .setText(getString(R.string.accept_), R.id.tv_confirm)
                .setText(getString(R.string.reject), R.id.tv_cancel)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view -> onLiveConnectAcceptClick(view))
                .setOnClickListener(R.id.tv_cancel, view -> onLiveConnectRejectClick(view))
                .build();
        liveConnectConfirmDialog.cancelable(false);
        liveConnectConfirmDialog.show();
    }

    private void showMemberList() {
        isShowMemberList = true;
        View view = LayoutInflater.from(context).inflate(R.layout.view_all_member_list_layout, null);
        // 小圆点
        LinearLayout llIndicator = view.findViewById(R.id.ll_indicator);
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
        iv.setImageResource(R.drawable.bg_f2f2f5_circle);
        llIndicator.addView(iv);
        llIndicator.setGravity(Gravity.CENTER);
        FrameLayout flTop = view.findViewById(R.id.fl_top);
        View ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view_ -> onMemberListCloseClick(view_));
        allMemberList = view.findViewById(R.id.rv_list);
        allMemberListAdapter = new MemberListAdapter(
                this,
                null,
                memberList,
                new MemberListAdapter.ListCallback() {
                    @Override
                    public void onItemDoubleClick(int pos) {

                    }

                    @Override
                    public void onItemClick(int pos) {

                    }
                }
        );

        allMemberListAdapter.setRole(role);
        allMemberListAdapter.setOnItemClickListener((expand_view, position, meetingMemberBean, view_) ->
                onMemberItemClick(expand_view, position, meetingMemberBean, view_));
        if(isPortrait) {
            MeetingPageLayoutManager manager = new MeetingPageLayoutManager(4, 2, 1);
            manager.setLooping(false);
            manager.setPageCallback(new MeetingPageLayoutManager.PageCallback() {
                @Override
                public void onItemVisible(int first, int last) {
                    Log.d(TAG, "onItemVisible: " + first + "" + last);
                    if (memberList.get(0).getUserId().equals(selfId)) {
                        processSelfVideoPlay();
                        processVideoPlay(1, last);
                    } else {
                        processVideoPlay(first, last);
                    }
                }

                @Override
                public void onPageSelect(int pos) {
                    if (pos < llIndicator.getChildCount()) {
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            if (i == pos) {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                            } else {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                            }
                        }
                    }
                }

                @Override
                public void onPageSizeChanged(int size) {
                    if (llIndicator.getChildCount() < size) {
                        ImageView image = new ImageView(context);
                        image.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
                        image.setImageResource(R.drawable.bg_f2f2f5_circle);
                        llIndicator.addView(image);
                    }
                }
            });
            allMemberList.setLayoutManager(manager);
        }else {
            MeetingPageLayoutManager manager = new MeetingPageLayoutManager(2, 4, 1);
            manager.setLooping(false);
            manager.setPageCallback(new MeetingPageLayoutManager.PageCallback() {
                @Override
                public void onItemVisible(int first, int last) {
                    Log.d(TAG, "onItemVisible: " + first + "" + last);
                    if (memberList.get(0).getUserId().equals(selfId)) {
                        processSelfVideoPlay();
                        processVideoPlay(1, last);
                    } else {
                        processVideoPlay(first, last);
                    }
                }

                @Override
                public void onPageSelect(int pos) {
                    if (pos < llIndicator.getChildCount()) {
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            if (i == pos) {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                            } else {
                                ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                            }
                        }
                    }
                }

                @Override
                public void onPageSizeChanged(int size) {
                    if (llIndicator.getChildCount() < size) {
                        ImageView image = new ImageView(context);
                        image.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8)));
                        image.setImageResource(R.drawable.bg_f2f2f5_circle);
                        llIndicator.addView(image);
                    }
                }
            });
            allMemberList.setLayoutManager(manager);
        }

        allMemberList.setAdapter(allMemberListAdapter);
        allMemberList.setItemAnimator(new MeetingItemAnimator());
        allMemberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });
        r_2 snapHelper = new r_2();
        snapHelper.attachToRecyclerView(allMemberList);
        flMemberList.addView(view);
    }

    private CommonDialog noticeDialog;

    private void showNoticeDialog(String content) {
        noticeDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> onNoticeDialogCloseClick(view))
                .setText(content, R.id.tv_notice, true)
                .build();
        noticeDialog.cancelable(false);
        noticeDialog.show();
    }

    private void showOnlineNumber() {
        tvOnlineNum.setText("当前在线人数：" + memberList.size() + "");
    }

    private void showPPTDialog(List<PPTBean> pptList) {
        if (pptDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            PPTAdapter pptAdapter = new PPTAdapter(this);
            pptAdapter.setCollection(pptList);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(pptAdapter);
            pptAdapter.setItemClickListener((pos, bean) -> onPPTItemClick(pos, bean));
            view.findViewById(R.id.tv_live).setOnClickListener(view_ -> onPPTLiveClick(view_));
            view.findViewById(R.id.tv_board).setOnClickListener(view_ -> onPPTBoardClick(view_));
            pptDialog = new b_2(this)
                    .k(view)
                    .q();
        }
        pptDialog.m(ivPpt)
                .p(b_2.e_2.TOP);
        pptDialog.show();
    }

    private b_2 pptDialog2;

    private void showPPTDialog2(View anchor, List<PPTBean> pptList) {
        if (pptList == null) pptList = new ArrayList<>();
        if (pptDialog2 == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_ppt_list_layout, null);
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            PPTAdapter pptAdapter = new PPTAdapter(this);
            pptAdapter.setCollection(pptList);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(pptAdapter);
            pptAdapter.setItemClickListener((pos, bean) -> onPPT2ItemClick(pos, bean));
            view.findViewById(R.id.tv_live).setOnClickListener(view_ -> onPPT2LiveClick(view_));
            view.findViewById(R.id.tv_board).setOnClickListener(view_ -> onPPT2BoardClick(view_));
            pptDialog2 = new b_2(this)
                    .k(view)
                    .q();
        }
        pptDialog2.m(anchor)
                .p(b_2.e_2.TOP);
        pptDialog2.show();
    }

    private void showRemindDialog(List<ControlMessageBean> list) {
        remindDialog = new RemindDialog(this);
        remindDialog.setOnClickListener(new RemindDialog.OnClickListener() {
            @Override
            public void onGuest(String content) {
                if(TextUtils.isEmpty(content)) return;
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCommand(
                        "2",
                        content,
                        null
                );
            }

            @Override
            public void onHost(String content) {
                if(TextUtils.isEmpty(content)) return;
                ToastUtils.showCenteredToast(context, content);
                hideRemindDialog();
                MeetingManager.getInstance().sendCommand(
                        "1",
                        content,
                        null
                );
            }
        });
        remindDialog.show(list);
    }

    private MeetingReportDialog reportDialog;

    private void showReportDialog(List<MeetingReportBean> list) {
        reportDialog = new MeetingReportDialog(this);
        reportDialog.setOnClickListener(new MeetingReportDialog.OnClickListener() {
            @Override
            public void onConfirm(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCenteredToast(
                            context,
                            getString(R.string.please_select_report_type)
                    );
                } else {
                    // 举报
                    showLoading();
                    presenter.report(
                            content,
                            meetingNumber,
                            selfId
                    );
                }
            }

            @Override
            public void onCancel() {
                hideReportDialog();
            }
        });
        reportDialog.show(list);
    }

    private void showSelectAssistant(List<RoomRolesBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
            ToastUtils.showCenteredToast(this, "");
            return;
        }
        if (assistant != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(assistant.getUserNo())) {
                    list.get(i).setCheck(true);
                    break;
                }
            }
        }
        if (assistantDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_assistant_list_layout, null);
            RecyclerView rvList = view.findViewById(R.id.rv_list);
            AssistantAdapter roomRolesAdapter = new AssistantAdapter(this);
            roomRolesAdapter.setCollection(list);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setItemAnimator(new MeetingItemAnimator());
            rvList.setAdapter(roomRolesAdapter);
            roomRolesAdapter.setItemClickListener((pos, bean) -> onAssistantItemClick(roomRolesAdapter, pos, bean));
            assistantDialog = new b_2(this)
                    .k(view)
                    .m(ivAssistant)
                    .f(h.a0.a.a.AROUND)
                    .q();
        }
        assistantDialog.show();
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .setStyle(R.style.DialogTheme)
                    .setOnClickListener(R.id.tv_cancel, view -> onShareCancelClick(view))
                    .setOnClickListener(R.id.tv_share_contact, view -> onShareContactClick(view))
                    .setOnClickListener(R.id.tv_share_wechat, view -> onShareWechatClick(view))
                    .setOnClickListener(R.id.tv_share_group, view -> onShareGroupClick(view))
                    .build();
            shareDialog.cancelable(true);
        }
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void showTimeOutDialog(List<ExtraServiceBean> list, String content, int time) {
        hideTimeOutDialog();
        timeOutDialog = new TimeOutDialog(this);
        timeOutDialog.setOnClickListener(new TimeOutDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideTimeOutDialog();
            }

            @Override
            public void onConfirm(ExtraServiceBean bean, boolean checked) {
                Log.d(TAG, "onConfirm: " + (bean == null ? "null" : bean.getName()) + " , " + checked);
                if (bean == null) {
                    ToastUtils.showCenteredToast(
                            context,
                            getString(R.string.please_select_buy_time)
                    );
                } else {
                    // 立即购买
                    OrderBean orderBean = new OrderBean();
                    orderBean.setMeetingNo(meetingDetail.getMeetingNo());
                    orderBean.setOrderType("-1");
                    orderBean.setKeyWord(bean.getVipMenuNo());
                    orderBean.setDes(String.format("增加会议时间%s分钟", bean.getName()));
                    orderBean.setPrice(PriceUtils.format(bean.getPrice()));
                    startActivityWithAnimation(PayActivity.start(context, orderBean));
                }
            }

        });
        timeOutDialog.show(list, content, time);
    }

    private void showTimelineDialog(String content) {
        timeLineDialog = new CommonDialog.Builder(this)
                .setLayout(R.layout.dialog_meeting_notice_detail_layout)
                .setStyle(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(R.id.iv_close, view -> onTimelineDialogCloseClick(view))
                .setText(content, R.id.tv_notice)
                .setText("", R.id.tv_title)
                .build();
        timeLineDialog.cancelable(false);
        timeLineDialog.show();
    }

    public static Intent start(Context context, MeetingDetailBean detailBean) {
        Intent intent = new Intent(context, FreeMeetingActivity2.class);
        intent.putExtra("meeting_detail", detailBean);
        return intent;
    }
}
