/*
 * Registers each screen with ActivityManager on create and removes it on destroy, rebinds
 * ButterKnife views every time content is set, and bundles common tasks: the loading dialog, slide
 * transitions, sticky events and runtime permissions. All permission requests share one request
 * code, and their answer arrives through onPermission, which subclasses override. Since loadData
 * runs right after setView, data loading can count on the views being bound.
 */
package com.project.live.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.project.live.event.BaseEvent;
import com.quavalia.meeting.R;

import app.common2.ActivityManager;
import app.loading.LoadingManager;
import app.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the app's screens. onCreate runs setView (which sets the content; the views bound with
 * ButterKnife are ready right after setContentView) and then loadData. The activity is the
 * Viewer of its presenter, which is destroyed with it.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The single request code this class reacts to; results for other codes never reach
     * onPermission.
     */
    private static final int REQUEST_PERMISSION = 0x100;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setView(savedInstanceState);
        loadData();
    }

    public abstract void setView(Bundle savedInstanceState);

    public abstract void loadData();

    /**
     * May return null when the screen keeps its presenters in fields of its own.
     */
    public abstract BasePresenter getPresenter();

    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindViews();
    }

    private void bindViews() {
        // The previous binding is released first, so setting the content again leaves no
        // references to the old views.
        if (unbinder != null) unbinder.unbind();
        unbinder = ButterKnife.bind(this);
    }

    public void showLoading() {
        LoadingManager.show(this, "", true);
    }

    public void hideLoading() {
        LoadingManager.hide();
    }

    public void startActivityWithAnimation(Class<? extends Activity> clazz) {
        startActivityWithAnimation(new Intent(this, clazz));
    }

    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        // Called directly after startActivity so that it replaces the default transition for this
        // launch.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void startActivityWithAnimationForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void eventPostSticky(BaseEvent event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * True when every permission is already granted; otherwise asks for the missing ones and
     * answers later through onPermission.
     */
    public boolean checkPermission(String... permissions) {
        boolean granted = true;
        // The loop checks every permission, and the whole list, including ones already granted,
        // goes into the request.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            // The method returns false at once; the user's answer comes later, through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made with other codes stop here and only pass through super.
        if (requestCode != REQUEST_PERMISSION) return;
        // An empty result, as when the request is interrupted, counts as denied; asking for two
        // permissions with one denied also gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        onPermission(granted);
    }

    /**
     * Answer to checkPermission.
     */
    public void onPermission(boolean isGranted) {

    }

    @Override
    public void onDestroy() {
        // getPresenter may return null, so it is checked before destroy is called.
        if (getPresenter() != null) getPresenter().destroy();
        // The dialog is hidden only when LoadingManager reports this activity's hashCode as its
        // owner, so a dialog shown by another screen stays up.
        if (LoadingManager.getCurrentOwner() == hashCode()) LoadingManager.hide();
        ActivityManager.getInstance().removeActivity(this);
        // super runs last, so the cleanup above happens before the activity itself is torn down.
        super.onDestroy();
    }
}
