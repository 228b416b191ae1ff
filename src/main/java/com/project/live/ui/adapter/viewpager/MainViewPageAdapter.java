/*
 * Pager adapter that passes its fragment manager and fragment list unchanged to
 * FragmentListPagerAdapter and adds no behaviour of its own.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MainViewPageAdapter extends FragmentListPagerAdapter {

    public MainViewPageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }

}
