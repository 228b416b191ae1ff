/*
 * Assigns GroupManagerSelectFragment's view fields from the views with matching ids under the
 * given root, and clears them again in unbind. Each lookup uses findRequiredViewAsType, which
 * throws if a required view is missing or has a different type.
 */
package com.project.live.ui.fragment.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class GroupManagerSelectFragment_ViewBinding implements Unbinder {
    private GroupManagerSelectFragment target;

    /**
     * source is the fragment's root view, and every id below must exist inside it.
     */
    public GroupManagerSelectFragment_ViewBinding(GroupManagerSelectFragment target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", CornerTextView.class);
        target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    }

    /**
     * Nulls every view field so the fragment holds no views after unbinding.
     */
    @Override
    public void unbind() {
        GroupManagerSelectFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctTitle = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.flSearch = null;
        target.tvRole = null;
        target.rvList = null;
        target.llNormal = null;
        target.rvSearch = null;
        target.llSearch = null;
        target.tvEmpty = null;
        target.llSearchResult = null;
    }
}
