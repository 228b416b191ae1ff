/*
 * Shows meeting members in a paged grid with a row of page-indicator dots, using
 * PagerGridLayoutManager and AllMemberListAdapter. The page listener keeps llIndicator in step:
 * onPageSizeChanged adds or removes dots and onPageSelect highlights the current one. After
 * setView the adapter holds the member data through add and remove. clear and remove first empty
 * the fl_container of each affected item view that is attached, then change the adapter data.
 * onDestroyView runs clear so attached containers are emptied before the view is torn down.
 */
package com.project.live.ui.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.adapter.recyclerview.live.AllMemberListAdapter;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.view.page.PagerGridLayoutManager;
import com.quavalia.meeting.R;

import com.project.live.view.page.PagerConfig;
import com.project.live.view.page.PagerGridSnapHelper;

import app.mvp.BasePresenter;
import app.common.core.util.DensityUtils;
import app.ui.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

public class AllMemberListFragment2 extends BaseLoadingFragment {

    private final String TAG = AllMemberListFragment2.class.getSimpleName();

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_indicator)
    public LinearLayout llIndicator;

    /**
     * Passed to the adapter once in setView through setCollection; later changes go through add,
     * remove and clear on the adapter.
     */
    public List<MeetingMemberBean> list = new ArrayList<>();

    private AllMemberListAdapter adapter;
    private OnClickListener onClickListener;

    private int role;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Refills the list in place and notifies nothing; it reaches the adapter only through
     * setCollection in setView.
     */
    public void addMember(List<MeetingMemberBean> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    public static AllMemberListFragment2 getInstance() {
        return new AllMemberListFragment2();
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_all_member_list_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ivClose.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(ivClose);
            }
        });
        PagerGridLayoutManager pageLayoutManager = new PagerGridLayoutManager(4, 2, 1);
        pageLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSelect(int pageIndex) {
                // An index with no dot yet is ignored, for example if a page is selected before
                // onPageSizeChanged has added its dot.
                if (pageIndex < llIndicator.getChildCount()) {
                    for (int i = 0; i < llIndicator.getChildCount(); i++) {
                        if (i == pageIndex) {
                            ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                        } else {
                            ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                        }
                    }
                }
            }

            @Override
            public void onPageSizeChanged(int pageSize) {
                // Dots are added or removed until their count matches the page count.
                while (llIndicator.getChildCount() < pageSize) {
                    // New dots are 8dp square, converted with DensityUtils.dp2px, and start in the
                    // unselected drawable.
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F));
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.bg_f2f2f5_circle);
                    llIndicator.addView(imageView);
                }
                while (llIndicator.getChildCount() > pageSize) {
                    // Extra dots are removed from the end, so the dots for the lower page indexes
                    // stay.
                    llIndicator.removeViewAt(llIndicator.getChildCount() - 1);
                }
            }
        });
        rvList.setLayoutManager(pageLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        pagerGridSnapHelper.attachToRecyclerView(rvList);
        PagerConfig.setEnabled(true);
        adapter = new AllMemberListAdapter(getContext());
        adapter.setCollection(list);
        rvList.setAdapter(adapter);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    public void add(MeetingMemberBean bean) {
        // The adapter exists only after setView, so a bean added earlier is dropped.
        if (adapter != null) {
            adapter.add(bean);
        }
    }

    public void clear() {
        // getChildCount counts only the item views currently attached, so only their containers
        // are emptied; each root is cast to FrameLayout.
        int childCount = rvList.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            FrameLayout playViewContainer = (FrameLayout) rvList.getLayoutManager().getChildAt(i);
            FrameLayout surfaceViewContainer = playViewContainer.findViewById(R.id.fl_container);
            surfaceViewContainer.removeAllViews();
        }
        // The adapter data is cleared after the containers are emptied.
        adapter.clear();
    }

    public void remove(String userId) {
        if (adapter != null) {
            // Linear search by user id; only the first matching entry is removed.
            for (int i = 0; i < adapter.getList().size(); i++) {
                MeetingMemberBean memberBean = (MeetingMemberBean) adapter.getList().get(i);
                if (memberBean.getUserId().equals(userId)) {
                    // The view for adapter item i exists only while it is attached.
                    FrameLayout viewRoot = (FrameLayout) rvList.getLayoutManager().findViewByPosition(i);
                    if (viewRoot != null) {
                        FrameLayout surfaceViewContainer = viewRoot.findViewById(R.id.fl_container);
                        surfaceViewContainer.removeAllViews();
                    }
                    adapter.remove(i, (MeetingMemberBean) adapter.getList().get(i));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // clear runs before super.onDestroyView, so rvList and its attached children can still be
        // reached.
        clear();
        super.onDestroyView();
    }

    public interface OnClickListener {
        void onClick(View view);
    }


}
