// Stand-in for GroupedRecyclerViewAdapter's GroupedLinearItemDecoration: a gap (and drawable) below each header, footer or child.
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedLinearItemDecoration extends RecyclerView.ItemDecoration {
    private final GroupedRecyclerViewAdapter adapter;
    private final int[] sizes;
    private final Drawable[] dividers;

    public GroupedLinearItemDecoration(GroupedRecyclerViewAdapter adapter, int headerDividerSize, Drawable headerDivider,
                                       int footerDividerSize, Drawable footerDivider, int childDividerSize, Drawable childDivider) {
        this.adapter = adapter;
        sizes = new int[]{headerDividerSize, childDividerSize, footerDividerSize};
        dividers = new Drawable[]{headerDivider, childDivider, footerDivider};
    }

    /** Index into sizes/dividers for the item at this position (TYPE_HEADER, TYPE_CHILD, TYPE_FOOTER are 1..3). */
    int kind(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION ? -1 : adapter.locate(position)[0] - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int kind = kind(view, parent);
        outRect.set(0, 0, 0, kind < 0 ? 0 : sizes[kind]);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int kind = kind(child, parent);
            if (kind < 0 || dividers[kind] == null) continue;
            dividers[kind].setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + sizes[kind]);
            dividers[kind].draw(c);
        }
    }
}
