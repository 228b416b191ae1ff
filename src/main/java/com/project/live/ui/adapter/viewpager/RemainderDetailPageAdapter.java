/*
 * Only forwards its fragment manager and fragment list to FragmentListPagerAdapter; no method is
 * overridden, so pages and counts come from the parent.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class RemainderDetailPageAdapter extends FragmentListPagerAdapter {

    private final String TAG = RemainderDetailPageAdapter.class.getSimpleName();

    public RemainderDetailPageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
