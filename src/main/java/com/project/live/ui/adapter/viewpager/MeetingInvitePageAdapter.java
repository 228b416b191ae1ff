/*
 * Thin subclass of FragmentListPagerAdapter whose constructor only forwards the fragment manager
 * and fragment list, so its paging behaviour is the parent's.
 */
package com.project.live.ui.adapter.viewpager;

import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MeetingInvitePageAdapter extends FragmentListPagerAdapter {

    private final String TAG = MeetingInvitePageAdapter.class.getSimpleName();

    public MeetingInvitePageAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
