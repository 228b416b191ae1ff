package com.project.live.base.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavalia.meeting.R;

/**
 * BaseActivity for screens that stack fragments in a container (R.id.fl_layout in most layouts).
 * Every added fragment goes on the back stack; back() treats the first one as the page itself,
 * popBackOrFinish() pops any fragment and finishes only when none is left.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    public void setView(Bundle savedInstanceState) {

    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public void addFragmentWithoutAnimation(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    public boolean isFragmentAdded(Fragment fragment) {
        return fragment != null && fragment.isAdded();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * True when back() would close the screen rather than pop a fragment.
     */
    public boolean isFinish() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    public void back() {
        if (isFinish()) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void popBackOrFinish() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
