// Stand-in for GroupedRecyclerViewAdapter's GroupedGridItemDecoration: gaps below headers, footers and child rows, and between child columns.
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridItemDecoration extends GroupedLinearItemDecoration {
    private final GroupedRecyclerViewAdapter adapter;
    private final int columnSize;

    public GroupedGridItemDecoration(GroupedRecyclerViewAdapter adapter, int headerDividerSize, Drawable headerDivider,
                                     int footerDividerSize, Drawable footerDivider, int childRowDividerSize, Drawable childRowDivider,
                                     int childColumnDividerSize, Drawable childColumnDivider) {
        super(adapter, headerDividerSize, headerDivider, footerDividerSize, footerDivider, childRowDividerSize, childRowDivider);
        this.adapter = adapter;
        // The column drawable is ignored in this stub, so columns get only an empty gap, whereas
        // the library's grid decoration also draws the child column divider.
        columnSize = childColumnDividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        int[] at = adapter.locate(position);
        if (at[0] != GroupedRecyclerViewAdapter.TYPE_CHILD) return;
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount(), column = at[2] % spans;
        outRect.left = column * columnSize / spans;
        outRect.right = columnSize - (column + 1) * columnSize / spans;
    }
}
