/*
 * Builds a tabbed screen from a ViewPager and a MagicIndicator that subclasses provide. setView
 * first gives the pager the subclass's adapter, then builds a CommonNavigator whose tab titles
 * come from getIndicatorTxt, binds it to the pager so tabs and pages follow each other, and moves
 * to getDefaultPosition. Title views and the underline indicator fall back to built-in styles when
 * the subclass hooks return null. The navigator adapter calls the hooks again on each request, so
 * they should return consistent values.
 */
package com.project.live.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Dimension;
import androidx.viewpager.widget.ViewPager;

import app.ui.ResourceUtils;
import app.ui.adapter.FragmentListPagerAdapter;

import com.project.live.view.DefaultPageTitleView;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public abstract class BaseTabLayoutActivity extends BaseActivity {

    public void initMagicIndicator() {
        // With no indicator view nothing is bound; the pager keeps its adapter but gets no tabs
        // and is not moved to the default position.
        if (getIndicatorView() == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(scrollPivotX());//       0.65f
        // isAdjustMode defaults to true, which makes the titles share the navigator's width evenly
        // instead of scrolling.
        commonNavigator.setAdjustMode(isAdjustMode());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title array yields zero tabs, so getTitleView is never asked for an
                // index; the array length should match the pager's page count.
                return getIndicatorTxt() == null ? 0 : getIndicatorTxt().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // The hook is called here and again for the return value, so it should give an
                // equivalent view both times.
                if (getPagerTitleView(context, position) == null) {
                    DefaultPageTitleView clipPagerTitleView = new DefaultPageTitleView(context);
                    clipPagerTitleView.setText(getIndicatorTxt()[position]);
                    clipPagerTitleView.setTextSize(Dimension.SP, 16);
                    clipPagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.color_A2A3A5));
                    clipPagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.color_006AFE));
                    // Tapping a default title only moves the pager; the ViewPagerHelper binding
                    // then moves the indicator.
                    clipPagerTitleView.setOnClickListener(v -> selectPage(position, v));
                    return clipPagerTitleView;
                } else {
                    return getPagerTitleView(context, position);
                }
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                if (getPageIndicator() == null) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 32dp width set below rather than
                    // the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(DensityUtils.dpToPx(4.0f));
                    indicator.setLineWidth(DensityUtils.dpToPx(32.0f));
                    // The 4dp line sits 4dp above the bottom edge.
                    indicator.setYOffset(DensityUtils.dpToPx(4.0f));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setRoundRadius(DensityUtils.dpToPx(1.0f));
                    indicator.setColors(ResourceUtils.getColor(R.color.color_006AFE));
                    return indicator;
                }
                return getPageIndicator();
            }

            private void selectPage(int page, View view) {
                getViewPager().setCurrentItem(page);
            }
        });
        getIndicatorView().setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(getIndicatorView(), getViewPager());
        // Runs after binding so the indicator also shows the default tab as selected.
        getViewPager().setCurrentItem(getDefaultPosition());
    }

    /**
     * Does nothing when getViewPager returns null.
     */
    public void initViewPage() {
        if (getViewPager() == null) {
            return;
        }
        getViewPager().setAdapter(getPageAdapter());
    }

    /**
     * Has no null check, so it needs the pager to exist.
     */
    public void setPosition(int position) {
        getViewPager().setCurrentItem(position);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // The adapter is set before the indicator is built so the later setCurrentItem has pages
        // to select.
        initViewPage();
        initMagicIndicator();
    }

    public abstract MagicIndicator getIndicatorView();

    public abstract String[] getIndicatorTxt();

    public abstract ViewPager getViewPager();

    public abstract FragmentListPagerAdapter getPageAdapter();

    public float scrollPivotX() {
        return 0.65f;
    }

    public boolean isAdjustMode() {
        return true;
    }

    public int getDefaultPosition() {
        return 0;
    }

    public abstract IPagerIndicator getPageIndicator();

    public abstract IPagerTitleView getPagerTitleView(Context context, final int position);
}
