/*
 * Wraps an inflated layout that holds a MagicIndicator and a ViewPager, and exposes both through
 * getters so callers can configure them.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.quavalia.meeting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 *  组合tabLayout ViewPager
 */

public class TabLayoutView extends FrameLayout {

    public MagicIndicator magicIndicator;

    public ViewPager viewPager;

    public TabLayoutView(Context context) {
        this(context, null);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

        // With a null root the layout's root params are ignored, and addView applies FrameLayout's
        // defaults. Both references are looked up before the inflated view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.base_tablayout_layout, null);

        magicIndicator = view.findViewById(R.id.mi_indicator);
        viewPager = view.findViewById(R.id.view_pager);

        addView(view);
    }

    public MagicIndicator getMagicIndicator() {
        return magicIndicator;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
