/*
 * Shows online meeting members in a RecyclerView inside a SmartRefreshLayout without fetching them
 * itself. It posts an OnlineMemberEvent requesting NORMAL_LIST on first load and on
 * pull-to-refresh, and NORMAL_LIST_MORE on load-more, and expects updateList to be called with the
 * result. The adapter's kick and mute actions are posted as events that carry the position and the
 * member. Tapping a member whose hand is raised opens an agree/reject dialog for roles 1 and 3.
 */
package com.project.live.ui.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.event.MeetingEvent;
import com.project.live.event.OnlineMemberEvent;
import com.project.live.ui.adapter.recyclerview.live.OnlineMemberAdapter;
import com.project.live.ui.bean.OnlineMemberBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseRefreshFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class OnlineMemberFragment extends BaseRefreshFragment {
    private static final String KEY_ROLE = "role";
    private final String TAG = OnlineMemberFragment.class.getSimpleName();

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.srl_layout)
    public SmartRefreshLayout srlLayout;
    private OnlineMemberAdapter adapter;
    private int role;
    /**
     * Kept as a field so the dialog's own click handlers can dismiss it; each qualifying tap
     * builds a new dialog and replaces it.
     */
    private CommonDialog dialogUtils;

    /**
     * The role goes into the arguments because setView reads it from there.
     */
    public static OnlineMemberFragment getInstance(int role) {
        OnlineMemberFragment onlineMemberFragment = new OnlineMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ROLE, role);
        onlineMemberFragment.setArguments(bundle);
        return onlineMemberFragment;
    }

    public OnlineMemberAdapter getAdapter() {
        return adapter;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online_member_new_layout;
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return l -> eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.NORMAL_LIST_MORE));
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return l -> eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.NORMAL_LIST));
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlLayout;
    }

    @Override
    public void loadData() {
        eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.NORMAL_LIST));
    }

    /**
     * Runs before updateList can be used, since the adapter is created here.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new OnlineMemberAdapter(getContext());
        // Passed to the adapter as well as kept here; the raise-hand check below reads this field.
        role = getArguments().getInt(KEY_ROLE);
        adapter.setRole(role);
        rvList.setAdapter(adapter);
        adapter.setOnActionListener(new OnlineMemberAdapter.OnActionListener() {
            @Override
            public void kick(OnlineMemberBean o, int position) {
                // A member without a user number produces no event.
                if (TextUtils.isEmpty(o.getUserNo())) {
                    return;
                }
                eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.KICK, position, o));
            }

            @Override
            public void forbidden(OnlineMemberBean o, int position) {
                if (TextUtils.isEmpty(o.getUserNo())) {
                    return;
                }
                // Type 1 posts FORBIDDEN and type 2 posts CANCEL_FORBIDDEN; any other type posts
                // nothing.
                if (o.getType() == 1) {
                    eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.FORBIDDEN, position, o));
                }
                if (o.getType() == 2) {
                    eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.CANCEL_FORBIDDEN, position, o));
                }
            }
        });
        adapter.setItemClickListener((integer, onlineMemberBean) -> {
            // Taps on members who have not raised a hand are ignored.
            if (!onlineMemberBean.isRaiseHands()) {
                return;
            }
            // Only roles 1 and 3 get the dialog; taps from other roles do nothing.
            if (role == 1 || role == 3) {
                dialogUtils = new CommonDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_live_handup_selector_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setGravity(Gravity.BOTTOM)
                        .setOnClickListener(R.id.tv_agree, view -> {
                            // Agree posts the member's user number, dismisses the dialog and also
                            // calls finish(), while reject only dismisses.
                            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_HAND_AGREE, onlineMemberBean.getUserNo()));
                            dialogUtils.dismiss();
                            finish();
                        })
                        .setOnClickListener(R.id.tv_reject, view -> {
                            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_HAND_REJECT, onlineMemberBean.getUserNo()));
                            dialogUtils.dismiss();
                        }).setOnClickListener(R.id.tv_cancel, view -> {
                    dialogUtils.dismiss();
                }).create();
                dialogUtils.show();

            }
        });
    }

    /**
     * Both indicators are stopped because either a refresh or a load-more may be pending. A type
     * of 1 replaces the adapter's contents; any other value appends the list.
     */
    public void updateList(int type, List<OnlineMemberBean> list) {
        srlLayout.finishRefresh();
        srlLayout.finishLoadMore();
        if (type == 1) {
            adapter.setCollection(list);
        } else {
            adapter.addCollection(list);
        }
    }
}
