package com.project.live.view.page;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a fling on a list laid out by PagerGridLayoutManager into a move to the next or previous
 * page, while PagerConfig is enabled. Otherwise the list flings freely and then settles on a page.
 */
public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(this);
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (!PagerConfig.isEnabled() || !(manager instanceof PagerGridLayoutManager)) {
            return false;
        }
        ((PagerGridLayoutManager) manager).flingToNextPage(manager.canScrollHorizontally() ? velocityX : velocityY);
        return true;
    }
}
