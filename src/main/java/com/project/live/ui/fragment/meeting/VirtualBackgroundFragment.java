/*
 * Fetches the meeting pictures from the server into a three-column grid, lets the user check at
 * most one, and posts the chosen url when back is pressed. The item click handler keeps the check
 * marks and selectUrl in step. The request is tied to compositeDisposable, which onDestroyView
 * clears.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.event.MeetingEvent;
import com.project.live.http.HttpOperation;
import com.project.live.ui.adapter.recyclerview.meeting.MainBackgroundAdapter;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Picks the virtual background of a meeting that is being created, from the meeting pictures. Back
 * sends the chosen picture url (null for none) as MeetingEvent 4 and closes the page with
 * MeetingEvent -1.
 */
public class VirtualBackgroundFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "virtual_background";

    private final String TAG = VirtualBackgroundFragment.class.getSimpleName();

    private CommonTitleView ctTitle;
    private RecyclerView rvList;
    private MainBackgroundAdapter adapter;
    /**
     * Url of the checked picture, or null when none is checked. Only the click handler changes it.
     */
    private String selectUrl;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static VirtualBackgroundFragment getInstance() {
        return new VirtualBackgroundFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_meeting_main_background_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle = mContentView.findViewById(R.id.ct_title);
        rvList = mContentView.findViewById(R.id.rv_list);
        ctTitle.getTvTitle().setText(R.string.virtual_background_title);
        ctTitle.getTvBack().setOnClickListener(v -> {
            // Back posts a result every time, null when nothing is checked.
            String background = selectUrl;
            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_VIRTUAL_BACKGROUND, background));
            eventPostSticky(new MeetingEvent(-1));
        });
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MainBackgroundAdapter(getContext());
        // Single choice: a tap checks the picture and unchecks the others; a second tap unchecks it.
        adapter.setItemClickListener((pos, data) -> {
            List<MainBackgroundBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                // A second tap on an already checked item: pos 2 becomes !true, which is false,
                // and every other item is false too, so nothing stays checked.
                list.get(i).setCheck(i == pos && !list.get(i).isCheck());
            }
            adapter.notifyDataSetChanged();
            // Read after the loop, so data's check flag is already the new state.
            selectUrl = data.isCheck() ? data.getPictureUrl() : null;
        });
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
    }

    @Override
    public void loadData() {
        // hideLoading is called in both callbacks, so the spinner ends on success or failure.
        showLoading();
        HttpOperation.getInstance().request(HttpOperation.getInstance().getApi().getMainBackgrounds(), compositeDisposable, new HttpOperation.HttpCallback<List<MainBackgroundBean>>() {
            @Override
            public void onSuccess(List<MainBackgroundBean> result) {
                hideLoading();
                if (adapter != null) {
                    adapter.setCollection(result);
                }
            }

            @Override
            public void onFailed(String msg, long code) {
                hideLoading();
                // On failure the grid stays empty and only the server's message is shown.
                ToastUtils.showCenteredToast(getContext(), msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes the pending request, so its callbacks no longer run once the view is
        // gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
