/*
 * Shows the current avatar and lets the user pick, confirm or cancel a new one. Every action is
 * posted as a sticky SettingEvent for a host to handle. loadData loads the avatar URL or path
 * given to getInstance. The title's right icon asks for a new avatar. When the chosen image comes
 * back, the host calls refreshAvatar, which shows it and reveals the cancel and confirm buttons.
 * Confirm posts the upload action, and back or cancel posts -1.
 */
package com.project.live.ui.fragment.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.common.ui.CircleImageView;
import com.project.live.event.SettingEvent;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;
import app.core.image.ImageLoader;

public class ModifyAvatarFragment extends BaseLoadingFragment {

    private final String TAG = ModifyAvatarFragment.class.getSimpleName();

    public static final String STACK_TAG = "modify_avatar";

    private static final String KEY_AVATAR = "avatar";

    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    /**
     * Stays empty when there are no arguments or no avatar key, and is passed to the image loader
     * as it is.
     */
    private String avatar = "";

    public static ModifyAvatarFragment getInstance(String avatar) {

        ModifyAvatarFragment fragment = new ModifyAvatarFragment();

        Bundle args = new Bundle();
        args.putString(KEY_AVATAR, avatar);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_modify_avatar_layout;
    }

    @Override
    public void loadData() {

        if (getArguments() != null) {
            // The default "" also covers a Bundle without the key. A key stored with a null value
            // still yields null.
            avatar = getArguments().getString(KEY_AVATAR, "");
        }

        ImageLoader.getInstance().loadImage(ivAvatar, avatar);
    }

    @Override
    public void setView(Bundle bundle) {

        // The title bar's back button is wired here, not through @OnClick, and does the same thing
        // as cancel.
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new SettingEvent(-1)));
        ctTitle.getTvRight().setBackgroundResource(R.mipmap.icon_logo);
        // Requests a new avatar. The image arrives later through refreshAvatar.
        ctTitle.getTvRight().setOnClickListener(v -> eventPostSticky(new SettingEvent(SettingEvent.ACTION_MODIFY_AVATAR)));
    }

    @OnClick({
            R.id.tv_cancel,
            R.id.tv_confirm
    })
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_cancel: {
                eventPostSticky(new SettingEvent(-1));
                break;
            }

            case R.id.tv_confirm: {
                // Asks the host to upload. This fragment does not hold the picked Bitmap, so the
                // event's handler must keep the image itself.
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_UPLOAD_AVATAR));
                break;
            }
        }
    }

    /**
     * Called by the host once an image has been picked. It shows the bitmap and makes the cancel
     * and confirm buttons visible.
     */
    public void refreshAvatar(Bitmap bitmap) {

        tvCancel.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        ivAvatar.setImageBitmap(bitmap);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
