/*
 * Connects the views of the anchor selection screen to AnchorSelectActivity's public fields by
 * resource id, and releases them again. The one-argument constructor uses the activity window's
 * decor view as the lookup root. Each lookup is required and typed, so the layout must contain
 * every id with a matching view class. unbind nulls the fields and refuses a second call.
 */
package com.project.live.ui.activity.meeting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import butterknife.internal.Utils;

public class AnchorSelectActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private AnchorSelectActivity target;

    public AnchorSelectActivity_ViewBinding(AnchorSelectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public AnchorSelectActivity_ViewBinding(AnchorSelectActivity target, View source) {
        this.target = target;

        // Only these ten views are bound here; the list and search views are looked up by
        // AnchorSelectActivity itself after it inflates them.
        target.ctvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'ctvTitle'", CommonTitleView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.ivSelfAvatar = Utils.findRequiredViewAsType(source, R.id.iv_self_avatar, "field 'ivSelfAvatar'", CircleImageView.class);
        target.tvSelfName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'tvSelfName'", TextView.class);
        target.tvSelfCompany = Utils.findRequiredViewAsType(source, R.id.tv_self_company, "field 'tvSelfCompany'", TextView.class);
        target.ivSelfCheck = Utils.findRequiredViewAsType(source, R.id.iv_self_check, "field 'ivSelfCheck'", ImageView.class);
        target.clSelf = Utils.findRequiredViewAsType(source, R.id.cl_self, "field 'clSelf'", ConstraintLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing the field first makes any repeated unbind throw instead
        // of touching the activity again.
        AnchorSelectActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctvTitle = null;
        target.tvHint = null;
        target.ivSelfAvatar = null;
        target.tvSelfName = null;
        target.tvSelfCompany = null;
        target.ivSelfCheck = null;
        target.clSelf = null;
        target.llEmpty = null;
        target.flEmpty = null;
        target.flLayout = null;
    }
}
