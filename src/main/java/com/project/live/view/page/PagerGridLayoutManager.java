/*
 * All placement derives from one number, offset. fill recomputes every item's cell from its
 * position and that offset, then attaches only the cells that touch the view. Scrolling clamps
 * offset between 0 and the start of the last page. onScrollStateChanged follows the RecyclerView
 * scroll states: on entering SETTLING it records the starting page for the one-page fling limit,
 * and on IDLE it smooth-scrolls to the nearest page start, whose own IDLE then reports the page.
 * notifyPages compares against the last reported count, page and end item, so each change is
 * reported once.
 */
package com.project.live.view.page;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in pages of rows x columns cells, row by row inside a page, the pages side
 * by side (HORIZONTAL) or one below the other (VERTICAL). Each cell is the page size divided by
 * the columns and rows. When the list comes to rest it settles on the nearest page, and the
 * PageListener hears of the page count and of the page now shown. Unless continuous scrolling is
 * allowed, one fling moves at most one page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;

    private PageListener pageListener;
    private boolean allowContinuousScroll = true;

    private RecyclerView recyclerView;
    /** Scrolled distance in px along the orientation. */
    private int offset;
    /**
     * These -1 values mean nothing has been reported yet, so the first notifyPages call always
     * reports.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private int shownEnd = -1;
    private int settleStartPage;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns are at least 1, so the divisions by columns, rows and onePageSize
        // cannot divide by zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    protected void setAllowContinuousScrollInternal(boolean allow) {
        allowContinuousScroll = allow;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Needed for smoothScrollBy and post; while it is null, notifyPages runs the report at
        // once.
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    private int totalPages() {
        // Rounds up: 7 items on 2x2 pages give (7 + 3) / 4 = 2 pages.
        return (getItemCount() + onePageSize - 1) / onePageSize;
    }

    private int maxOffset() {
        // The start of the last page: 2 pages 1000 px long give 1000, and an empty list gives 0.
        return Math.max(0, (totalPages() - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            notifyPages();
            return;
        }
        // Pulls the offset back when removed items made the last page disappear.
        offset = Math.min(offset, maxOffset());
        fill(recycler);
        notifyPages();
    }

    /**
     * Puts in exactly the items whose cell is on screen at the current offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int pageHeight = pageHeight();
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        int cellWidth = pageWidth / columns;
        int cellHeight = pageHeight / rows;
        Rect visible = new Rect(0, 0, getWidth(), getHeight());
        Rect cell = new Rect();
        // Every item is checked, not only those near the offset, so the cost of fill grows with
        // the item count.
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // Example with a 2x2 grid, 500 px cells and item 5: page 1, index 1, so column 1 and
            // row 0. Horizontally, left = padding + 500 + 1000 - offset, which is padding + 500
            // once offset is 1000.
            int left = getPaddingLeft() + (index % columns) * cellWidth;
            int top = getPaddingTop() + (index / columns) * cellHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageWidth - offset;
            } else {
                top += page * pageHeight - offset;
            }
            cell.set(left, top, left + cellWidth, top + cellHeight);
            // The test uses the whole view including padding, so cells partly scrolled in stay
            // attached.
            if (!Rect.intersects(cell, visible)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = new Rect();
            calculateItemDecorationsForChild(child, insets);
            int width = cellWidth - insets.left - insets.right - params.leftMargin - params.rightMargin;
            int height = cellHeight - insets.top - insets.bottom - params.topMargin - params.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Scrapped views not reused above are off screen and get recycled. The loop walks a copy
        // because recycling a scrapped view removes it from the scrap list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int min = 0;
        int max = maxOffset();
        // Only the settling phase is limited, so a finger drag may still cross several pages.
        if (!allowContinuousScroll && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            // A fling may not go past the pages next to the one it started from.
            min = Math.max(min, (settleStartPage - 1) * pageLength());
            // Example: a fling starting on page 1 with 1000 px pages keeps offset within 0..2000.
            max = Math.min(max, (settleStartPage + 1) * pageLength());
        }
        int target = Math.max(min, Math.min(max, offset + delta));
        // Returning less than delta tells RecyclerView that the edge was reached.
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < getItemCount()) {
            // Jumps to the start of the position's page: position 5 on 2x2 pages with 1000 px
            // pages gives offset 1000.
            offset = Math.min(maxOffset(), position / onePageSize * pageLength());
            requestLayout();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only the change into SETTLING records the page, so repeated SETTLING reports keep the
        // first value.
        if (state == RecyclerView.SCROLL_STATE_SETTLING && scrollState != state) {
            settleStartPage = currentPage();
        }
        scrollState = state;
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int length = pageLength();
        // Rounds to the nearest page start: offset 1600 with 1000 px pages snaps to 2000.
        int snapTo = length > 0 ? currentPage() * length : 0;
        if (snapTo != offset && recyclerView != null) {
            int distance = snapTo - offset;
            if (orientation == HORIZONTAL) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
        } else {
            // Reached when already on a page boundary, including the IDLE that ends the snap
            // scroll.
            notifyPages();
        }
    }

    /**
     * Scrolls smoothly to the page next to the current one in the direction of the velocity.
     */
    void flingToNextPage(int velocity) {
        int length = pageLength();
        if (recyclerView == null || length <= 0 || velocity == 0) {
            return;
        }
        // Clamped to the existing pages; with no items, both bounds give page 0.
        int page = Math.max(0, Math.min(totalPages() - 1, currentPage() + (velocity > 0 ? 1 : -1)));
        int distance = page * length - offset;
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    private int currentPage() {
        int length = pageLength();
        // Math.round rounds half up: with 1000 px pages, offset 1500 is page 2 and 1499 is page 1.
        return length <= 0 ? 0 : Math.round(offset / (float) length);
    }

    /**
     * Tells the listener about a changed page count or page; posted, because the listener may
     * change the list while the list is laying out.
     */
    private void notifyPages() {
        int pages = totalPages();
        int page = Math.min(currentPage(), Math.max(0, pages - 1));
        // The last item of the page: 7 items on page 1 of 2x2 pages give min(7, 8) - 1 = 6, or -1
        // when there are no pages.
        int end = pages > 0 ? Math.min(getItemCount(), (page + 1) * onePageSize) - 1 : -1;
        boolean pagesChanged = pages != pageCount;
        boolean pageChanged = page != pageIndex;
        if (!pagesChanged && !pageChanged && end == shownEnd) {
            return;
        }
        pageCount = pages;
        pageIndex = page;
        shownEnd = end;
        Runnable notify = () -> {
            if (pageListener != null) {
                if (pagesChanged) {
                    pageListener.onPageSizeChanged(pages);
                }
                // A change in page count also repeats onPageSelect, so the listener gets the page
                // after every count change.
                if (pageChanged || pagesChanged) {
                    pageListener.onPageSelect(page);
                }
            }
            // Runs on any reported change, including when only the page's last item moved.
            if (pages > 0) {
                onPageShown(page * onePageSize, Math.min(getItemCount(), (page + 1) * onePageSize) - 1);
            }
        };
        if (recyclerView != null) {
            recyclerView.post(notify);
        } else {
            notify.run();
        }
    }

    /**
     * The items from start to end (both included) now fill the page shown.
     */
    protected void onPageShown(int start, int end) {
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
