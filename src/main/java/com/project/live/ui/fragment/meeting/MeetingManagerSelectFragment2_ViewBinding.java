/*
 * Butter Knife binding for the role member picker. The constructor looks up each required view in
 * source by id and assigns it to the matching field of the target fragment. It fails at once if a
 * view is missing or has the wrong type. unbind nulls every field and removes the single click
 * handler. It may run only once, because a second call throws.
 */
package com.project.live.ui.fragment.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

/**
 * Binds the role member picker's views to MeetingManagerSelectFragment2; the search button runs its onClick().
 */
public class MeetingManagerSelectFragment2_ViewBinding implements Unbinder {
    /**
     * The target is held until unbind so that unbind can null its fields. Clearing it there is
     * also how a second unbind is detected.
     */
    private MeetingManagerSelectFragment2 target;
    /**
     * The search view is kept separately because unbind removes its listener after target.tvSearch
     * has already been nulled.
     */
    private View tvSearchView;

    public MeetingManagerSelectFragment2_ViewBinding(final MeetingManagerSelectFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time rather than later.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The search button is fetched untyped first so that the same View can carry the listener;
        // castView then checks that it is a CornerTextView.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
        tvSearchView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // These are bound as plain fields; nothing here sets their visibility.
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.tvAddOut = Utils.findRequiredViewAsType(source, R.id.tv_add_out, "field 'tvAddOut'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeetingManagerSelectFragment2 target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, so they can be
        // collected once the view hierarchy is gone, even if the fragment object lives on.
        target.ctTitle = null;
        target.tvRole = null;
        target.rvList = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.llSearchResult = null;
        target.rvSearch = null;
        target.tvAddOut = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.llNormal = null;
        target.flSearch = null;
        target.tvAdd = null;
        target.llSearch = null;

        // Removing the listener also releases the anonymous class's reference to target, which it
        // captured from the constructor's final parameter.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
