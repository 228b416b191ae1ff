package app.ui.base;

import android.os.Bundle;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import h.w.a.b.b.c.g_2;

/**
 * Takes over setView to configure the refresh layout, so subclasses overriding setView must call
 * super. getRefreshLayout must return a non-null layout by then.
 */
public abstract class BaseRefreshFragment extends BaseLoadingFragment {

    private void initSmartRefreshLayout() {
        getRefreshLayout().C(false);
        // getLoadMoreFooter is called twice, so it should return the same instance each time.
        getRefreshLayout().J(getLoadMoreFooter() == null ? new ClassicsFooter(getActivity())
                .u(h.w.a.b.b.b.c_2.a) : getLoadMoreFooter());
        getRefreshLayout().D(false);
        // pull to refresh
        if (getOnRefreshListener() != null) {
            // Each branch sets the flag and the listener together, so the layout follows whether a
            // listener was supplied.
            getRefreshLayout().E(true);
            getRefreshLayout().H(getOnRefreshListener());
        } else {
            getRefreshLayout().E(false);
            getRefreshLayout().H(null);
        }
        // load more
        if (getOnLoadMoreListener() != null) {
            getRefreshLayout().B(true);
            getRefreshLayout().A(true);
            getRefreshLayout().G(getOnLoadMoreListener());
        } else {
            getRefreshLayout().B(false);
            getRefreshLayout().A(false);
            getRefreshLayout().G(null);
        }

        // default header unless a subclass supplies one
        if (getRefreshHeader() == null) {
            ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
            getRefreshLayout().L(classicsHeader);
        } else getRefreshLayout().L(getRefreshHeader());
    }

    public void finishRefresh() {
        // The null checks let this run before the layout exists or after it's gone.
        if (getRefreshLayout() != null) getRefreshLayout().k();
        if (getRefreshLayout() != null) getRefreshLayout().p();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding, stopping and losing the visibility hint all route through finishRefresh.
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
        if (!isVisibleToUser) finishRefresh();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        initSmartRefreshLayout();
    }

    public abstract g_2 getOnRefreshListener();

    public abstract h.w.a.b.b.c.e_2 getOnLoadMoreListener();

    public abstract SmartRefreshLayout getRefreshLayout();

    public h.w.a.b.b.a.d_2 getRefreshHeader() {
        return null;
    }

    public h.w.a.b.b.a.c_2 getLoadMoreFooter() {
        return null;
    }

}
