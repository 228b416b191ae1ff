/*
 * Binds the views of FriendDetailActivity's layout to its public fields, and clears them again.
 * The two-argument constructor looks up each id under the given root and casts it to the field's
 * type; findRequiredViewAsType throws if a view is missing or has another type. The one-argument
 * form uses the window's decor view as the root. unbind sets every bound field and the stored
 * target to null, so a second unbind call throws.
 */
package com.project.live.ui.activity.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
    private FriendDetailActivity target;

    public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
        // The decor view holds the whole content hierarchy, so this form works only after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public FriendDetailActivity_ViewBinding(FriendDetailActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the exception thrown when the id is missing or
        // the view has the wrong type.
        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CommonTitleView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", CircleImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", CornerTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", LinearLayout.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", CornerTextView.class);
        target.mSbReadFire = Utils.findRequiredViewAsType(source, R.id.sb_read_fire, "field 'mSbReadFire'", SwitchButton.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendDetailActivity target = this.target;
        // The target is null only after an earlier unbind, so this check stops a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so this binding no longer keeps the activity
        // alive once unbind finishes.
        this.target = null;

        target.ctTitle = null;
        target.ivAvatar = null;
        target.ivAdd = null;
        target.etName = null;
        target.tvCompany = null;
        target.tvId = null;
        target.tvPhone = null;
        target.clLayout = null;
        target.ivIcon = null;
        target.tvIcon = null;
        target.llSet = null;
        target.tvSend = null;
        target.mSbReadFire = null;
        target.tvNickname = null;
    }
}
