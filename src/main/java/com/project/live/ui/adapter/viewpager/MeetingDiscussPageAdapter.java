/*
 * Adds nothing to FragmentListPagerAdapter: the constructor forwards the fragment manager and
 * fragment list unchanged, so all paging behaviour comes from the parent class.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MeetingDiscussPageAdapter extends FragmentListPagerAdapter {

    private final String TAG = MeetingDiscussPageAdapter.class.getSimpleName();

    public MeetingDiscussPageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
