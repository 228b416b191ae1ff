/*
 * Shows one contact in one of two modes, picked by the "type" extra: a friend request built from a
 * parcelled NewFriendBean, or a friend's profile loaded by user number through the presenter.
 * Click handlers are wired once in setView and check the mode at click time, so they follow
 * whatever loadData set. User actions open confirm or input dialogs, and those call the presenter.
 * The presenter answers through the ApplyDetailViewer callbacks, which update the views, post
 * FriendEvent broadcasts and sometimes finish the screen. The activity stays registered on the
 * default EventBus from setView until onDestroy so it can reload the profile on request.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.FriendEvent;
import com.project.live.ui.bean.GroupGroupBean;
import com.project.live.ui.bean.MeetingReportBean;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.ApplyDetailPresenter;
import com.project.live.ui.viewer.ApplyDetailViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyDetailActivity extends BaseActivity implements ApplyDetailViewer {

    private final String TAG = ApplyDetailActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_id)
    public CornerTextView tvId;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.tv_agree)
    public CornerTextView tvAgree;
    @BindView(R.id.tv_reject)
    public CornerTextView tvReject;
    @BindView(R.id.iv_send)
    public ImageView ivSend;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.ll_set)
    public LinearLayout llSet;
    @BindView(R.id.tv_icon)
    public TextView tvIcon;

    /**
     * Request data, set only in TYPE_FRIEND_NEW mode; its state selects the buttons shown and what
     * a tap on tvAgree does.
     */
    private NewFriendBean info;
    /**
     * Built at field initialisation with this activity as the viewer, so every presenter result
     * comes back through the callback methods below.
     */
    private ApplyDetailPresenter presenter = new ApplyDetailPresenter(this);
    /**
     * Each dialog field holds the most recently built instance so its hide method can dismiss it
     * from the confirm or cancel listener.
     */
    private CommonDialog rejectDialog;
    private CommonDialog deleteDialog;
    private CommonEditTextDialog applyDialog;

    public static final int TYPE_FRIEND_NEW = 0;
    public static final int TYPE_FRIEND_DETAIL = 1;

    private int type = TYPE_FRIEND_NEW;
    /**
     * userNo and userDetail are used only in TYPE_FRIEND_DETAIL mode; userDetail stays null until
     * getUserDetailSuccess runs.
     */
    private String userNo;
    private UserDetailBean userDetail;

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_detail_layout);
        // Paired with the unregister in onDestroy; registration is needed for event() to receive
        // refresh requests.
        EventBus.getDefault().register(this);
        ctTitle.getTvBack().setOnClickListener(v -> finish());

        // In request mode, state 1 asks to confirm acceptance (code 2) and states 0 or 3 open the
        // apply dialog with source 0 and type 1. Any other state does nothing. In detail mode the
        // same button opens the group-move screen.
        tvAgree.setOnClickListener(v -> {
            if (type == TYPE_FRIEND_NEW) {
                if (info.getState() == 1) {
                    //点击同意
                    showRejectDialog(info, 2);
                }

                if (info.getState() == 0 || info.getState() == 3) {
                    //点击申请好友
                    showApplyDialog(info.getUserNo(), 0, 1);
                }
            }

            if (type == TYPE_FRIEND_DETAIL) {
                startActivityWithAnimation(FriendGroupActivity.start(this, userNo, userDetail.getGroupNo(), userDetail.getGroupNo()));
            }
        });

        // Request mode sends a rejection with code 3 after confirmation; detail mode asks before
        // deleting the friend.
        tvReject.setOnClickListener(v -> {
            if (type == TYPE_FRIEND_NEW) {
                showRejectDialog(info, 3);
            }

            if (type == TYPE_FRIEND_DETAIL) {
                showDeleteDialog();
            }
        });

        ivSend.setOnClickListener(v -> {
            // Reads the name and group from the loaded profile, so the user detail must already
            // have arrived.
            startActivityWithAnimation(ChatActivity.start(this, getChatInfo(userDetail.getName(), userNo), userDetail.getGroupNo()));
        });

        // Sends the opposite of the current frequent flag, so a frequent contact is unset (false)
        // and any other contact is set (true). The icon updates when frequentSuccess reloads the
        // profile.
        llSet.setOnClickListener(v -> {
            if (type == TYPE_FRIEND_DETAIL) {
                showLoading();

                if (userDetail.isFrequentUser()) {
                    presenter.frequent(String.valueOf(userDetail.getUserGroupId()), false);
                } else {
                    presenter.frequent(String.valueOf(userDetail.getUserGroupId()), true);
                }
            }
        });
    }

    private ChatInfo getChatInfo(String name, String id) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        // single (one-to-one) chat
        chatInfo.setType(1);
        return chatInfo;
    }

    @Override
    public void loadData() {
        // start(Context, NewFriendBean) puts no "type" extra, so requests opened that way fall
        // back to TYPE_FRIEND_NEW.
        type = getIntent().getIntExtra("type", TYPE_FRIEND_NEW);

        if (type == TYPE_FRIEND_NEW) {
            ctTitle.getTvTitle().setText("好友申请");
            info = getIntent().getParcelableExtra("info");
            tvName.setText(info.getUserName());
            tvCompany.setText(info.getCompanyName());
            tvReason.setText("申请信息：" + info.getRemarks());
            ImageLoader.getInstance().loadImage(ivAvatar, info.getAvatar());
            tvId.setText("Confero号:" + info.getInviteCode());

            // State 1 with isApply 1 shows a grey, unclickable "申请中" label and no reject button.
            // State 1 otherwise shows agree and reject. Any state other than 1 or 2 shows only the
            // apply button. State 2 matches neither branch and leaves the buttons as the layout
            // defines them.
            if (info.getState() == 1) {
                if (info.getIsApply() == 1) {
                    tvAgree.setVisibility(View.VISIBLE);
                    tvAgree.setText("申请中");
                    tvAgree.setClickable(false);
                    tvAgree.setBackgroundResource(R.drawable.bg_99a2a3a5_corner_8dp);
                    tvReject.setVisibility(View.GONE);
                } else {
                    tvAgree.setVisibility(View.VISIBLE);
                    tvAgree.setClickable(true);
                    tvReject.setVisibility(View.VISIBLE);

                    tvAgree.setBackgroundResource(R.drawable.bg_006afe_corner_8dp);
                    tvAgree.setText("同意");
                    tvReject.setText("拒绝");
                }
            } else if (info.getState() != 2) {
                //申请好友
                tvAgree.setVisibility(View.VISIBLE);
                tvAgree.setText("申请好友");
                tvReject.setVisibility(View.GONE);
            }

            ctTitle.getTvTitle().setText("好友申请");
            llSet.setVisibility(View.GONE);
            ivSend.setVisibility(View.GONE);
        }

        // The profile fields are filled later by getUserDetailSuccess; here only the title, the
        // action labels and the visibility of the detail-only controls are set.
        if (type == TYPE_FRIEND_DETAIL) {
            showLoading();
            userNo = getIntent().getStringExtra("friend");
            presenter.getUserDetail(userNo);
            ctTitle.getTvTitle().setText("好友详情");
            ivSend.setVisibility(View.VISIBLE);
            llSet.setVisibility(View.VISIBLE);
            tvAgree.setText("移动分组");
            tvReject.setText("删除好友");
        }
    }

    private void hideRejectDialog() {
        if (rejectDialog != null && rejectDialog.isShowing()) {
            rejectDialog.dismiss();
        }
    }

    /**
     * which is the reply code passed to the presenter: 2 selects the agree title, and any other
     * value selects the reject title.
     */
    private void showRejectDialog(NewFriendBean bean, int which) {
        (rejectDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(which == 2 ? R.string.agree_add : R.string.reject_add), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    // The dialog is dismissed and loading shown before the request starts;
                    // applyCallbackSuccess or applyCallbackFailed hides the loading again.
                    hideRejectDialog();
                    showLoading();
                    presenter.applyCallback(bean.getUserNo(), which, bean);
                })
                .setOnClickListener(R.id.tv_cancel, view -> hideRejectDialog()).create()).setFullWidth(false);

        // A new dialog is built on every call, so the check only guards against showing this fresh
        // instance twice.
        if (rejectDialog != null && !rejectDialog.isShowing()) {
            rejectDialog.show();
        }
    }

    private void showDeleteDialog() {
        (deleteDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_delete_layout)
                .setThemeResId(R.style.DialogTheme)
                .setText(String.format(getString(R.string.delete_hint), userDetail.getName()), R.id.tv_title)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideDeleteDialog();
                    showLoading();
                    // The result arrives in deleteFriendSuccess, which finishes the screen, or in
                    // deleteFriendFailed, which leaves the dialog closed and shows the message.
                    presenter.deleteFriend(userDetail.getGroupNo(), userNo);
                })
                .setOnClickListener(R.id.tv_cancel, view -> hideDeleteDialog()).create()).setFullWidth(false);
        deleteDialog.show();
    }

    private void hideDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * The type parameter here is the request type sent to the presenter and hides the activity's
     * type field inside this method.
     */
    private void showApplyDialog(String userNo, int source, int type) {
        applyDialog = new CommonEditTextDialog(this);
        applyDialog.setOnClickListener(reason -> {
            // A null reason is ignored and the dialog stays open, so no request starts.
            if (reason != null) {
                hideApplyDialog();
                showLoading();
                presenter.add(reason, userNo, source, type);
            }
        });

        if (applyDialog != null && !applyDialog.isShowing()) {
            applyDialog.show();
        }
    }

    private void hideApplyDialog() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    @Override
    public void applyCallbackSuccess(String message, int state, NewFriendBean bean) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);

        // The payload joins user number and reply code with a comma, e.g. "u42,2" for an accepted
        // request from user "u42".
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_APPLY, bean.getUserNo() + "," + state));

        // On acceptance a text message is sent to the new friend through the IM message manager
        // before the friend-settings screen opens. Requests in every state then finish this
        // screen.
        if (state == 2) {
            //发送一条消息给对方
            V2TIMMessage timMessage = MessageInfoUtil.buildTextMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了").getTimMessage();
            V2TIMManager.getMessageManager().sendMessage(timMessage, bean.getUserNo(), null, 1, false, null, null);

            //进入好友资料设置页
            startActivityWithAnimation(FriendSettingActivity.start(this, bean.getUserNo(), bean.getUserName(), bean.getInviteCode(), bean.getCompanyName(), bean.getAvatar()));
        }

        finish();
    }

    @Override
    public void applyCallbackFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void addFriendSuccess(String message, int source, int applyType) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        // Updates the local bean to state 1 and disables the button without reloading from the
        // server.
        info.setState(1);
        tvAgree.setText("申请中");
        tvAgree.setClickable(false);
    }

    @Override
    public void addFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void frequentSuccess(boolean isSet) {
        hideLoading();
        // Reloads the profile so getUserDetailSuccess redraws the frequent icon and label from the
        // server's flag.
        presenter.getUserDetail(userNo);
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FREQUENT));
    }

    @Override
    public void frequentFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getUserDetailSuccess(UserDetailBean result) {
        hideLoading();
        this.userDetail = result;
        tvName.setText(result.getName());
        tvCompany.setText(result.getCompanyName());
        // Masks the middle digits, keeping characters 0–2 and 7–10: "13812345678" becomes
        // "138****5678". A shorter phone keeps what it has of those.
        String phone = result.getPhone();
        tvReason.setText("联系电话：" + phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()), Math.min(11, phone.length())));
        ImageLoader.getInstance().loadImage(ivAvatar, result.getAvatar());
        tvId.setText("Confero号:" + result.getInviteCode());

        if (result.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts_active);
            tvIcon.setText("取消常用联系人");
        }

        if (!result.isFrequentUser()) {
            ivIcon.setImageResource(R.drawable.list_icon_topcontacts);
            tvIcon.setText("设为常用联系人");
        }

        // When the loaded user is not a friend, every action control is hidden, leaving only the
        // profile fields.
        if (type == TYPE_FRIEND_DETAIL && !result.isFriend()) {
            llSet.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            ivSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserDetailFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void deleteFriendSuccess(String message) {
        hideLoading();
        // Lets other screens holding the friend list refresh before this one closes.
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FRIEND));
        finish();
    }

    @Override
    public void deleteFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it may start a profile reload that updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FriendEvent event) {
        if (event.getActionType() == FriendEvent.ACTION_REFRESH_USER_DETAIL) {
            presenter.getUserDetail(userNo);
        }
    }

    /**
     * The group, friend-info, report and read-fire callbacks below belong to the shared viewer
     * interface; this screen makes none of those requests and leaves them empty.
     */
    @Override
    public void getGroupGroupSuccess(List<GroupGroupBean> list) {

    }

    @Override
    public void getGroupGroupFailed(long code, String message) {

    }

    @Override
    public void modifyFriendInfoSuccess(boolean modify) {

    }

    @Override
    public void modifyFriendInfoFailed(long code, String message) {

    }

    @Override
    public void getReportTypeSuccess(List<MeetingReportBean> list) {

    }

    @Override
    public void getReportTypeFailed(long code, String message) {

    }

    @Override
    public void reportSuccess(String message) {

    }

    @Override
    public void reportFailed(long code, String message) {

    }

    @Override
    public void readFireSuccess(boolean fire) {

    }

    @Override
    public void readFireFailed() {

    }

    /**
     * Opens request mode: no "type" extra is written, so loadData defaults to TYPE_FRIEND_NEW.
     */
    public static Intent start(Context context, NewFriendBean info) {
        Intent intent = new Intent(context, ApplyDetailActivity.class);
        intent.putExtra("info", info);
        return intent;
    }

    /**
     * Opens the mode given by type; for TYPE_FRIEND_DETAIL, userNo is the user whose profile
     * loadData fetches.
     */
    public static Intent start(Context context, String userNo, int type) {
        Intent intent = new Intent(context, ApplyDetailActivity.class);
        intent.putExtra("friend", userNo);
        intent.putExtra("type", type);
        return intent;
    }
}
