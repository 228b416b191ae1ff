/*
 * Shows the user's incoming friend requests as a paged, pull-to-refresh list and lets them accept,
 * reject or message each requester. Page loads go through the presenter, whose getNewFriend
 * callbacks fill or extend the adapter. The shared page counter is moved by the refresh and
 * load-more listeners and stepped back on failure. Accept and reject go through a confirm dialog
 * and then the presenter, and the success callback updates the matching row. FriendEvent posts
 * also update rows; the activity registers with EventBus in setView and unregisters in onDestroy.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.event.FriendEvent;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendAdapter;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.ApplyListPresenter;
import com.project.live.ui.viewer.ApplyListViewer;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.ui.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友申请列表
 */
public class ApplyListActivity extends BaseRefreshActivity implements ApplyListViewer {
    private final String TAG = ApplyListActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    /**
     * Built at field initialisation with this activity as viewer, so the results of its requests
     * come back through the applyCallback and getNewFriend methods below.
     */
    private ApplyListPresenter presenter = new ApplyListPresenter(this);
    private NewFriendAdapter newFriendAdapter;
    /**
     * One-based page for the next request: load-more increments it before asking, refresh resets
     * it to 1, and a failure steps it back. For example, if the load of page 3 fails, page returns
     * to 2, so the next load-more asks for 3 again.
     */
    private int page = 1;
    private CommonDialog rejectDialog;
    private Context context;
    private CommonEditTextDialog applyDialog;

    /**
     * Builds the ChatInfo that ChatActivity opens, using the requester's user number as id and
     * their user name as chat name.
     */
    private ChatInfo getChatInfo(String name, String id) {
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setChatName(name);
        info.setType(1);
        return info;
    }

    /**
     * Guarded so both dialog buttons can call it even if the dialog is already closed or was never
     * created.
     */
    private void hideRejectDialog() {
        if (rejectDialog != null && rejectDialog.isShowing()) {
            rejectDialog.dismiss();
        }
    }

    /**
     * One dialog serves both actions: actionType 2 (accept, from add) picks the agree title, any
     * other value (3, from reject) the reject title. Each call builds a new dialog and replaces
     * the rejectDialog reference.
     */
    private void showRejectDialog(final NewFriendBean newFriendBean, final int actionType) {
        (rejectDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(actionType == 2 ? R.string.agree_add : R.string.reject_add), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    hideRejectDialog();
                    // The loading indicator stays up until applyCallbackSuccess or
                    // applyCallbackFailed hides it.
                    showLoading();
                    presenter.applyCallback(newFriendBean.getUserNo(), actionType, newFriendBean);
                }).setOnClickListener(R.id.tv_cancel, v -> {
                    hideRejectDialog();
                }).create()).setFullWidth(false);
        if (rejectDialog != null && !rejectDialog.isShowing()) {
            rejectDialog.show();
        }
    }

    /**
     * Only builds the Intent; the caller starts it.
     */
    public static Intent start(Context context) {
        return new Intent(context, ApplyListActivity.class);
    }

    @Override
    public void applyCallbackFailed(long code, String msg) {
        // On failure the row's state is left unchanged.
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void applyCallbackSuccess(String msg, int state, NewFriendBean newFriendBean) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        // The row is found by user number, not by the clicked position. Only the first match is
        // updated and redrawn.
        List<NewFriendBean> nList = newFriendAdapter.getList();
        for (int i = 0; i < nList.size(); i++) {
            if (nList.get(i).getUserNo().equals(newFriendBean.getUserNo())) {
                nList.get(i).setState(state);
                newFriendAdapter.notifyItemChanged(i);
                break;
            }
        }
        // State 2 means the request was accepted: a fixed greeting text is sent to the requester
        // through the IM message manager, and the friend settings screen opens for the new
        // contact.
        if (state == 2) {
            //同意后向对方发送一条消息
            V2TIMManager.getMessageManager().
                    sendMessage(MessageInfoUtil.buildTextMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了").getTimMessage(),
                            newFriendBean.getUserNo(), null, 1, false, null, null);
            startActivityWithAnimation(FriendSettingActivity.start(this, newFriendBean.getUserNo(),
                    newFriendBean.getUserName(), newFriendBean.getInviteCode(),
                    newFriendBean.getCompanyName(), newFriendBean.getAvatar()));
        }
    }

    /**
     * Delivered on the main thread because it changes adapter data and redraws a row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendEvent(FriendEvent event) {
        switch (event.getActionType()) {
            case FriendEvent.ACTION_APPLY:
                // The message is read as "userNo,state". For example "1001,3" sets the row whose
                // user number is 1001 to state 3; the method returns after the first match.
                String[] ms = event.getMessage().split(",");
                List<NewFriendBean> lists = newFriendAdapter.getList();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getUserNo().equals(ms[0])) {
                        lists.get(i).setState(Integer.parseInt(ms[1]));
                        newFriendAdapter.notifyItemChanged(i);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void getNewFriendFailed(long code, String msg) {
        hideLoading();
        finishRefresh();
        // Rolls back the increment made by load-more so the same page is asked for again; page 1
        // is never decremented.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getNewFriendSuccess(List<NewFriendBean> newFriendBeans) {
        hideLoading();
        finishRefresh();
        // Page 1 replaces the whole list and shows either the list or the empty view. Later pages
        // are appended, and an empty later page only shows a "no more" toast.
        if (page == 1) {
            if (!CollectionUtils.isEmpty(newFriendBeans)) {
                newFriendAdapter.setCollection(newFriendBeans);
                rvList.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (!CollectionUtils.isEmpty(newFriendBeans)) {
                newFriendAdapter.addCollection(newFriendBeans);
            } else {
                ToastUtils.showCenteredToast(this, "没有更多了！");
            }
        }
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so getNewFriendFailed must undo it.
                page++;
                presenter.getNewFriend(page);
            }
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, which makes getNewFriendSuccess
                // replace the list.
                page = 1;
                presenter.getNewFriend(page);
            }
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public void loadData() {
        // Loads the current page, which is 1 at first load.
        showLoading();
        presenter.getNewFriend(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView so the destroyed activity stops receiving
        // FriendEvent posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The layout is set before super.setView runs.
        setContentView(R.layout.activity_apply_list_layout);
        super.setView(savedInstanceState);
        // Registering here makes friendEvent receive FriendEvent posts.
        EventBus.getDefault().register(this);
        context = this;
        ctTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        newFriendAdapter = new NewFriendAdapter(this, 0);
        rvList.setAdapter(newFriendAdapter);

        newFriendAdapter.setOnActionListener(new NewFriendAdapter.OnActionListener() {
            @Override
            public void add(NewFriendBean data, int position) {
                showRejectDialog(data, 2);

            }

            @Override
            public void reject(NewFriendBean data, int position) {
                showRejectDialog(data, 3);
            }

            @Override
            public void send(NewFriendBean data, int position) {
                // Opens a chat with the requester directly, with no confirm dialog and an empty
                // third argument.
                startActivityWithAnimation(ChatActivity.start(context, getChatInfo(data.getUserName(), data.getUserNo()), ""));
            }
        });

        newFriendAdapter.setItemClickListener((view, d) -> {
            // Rows in state 2 (accepted) open the friend's detail screen; every other state opens
            // the request's detail screen with the whole bean.
            if (d.getState() == 2) {
                startActivityWithAnimation(FriendDetailActivity.start(this, d.getUserNo(), 1));
            } else {
                startActivityWithAnimation(ApplyDetailActivity.start(this, d));
            }
        });
    }
}
