package com.project.live.ui.activity.course.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.adapter.FragmentListPagerAdapter;

import java.util.List;

/**
 * Pages of the course tab (home, collection); paging comes from FragmentListPagerAdapter.
 */
public class TopicCourseVPAdapter extends FragmentListPagerAdapter {

    private static final String TAG = "TopicCourseVPAdapter";

    public TopicCourseVPAdapter(FragmentManager fragmentManager, List<Fragment> listFragment) {
        super(fragmentManager, listFragment);
    }
}
