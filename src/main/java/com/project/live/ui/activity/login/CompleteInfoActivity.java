/*
 * Runs the password-setting step that LoginActivity opens after registration. It shows
 * SetPasswordFragment in the layout container and listens on the default EventBus for LoginEvent.
 * When a set-info event arrives, it shows a loading indicator, encrypts the entered password with
 * PasswordEncryptor and hands it to the presenter. The outcome comes back through the
 * CompleteInfoViewer callbacks: success moves on to CompanyActivity, and failure only shows the
 * server message.
 */
package com.project.live.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.LoginEvent;
import com.project.live.ui.activity.company.CompanyActivity;
import com.project.live.ui.fragment.login.SetPasswordFragment;
import com.project.live.ui.presenter.CompleteInfoPresenter;
import com.project.live.ui.viewer.CompleteInfoViewer;
import com.quavalia.meeting.R;

import app.common.core.crypto.PasswordEncryptor;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteInfoActivity extends BaseFragmentActivity implements CompleteInfoViewer{

    private final String TAG = CompleteInfoActivity.class.getSimpleName();
    private CompleteInfoPresenter presenter = new CompleteInfoPresenter(this);

    /**
     * Only builds the Intent; the caller still has to launch it.
     */
    public static Intent start(Context context){
        return new Intent(context,CompleteInfoActivity.class);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_complete_info_layout);
        // Must stay paired with the unregister in onDestroy, or the bus keeps delivering events to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        addFragment(R.id.fl_complete_layout, SetPasswordFragment.getInstance(),"set_password");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the loading indicator and the presenter call start on the UI
     * thread; any other action type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(LoginEvent loginEvent){
        // 设置个人信息
        if(loginEvent.getActionType() == LoginEvent.LOGIN_PAGE_SET_INFO){
            showLoading();
            // The password is encrypted before it leaves the activity, so the presenter never
            // receives the plain text.
            presenter.setPassword("", PasswordEncryptor.encrypt(loginEvent.getLoginInfo().getPassword()));
        }
    }

    @Override
    public void setPasswordFailed(long code, String message) {
        // Both outcome callbacks hide the loading indicator that pageEvent showed.
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void setPasswordSuccess(String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
        startActivityWithAnimation(CompanyActivity.class);
    }
}
