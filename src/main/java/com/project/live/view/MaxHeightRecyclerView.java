/*
 * A RecyclerView that caps its height when maxHeight is positive by turning the height spec into
 * an AT_MOST limit before the normal measure runs.
 */
package com.project.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {

    public final String tag = MaxHeightRecyclerView.class.getSimpleName();

    public int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // With a cap of 600px, 900px of rows measure to 600px and scroll, while 300px of rows can
        // stay at 300px; a cap of zero or less keeps the parent's spec.
        if (maxHeight > 0) {
            // The parent's spec is discarded, so the cap applies even when the parent asked for an
            // exact height.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // invalidate only schedules a redraw, so the new cap takes effect on the next measure
        // pass.
        invalidate();
    }
}
