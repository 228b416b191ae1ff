/*
 * Shows the group verification requests in a pull-to-refresh list and lets the user accept or
 * reject each one. setView builds the list and wires the row buttons to the presenter. loadData
 * and the pull-down listener both ask the presenter for the list, and the presenter answers
 * through the viewer callbacks. Those callbacks hide the loading state, end the refresh and fill
 * the list. After a successful accept or reject, the whole list is fetched again.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.adapter.recyclerview.contact.GroupVerifyAdapter;
import com.project.live.ui.bean.GroupVerifyBean;
import com.project.live.ui.presenter.GroupVerifyPresenter;
import com.project.live.ui.viewer.GroupVerifyViewer;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.mvp.BasePresenter;

import java.util.List;

/**
 * Describe: 群验证界面
 */
public class GroupVerifyActivity extends BaseRefreshActivity implements GroupVerifyViewer {
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;

    private final String TAG = GroupVerifyActivity.class.getSimpleName();

    private GroupVerifyAdapter adapter;
    /**
     * Created with this screen as its viewer, so every result comes back through the callback
     * methods below.
     */
    private GroupVerifyPresenter presenter = new GroupVerifyPresenter(this);
    /**
     * Nothing here changes it, so each list request asks for page 1.
     */
    private int page = 1;

    public static Intent start(Context context) {
        return new Intent(context, GroupVerifyActivity.class);
    }

    // 同意失败
    @Override
    public void acceptFailed(long code, String message) {
        hideLoading();
        // Only the loading state shown when the row was tapped is hidden; the list stays as it
        // was.
        ToastUtils.showCenteredToast(this, message);
    }

    // 同意成功
    @Override
    public void acceptSuccess(String message, int position) {
        hideLoading();
        // Fetches the whole list again rather than changing the row at position, so the screen
        // shows what the presenter returns next.
        presenter.getList(page);
    }

    // 获取上拉或者下拉监听器
    @Override
    public OnRefreshListener getOnRefreshListener() {
        // A pull-down sends the same request as loadData but does not show the loading state; the
        // pull ends through finishRefresh in either result callback.
        return refreshLayout -> presenter.getList(page);
    }

    // 获取上拉或者下拉监听器
    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return null;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    // 获取验证列表失败
    @Override
    public void getVerifyListFailed(long code, String message) {
        hideLoading();
        // finishRefresh runs for both results, so a pull-down does not keep spinning after a
        // failure.
        finishRefresh();
        ToastUtils.showCenteredToast(this, message);
    }

    // 获取验证列表成功
    @Override
    public void getVerifyListSuccess(List<GroupVerifyBean> list) {
        hideLoading();
        finishRefresh();
        // Replaces the adapter's rows with the returned list; the adapter is made in setView, so
        // this relies on setView having run first.
        adapter.setCollection(list);
    }

    @Override
    public void loadData() {
        showLoading();
        presenter.getList(page);
    }

    // 拒绝失败
    @Override
    public void rejectFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    // 拒绝成功
    @Override
    public void rejectSuccess(String message, int position) {
        hideLoading();
        presenter.getList(page);
    }


    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_verify_layout);
        // The layout is set before the base setup and before ctTitle and rvList are used below,
        // since those fields refer to views in this layout.
        super.setView(savedInstanceState);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupVerifyAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupVerifyAdapter.OnItemClickListener() {
            @Override
            public void onAccept(int position, GroupVerifyBean item) {
                showLoading();
                // Sends only the request id and the row position; the presenter passes the
                // position back to acceptSuccess.
                presenter.accept(item.getId(), position);
            }

            @Override
            public void onReject(int position, GroupVerifyBean item) {
                showLoading();
                presenter.reject(item.getId(), position);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }
}
