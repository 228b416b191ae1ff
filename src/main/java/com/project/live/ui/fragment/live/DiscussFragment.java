/*
 * Shows meeting chat messages in a vertical list and scrolls to the newest one as each arrives.
 * The adapter is kept in a field and reused whenever setView runs again, so messages added earlier
 * stay with the fragment instance. updateMessage appends to it and scrolls only while the list
 * view is bound.
 */
package com.project.live.ui.fragment.live;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.adapter.recyclerview.meeting.MeetingMessageAdapter;
import com.project.live.ui.bean.MeetingMessageBean;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

public class DiscussFragment extends BaseLoadingFragment {

    private final String TAG = DiscussFragment.class.getSimpleName();

    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;
    private MeetingMessageAdapter adapter;

    public static DiscussFragment getInstance() {
        return new DiscussFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discuss_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created only once, so a rebuilt view gets the same adapter and its earlier messages.
        if (adapter == null) {
            adapter = new MeetingMessageAdapter(getContext());
        }
        rvMessage.setAdapter(adapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    /**
     * 收到消息
     *
     * @param bean
     */
    public void updateMessage(MeetingMessageBean bean) {
        // The adapter is created in setView, so this must not be called before it.
        adapter.add(bean);
        if (rvMessage != null) {
            // With N messages the last one is at N - 1; when rvMessage is unbound the message is
            // still stored but no scroll happens.
            rvMessage.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

}
