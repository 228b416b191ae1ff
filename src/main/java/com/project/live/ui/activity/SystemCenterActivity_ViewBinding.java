/*
 * Binds the three views of SystemCenterActivity's layout to its fields by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * fails with an error naming the field if the id is missing or the view has another type. unbind
 * may run only once: a second call throws because target is already null.
 */
package com.project.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class SystemCenterActivity_ViewBinding implements Unbinder {
    private SystemCenterActivity target;

    public SystemCenterActivity_ViewBinding(SystemCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemCenterActivity_ViewBinding(SystemCenterActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(
                source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.rvList = Utils.findRequiredViewAsType(
                source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(
                source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SystemCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctTitle = null;
        target.rvList = null;
        target.srlLayout = null;
    }
}
