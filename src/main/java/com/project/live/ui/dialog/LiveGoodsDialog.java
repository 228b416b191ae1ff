/*
 * Shows a bottom sheet half the screen tall that lists LiveGoodsBean items with pull-to-refresh
 * and automatic paging. The dialog tracks page but loads nothing itself. A pull resets page to 1
 * and calls onRefresh, and reaching the end increments page and calls onLoadMore. The caller then
 * returns data through update(page, list), which stops the spinners and replaces the list for page
 * 1 or appends to it otherwise. Tapping a row or its button launches a goods mini program through
 * WeChatManager, using the goods number and the companyNo set earlier.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.LiveGoodsAdapter;
import com.project.live.ui.bean.LiveGoodsBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.wechat.WeChatManager;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 直播商品弹框
 */
public class LiveGoodsDialog extends Dialog {

    private final String TAG = LiveGoodsDialog.class.getSimpleName();

    private TextView tvCancel;

    private RecyclerView rvList;

    private SmartRefreshLayout srlLayout;

    private LiveGoodsAdapter liveGoodsAdapter;

    private OnClickListener onClickListener;

    /**
     * Passed to every mini program launch; it stays null until setCompanyNo is called.
     */
    private String companyNo;

    /**
     * Page counter shared by the load-more callback and update; update overwrites it with the
     * caller's value.
     */
    private int page = 1;

    public LiveGoodsDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public LiveGoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_goods_layout);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the screen height in pixels; for example, a height of 1920 gives 960.
        attr.height = ScreenUtils.getScreenHeight() / 2;
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        rvList = findViewById(R.id.rv_list);
        tvCancel = findViewById(R.id.tv_cancel);
        srlLayout = findViewById(R.id.srl_layout);

        srlLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Translate spinner style applied to the load-more footer.
        srlLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Translate));
        srlLayout.setEnableOverScrollBounce(false);
        srlLayout.setEnableRefresh(true);
        srlLayout.setEnableLoadMore(true);
        // Loading starts automatically at the end of the list, but not while the content is
        // shorter than the view.
        srlLayout.setEnableAutoLoadMore(true);
        srlLayout.setEnableLoadMoreWhenContentNotFull(false);
        srlLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter only advances when a listener exists; from page 1, this sends
                // onLoadMore(2).
                if (onClickListener != null) {
                    page++;
                    onClickListener.onLoadMore(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onClickListener != null) {
                    // A refresh resets paging; the caller is expected to answer with update(1,
                    // list), which replaces the list.
                    page = 1;
                    onClickListener.onRefresh();
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        liveGoodsAdapter = new LiveGoodsAdapter(getContext());
        rvList.setAdapter(liveGoodsAdapter);

        liveGoodsAdapter.setItemClickListener((position, data) -> {
            // The third argument is always an empty string here.
            WeChatManager.getInstance().launchGoodsMiniProgram(data.getGoodsNo(), companyNo,"");
        });

        // The inner button behaves the same as a row tap.
        liveGoodsAdapter.setOnClickListener(data -> {

            WeChatManager.getInstance().launchGoodsMiniProgram(data.getGoodsNo(), companyNo,"");
        });

        // Cancel only notifies the listener; the dialog does not dismiss itself.
        tvCancel.setOnClickListener(v -> {
            if (onClickListener != null){
                onClickListener.onCancel();
            }
        });
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show(List<LiveGoodsBean> list) {
        // super.show() first, so that onCreate has created the adapter; page keeps its current
        // value.
        super.show();

        liveGoodsAdapter.setCollection(list);
    }

    public void update(int page,List<LiveGoodsBean> list){

        // Taking the caller's page means the next load more continues from it; for example,
        // update(3, list) followed by scrolling to the end sends onLoadMore(4).
        this.page = page;

        // Both are called so that whichever spinner is running stops, whether the request came
        // from a refresh or a load more.
        srlLayout.finishLoadMore();
        srlLayout.finishRefresh();

        if (page == 1) {
            liveGoodsAdapter.setCollection(list);
        }else {

            // An empty later page shows a toast and leaves the list unchanged, but page has
            // already moved to that number.
            if (CollectionUtils.isEmpty(list)){
                ToastUtils.showCenteredToast(getContext(), "没有更多了！");
                return;
            }
            liveGoodsAdapter.addCollection(list);
        }
    }

    public interface OnClickListener{

        void onCancel();

        void onRefresh();
        void onLoadMore(int pageIndex);

    }
}
