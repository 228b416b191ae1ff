/*
 * Lists the user's meeting history, either meetings they created or meetings they joined, chosen
 * by the type argument, in a paged list with pull to refresh and load more. loadData builds the
 * adapter and asks the presenter for page 1. The refresh and load-more listeners move the shared
 * page counter and call the presenter again. The presenter reports back through
 * getMeetingHistorySuccess or getMeetingHistoryFailed, which replace or append the list and roll
 * the counter back on failure. Tapping a row opens its detail screen, and a separate click
 * callback starts video playback.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.activity.live2.VideoPlayActivity;
import com.project.live.ui.activity.mine.MeetingHistoryDetailActivity;
import com.project.live.ui.adapter.recyclerview.mine.MeetingHistoryAdapter;
import com.project.live.ui.bean.RecommendMeetingBean;
import com.project.live.ui.presenter.MeetingHistoryPresenter;
import com.project.live.ui.viewer.MeetingHistoryViewer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.ResourceUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

/**
 * 说明:参会记录
 */
public class MeetingHistoryFragment extends BaseRefreshFragment implements MeetingHistoryViewer {

    private final String TAG = MeetingHistoryFragment.class.getSimpleName();

    /**
     * Argument values for type, passed to the presenter and used to pick the detail screen's mode.
     */
    public static final int KEY_TYPE_CREATE = 1;

    public static final int KEY_TYPE_JOIN = 2;

    private static final String KEY_TYPE = "type";

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_meeting_history)
    public SmartRefreshLayout srlMeetingHistory;

    private MeetingHistoryAdapter adapter;

    private MeetingHistoryPresenter presenter = new MeetingHistoryPresenter(this);

    private int type;

    /**
     * The page last requested. It is 1-based, reset to 1 on refresh and raised by load more.
     */
    private int page = 1;

    public static MeetingHistoryFragment getInstance(int type) {

        MeetingHistoryFragment fragment = new MeetingHistoryFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_meeting_histroy_layout;
    }

    @Override
    public void loadData() {

        if (getArguments() == null) {
            return;
        }

        // getInt returns 0 when the key is absent, and then neither click branch below matches.
        type = getArguments().getInt(KEY_TYPE);
        adapter = new MeetingHistoryAdapter(getContext());
        rvList.setAdapter(adapter);
        // The last three numbers are in dp and converted to pixels. Their meaning comes from
        // SpaceItemDecoration's parameters.
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(12.0f)
                , 0, DensityUtils.dp2px(8.0f)));
        showLoading();
        // Sent before the click listeners are set, but results arrive through the viewer
        // callbacks, which use the adapter created above.
        presenter.getHistory(type, page);

        // Created meetings open the detail in mode 0 and joined meetings in mode 1, both keyed by
        // the bean's meeting number fields.
        adapter.setItemClickListener((position, bean) -> {

            if (type == KEY_TYPE_CREATE) {
                MeetingHistoryDetailActivity.start(getContext(), 0, bean.getMeetingNo(), bean.getMeetingNumber());
            }

            if (type == KEY_TYPE_JOIN) {
                MeetingHistoryDetailActivity.start(getContext(), 1, bean.getMeetingNo(), bean.getMeetingNumber());
            }
        });

        // A separate adapter callback from the row click, and it is used for both types. It plays
        // the meeting's recording screen.
        adapter.setOnClickListener((position, bean) -> startActivityWithAnimation(VideoPlayActivity.start(getContext(), bean.getMeetingNo(), bean.getMeetingNumber())));
    }

    @Override
    public void setView(Bundle bundle) {
        super.setView(bundle);
        // The layout manager is set here, while loadData only sets the adapter and decoration.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return (refreshLayout) -> {
            // Advanced before the request, so a failed request must roll it back (see
            // getMeetingHistoryFailed).
            page++;
            presenter.getHistory(type, page);
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return (refreshLayout) -> {
            // Resetting to 1 makes the success callback replace the list instead of appending to
            // it.
            page = 1;
            presenter.getHistory(type, page);
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlMeetingHistory;
    }

    @Override
    public void getMeetingHistoryFailed(long errorCode, String errorMessage) {
        hideLoading();

        // Undoes the load-more step. If page 3 fails, page goes back to 2, so the next load more
        // asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }

        finishRefresh();

        ToastUtils.showCenteredToast(getContext(), errorMessage);
    }

    @Override
    public void getMeetingHistorySuccess(List<RecommendMeetingBean> data) {
        hideLoading();

        finishRefresh();

        // Page 1 replaces the list, even when it is empty. A later page that is empty only shows a
        // "no more" toast and leaves the counter where it is.
        if (page == 1) {
            adapter.setCollection(data);
        } else {

            if (CollectionUtils.isEmpty(data)) {
                ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.no_more));
            } else {
                adapter.addCollection(data);
            }
        }
    }

}
