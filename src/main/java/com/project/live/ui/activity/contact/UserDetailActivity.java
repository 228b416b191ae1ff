/*
 * Shows one user's profile in one of two modes: as a possible new friend (type 0) or as a member
 * of a group (type 1). The mode, the user number, the two roles and the group number come from the
 * launching Intent, which one of the two start factories builds. setView sets the title and the
 * role-based controls, then asks UserDetailPresenter for the user's details. getUserDetailSuccess
 * fills in name, company and avatar and decides which add controls appear. The apply and delete
 * controls open a CommonEditTextDialog whose confirmation calls presenter.add or presenter.delete,
 * and each result callback hides the loading indicator.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.bean.UserDetailBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.UserDetailPresenter;
import com.project.live.ui.viewer.UserDetailViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import settings.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户详情界面
 *
 */
public class UserDetailActivity extends BaseActivity implements UserDetailViewer {

    private final String TAG = UserDetailActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by setView and the start factories; KEY_OWNER fills role, which
     * gates member deletion, while KEY_MEMBER_ROLE fills memberRole, the shown member's own rank.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_USER = "userNo";
    public static final String KEY_OWNER = "owner";
    public static final String KEY_MEMBER_ROLE = "memberRole";
    public static final String KEY_GROUP_NO = "groupNo";
    public static final String KEY_FORBIDDEN_ADD = "forbidden_add";

    /**
     * 新的好友详情
     */
    public static final int TYPE_NEW_FRIEND = 0;
    /**
     * 群成员详情
     */
    public static final int TYPE_MEMBER_DETAIL = 1;

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;
    @BindView(R.id.tv_apply)
    public CornerTextView tvApply;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.tv_delete)
    public CornerTextView tvDelete;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * Built with this activity as its viewer, so the presenter reports every request's outcome
     * through the success and failed callbacks below.
     */
    private UserDetailPresenter presenter = new UserDetailPresenter(this);

    /**
     * 0 是群主，1 管理员 ，2 群成员
     */
    private int role = 2;
    /**
     * Same 0/1/2 scale as role, but it describes the displayed member: it picks the badge in
     * ivTips and hides the delete control when that member is 0.
     */
    private int memberRole = 2;

    /**
     * 1 成员详情  0 新的朋友详情
     */
    private int type;
    private String userNo;

    /*
    弹窗
     */
    private CommonEditTextDialog applyDialog;
    /**
     * Both dialogs are kept in fields so hideApplyDialog and deleteGroupMemberSuccess can dismiss
     * whichever instance is currently open.
     */
    private CommonEditTextDialog deleteDialog;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void addFriendFailed(long errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    @Override
    public void addFriendSuccess(String result) {
        hideLoading();
        ToastUtils.showCenteredToast(this, result);
    }

    @Override
    public void deleteGroupMemberFailed(long errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errorMsg);
    }

    /**
     * Closes the confirmation dialog, posts ACTION_REFRESH_DETAIL so any EventBus subscriber can
     * reload the group, then leaves this screen, since the member shown is gone.
     */
    @Override
    public void deleteGroupMemberSuccess() {
        hideLoading();
        if (this.deleteDialog != null && this.deleteDialog.isShowing()) {
            this.deleteDialog.dismiss();
        }
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_REFRESH_DETAIL));
        finish();
    }

    private void hideApplyDialog() {
        if (this.applyDialog != null && this.applyDialog.isShowing()) {
            this.applyDialog.dismiss();
        }
    }

    /**
     * 显示申请好友窗口
     *
     * @param userNo 用户账号
     */
    private void showApplyDialog(String userNo) {
        // Each call creates a new dialog; only a non-null message closes it and sends the friend
        // request together with the captured userNo, so a null message leaves the dialog open.
        this.applyDialog = new CommonEditTextDialog(UserDetailActivity.this);
        this.applyDialog.setOnClickListener(message -> {
            if (message != null) {
                hideApplyDialog();
                showLoading();
                presenter.add(message, userNo);
            }
        });

        if (this.applyDialog != null && !this.applyDialog.isShowing()) {
            this.applyDialog.show();
        }
    }

    @Override
    public void getUserDetailFailed(long errorCode, String errorMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(UserDetailActivity.this, errorMsg);
    }

    /**
     * Add controls are decided in two passes. First, ivAdd shows for a non-friend who is not the
     * logged-in account. Then in type 0, ivAdd is always hidden and tvApply takes the same
     * condition. In type 1, KEY_FORBIDDEN_ADD can override it: for a non-friend with that flag
     * true, ivAdd is shown and then hidden again.
     */
    @Override
    public void getUserDetailSuccess(UserDetailBean userDetailBean) {
        hideLoading();
        tvName.setText(userDetailBean.getName());
        tvCompany.setText(userDetailBean.getCompanyName());
        ImageLoader.getInstance().loadImage(ivAvatar, userDetailBean.getAvatar());
        // Comparing with the stored account keeps add controls off the user's own profile.
        if (!userDetailBean.isIsFriend() && !userNo.equals(UserPrefs.getInstance().getAccount())) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.INVISIBLE);
        }

        // The literals 0 and 1 equal TYPE_NEW_FRIEND and TYPE_MEMBER_DETAIL.
        if (type == 0) {
            if (!userDetailBean.isIsFriend() && !userNo.equals(UserPrefs.getInstance().getAccount())) {
                tvApply.setVisibility(View.VISIBLE);
            } else {
                tvApply.setVisibility(View.INVISIBLE);
            }
            ivAdd.setVisibility(View.INVISIBLE);
        }
        if (type == 1) {
            if (!userDetailBean.isIsFriend() && getIntent().getBooleanExtra(KEY_FORBIDDEN_ADD, false)) {
                ivAdd.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_detail_layout);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        // Missing extras fall back to role 2, memberRole 2 and type 0, which is what the
        // three-argument start produces.
        role = getIntent().getIntExtra(KEY_OWNER, 2);
        memberRole = getIntent().getIntExtra(KEY_MEMBER_ROLE, 2);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        userNo = getIntent().getStringExtra(KEY_USER);
        if (type == TYPE_NEW_FRIEND) {
            ctTitle.getTvTitle().setText("新的朋友");
            showLoading();
            presenter.getUserDetail(userNo);
            tvCompany.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.VISIBLE);
        } else if (type == TYPE_MEMBER_DETAIL) {
            ctTitle.getTvTitle().setText("成员详情");
            // Order matters: owners (0) and admins (1) see delete first, and the memberRole check
            // then removes it, so for role 1 with memberRole 0 it ends GONE.
            if (role == 1 || role == 0) {
                tvDelete.setVisibility(View.VISIBLE);
            }
            if (memberRole == 0) {
                tvDelete.setVisibility(View.GONE);
            }
            showLoading();
            // Member mode drops tvApply entirely; ivAdd is its only add control.
            tvApply.setVisibility(View.GONE);
            presenter.getUserDetail(userNo);
            if (memberRole == 0) {
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setImageResource(R.drawable.list_icon_leader);
            }
            if (memberRole == 1) {
                ivTips.setVisibility(View.VISIBLE);
                ivTips.setImageResource(R.drawable.list_icon_administrators);
            }
            if (memberRole == 2) {
                ivTips.setVisibility(View.GONE);
            }
        }

        // Each listener checks type again, so a control acts only in its own mode.
        tvApply.setOnClickListener(v -> {
            if (type == 0) {
                showApplyDialog(userNo);
            }
        });
        ivAdd.setOnClickListener(v -> {
            if (type == 1) {
                showApplyDialog(userNo);
            }
        });
        // Deletion needs member mode and an owner or admin role. The group number is read from the
        // Intent only when the user confirms, and a null message sends nothing.
        tvDelete.setOnClickListener(v -> {
            if (type == 1 && (role == 0 || role == 1)) {
                this.deleteDialog = new CommonEditTextDialog(this);
                this.deleteDialog.setOnClickListener(message -> {
                    if (message != null) {
                        showLoading();
                        presenter.delete(userNo, getIntent().getStringExtra(KEY_GROUP_NO));
                    }
                });
                this.deleteDialog.show("确认要删除群成员吗?");
            }
        });
    }

    /**
     * Sets only type and user, so role and memberRole later default to 2 and no group number is
     * stored.
     */
    public static Intent start(Context context, String userNo, int type) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_USER, userNo);
        return intent;
    }

    /**
     * memberRole comes before owner in the parameters, but each is stored under its own key,
     * KEY_MEMBER_ROLE and KEY_OWNER.
     */
    public static Intent start(Context context, String userNo, int type, boolean forbiddenAdd, String groupNo, int memberRole, int owner) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_USER, userNo);
        intent.putExtra(KEY_FORBIDDEN_ADD, forbiddenAdd);
        intent.putExtra(KEY_GROUP_NO, groupNo);
        intent.putExtra(KEY_OWNER, owner);
        intent.putExtra(KEY_MEMBER_ROLE, memberRole);
        return intent;
    }
}
