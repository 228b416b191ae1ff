/*
 * Configures a SmartRefreshLayout supplied by a subclass when setView runs. Pull-to-refresh and
 * load-more are each switched on only when the subclass returns a listener for them, and a header
 * and footer are installed, with the library's classic ones used when the subclass hooks return
 * null. On stop, any running refresh or load-more animation is ended. getRefreshLayout must return
 * a non-null layout by the time setView runs, since initSmartRefreshLayout dereferences it without
 * a check.
 */
package com.project.live.base.activity;

import android.os.Bundle;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseRefreshActivity extends BaseActivity {

    private void initSmartRefreshLayout() {
        // Load-more is not offered while the content is shorter than the screen, so a short list
        // never triggers it.
        getRefreshLayout().setEnableLoadMoreWhenContentNotFull(false);
        // The default footer is built with the Translate spinner style; a non-null
        // getLoadMoreFooter result is fetched twice here, so the hook should return the same
        // footer each call.
        getRefreshLayout().setRefreshFooter(getLoadMoreFooter() == null ? new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate) : getLoadMoreFooter());
        getRefreshLayout().setEnableOverScrollBounce(false);
        // A null listener both disables the gesture and clears any listener set on an earlier
        // call.
        if (getOnRefreshListener() != null) {
            getRefreshLayout().setEnableRefresh(true);
            getRefreshLayout().setOnRefreshListener(getOnRefreshListener());
        } else {
            getRefreshLayout().setEnableRefresh(false);
            getRefreshLayout().setOnRefreshListener(null);
        }
        if (getOnLoadMoreListener() != null) {
            getRefreshLayout().setEnableLoadMore(true);
            // Auto load-more calls the listener when the list reaches its end, without needing a
            // pull.
            getRefreshLayout().setEnableAutoLoadMore(true);
            getRefreshLayout().setOnLoadMoreListener(getOnLoadMoreListener());
        } else {
            getRefreshLayout().setEnableLoadMore(false);
            getRefreshLayout().setEnableAutoLoadMore(false);
            getRefreshLayout().setOnLoadMoreListener(null);
        }
        if(getRefreshHeader() == null){
            getRefreshLayout().setRefreshHeader(new ClassicsHeader(this));
        }else {
            getRefreshLayout().setRefreshHeader(getRefreshHeader());
        }
    }

    /**
     * Subclass overrides must call super.setView once their refresh layout can be found, or none
     * of this configuration happens.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        initSmartRefreshLayout();
    }

    /**
     * Ends load-more and refresh together, and does nothing when getRefreshLayout returns null.
     */
    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishLoadMore();
        }
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ending the animations here means a request still pending when the activity leaves the
        // screen does not leave an indicator spinning.
        finishRefresh();
    }

    /**
     * Returning null from this or getLoadMoreFooter selects ClassicsHeader or ClassicsFooter.
     */
    public RefreshHeader getRefreshHeader(){
        return null;
    }

    public RefreshFooter getLoadMoreFooter(){
        return null;
    }

    public abstract SmartRefreshLayout getRefreshLayout();

    public abstract OnRefreshListener getOnRefreshListener();

    public abstract OnLoadMoreListener getOnLoadMoreListener();
}
