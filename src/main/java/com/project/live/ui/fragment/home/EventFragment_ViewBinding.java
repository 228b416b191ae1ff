/*
 * Assigns EventFragment's view fields from the root view and sends clicks on the search button to
 * onClick, then undoes both in unbind. Required lookups throw if a view is missing or has the
 * wrong type.
 */
package com.project.live.ui.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class EventFragment_ViewBinding implements Unbinder {
    private EventFragment target;

    /**
     * Held so that unbind can remove the click listener it set.
     */
    private View tvSearchView;

    public EventFragment_ViewBinding(final EventFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // Looked up as a plain View first, because the same view is both cast to the field type
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
        tvSearchView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.lvIndustry = Utils.findRequiredViewAsType(source, R.id.lv_industry, "field 'lvIndustry'", LabelsView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        EventFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearch = null;
        target.rvList = null;
        target.lvIndustry = null;
        target.tvEmpty = null;

        // Clears the listener, which holds the fragment, so the view no longer holds a reference
        // to the fragment.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
