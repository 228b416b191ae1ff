package com.project.live.view;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *   自定义大小缩放的 TabTitle
 */

public class ScalePageTitleView extends SimplePagerTitleView {

    public ScalePageTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {

        // Size and weight are applied after the superclass call so they win. Here it is 16dip
        // regular; c uses 18dip bold.
        super.a(index, totalCount);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void c(int index, int totalCount) {

        super.c(index, totalCount);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        getPaint().setFakeBoldText(true);
    }
}
