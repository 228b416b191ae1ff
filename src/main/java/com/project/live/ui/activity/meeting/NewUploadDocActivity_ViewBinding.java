/*
 * Connects NewUploadDocActivity's view fields to the views in its layout and routes clicks on the
 * upload view to target.onClick. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and the click listener, and it works only once.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class NewUploadDocActivity_ViewBinding implements Unbinder {
    private NewUploadDocActivity target;

    private View uploadView;

    public NewUploadDocActivity_ViewBinding(NewUploadDocActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUploadDocActivity_ViewBinding(final NewUploadDocActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // The upload view is fetched once as a plain View so the same reference serves as the
        // field, the click target and the handle unbind needs later.
        View view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onClick'");
        target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", CornerTextView.class);
        uploadView = view;
        // The debouncing listener drops a click that follows another too closely, so rapid taps
        // reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewUploadDocActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of failing on
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ctTitle = null;
        target.rvList = null;
        target.tvHint = null;
        target.tvUpload = null;
        target.clLayout = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // click callback.
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
