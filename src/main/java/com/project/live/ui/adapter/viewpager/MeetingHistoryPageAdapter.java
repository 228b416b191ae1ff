/*
 * Forwards its fragment manager and fragment list straight to FragmentListPagerAdapter; every page
 * and count it reports comes from that parent class.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MeetingHistoryPageAdapter extends FragmentListPagerAdapter {

    private final String TAG = MeetingHistoryPageAdapter.class.getSimpleName();

    public MeetingHistoryPageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
