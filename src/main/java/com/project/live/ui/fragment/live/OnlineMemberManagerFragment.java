/*
 * Shows the meeting's role list in a RecyclerView. loadData posts an OnlineMemberEvent requesting
 * MANAGER_LIST, and the result is expected back through updateList, which hands it to the adapter.
 */
package com.project.live.ui.fragment.live;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.event.OnlineMemberEvent;
import com.project.live.ui.adapter.recyclerview.contact.OnlineMemberManagerAdapter;
import com.project.live.ui.bean.GroupRoomRolesBean;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class OnlineMemberManagerFragment extends BaseLoadingFragment {
    private static final String KEY_ROLE = "role";
    private final String TAG = OnlineMemberManagerFragment.class.getSimpleName();

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    private OnlineMemberManagerAdapter adapter;

    /**
     * Sets no arguments, unlike the other fragments here.
     */
    public static OnlineMemberManagerFragment getInstance() {
        return new OnlineMemberManagerFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_online_member_manager_new_layout;
    }

    @Override
    public void loadData() {
        eventPostSticky(new OnlineMemberEvent(OnlineMemberEvent.MANAGER_LIST));
    }

    /**
     * Creates the adapter, so it must run before updateList.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new OnlineMemberManagerAdapter(getContext());
        rvList.setAdapter(adapter);
    }

    /**
     * Calling this before setView would meet a null adapter.
     */
    public void updateList(List<GroupRoomRolesBean> list) {
        adapter.setList(list);
    }


}
