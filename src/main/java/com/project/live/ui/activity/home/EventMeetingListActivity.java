/*
 * Shows a paged, pull-to-refresh list of meetings, filtered by the industry and type passed in the
 * launch intent. loadData reads those extras, sets the title and requests page 1. The refresh and
 * load-more listeners handed to the base class request further pages through the presenter. The
 * presenter answers on getMeetingListSuccess or getMeetingListFailed. The page field is shared by
 * all of these and must track the last page requested.
 */
package com.project.live.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.ui.adapter.recyclerview.home.HomeRecommendMeetingAdapter;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.presenter.EventMeetingPresenter;
import com.project.live.ui.viewer.EventMeetingViewer;
import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

public class EventMeetingListActivity extends BaseRefreshActivity implements EventMeetingViewer {
    private final String TAG = EventMeetingListActivity.class.getSimpleName();

    public static final String KEY_TYPE = "meeting_type";

    public static final String KEY_INDUSTRY = "industry";

    public static final String KEY_INDUSTRY_NAME = "industry_name";

    /**
     * Created with this activity as its viewer, so its results arrive on the callbacks below.
     */
    private EventMeetingPresenter presenter = new EventMeetingPresenter(this);

    private String type;

    private String industry;

    private String industryName;

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    private HomeRecommendMeetingAdapter adapter;

    /**
     * Last requested page, starting at 1. Load-more increments it before requesting, and a failure
     * rolls it back.
     */
    private int page = 1;

    /**
     * Builds the launch intent but does not start it; loadData reads the three extras back.
     */
    public static Intent start(Context context, String industry, String industryName, String type) {
        Intent intent = new Intent(context, EventMeetingListActivity.class);
        intent.putExtra(KEY_INDUSTRY, industry);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_INDUSTRY_NAME, industryName);
        return intent;
    }

    @Override
    public void getMeetingListFailed(long code, String message) {
        hideLoading();
        finishRefresh();
        // The rollback keeps the next load-more on the same page. At page 2 a failure returns to
        // 1, so the retry asks for 2 again. Page 1 is never decremented.
        if (page > 1) {
            page--;
        }
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getMeetingListSuccess(List<RecommendMeetingBean> list) {
        hideLoading();
        finishRefresh();

        // Page 1 replaces the whole list and chooses between the list and the empty view. Later
        // pages only append, so an empty later page leaves the list as it is and shows a no-more
        // toast.
        if (page == 1) {
            if (CollectionUtils.isEmpty(list)) {
                rvList.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            }

            adapter.setCollection(list);
        } else {
            if (list.size() <= 0){
                ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.no_more));
            }else {
                adapter.addCollection(list);
            }

        }
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // Pre-increment: from page 1 this requests 2 and leaves page at 2 before the reply
        // arrives.
        return refreshLayout -> presenter.getList(industry, type, ++ page);
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // Refresh resets to page 1 so later load-mores continue from the top.
            page = 1;
            presenter.getList(industry, type, 1);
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
        // Without an intent the filters stay null and no request is made.
        if (getIntent() == null){
            return;
        }
         type = getIntent().getStringExtra(KEY_TYPE);
         industry = getIntent().getStringExtra(KEY_INDUSTRY);
         industryName = getIntent().getStringExtra(KEY_INDUSTRY_NAME);
        ctTitle.getTvTitle().setText(industryName);
        showLoading();
        // On a first load page is still 1 here.
        presenter.getList(industry, type, page);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The layout is set before super.setView, and the bound fields are used only after that
        // call.
        setContentView(R.layout.activity_event_meeting_list_layout);
        super.setView(savedInstanceState);
        ctTitle.getTvBack().setOnClickListener(v -> finish());

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dpToPx(12)));
        adapter = new HomeRecommendMeetingAdapter(this);
        rvList.setAdapter(adapter);
    }
}
