/*
 * Shows background pictures in a three-column grid where at most one picture can be checked, and
 * reports the choice when the user goes back. setView builds the grid and posts a sticky event.
 * showData then supplies the list and checks the entry whose picture URL matches the earlier
 * selection. Tapping toggles that picture, unchecks all others and updates selectMainBackground,
 * while the title's right button opens the picture selector.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.recyclerview.meeting.MainBackgroundAdapter;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.base.BaseLoadingFragment;
import app.common2.PictureHelper;

import java.util.List;

public class MainBackgroundFragment extends BaseLoadingFragment {
    public static final String STACK_TAG = "main_background";
    public static final String KEY_SELECT = "select";
    private final String TAG = MainBackgroundFragment.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    //recyclerview相关
    private MainBackgroundAdapter adapter;
    /**
     * Number of grid columns.
     */
    private int spanCount = 3;

    /**
     * Current choice, null when nothing is checked; it starts from the argument and is posted when
     * the user goes back.
     */
    private MainBackgroundBean selectMainBackground;

    public static MainBackgroundFragment getInstance(MainBackgroundBean bean) {
        MainBackgroundFragment fragment = new MainBackgroundFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SELECT, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_meeting_main_background_layout;
    }


    @Override
    public void loadData() {
        if (getArguments() == null)
            return;
        selectMainBackground = getArguments().getParcelable(KEY_SELECT);
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Back posts -1 first and then the selection, which may be null.
        ctTitle.getTvBack().setOnClickListener(v -> {
            eventPostSticky(new MeetingEvent(-1));
            eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_SELECT_MAIN_BACKGROUND, selectMainBackground));
        });
        ctTitle.getTvRight().setText("自定义");
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setTextSize(14);
        ctTitle.getTvRight().getPaint().setFakeBoldText(true);
        ctTitle.getTvRight().setOnClickListener(v -> {
            PictureHelper.showPictureSelector(getActivity());
        });
        rvList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        adapter = new MainBackgroundAdapter(getContext());
        // Entries are compared by picture URL: the tapped one toggles and every other one is
        // unchecked, and each row is notified so its check mark redraws. Tapping the already
        // checked picture leaves nothing checked and clears the selection.
        adapter.setItemClickListener((pos, data) -> {
            List<MainBackgroundBean> list = adapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPictureUrl().equals(data.getPictureUrl())) {
                    list.get(i).setCheck(!list.get(i).isCheck());
                } else {
                    list.get(i).setCheck(false);
                }
                adapter.notifyItemChanged(i);
            }
            if (data.isCheck()) {
                selectMainBackground = data;
            } else {
                selectMainBackground = null;
            }
        });
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new MeetingItemAnimator());
        eventPostSticky(new MeetingEvent(MeetingEvent.ACTION_MAIN_BACKGROUND));
    }

    public void close() {
        eventPostSticky(new MeetingEvent(-1));
    }

    public void showData(List<MainBackgroundBean> list, MainBackgroundBean data) {
        if (data != null) {
            // Only the first entry with the same URL is checked; the caller's beans are changed
            // before the adapter receives the list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPictureUrl().equals(data.getPictureUrl())) {
                    list.get(i).setCheck(true);
                    break;
                }
            }
        }
        adapter.setCollection(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Clears the adapter and asks the image loader to release its resources for this context;
        // adapter stays null until setView runs again.
        adapter.clear();
        adapter = null;
        ImageLoader.getInstance().release(getContext());
    }
}
