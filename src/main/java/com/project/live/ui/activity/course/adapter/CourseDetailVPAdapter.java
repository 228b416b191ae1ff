/*
 * Pager adapter that adds nothing to FragmentListPagerAdapter; its constructor passes the fragment
 * manager and fragment list straight through.
 */
package com.project.live.ui.activity.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.adapter.FragmentListPagerAdapter;

import java.util.List;

public class CourseDetailVPAdapter extends FragmentListPagerAdapter {

    private static final String TAG = "CourseDetailVPAdapter";

    public CourseDetailVPAdapter(FragmentManager fragmentManager, List<Fragment> listFragment) {
        super(fragmentManager, listFragment);
    }
}
