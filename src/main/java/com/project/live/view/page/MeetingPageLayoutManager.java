package com.project.live.view.page;

/**
 * Paged grid of the meeting member tiles. Besides the page count and page, its listener hears
 * which items fill the page shown, so the screen plays only their video.
 */
public class MeetingPageLayoutManager extends PagerGridLayoutManager {

    private PageListener meetingPageListener;

    public MeetingPageLayoutManager(int rows, int columns, int orientation) {
        super(rows, columns, orientation);
    }

    public void setPageListener(PageListener pageListener) {
        meetingPageListener = pageListener;
        super.setPageListener(pageListener);
    }

    public void setPageCallback(PageCallback pageCallback) {
        setPageListener(pageCallback);
    }

    /**
     * With false, one fling moves at most one page.
     */
    public void setAllowContinuousScroll(boolean allow) {
        setAllowContinuousScrollInternal(allow);
    }

    public void setContinuousScroll(boolean allow) {
        setAllowContinuousScrollInternal(allow);
    }

    public void setLooping(boolean allow) {
        setAllowContinuousScrollInternal(allow);
    }

    @Override
    protected void onPageShown(int start, int end) {
        if (meetingPageListener != null) {
            meetingPageListener.onItemVisible(start, end);
        }
    }

    public interface PageListener extends PagerGridLayoutManager.PageListener {
        void onItemVisible(int start, int end);
    }

    public interface PageCallback extends PageListener {
    }
}
