/*
 * Paged list of system messages with pull-to-refresh and load-more. During setView it asks the
 * presenter to mark all messages read, and readAllSuccess posts an IMEvent of the
 * read-all-system-message type. Tapping an item asks the presenter to mark that one message read.
 * The page field tracks the last requested page. Refresh resets it to 1 and load-more increments
 * it before requesting. The success and failure callbacks step it back when a later page returns
 * nothing or fails.
 */
package com.project.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.event.IMEvent;
import com.project.live.ui.adapter.recyclerview.contact.SystemCenterAdapter;
import com.project.live.ui.bean.SystemCenterBean;
import com.project.live.ui.presenter.SystemCenterPresenter;
import com.project.live.ui.viewer.SystemCenterViewer;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemCenterActivity extends BaseRefreshActivity implements SystemCenterViewer {
    private final String TAG = SystemCenterActivity.class.getSimpleName();
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    /**
     * Starts at 1 and is the page of the most recent request, stepped back after an empty or
     * failed load past page 1.
     */
    private int page = 1;
    private SystemCenterAdapter adapter;
    private SystemCenterPresenter presenter = new SystemCenterPresenter(this);

    public static Intent start(Context context) {
        return new Intent(context, SystemCenterActivity.class);
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // Increments before requesting, so from page 2 it asks for page 3. The callbacks undo this
        // if that page is empty or fails.
        return refreshLayout -> presenter.systemCenter(++page);
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            page = 1;
            presenter.systemCenter(page);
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

    /**
     * Requests the current page, which is 1 when the screen opens.
     */
    @Override
    public void loadData() {
        showLoading();
        presenter.systemCenter(page);
    }

    @Override
    public void readAllSuccess() {
        EventBus.getDefault().post(new IMEvent(IMEvent.TYPE_IM_READ_ALL_SYSTEM_MESSAGE));
    }

    @Override
    public void readAllFailed(long code, String msg) {
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message_layout);
        super.setView(savedInstanceState);
        ctTitle.getTvBack().setOnClickListener(view -> finish());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemCenterAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener<SystemCenterBean>() {
            @Override
            public void onItemClick(int position, SystemCenterBean data) {
                // Sends the item's id as a string.
                presenter.read(String.valueOf(data.getId()));
            }
        });
        //一进来就调接口设置已读
        presenter.readAll();
    }

    @Override
    public void systemCenterSuccess(List<SystemCenterBean> beans) {
        finishRefresh();
        hideLoading();
        // Page 1 replaces the whole list, even with an empty result. Later pages append. An empty
        // later page shows "no more" and steps page back, so the next load-more asks for the same
        // page again.
        if (page == 1) {
            adapter.setCollection(beans);
        } else {
            if (CollectionUtils.isEmpty(beans)) {
                ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.no_more));
                page--;
                return;
            }
            adapter.addCollection(beans);
        }
    }

    @Override
    public void systemCenterFailed(long code, String msg) {
        finishRefresh();
        hideLoading();
        // Only pages past 1 are stepped back, so a failed refresh keeps page at 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, msg);
    }
}
