// Stand-in for HappyBubble's BubbleLayout: a rounded frame in the bubble colour (no arrow).
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        shape.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        setBubbleColor(Color.WHITE);
        setBackground(shape);
    }

    public void setBubbleColor(int color) {
        shape.setColor(color);
    }
}
