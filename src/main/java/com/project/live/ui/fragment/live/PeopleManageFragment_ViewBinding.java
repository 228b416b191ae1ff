/*
 * Connects the fragment's bound fields to views in the inflated layout by id, and routes taps on
 * the search button to the fragment's onClick. A view missing from the layout makes construction
 * throw. unbind clears those fields and the click listener again.
 */
package com.project.live.ui.fragment.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class PeopleManageFragment_ViewBinding implements Unbinder {
    private PeopleManageFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's tvSearch field has been
     * cleared.
     */
    private View tvSearchView;

    public PeopleManageFragment_ViewBinding(final PeopleManageFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        {
            View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
            target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
            tvSearchView = view;
            // A debouncing listener drops repeated taps that arrive in quick succession, so one
            // tap sends one search request.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick();
                }
            });
        }
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        target.srlOnline = Utils.findRequiredViewAsType(source, R.id.srl_online, "field 'srlOnline'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        final PeopleManageFragment target = this.target;
        // unbind may run once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.rvList = null;
        target.llNormal = null;
        target.rvSearch = null;
        target.tvEmpty = null;
        target.llSearchResult = null;
        target.srlOnline = null;

        // Removing the listener stops taps from reaching a fragment whose view fields are now
        // null.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
