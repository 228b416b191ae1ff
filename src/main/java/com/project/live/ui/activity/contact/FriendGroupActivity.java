/*
 * Shows the friend groups loaded through FriendGroupPresenter and lets the user pick a group,
 * create one or delete one. setView reads the delete-mode flag and the "from" extra and wires the
 * title bar and buttons. loadData then reads the user, group and selection extras, installs the
 * adapter listeners and requests the list. Each presenter callback hides the loading indicator and
 * either refreshes the list, shows the error message as a toast, or posts EventBus events and may
 * finish. The "from" value and the isDelete flag together decide whether a tap is sent to the
 * server, only closes the screen, or does neither.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.event.FriendEvent;
import com.project.live.event.FriendGroupEvent;
import com.project.live.ui.adapter.recyclerview.contact.FriendGroupAdapter;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.FriendGroupPresenter;
import com.project.live.ui.viewer.FriendGroupViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common2.BitmapUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendGroupActivity extends BaseActivity implements FriendGroupViewer {

    private final String TAG = FriendGroupActivity.class.getSimpleName();

    @BindView(R.id.tv_finish)
    public CornerTextView tvFinish;

    @BindView(R.id.tv_add)
    public TextView tvAdd;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    private FriendGroupAdapter adapter;

    /**
     * Created at field initialisation with this activity as its viewer, and handed to the base
     * class through getPresenter; every server call and callback in this class goes through it.
     */
    private FriendGroupPresenter presenter = new FriendGroupPresenter(this);

    private CommonEditTextDialog deleteConfirmDialog; //删除确认框

    private CommonEditTextDialog newGroupDialog; //新建分组

    public static final String KEY_USER = "userNo";

    public static final String KEY_DELETE = "isDelete";

    public static final String KEY_GROUP = "groupNo";

    public static final String KEY_SELECT = "selectNo";

    private String userNo;

    private String groupNo;

    private String selectNo;

    /**
     * True while the adapter shows delete controls; the title-bar back handler, the adapter's
     * showDelete callback and the item-click handler all read or change it, so it must stay in
     * step with adapter.setShowDelete.
     */
    private boolean isDelete = false;

    private List<FriendGroupBean> groupList;

    /**
     * Holds one of the FROM_* values from the "from" extra, and reads as FROM_DEFAULT when the
     * extra is absent, as with the user/group/select start method.
     */
    private int from = 0;

    public static final int FROM_DEFAULT = 0;

    public static final int FROM_FRIEND_LIST = 2;

    public static final int FROM_FRIEND_SETTING = 3;

    /**
     * Remembers the last name submitted for creation, because newGroupSuccess gets back only the
     * new group number and needs the name to build the bean it posts.
     */
    private String newGroupName = "";

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_group_layout);
        isDelete = getIntent().getBooleanExtra(KEY_DELETE, false);
        // The key "from" is a literal here and in both start methods that set it, so all of them
        // must be changed together.
        from = getIntent().getIntExtra("from", 0);
        if (isDelete) {
            ctTitle.getTvTitle().setText("好友分组管理");
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendGroupAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setShowDelete(isDelete);
        // In delete mode, opened from FROM_DEFAULT, back only leaves delete mode and restores the
        // selection title. In every other case it finishes the screen, which the item-click
        // handler relies on when it calls performClick.
        ctTitle.getTvBack().setOnClickListener(v -> {
            if (isDelete && from == FROM_DEFAULT) {
                adapter.setShowDelete(false);
                isDelete = false;
                ctTitle.getTvTitle().setText("选择分组");
            } else {
                finish();
            }
        });
        // The right title button is made invisible but keeps its click listener. getGroupSuccess
        // still swaps its icon when the list grows past the limit.
        ctTitle.getTvRight().setVisibility(View.INVISIBLE);
        ctTitle.getTvRight().setOnClickListener(v -> {
            // The dialog opens only while the adapter holds fewer than 11 entries: with 10 entries
            // it opens, and with 11 nothing happens here, while tvAdd shows the limit toast
            // instead.
            if (adapter.getList().size() < 11) {
                showNewGroupDialog();
            }
        });
        tvFinish.setOnClickListener(v -> {
            showLoading();
            // Submits the group chosen in the list (selectNo) as the target, groupNo as the
            // current group, and userNo as the friend; selectGroupSuccess then finishes the
            // screen.
            presenter.selectGroup(groupNo, selectNo, userNo);
        });
        tvAdd.setOnClickListener(v -> {
            if (adapter.getList().size() < 11) {
                showNewGroupDialog();
            } else {
                ToastUtils.showCenteredToast(this, "最多只能创建10个分组");
            }
        });
    }

    @Override
    public void loadData() {
        userNo = getIntent().getStringExtra(KEY_USER);
        groupNo = getIntent().getStringExtra(KEY_GROUP);
        selectNo = getIntent().getStringExtra(KEY_SELECT);
        // Taps on the type-2 item whose group number is "frequentGroup" are ignored. Any other tap
        // marks only the tapped row as checked, records its group number in selectNo and posts it
        // as a selection event.
        adapter.setItemClickListener((position, data) -> {
            if (data.getType() == 2 && data.getGroupNo().equals("frequentGroup")) {
                return;
            }
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (i == position) {
                    adapter.getList().get(i).setCheck(true);
                } else {
                    adapter.getList().get(i).setCheck(false);
                }
            }
            selectNo = data.getGroupNo();
            adapter.notifyDataSetChanged();
            // The selection event is posted even in delete mode, so listeners such as
            // FriendSettingActivity update on every accepted tap.
            EventBus.getDefault().post(new FriendGroupEvent(FriendGroupEvent.ACTION_SELECT_GROUP, data));
            // Outside delete mode, FROM_DEFAULT moves the friend on the server at once. Every
            // other origin just closes the screen and relies on the event already posted.
            if (!isDelete) {
                if (from == FROM_DEFAULT) {
                    showLoading();
                    presenter.selectGroup(groupNo, data.getGroupNo(), userNo);
                } else {
                    // isDelete is false on this branch, so the back handler takes its finish()
                    // path.
                    ctTitle.getTvBack().performClick();
                }
            }
        });
        adapter.setActionListener(new FriendGroupAdapter.ActionListener() {
            @Override
            public void showDelete() {
                ctTitle.getTvTitle().setText("好友分组管理");
                isDelete = true;
                adapter.setShowDelete(true);
            }

            @Override
            public void onDelete(int position, FriendGroupBean groupBean) {
                showDeleteConfirmDialog(groupBean);
            }
        });
        // Initial load; getGroupSuccess or getGroupFailed hides the loading indicator.
        showLoading();
        presenter.getGroup();
    }

    /**
     * 显示删除分组确认框
     */
    private void showDeleteConfirmDialog(FriendGroupBean bean) {
        deleteConfirmDialog = new CommonEditTextDialog(this);
        // Any non-null result from the dialog counts as confirmation. The bean captured here fixes
        // which group is deleted, and deleteGroupSuccess reloads the list afterwards.
        deleteConfirmDialog.setOnClickListener(remark -> {
            if (remark != null) {
                deleteConfirmDialog.dismiss();
                showLoading();
                presenter.deleteGroup(bean.getGroupNo());
            }
        });
        if (deleteConfirmDialog != null && !deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.show("删除分组", String.format("确认删除%s吗? 删除后该分组的好友将自动归为默认分组", bean.getGroupName()), 1);
        }
    }

    /**
     * 显示新建分组对话框
     */
    private void showNewGroupDialog() {
        // Validation returns before the dialog is hidden, so it stays open on bad input: an empty
        // name, or an 11-character name such as "abcdefghijk", only shows a toast.
        newGroupDialog = new CommonEditTextDialog(this);
        newGroupDialog.setOnClickListener(remark -> {
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showCenteredToast(FriendGroupActivity.this, "请输入分组的名称");
                return;
            }
            if (remark.length() > 10) {
                ToastUtils.showCenteredToast(FriendGroupActivity.this, "分组名称不能多于10个字");
                return;
            }
            //点击确定
            hideNewGroupDialog();
            showLoading();
            // FROM_DEFAULT creates the group with the current user and group; the friend-list and
            // friend-setting origins send empty strings for both.
            if (from == FROM_DEFAULT) {
                newGroupName = remark;
                presenter.newGroup(userNo, remark, groupNo);
            }
            if (from == FROM_FRIEND_LIST || from == FROM_FRIEND_SETTING) {
                newGroupName = remark;
                presenter.newGroup("", remark, "");
            }
        });
        if (newGroupDialog != null && !newGroupDialog.isShowing()) {
            newGroupDialog.show(getString(R.string.add_group), getString(R.string.please_input_group_name));
        }
    }

    //隐藏新建分组弹窗
    private void hideNewGroupDialog() {
        if (newGroupDialog != null && newGroupDialog.isShowing()) {
            newGroupDialog.dismiss();
        }
    }

    /**
     * Used for the group-management flows: it sets the origin and delete mode but no user or
     * group, so userNo and groupNo read as null in loadData.
     */
    public static Intent start(Context context, boolean isDelete, int from) {
        Intent intent = new Intent(context, FriendGroupActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(KEY_DELETE, isDelete);
        return intent;
    }

    public static Intent start(Context context, boolean isDelete, int from, String selectNo) {
        Intent intent = new Intent(context, FriendGroupActivity.class);
        intent.putExtra("from", from);
        intent.putExtra(KEY_SELECT, selectNo);
        intent.putExtra(KEY_DELETE, isDelete);
        return intent;
    }

    /**
     * Sets no "from" or delete extra, so the screen opens in FROM_DEFAULT selection mode and a tap
     * on a group immediately calls selectGroup for this user.
     */
    public static Intent start(Context context, String userNo, String groupNo, String selectNo) {
        Intent intent = new Intent(context, FriendGroupActivity.class);
        intent.putExtra(KEY_USER, userNo);
        intent.putExtra(KEY_GROUP, groupNo);
        intent.putExtra(KEY_SELECT, selectNo);
        return intent;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * 获取分组列表
     */
    @Override
    public void getGroupSuccess(List<FriendGroupBean> list) {
        hideLoading();
        // Also closes the new-group dialog, which covers a reload that follows a creation.
        hideNewGroupDialog();
        groupList = list;
        // Without a preselected group, every item of type 2 is checked. Otherwise only the item
        // whose group number equals selectNo is checked, and all other items are unchecked.
        if (TextUtils.isEmpty(selectNo)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == 2) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getGroupNo().equals(selectNo)) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
        }
        adapter.setCollection(list);
        // Uses the same limit of 11 as the add handlers to pick the title icon, for example the
        // first icon for 10 groups and the second for 11.
        if (list.size() < 11) {
            ctTitle.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_nav_add), null, null, null);
        } else {
            ctTitle.getTvRight().setCompoundDrawables(BitmapUtils.getDrawable(this, R.drawable.icon_nav_add_), null, null, null);
        }
    }

    @Override
    public void getGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void newGroupSuccess(String groupNo) {
        hideLoading();
        // Reloads the list, tells friend screens to refresh and posts the new group as the
        // selection. Outside delete mode, the FROM_FRIEND_SETTING and FROM_DEFAULT origins then
        // close, while FROM_FRIEND_LIST stays open on the refreshed list.
        presenter.getGroup();
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_REFRESH_USER_DETAIL));
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FRIEND));
        FriendGroupBean bean = new FriendGroupBean();
        bean.setGroupName(newGroupName);
        bean.setGroupNo(groupNo);
        EventBus.getDefault().post(new FriendGroupEvent(FriendGroupEvent.ACTION_SELECT_GROUP, bean));
        if (!isDelete) {
            if (from == FROM_FRIEND_SETTING || from == FROM_DEFAULT) {
                finish();
            }
        }
    }

    @Override
    public void newGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void selectGroupSuccess() {
        hideLoading();
        ToastUtils.showCenteredToast(this, "移动分组成功");
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_REFRESH_USER_DETAIL));
        EventBus.getDefault().post(new FriendEvent(FriendEvent.ACTION_FRIEND));
        // After a successful move, the refresh events are posted before the screen closes.
        finish();
    }

    @Override
    public void selectGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void deleteGroupSuccess() {
        hideLoading();
        // Reloads the list after a delete, so the adapter and the icon limit check reflect the new
        // count.
        presenter.getGroup();
    }

    @Override
    public void deleteGroupFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


}
