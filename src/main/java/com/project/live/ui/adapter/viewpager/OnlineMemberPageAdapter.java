/*
 * Passes the fragment manager and fragment list to FragmentListPagerAdapter unchanged and
 * overrides nothing, so the parent class decides all paging.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class OnlineMemberPageAdapter extends FragmentListPagerAdapter {

    private final String TAG = OnlineMemberPageAdapter.class.getSimpleName();

    public OnlineMemberPageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
