/*
 * Connects MineFragment to its layout. It looks up the two icons, the refresh layout and the list
 * by id, casts each to its expected type, and sends both icon clicks to target.onClick through a
 * debouncing listener. unbind reverses this by clearing the fragment's fields and the click
 * listeners, and it can run only once.
 */
package com.project.live.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View view7f0a02f1;
    private View view7f0a0311;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id, so a missing
        // view shows up at binding time.
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        view7f0a02f1 = view;
        // The debouncing listener drops further clicks that arrive before the first one is
        // handled, so a double tap opens a single screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        view7f0a0311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMessage = null;
        target.ivSetting = null;
        target.srlMine = null;
        target.rvList = null;

        view7f0a02f1.setOnClickListener(null);
        view7f0a02f1 = null;
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
    }
}
