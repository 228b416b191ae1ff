/*
 * Fills the seven view fields of MyCodeActivity from a view tree and clears them again. The
 * one-argument constructor looks in the activity's window decor view, so the layout must already
 * be set. Each lookup fails at once if its id is missing or the view has another type. After
 * unbind the fields are null, and a second call throws.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
    private MyCodeActivity target;

    public MyCodeActivity_ViewBinding(MyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCodeActivity_ViewBinding(MyCodeActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", CornerTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a repeat call fail at the null check instead of clearing
        // the fields twice.
        this.target = null;

        target.ctTitle = null;
        target.ivBg = null;
        target.ivAvatar = null;
        target.ivCode = null;
        target.tvSave = null;
        target.tvName = null;
        target.tvHint = null;
    }
}
