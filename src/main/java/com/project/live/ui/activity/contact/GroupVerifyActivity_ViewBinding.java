/*
 * Fills the four view fields of GroupVerifyActivity from a view tree and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each lookup fails at once if
 * the id is missing or the view has another type. unbind may run only once, because the target is
 * dropped on the first call.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class GroupVerifyActivity_ViewBinding implements Unbinder {
    private GroupVerifyActivity target;

    public GroupVerifyActivity_ViewBinding(GroupVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupVerifyActivity_ViewBinding(GroupVerifyActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GroupVerifyActivity target = this.target;
        if (target == null) {
            // A second unbind finds the target already null and fails here instead of doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctTitle = null;
        target.rvList = null;
        target.tvEmpty = null;
        target.srlLayout = null;
    }
}
