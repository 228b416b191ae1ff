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
    public void onDeselected(int index, int totalCount) {

        // Size and weight are applied after the superclass call so they win. Here it is 16dip
        // regular; onSelected uses 18dip bold.
        super.onDeselected(index, totalCount);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {

        super.onSelected(index, totalCount);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        getPaint().setFakeBoldText(true);
    }
}
