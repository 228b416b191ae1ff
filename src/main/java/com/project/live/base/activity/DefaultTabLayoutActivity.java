/*
 * Supplies BaseTabLayoutActivity's pager and indicator from a TabLayoutView in a fixed layout, and
 * opts into the built-in title views and line indicator by returning null from both hooks.
 * Subclasses still provide the titles and the page adapter.
 */
package com.project.live.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.project.live.view.TabLayoutView;
import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class DefaultTabLayoutActivity extends BaseTabLayoutActivity {

    /**
     * Assigned in setView from the inflated layout; both getters read it and need it set.
     */
    public TabLayoutView tabLayoutView;

    @Override
    public MagicIndicator getIndicatorView() {
        return tabLayoutView.getMagicIndicator();
    }

    @Override
    public ViewPager getViewPager() {
        return tabLayoutView.getViewPager();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.default_tablayout_layout);
        tabLayoutView = findViewById(R.id.view_tab_layout);
    }

    /**
     * Null here and in getPagerTitleView selects the base class's built-in indicator and title
     * styling.
     */
    @Override
    public IPagerIndicator getPageIndicator() {
        return null;
    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int position) {
        return null;
    }
}
