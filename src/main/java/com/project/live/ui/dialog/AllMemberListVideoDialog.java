/*
 * Shows meeting members in a bottom-anchored dialog whose RecyclerView pages through them as a
 * grid, with a row of dot images tracking the page count and the current page. onCreate builds the
 * window, the paged layout manager with its page listener, the snap helper and the
 * AllMemberListAdapter. show(list) opens the dialog and then hands the members to the adapter,
 * while add and remove keep the list in step as members join or leave. remove and clear also
 * detach TXCloudVideoView children from item roots, and dismiss runs clear and then calls the
 * adapter's clearRunnable.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.AllMemberListAdapter;
import com.project.live.ui.bean.MeetingMemberBean;
import com.project.live.view.page.PagerGridLayoutManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import com.project.live.view.page.PagerConfig;
import com.project.live.view.page.PagerGridSnapHelper;

import java.util.List;

public class AllMemberListVideoDialog extends Dialog {

    private final String TAG = AllMemberListVideoDialog.class.getSimpleName();

    /**
     * recyclerView and adapter are assigned only in onCreate, which Dialog runs on the first show,
     * so both are null before that.
     */
    private RecyclerView recyclerView;
    private AllMemberListAdapter adapter;


    public AllMemberListVideoDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }


    public AllMemberListVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Members that arrive while the dialog is not showing are dropped, not queued; the next
     * show(list) passes the full list to the adapter instead.
     */
    public void add(MeetingMemberBean o) {
        if (!isShowing()) {
            return;
        }
        if (adapter != null) {
            adapter.add(o);
        }
    }


    /**
     * Walks only the item views the layout manager currently has attached and takes
     * TXCloudVideoView children out of each one; items without an attached view are not touched.
     * Each attached item view is cast to FrameLayout, so item layouts must keep that root type.
     */
    public void clear() {
        int childCount = recyclerView.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            FrameLayout root = (FrameLayout) recyclerView.getLayoutManager().getChildAt(i);
            for (int j = 0; j < root.getChildCount(); j++) {
                if (root.getChildAt(j) instanceof TXCloudVideoView) {
                    root.removeView(root.getChildAt(j));
                }
            }
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        clear();
        // adapter is null if the dialog was never shown, because it is only created in onCreate.
        if (adapter != null) {
            adapter.clearRunnable();
        }
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_all_member_list_layout);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        LinearLayout llIndicator = findViewById(R.id.ll_indicator);
        recyclerView = findViewById(R.id.rv_list);
        // The page listener keeps the dots in ll_indicator in step with the pager:
        // onPageSizeChanged grows or trims the 8dp dots to the page count, and onPageSelect gives
        // the selected dot bg_3296fd_circle and every other dot bg_f2f2f5_circle.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(4, 2, 1);
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
                // Dots are added or removed until their count matches the page count.
                while (llIndicator.getChildCount() < pageSize) {
                    ImageView iv = new ImageView(getContext());
                    iv.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(8.0F), DensityUtils.dpToPx(8.0F)));
                    iv.setImageResource(R.drawable.bg_f2f2f5_circle);
                    llIndicator.addView(iv);
                }
                // Surplus dots are removed from the end, so going from 3 pages to 2 removes the
                // dot at index 2.
                while (llIndicator.getChildCount() > pageSize) {
                    llIndicator.removeViewAt(llIndicator.getChildCount() - 1);
                }
            }

            @Override
            public void onPageSelect(int pageIndex) {
                // An index beyond the dots built so far is ignored, leaving every dot as it was;
                // otherwise exactly one dot is highlighted.
                if (pageIndex < llIndicator.getChildCount()) {
                    for(int i =0; i < llIndicator.getChildCount(); i++){
                        if (i==pageIndex) {
                            ((ImageView)llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_3296fd_circle);
                        } else {
                            ((ImageView) llIndicator.getChildAt(i)).setImageResource(R.drawable.bg_f2f2f5_circle);
                        }
                    }
                }
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        new PagerGridSnapHelper().attachToRecyclerView(recyclerView);
        PagerConfig.setEnabled(true);
        adapter = new AllMemberListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Finds the first member whose userId equals the argument, so each entry in the adapter's list
     * needs a non-null userId. If that position has an attached view, its TXCloudVideoView
     * children are detached before the adapter removes the item; findViewByPosition returns null
     * for items without an attached view, which the inner loop guards against. No match leaves the
     * list untouched.
     */
    public void remove(String userId) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getUserId().equals(userId)) {
                FrameLayout root = (FrameLayout) recyclerView.getLayoutManager().findViewByPosition(i);
                for (int j = 0; root != null && j < root.getChildCount(); j++) {
                    if (root.getChildAt(j) instanceof TXCloudVideoView) {
                        root.removeView(root.getChildAt(j));
                    }
                }
                adapter.remove(i);
                return;
            }
        }
    }

    /**
     * super.show comes first because on the first call it runs onCreate, which creates the adapter
     * that setCollection then fills.
     */
    public void show(List<MeetingMemberBean> list) {
        super.show();
        adapter.setCollection(list);
    }


}
