/*
 * Wires a FriendGroupFragment to its inflated layout. The constructor looks up the required
 * new-group text view and list, stores them on the fragment, and routes new-group clicks to
 * onClick. unbind reverses all of this, and only once.
 */
package com.project.live.ui.fragment.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quavalia.meeting.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendGroupFragment_ViewBinding implements Unbinder {
    private FriendGroupFragment target;

    /**
     * Kept apart from the fragment field so that unbind can still detach the click listener after
     * the fragment's references are nulled.
     */
    private View tvNewGroupView;

    public FriendGroupFragment_ViewBinding(final FriendGroupFragment target, View source) {
        this.target = target;
        View newGroupView = Utils.findRequiredView(source, R.id.tv_new_group, "field 'tvNewGroup' and method 'onClick'");
        target.tvNewGroup = Utils.castView(newGroupView, R.id.tv_new_group, "field 'tvNewGroup'", TextView.class);
        tvNewGroupView = newGroupView;
        newGroupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendGroupFragment target = this.target;
        // A second unbind call fails here, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNewGroup = null;
        target.rvList = null;

        tvNewGroupView.setOnClickListener(null);
        tvNewGroupView = null;
    }
}
