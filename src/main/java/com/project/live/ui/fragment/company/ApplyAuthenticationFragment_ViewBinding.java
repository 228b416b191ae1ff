/*
 * Connects ApplyAuthenticationFragment to its inflated view: the constructor finds the back view,
 * stores it in the fragment's tvBack and routes its clicks to onClick, and unbind undoes both.
 * unbind may run once; a second call throws because the target has been cleared.
 */
package com.project.live.ui.fragment.company;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavalia.meeting.R;

public class ApplyAuthenticationFragment_ViewBinding implements Unbinder {
    private ApplyAuthenticationFragment target;

    private View tvBackView;

    public ApplyAuthenticationFragment_ViewBinding(final ApplyAuthenticationFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if tv_back is missing from the source view, so the
        // layout must contain it.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ApplyAuthenticationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;

        // The listener is removed as well as the field cleared, so the view keeps no reference
        // back to the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
