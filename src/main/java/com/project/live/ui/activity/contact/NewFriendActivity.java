/*
 * Shows incoming friend requests and suggested contacts, and lets the user search for a person and
 * then add, accept or reject them. Requests go through NewFriendPresenter, which answers through
 * the NewFriendViewer callbacks here; most callbacks first stop the refresh or loading indicator,
 * then fill or update one of three adapters (requests, suggestions, search results).
 * Pull-to-refresh and loadData both ask for requests and suggestions together. Actions open an
 * edit-text dialog that sends an add request or a confirm dialog that answers a request, and on
 * success the matching row's state is changed in place. An EventBus subscription, registered in
 * setView and unregistered in onDestroy, lets other screens push state changes into the request
 * list.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.event.FriendEvent;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendAdapter;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendSearchAdapter;
import com.project.live.ui.bean.NewFriendBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.NewFriendPresenter;
import com.project.live.ui.viewer.NewFriendViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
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
import settings.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendActivity extends BaseRefreshActivity implements NewFriendViewer {

    private final String TAG = NewFriendActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.rv_maybe)
    public RecyclerView rvMaybe;
    @BindView(R.id.rv_apply)
    public RecyclerView rvApply;
    @BindView(R.id.srl_new_friend)
    public SmartRefreshLayout srlNewFriend;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.tv_all)
    public TextView tvAll;

    /**
     * Holds the activity itself, set in setView, so the anonymous listener classes, where this
     * would mean the listener, can pass it to ChatActivity.start.
     */
    private Context context;

    /**
     * Suggestions bound to rvMaybe; its add action sends actionType 1, which tells
     * addFriendSuccess to update this adapter.
     */
    private NewFriendAdapter maybeFriendAdapter;
    /**
     * Incoming requests bound to rvApply; holds at most three rows, and applyCallbackSuccess and
     * friendEvent update its rows by user number.
     */
    private NewFriendAdapter newFriendAdapter;
    /**
     * Rebuilt on every non-empty search result and null until the first one, which is why
     * applyCallbackSuccess checks it before use.
     */
    private NewFriendSearchAdapter searchAdapter;
    /**
     * Replaced on each showApplyDialog call; hideApplyDialog dismisses only the latest instance,
     * and only if it is showing.
     */
    private CommonEditTextDialog applyDialog;
    private CommonDialog rejectDialog;

    /**
     * Created with this activity as its viewer and handed to the base class through getPresenter.
     */
    private NewFriendPresenter presenter = new NewFriendPresenter(this);


    /**
     * ChatInfo for ChatActivity: the user number is the chat id, the user name is the title, and
     * the type is fixed at 1.
     */
    private ChatInfo getChatInfo(String name, String id) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(id);
        chatInfo.setChatName(name);
        chatInfo.setType(1);
        return chatInfo;
    }

    private void hideApplyDialog() {
        if (null != applyDialog && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    private void hideRejectDialog() {
        if (null != rejectDialog && rejectDialog.isShowing()) {
            rejectDialog.dismiss();
        }
    }

    /**
     * Bound to tv_search by the generated binding. An empty query shows a toast and sends nothing;
     * otherwise the loading indicator stays up until searchSuccess or searchFailed hides it.
     */
    @OnClick
    public void onClick() {
        String name = etSearch.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showCenteredToast(this, "请输入手机号/Acme号");
            return;
        }
        showLoading();
        presenter.search(name);
    }

    /**
     * actionType names the list the tap came from (1 suggestions, 2 search results) and travels
     * with position through presenter.add back to addFriendSuccess, which uses both to mark the
     * right row.
     */
    private void showApplyDialog(String userNo, int position, int actionType) {
        applyDialog = new CommonEditTextDialog(this);
        applyDialog.setOnClickListener(message -> {
            // A null message leaves the dialog open and sends nothing.
            if (null != message) {
                hideApplyDialog();
                showLoading();
                presenter.add(message, userNo, position, actionType);
            }
        });
        if (null != applyDialog && !applyDialog.isShowing()) {
            applyDialog.show();
        }
    }

    /**
     * state goes unchanged to presenter.applyCallback; 2 selects the agree_add title and any other
     * value reject_add. The bean is passed through so applyCallbackSuccess can find the row by
     * user number and, for state 2, open the friend settings screen.
     */
    private void showRejectDialog(NewFriendBean dataList, int state) {
        rejectDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(getString(state == 2 ? R.string.agree_add : R.string.reject_add), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, v -> {
                    hideRejectDialog();
                    showLoading();
                    presenter.applyCallback(dataList.getUserNo(), state, dataList);
                })
                .setOnClickListener(R.id.tv_cancel, v -> hideRejectDialog())
                .create();
        rejectDialog.setFullWidth(false);
        if (null != rejectDialog && !rejectDialog.isShowing()) {
            rejectDialog.show();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getNewFriendSuccess(List<NewFriendBean> list) {
        finishRefresh();
        // Only the first three requests are shown here
        List<NewFriendBean> dataList = new ArrayList<>();
        // With 5 requests the else branch copies indices 0, 1 and 2; with 2 requests both are
        // copied. The full list is opened through tvAll.
        if (list.size() <= 3) {
            dataList.addAll(list);
        } else {
            dataList.add(list.get(0));
            dataList.add(list.get(1));
            dataList.add(list.get(2));
        }
        newFriendAdapter.setCollection(dataList);
    }

    @Override
    public void getNewFriendFailed(long code, String message) {
        finishRefresh();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
    }

    @Override
    public void getMaybeFriendSuccess(List<NewFriendBean> list) {
        finishRefresh();
        maybeFriendAdapter.setCollection(list);
    }

    @Override
    public void getMaybeFriendFailed(long code, String message) {
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
    }

    /**
     * position is the row index captured when the apply dialog opened. actionType 1 updates the
     * suggestions row and 2 the search row; any other value changes no row. The row's state
     * becomes 1 and only that item is redrawn.
     */
    @Override
    public void addFriendSuccess(String message, int position, int actionType) {
        hideLoading();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
        if (actionType == 1) {
            maybeFriendAdapter.getList().get(position).setState(1);
            maybeFriendAdapter.notifyItemChanged(position);
        }
        if (actionType == 2) {
            searchAdapter.getList().get(position).setState(1);
            searchAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void addFriendFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
    }

    /**
     * Rows are found by user number, not position, because the bean may come from either list or
     * be a copy built from a search row. The first match in each list takes the new state, so a
     * person shown in both lists stays consistent.
     */
    @Override
    public void applyCallbackSuccess(String message, int state, NewFriendBean newFriendBean) {
        hideLoading();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
        List<NewFriendBean> beans = newFriendAdapter.getList();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getUserNo().equals(newFriendBean.getUserNo())) {
                beans.get(i).setState(state);
                newFriendAdapter.notifyItemChanged(i);
                break;
            }
        }
        if (null != searchAdapter) {
            List<NewFriendSearchBean> dataList = searchAdapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUserNo().equals(newFriendBean.getUserNo())) {
                    dataList.get(i).setState(state);
                    searchAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (state == 2) {
            // Sends a fixed text to the accepted user as a one-to-one message (group id null, no
            // callback), then opens the friend settings screen with the bean's details.
            V2TIMManager.getMessageManager().sendMessage(MessageInfoUtil.buildTextMessage("我通过了你的朋友验证请求，现在我们可以开始聊天了").getTimMessage(), newFriendBean.getUserNo(), null, 1, false, null, null);
            startActivityWithAnimation(FriendSettingActivity.start(this, newFriendBean.getUserNo(), newFriendBean.getUserName(), newFriendBean.getInviteCode(), newFriendBean.getCompanyName(), newFriendBean.getAvatar()));
        }
    }

    @Override
    public void applyCallbackFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
    }

    /**
     * Swaps the refresh layout for the result panel. An empty or null list shows only tvEmpty;
     * otherwise a new adapter with fresh listeners replaces the previous one.
     */
    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        hideLoading();
        srlNewFriend.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(list)) {
            tvEmpty.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            searchAdapter = new NewFriendSearchAdapter(this);
            searchAdapter.addCollection(list);
            rvSearch.setAdapter(searchAdapter);
            searchAdapter.setOnActionListener(new NewFriendSearchAdapter.OnActionListener() {
                @Override
                public void add(NewFriendSearchBean data, int position) {
                    // States 0 and 3 open the apply dialog with actionType 2. State 1 opens the
                    // confirm dialog with state 2, using a NewFriendBean copy because
                    // showRejectDialog and applyCallback take that type. Other states do nothing.
                    if (data.getState() == 3 || data.getState() == 0) {
                        showApplyDialog(data.getUserNo(), position, 2);
                    }
                    if (data.getState() == 1) {
                        NewFriendBean dataList = new NewFriendBean();
                        dataList.setUserNo(data.getUserNo());
                        dataList.setUserName(data.getUserName());
                        dataList.setAvatar(data.getAvatar());
                        dataList.setInviteCode(data.getInviteCode());
                        dataList.setCompanyName(data.getCompanyName());
                        showRejectDialog(dataList, 2);
                    }
                }

                @Override
                public void reject(NewFriendSearchBean data, int position) {
                    NewFriendBean dataList = new NewFriendBean();
                    dataList.setUserNo(data.getUserNo());
                    dataList.setUserName(data.getUserName());
                    dataList.setAvatar(data.getAvatar());
                    dataList.setInviteCode(data.getInviteCode());
                    dataList.setCompanyName(data.getCompanyName());
                    showRejectDialog(dataList, 3);
                }
            });
            searchAdapter.setItemClickListener((position, data) -> {
                // The current user cannot open a chat with themselves
                if (data.getUserNo().equals(UserPrefs.getInstance().getAccount())) {
                    ToastUtils.showCenteredToast(this, "不能和自己聊天");
                    return;
                }
                // Rows in state 2 open the friend detail page; any other state is copied into a
                // NewFriendBean for the apply detail page.
                if (data.getState() == 2) {
                    startActivityWithAnimation(FriendDetailActivity.start(this, data.getUserNo(), 1));
                    return;
                }
                NewFriendBean dataList = new NewFriendBean();
                dataList.setState(data.getState());
                dataList.setUserName(data.getUserName());
                dataList.setUserNo(data.getUserNo());
                dataList.setAvatar(data.getAvatar());
                dataList.setCompanyName(data.getCompanyName());
                dataList.setState(data.getState());
                dataList.setIsApply(data.getIsApply());
                dataList.setRemarks(data.getRemarks());
                dataList.setInviteCode(data.getInviteCode());
                startActivityWithAnimation(ApplyDetailActivity.start(this, dataList));
            });
        }
    }

    @Override
    public void searchFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(NewFriendActivity.this, message);
    }

    /**
     * Runs on the main thread, so it can change the adapter directly. Only ACTION_APPLY is handled
     * and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendEvent(FriendEvent event) {
        int actionType = event.getActionType();
        String message = event.getMessage();
        switch (actionType) {
            case FriendEvent.ACTION_APPLY:
                // Message format: "userNo,state"
                String[] substring = message.split(",");
                // For "u1,2" the row whose user number is u1 gets state 2 and is redrawn. If no
                // row matches, for example because the request is past the first three, nothing
                // changes.
                List<NewFriendBean> beans = newFriendAdapter.getList();
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getUserNo().equals(substring[0])) {
                        beans.get(i).setState(Integer.parseInt(substring[1]));
                        newFriendAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The layout is set before super.setView, and the bound views are used only after that
        // call.
        setContentView(R.layout.activity_new_friend_layout);
        super.setView(savedInstanceState);
        EventBus.getDefault().register(this);
        context = this;
        // Back closes the search results first, then the screen
        ctTitle.getTvBack().setOnClickListener(v -> {
            if (llSearchResult.getVisibility() == View.VISIBLE) {
                srlNewFriend.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);
            } else {
                finish();
            }
        });
        rvApply.setLayoutManager(new LinearLayoutManager(this));
        rvMaybe.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use NewFriendAdapter; the second argument, 1 for suggestions and 0 for
        // requests, is what sets them apart here.
        maybeFriendAdapter = new NewFriendAdapter(this, 1);
        newFriendAdapter = new NewFriendAdapter(this, 0);
        rvApply.setAdapter(newFriendAdapter);
        rvMaybe.setAdapter(maybeFriendAdapter);
        maybeFriendAdapter.setOnActionListener(new NewFriendAdapter.OnActionListener() {
            @Override
            public void add(NewFriendBean data, int position) {
                // Suggestions can only be added; the request and position go out with actionType
                // 1.
                showApplyDialog(data.getUserNo(), position, 1);
            }

            @Override
            public void reject(NewFriendBean data, int position) {

            }

            @Override
            public void send(NewFriendBean data, int position) {
                startActivityWithAnimation(ChatActivity.start(context, getChatInfo(data.getUserName(), data.getUserNo()), ""));
            }
        });

        newFriendAdapter.setOnActionListener(new NewFriendAdapter.OnActionListener() {
            @Override
            public void add(NewFriendBean data, int position) {
                // Accepting and rejecting a request both go through the confirm dialog, with state
                // 2 and 3 respectively.
                showRejectDialog(data, 2);
            }

            @Override
            public void reject(NewFriendBean data, int position) {
                showRejectDialog(data, 3);
            }

            @Override
            public void send(NewFriendBean data, int position) {
                startActivityWithAnimation(ChatActivity.start(context, getChatInfo(data.getUserName(), data.getUserNo()), ""));
            }
        });

        newFriendAdapter.setItemClickListener((position, data) -> {
            if (data.getState() == 2) {
                startActivityWithAnimation(FriendDetailActivity.start(this, data.getUserNo(), 1));
                return;
            }
            startActivityWithAnimation(ApplyDetailActivity.start(this, data));
        });

        // Opens the full request list, since rvApply shows only the first three.
        tvAll.setOnClickListener(v -> {
            startActivityWithAnimation(ApplyListActivity.start(this));
        });
    }


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlNewFriend;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Each refresh asks for both lists; each success callback calls finishRefresh.
        return new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getNewFriend();
                presenter.getMaybeFriend();
            }
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return null;
    }

    /**
     * Same two requests as a pull-to-refresh, without the refresh gesture.
     */
    @Override
    public void loadData() {
        presenter.getNewFriend();
        presenter.getMaybeFriend();
    }

}
