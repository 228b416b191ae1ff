/*
 * Binds FriendListFragment's search box, search button, both lists, the search panel, the
 * empty-result label and the result container from the layout, failing at once if any required id
 * is missing. Search-button clicks are debounced and sent to onClick. unbind clears every bound
 * field and the stored click listener, and may run only once.
 */
package com.project.live.ui.fragment.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendListFragment_ViewBinding implements Unbinder {
    private FriendListFragment target;

    /**
     * The search button is held here so that its listener can still be removed in unbind after the
     * fragment no longer references it.
     */
    private View tvSearchView;

    public FriendListFragment_ViewBinding(final FriendListFragment target, View source) {
        this.target = target;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View searchView = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(searchView, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
        tvSearchView = searchView;
        // ButterKnife's debouncing listener drops a click that arrives right after another, so a
        // quick double tap starts a single search.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FriendListFragment target = this.target;
        // Clearing target first makes any repeat unbind throw instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.rvList = null;
        target.rvSearch = null;
        target.llSearch = null;
        target.tvEmpty = null;
        target.llSearchResult = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
