/*
 * Computes per-item offsets from the item's adapter position and the grid's span count, and in
 * onDraw paints optional drawables into the gaps. Each column gives up part of horizontalSpace so
 * that every inner gap is exactly horizontalSpace wide. Items after the first row get
 * verticalSpace above them.
 */
package widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid: horizontalSpace px between columns and verticalSpace px between rows, none
 * at the outer edges. A divider drawable, when given, fills the gaps of its direction.
 */
public class RecycleViewItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final Drawable horizontalDivider;
    private final int verticalSpace;
    private final Drawable verticalDivider;

    public RecycleViewItemDecoration(int horizontalSpace, @Nullable Drawable horizontalDivider,
                                     int verticalSpace, @Nullable Drawable verticalDivider) {
        this.horizontalSpace = horizontalSpace;
        this.horizontalDivider = horizontalDivider;
        this.verticalSpace = verticalSpace;
        this.verticalDivider = verticalDivider;
    }

    /**
     * Any layout manager that is not a GridLayoutManager, null included, counts as a single
     * column, so only vertical spacing applies.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed or are not yet bound have no position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // The column number is correct only when each item fills a single span.
        int column = position % spanCount;
        // Each column gives up the same width, so the cells stay equally wide.
        outRect.left = column * horizontalSpace / spanCount;
        // Example with 3 columns and 30 px: column 0 gets 0/20, column 1 gets 10/10, column 2 gets
        // 20/0. Each inner gap is 20+10 = 30 px. With 10 px the integer division gives right sides
        // of 7, 4 and 0, and each gap is still 10 px.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Only the first spanCount positions, the first row, get no top space.
        outRect.top = position >= spanCount ? verticalSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (horizontalDivider != null) {
                // Fills the horizontalSpace-wide strip to the right of each child, across the
                // child's full height.
                horizontalDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + horizontalSpace, child.getBottom());
                horizontalDivider.draw(c);
            }
            if (verticalDivider != null) {
                // Fills the verticalSpace-high strip just above each child, across the child's
                // width. Because this happens in onDraw, the items are drawn over it.
                verticalDivider.setBounds(child.getLeft(), child.getTop() - verticalSpace, child.getRight(), child.getTop());
                verticalDivider.draw(c);
            }
        }
    }
}
