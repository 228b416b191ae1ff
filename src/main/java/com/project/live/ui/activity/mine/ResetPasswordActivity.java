/*
 * Drives a password reset in one fragment container: confirming identity, entering a code, then
 * setting a new password. The fragments report back through ResetPasswordEvent on the EventBus,
 * and resetEvent turns each action into a new fragment or a call on ResetPasswordPresenter.
 * Presenter results come back through the ResetPasswordViewer callbacks, which hide loading and
 * then show a toast, show the next fragment or finish. An image code dialog guards the code
 * request, and its confirm sends the typed text with the id of the latest image code.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.ResetPasswordEvent;
import com.project.live.ui.bean.ImageCodeBean;
import com.project.live.ui.dialog.ImageCodeDialog;
import com.project.live.ui.fragment.mine.CodeFragment;
import com.project.live.ui.fragment.mine.IdentifyConfirmFragment;
import com.project.live.ui.fragment.mine.ResetPasswordFragment;
import com.project.live.ui.presenter.ResetPasswordPresenter;
import com.project.live.ui.viewer.ResetPasswordViewer;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.common.core.crypto.PasswordEncryptor;
import app.mvp.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPasswordActivity extends BaseFragmentActivity implements ResetPasswordViewer {

    private final String TAG = ResetPasswordActivity.class.getSimpleName();

    private ResetPasswordPresenter passwordPresenter = new ResetPasswordPresenter(this);

    private String phone;
    /**
     * Held while the dialog is showing; hideImageCodeDialog nulls it so the next image code builds
     * a fresh dialog.
     */
    private ImageCodeDialog imageCodeDialog;
    /**
     * The latest image code from getImageCodeSuccess. Its id goes with the typed text when the
     * dialog confirms, so a refresh also updates the id that is sent.
     */
    private ImageCodeBean imageCode;
    public static final String KEY_PHONE = "phone";

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        context.startActivity(intent);
    }

    private void hideImageCodeDialog() {
        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
            imageCodeDialog.dismiss();
        }
        imageCodeDialog = null;
    }

    private void showImageCodeDialog(String url, String phone) {
        imageCodeDialog = new ImageCodeDialog(this);
        imageCodeDialog.setOnClickListener(new ImageCodeDialog.OnClickListener() {
            @Override
            public void onConfirm(String text) {
                showLoading();
                passwordPresenter.requestCode(phone, imageCode.getId(), text);
            }

            @Override
            public void onRefresh() {
                showLoading();
                // Refresh only asks for a new image; getImageCodeSuccess then swaps it into this
                // dialog because it is still showing.
                passwordPresenter.getImageCode(phone);
            }
        });
        imageCodeDialog.show(url);
    }

    private void showResetFragment() {
        addFragment(R.id.fl_layout, ResetPasswordFragment.getInstance(), "reset_password");
    }

    @Override
    public void loadData() {
        phone = getIntent().getStringExtra(KEY_PHONE);
        // Without a phone, no first fragment is added and the container stays empty.
        if (TextUtils.isEmpty(phone)) return;
        addFragment(R.id.fl_layout, IdentifyConfirmFragment.getInstance(phone), "identify_confirm");
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_reset_password_layout);
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return passwordPresenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetEvent(ResetPasswordEvent event) {
        switch (event.getActionType()) {
            case -1:
                back();
                break;
            case ResetPasswordEvent.ACTION_NEXT:
                addFragment(R.id.fl_layout, CodeFragment.getInstance(phone), "code");
                break;
            case ResetPasswordEvent.ACTION_GO_TO_RESET:
                showResetFragment();
                break;
            case ResetPasswordEvent.ACTION_CHECK_CODE:
                showLoading();
                // The message must carry two comma-separated values; for example, "a,b" sends a
                // and b as the two arguments, and a message without a comma throws.
                passwordPresenter.checkCode(event.getMessage().split(",")[0], event.getMessage().split(",")[1]);
                break;
            case ResetPasswordEvent.ACTION_RESET_PASSWORD:
                showLoading();
                // The new password is encrypted with PasswordEncryptor before it reaches the
                // presenter.
                passwordPresenter.resetPassword(PasswordEncryptor.encrypt(event.getMessage()));
                break;
            case ResetPasswordEvent.ACTION_RETRY_REQUEST_CODE:
                showLoading();
                // This case falls through into default, which only breaks.
                passwordPresenter.getImageCode(phone);
            default:
                break;
        }
    }

    @Override
    public void getImageCodeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getImageCodeSuccess(ImageCodeBean imageCodeBean, String phone) {
        hideLoading();
        imageCode = imageCodeBean;
        // A dialog that is showing only swaps its image; otherwise a new dialog is built for this
        // phone.
        if (imageCodeDialog != null && imageCodeDialog.isShowing()) {
            imageCodeDialog.refreshImageCode(imageCodeBean.getUrl());
        } else {
            showImageCodeDialog(imageCodeBean.getUrl(), phone);
        }
    }

    @Override
    public void requestCodeFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void requestCodeSuccess(String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        // The dialog closes only after the code request succeeds, so the user can retry after a
        // failure.
        hideImageCodeDialog();
    }

    @Override
    public void checkCodeFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void checkCodeSuccess(boolean isSuccess) {
        hideLoading();
        // A false result only hides loading and keeps the current fragment.
        if (isSuccess) {
            showResetFragment();
        }
    }

    @Override
    public void resetPasswordFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void resetPasswordSuccess(String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        finish();
    }
}
