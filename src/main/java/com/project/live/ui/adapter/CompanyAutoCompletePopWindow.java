/*
 * Shows company-name suggestions in a popup: a vertical RecyclerView fed by
 * CompanyAutoCompleteAdapter, laid over an image view that carries a drawn shadow. Each
 * constructor builds the base popup, then init binds both views and attaches the adapter. Callers
 * then push the matches and the typed prefix through updateList, which also resizes the list and
 * its background.
 */
package com.project.live.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.ItemClickListener;
import app.core.popup.BasePopWindow;
import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;
import app.ui.ShadowDrawable;
import com.project.live.ui.adapter.recyclerview.mine.CompanyAutoCompleteAdapter;
import com.quavalia.meeting.R;

import java.util.List;

public class CompanyAutoCompletePopWindow extends BasePopWindow {
    private final String TAG = CompanyAutoCompletePopWindow.class.getSimpleName();

    private ImageView ivBg;
    private RecyclerView rvList;
    private CompanyAutoCompleteAdapter adapter;

    public CompanyAutoCompletePopWindow(Context context, int layoutId) {
        super(context, layoutId);
        init();
    }

    public CompanyAutoCompletePopWindow(Context context, View container, int w, int h) {
        super(context, container, w, h);
        init();
    }

    public CompanyAutoCompletePopWindow(Context context, View container, int w, int h, boolean touchable) {
        super(context, container, w, h, touchable);
        init();
    }

    /**
     * Runs after every super constructor, so setOnItemClickListener and updateList can use the
     * adapter created here.
     */
    private void init() {
        ivBg = (ImageView) bindView(R.id.iv_bg);
        rvList = (RecyclerView) bindView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompanyAutoCompleteAdapter(getContext());
        rvList.setAdapter(adapter);
    }

    /**
     * Empties only the adapter; the list and background keep the height set by the last
     * updateList.
     */
    public void clear() {
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public View getContainer() {
        return findViewById(R.id.rv_list);
    }

    @Override
    public View getBackgroundShadow() {
        return null;
    }

    public void setOnItemClickListener(ItemClickListener<String> listener) {
        adapter.setItemClickListener(listener);
    }

    /**
     * Height is 44dp per row, capped at three rows, plus 16dp: two matches give 88+16 = 104dp,
     * five give 132+16 = 148dp, and none leaves 16dp. list is read for its size, so it must not be
     * null.
     */
    public void updateList(List<String> list, String prefix) {
        if (adapter != null) {
            adapter.setPrefix(prefix);
            adapter.setCollection(list);
            // at most three rows are shown
            int height = (list.size() <= 3 ? DensityUtils.dp(44f) * list.size() : DensityUtils.dp(44f) * 3) + DensityUtils.dp(16f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            rvList.setLayoutParams(params);

            // The background is 16dp taller than the list (120dp for two matches), and the shadow
            // is reapplied so it fits the new size.
            ivBg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height + DensityUtils.dp(16f)));
            ShadowDrawable.applyShadow(ivBg, DensityUtils.dp(8f), ResourceUtils.getColor(R.color.color_19171A1D), DensityUtils.dp(10f), 0, 0);
        }
    }
}
