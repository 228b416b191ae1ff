/*
 * Lists meeting invitations, either sent or received depending on the type argument, with pull to
 * refresh and load more. loadData builds a type-aware adapter and requests page 1 from the
 * presenter. The refresh and load-more listeners reset or advance the shared page counter. The
 * presenter answers through getMeetingInviteSuccess or getMeetingInviteFailed, which replace the
 * list on page 1, append on later pages, and roll the counter back when a load more fails. Only
 * received invitations open a detail screen when tapped.
 */
package com.project.live.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.activity.meeting.MeetingDetailActivity;
import com.project.live.ui.adapter.recyclerview.mine.MeetingInviteAdapter;
import com.project.live.ui.bean.InviteLetterBean;
import com.project.live.ui.presenter.MeetingInvitePresenter;
import com.project.live.ui.viewer.MeetingInviteViewer;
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
 * 说明:会议邀请函
 */
public class MeetingInviteFragment extends BaseRefreshFragment implements MeetingInviteViewer {

    private final String TAG = MeetingInviteFragment.class.getSimpleName();

    /**
     * Values for the type argument; the adapter also receives the value.
     */
    public static final int KEY_TYPE_SEND = 1;

    public static final int KEY_TYPE_RECEIVE = 2;

    private static final String KEY_TYPE = "type";

    private MeetingInvitePresenter presenter = new MeetingInvitePresenter(this);

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.srl_meeting_invite)
    public SmartRefreshLayout srlMeetingInvite;

    private MeetingInviteAdapter adapter;

    /**
     * The 1-based page last requested, shared by loadData, both listeners and the failure
     * callback.
     */
    private int page = 1;

    private int type;

    public static MeetingInviteFragment getInstance(int type) {

        MeetingInviteFragment fragment = new MeetingInviteFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_meeting_invite_layout;
    }

    @Override
    public void setView(Bundle bundle) {
        super.setView(bundle);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void loadData() {

        if (getArguments() == null) {
            return;
        }

        // A missing key yields 0, so the adapter gets 0 and row taps open nothing.
        type = getArguments().getInt(KEY_TYPE);

        // The adapter keeps the type, and the click check below reads it back through getType.
        adapter = new MeetingInviteAdapter(getContext(), type);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12.0f), DensityUtils.dp2px(12.0f)
                , 0, DensityUtils.dp2px(8.0f)));

        adapter.setItemClickListener((position, bean) -> {

            // Taps on sent invitations are ignored. Received ones open the meeting detail with
            // true and 1, whose meaning is set by MeetingDetailActivity.
            if (adapter.getType() == KEY_TYPE_RECEIVE) {
                startActivityWithAnimation(MeetingDetailActivity.start(getContext(), bean.getMeetingNo(), true, 1));
            }
        });

        showLoading();
        // The first request uses page 1 unless the counter has already moved.
        presenter.getInvite(type, page);
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return (refreshLayout) -> {
            // Raised before the call, and rolled back in getMeetingInviteFailed if the call fails.
            page++;
            presenter.getInvite(type, page);
        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return (refreshLayout) -> {
            // Page 1 makes the success path replace the whole list.
            page = 1;
            presenter.getInvite(type, page);
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlMeetingInvite;
    }

    @Override
    public void getMeetingInviteFailed(long errorCode, String errorMessage) {
        hideLoading();

        // Rolls back a failed load more, for example from 4 to 3, so that a retry asks for 4
        // again. It never goes below 1.
        if (page > 1) {
            page--;
        }

        finishRefresh();

        ToastUtils.showCenteredToast(getContext(), errorMessage);
    }

    @Override
    public void getMeetingInviteSuccess(List<InviteLetterBean> data) {
        hideLoading();

        finishRefresh();

        // An empty later page leaves the list as it is and only shows a toast. An empty first page
        // clears the list.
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
