/*
 * Pager tab title that lets the base class apply its selection styling, then fixes the text at
 * 16sp in both states.
 */
package com.project.live.view;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DefaultPageTitleView extends SimplePagerTitleView {
    public DefaultPageTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int leavePercent, int totalWidth) {
        super.onDeselected(leavePercent, totalWidth);

        // Reapplied after super in both callbacks, so selection changes leave the size at 16sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onSelected(int enterPercent, int totalWidth) {
        super.onSelected(enterPercent, totalWidth);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }
}
