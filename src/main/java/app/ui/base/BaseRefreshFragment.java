/*
 * Sets up a SmartRefreshLayout from subclass hooks during setView, which BaseFragment runs before
 * loadData. Pull-to-refresh and load-more are each enabled only when the matching listener is
 * supplied. Hiding, stopping or losing the visible hint ends both animations through
 * finishRefresh.
 */
package app.ui.base;

import android.os.Bundle;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshFragment extends BaseLoadingFragment {

    private void initSmartRefreshLayout() {
        // Load-more stays off while the content does not fill the screen, and overscroll bounce is
        // disabled below.
        getRefreshLayout().setEnableLoadMoreWhenContentNotFull(false);
        // Uses a ClassicsFooter with the Translate spinner style unless getLoadMoreFooter returns
        // one. That hook is called twice, so it should return the same object.
        getRefreshLayout().setRefreshFooter(getLoadMoreFooter() == null ? new ClassicsFooter(getActivity())
                .setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate) : getLoadMoreFooter());
        getRefreshLayout().setEnableOverScrollBounce(false);
        // pull to refresh
        if (getOnRefreshListener() != null) {
            getRefreshLayout().setEnableRefresh(true);
            getRefreshLayout().setOnRefreshListener(getOnRefreshListener());
        } else {
            // Without a listener, refresh is disabled and any earlier listener is cleared, so
            // running setup again can switch it off.
            getRefreshLayout().setEnableRefresh(false);
            getRefreshLayout().setOnRefreshListener(null);
        }
        // load more
        if (getOnLoadMoreListener() != null) {
            getRefreshLayout().setEnableLoadMore(true);
            // Auto load-more fires the listener when the list reaches its end, not only on a
            // pull-up.
            getRefreshLayout().setEnableAutoLoadMore(true);
            getRefreshLayout().setOnLoadMoreListener(getOnLoadMoreListener());
        } else {
            getRefreshLayout().setEnableLoadMore(false);
            getRefreshLayout().setEnableAutoLoadMore(false);
            getRefreshLayout().setOnLoadMoreListener(null);
        }

        // default header unless a subclass supplies one
        if (getRefreshHeader() == null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
            getRefreshLayout().setRefreshHeader(classicsHeader);
        } else getRefreshLayout().setRefreshHeader(getRefreshHeader());
    }

    /**
     * Null guards are here because the lifecycle callbacks below may run when there is no layout.
     * getRefreshLayout must still be non-null by the time setView runs.
     */
    public void finishRefresh() {
        if (getRefreshLayout() != null) getRefreshLayout().finishLoadMore();
        if (getRefreshLayout() != null) getRefreshLayout().finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) finishRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        finishRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view is created, which the null guard in
        // finishRefresh covers.
        if (!isVisibleToUser) finishRefresh();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // Implements BaseFragment's setView, so subclasses that override it must call super to
        // keep the layout configured.
        initSmartRefreshLayout();
    }

    public abstract OnRefreshListener getOnRefreshListener();

    public abstract com.scwang.smart.refresh.layout.listener.OnLoadMoreListener getOnLoadMoreListener();

    public abstract SmartRefreshLayout getRefreshLayout();

    public com.scwang.smart.refresh.layout.api.RefreshHeader getRefreshHeader() {
        return null;
    }

    public com.scwang.smart.refresh.layout.api.RefreshFooter getLoadMoreFooter() {
        return null;
    }

}
