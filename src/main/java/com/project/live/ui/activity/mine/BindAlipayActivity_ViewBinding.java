/*
 * Looks up the four views of BindAlipayActivity by id in a source view and assigns them to its
 * public fields. unbind clears those fields, and can run only once.
 */
package com.project.live.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
    private BindAlipayActivity target;

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole content.
        this(target, target.getWindow().getDecorView());
    }

    public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
        target.etIdCode = Utils.findRequiredViewAsType(source, R.id.et_id_code, "field 'etIdCode'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", CornerTextView.class);
    }

    @Override
    public void unbind() {
        BindAlipayActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctTitle = null;
        target.etName = null;
        target.etIdCode = null;
        target.tvConfirm = null;
    }
}
