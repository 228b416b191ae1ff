/*
 * Searches the user's friends through FriendPresenter and lists the matches in a list placed under
 * the search bar from BaseSearchActivity. search stops blank text with a toast; otherwise it shows
 * loading and sends the trimmed text. Each result replaces the list, and an empty result also
 * shows a toast. Tapping a result opens FriendDetailActivity for that user number, and cancel
 * closes the screen.
 */
package com.project.live.ui.activity.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.base.activity.BaseSearchActivity;
import com.project.live.ui.activity.contact.FriendDetailActivity;
import com.project.live.ui.adapter.recyclerview.contact.NewFriendSearchAdapter;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.ui.presenter.FriendPresenter;
import com.project.live.ui.viewer.FriendViewer;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

/**
 * Search of the contacts tab: the friends whose name or number matches the text; a result opens
 * the friend's details.
 */
public class SearchMainActivity extends BaseSearchActivity implements FriendViewer {

    private FriendPresenter presenter = new FriendPresenter(this);
    private NewFriendSearchAdapter adapter;

    @Override
    public void setView(Bundle savedInstanceState) {
        // Runs first, before etSearch and flLayout are used below.
        super.setView(savedInstanceState);
        etSearch.setHint("搜索好友");
        // The list is built in code and added to flLayout, so this screen uses no layout file of
        // its own.
        RecyclerView rvList = new RecyclerView(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new NewFriendSearchAdapter(this);
        // The intent is built from the tapped result's user number and started with the screen
        // animation.
        adapter.setItemClickListener((position, item) ->
                startActivityWithAnimation(FriendDetailActivity.start(this, item.getUserNo(), 1)));
        rvList.setAdapter(adapter);
        flLayout.addView(rvList);
    }

    @Override
    public void loadData() {
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void search(String search) {
        // Text of spaces only counts as empty; the text sent to the presenter is trimmed the same
        // way.
        if (TextUtils.isEmpty(search.trim())) {
            ToastUtils.showCenteredToast(this, "请输入搜索内容");
            return;
        }
        showLoading();
        presenter.search(search.trim());
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void searchSuccess(List<NewFriendSearchBean> list) {
        hideLoading();
        // Set even for an empty or null result, so earlier matches never stay next to a no-result
        // toast.
        adapter.setCollection(list);
        if (list == null || list.isEmpty()) {
            ToastUtils.showCenteredToast(this, "没有找到相关好友");
        }
    }

    @Override
    public void searchFailed(long errorCode, String msg) {
        hideLoading();
        // On failure the previous results stay on screen and only the message is shown.
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getFriendSuccess(List<FriendListBean.Friend> friends, FriendGroupBean group) {
    }

    @Override
    public void getFriendFailed(long errorCode, String msg) {
    }

    @Override
    public void getGroupSuccess(List<FriendGroupBean> newGroup) {
    }

    @Override
    public void getGroupFailed(long errorCode, String msg) {
    }

    @Override
    public void newGroupSuccess(String requestTag) {
    }

    @Override
    public void newGroupFailed(long errorCode, String msg) {
    }

    @Override
    public void selectGroupSuccess() {
    }

    @Override
    public void selectGroupFailed(long errorCode, String msg) {
    }
}
