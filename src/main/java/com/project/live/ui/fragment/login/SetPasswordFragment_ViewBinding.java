/*
 * Connects a SetPasswordFragment to its inflated layout. The constructor finds the next button and
 * the password field under the given root view and stores them in the fragment's fields. It also
 * wires the button to the fragment's no-argument onClick, and unbind reverses all of this once.
 */
package com.project.live.ui.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.quavalia.meeting.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    private SetPasswordFragment target;
    /**
     * Held only so unbind can remove the listener from the same view object that received it.
     */
    private View tvNextView;

    public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MaterialEditText.class);
    }

    @Override
    public void unbind() {
        SetPasswordFragment target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.etPassword = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
