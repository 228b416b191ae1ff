/*
 * Shows a bottom-anchored, nearly full-screen dialog listing online members, with pull-to-refresh,
 * paging and a keyword search whose matches appear in a second list. The dialog never loads data
 * itself. Close, search, refresh, load-more and the per-row top, forbidden, appoint and kick
 * actions all go to a single OnClickListener, and the host pushes results back through show,
 * refresh and onRefreshSearch. The row-update methods take a main-list position or a user number
 * and apply the same change to the matching search row, found by user number. Dialog.show() runs
 * onCreate on the first call, so views and the main adapter exist only after the dialog has been
 * shown once.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.FastOnlineMemberAdapter;
import com.project.live.ui.bean.OnlineMemberBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;
import app.ui.dialog.MeetingItemAnimator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.List;

public class FastOnlineMemberDialog extends Dialog {

    private final String TAG = FastOnlineMemberDialog.class.getSimpleName();

    /**
     * Main-list adapter, created in onCreate, so it stays null until the dialog is first shown;
     * the update methods check for null and then do nothing.
     */
    private FastOnlineMemberAdapter fastOnlineMemberAdapter;

    private SmartRefreshLayout srl;

    private RecyclerView rvList;

    private ImageView ivClose;

    private TextView tvSearch;
    private TextView tvEmpty;
    private LinearLayout llSearch;

    private ConstraintLayout clLayout;

    private EditText etSearch;

    private OnClickListener onClickListener;

    /**
     * One-based page counter: it is raised before each load-more callback and reset to 1 on
     * refresh, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;

    /**
     * Set by show(list, role, type) and copied into the search adapter when that adapter is
     * created.
     */
    private int type = 0;

    private int role = 3;

    private RecyclerView rvSearch;
    private LinearLayout llSearchResult;

    /**
     * Created lazily on the first non-empty search result and then reused, so the type and role it
     * holds are the values current at that moment.
     */
    private FastOnlineMemberAdapter searchResultAdapter;


    public FastOnlineMemberDialog(Context context) {
        this(context, R.style.DialogTheme2);
    }

    public FastOnlineMemberDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_online_member_layout);
        // Back and outside touches cannot close the dialog; the close icon only notifies the
        // listener, so the host must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //去除padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //底部弹出，全屏显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //设置背景颜色
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.TRANSPARENT);

        // The window is neither resized nor panned when the keyboard opens, so the fixed-height
        // layout below stays in place while typing a search.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        rvList = findViewById(R.id.rv_list);
        ivClose = findViewById(R.id.iv_close);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        srl = findViewById(R.id.srl_online);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        srl.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srl.setRefreshFooter(classicsFooter);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setEnableAutoLoadMore(true);
        // Load-more only triggers when the list overflows the screen, and auto load-more fires
        // when scrolling reaches the end.
        srl.setEnableLoadMoreWhenContentNotFull(false);

        llSearchResult = findViewById(R.id.ll_search_result);
        llSearch = findViewById(R.id.ll_search);
        rvSearch = findViewById(R.id.rv_search);
        tvEmpty = findViewById(R.id.tv_empty);

        clLayout = findViewById(R.id.cl_layout);
        // The cast requires the parent of cl_layout to be a FrameLayout. Height is screen height
        // minus 60dp: on a 2000px screen at density 3 that is 2000 - 180 = 1820px, which leaves a
        // 60dp strip above the bottom-anchored content.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(60.0F);
        clLayout.setLayoutParams(layoutParams);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        fastOnlineMemberAdapter = new FastOnlineMemberAdapter(getContext());
        rvList.setAdapter(fastOnlineMemberAdapter);

        // The search list gets its layout manager now, but its adapter is attached only when the
        // first non-empty result arrives.
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));

        // Main-list rows forward the adapter position unchanged, since it already indexes the main
        // list.
        fastOnlineMemberAdapter.setOnActionListener(new FastOnlineMemberAdapter.OnActionListener() {
            @Override
            public void top(OnlineMemberBean onlineMemberBean, int position) {
                if (onClickListener != null) {
                    onClickListener.onTop(onlineMemberBean, position);
                }
            }

            @Override
            public void forbidden(OnlineMemberBean onlineMemberBean, int position) {
                if (onClickListener != null) {
                    onClickListener.onForbidden(onlineMemberBean, position);
                }
            }

            @Override
            public void appoint(OnlineMemberBean onlineMemberBean, int position) {
                if (onClickListener != null) {
                    onClickListener.onAppoint(onlineMemberBean, position);
                }
            }

            @Override
            public void kick(OnlineMemberBean onlineMemberBean, int position) {
                if (onClickListener != null) {
                    onClickListener.onKick(onlineMemberBean, position);
                }
            }
        });

        ivClose.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });

        tvSearch.setOnClickListener(v -> {
            // TextUtils.isEmpty does not trim, so a query made only of spaces passes this check
            // and is sent to onSearch.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                ToastUtils.showCenteredToast(getContext(), "请输入要搜索的好友");
            } else {
                if (onClickListener != null) {
                    onClickListener.onSearch(etSearch.getText().toString());
                }
            }
        });

        srl.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced only when a listener exists. The footer spinner keeps
                // running until the host calls refresh with loadMore true, which calls
                // finishLoadMore.
                if (onClickListener != null) {
                    page ++;
                    onClickListener.onLoadMore(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onClickListener != null) {
                    // Resetting to 1 makes the next load-more request page 2 again; the spinner
                    // ends when refresh with loadMore false calls finishRefresh.
                    page = 1;
                    onClickListener.onRefresh();
                }
            }
        });
    }

    /**
     * Shows search results in the second panel, and does nothing while the dialog is hidden. When
     * CollectionUtils reports the list empty, the panel opens with the empty-text view and the
     * result list hidden. Otherwise the list is shown and its contents are replaced.
     */
    public void onRefreshSearch(List<OnlineMemberBean> list) {
        if (isShowing()) {
            if (CollectionUtils.isEmpty(list)) {
                llSearchResult.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                llSearchResult.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                // Built once; later calls skip this block and only replace the rows through
                // setCollection.
                if (searchResultAdapter == null) {
                    searchResultAdapter = new FastOnlineMemberAdapter(getContext());
                    searchResultAdapter.setType(type);
                    searchResultAdapter.setRole(role);
                    // Search rows report the matching main list position, since callers index the
                    // main list; kick and forbidden rows not loaded there are not forwarded.
                    searchResultAdapter.setOnActionListener(new FastOnlineMemberAdapter.OnActionListener() {
                        @Override
                        public void top(OnlineMemberBean onlineMemberBean, int position) {
                            if (onClickListener != null) {
                                // Top and appoint forward the index even when it is -1, meaning
                                // the member is not loaded in the main list.
                                onClickListener.onTop(onlineMemberBean, indexInMainList(onlineMemberBean));
                            }
                        }

                        @Override
                        public void forbidden(OnlineMemberBean onlineMemberBean, int position) {
                            int index = indexInMainList(onlineMemberBean);
                            if (onClickListener != null && index >= 0) {
                                onClickListener.onForbidden(onlineMemberBean, index);
                            }
                        }

                        @Override
                        public void appoint(OnlineMemberBean onlineMemberBean, int position) {
                            if (onClickListener != null) {
                                onClickListener.onAppoint(onlineMemberBean, indexInMainList(onlineMemberBean));
                            }
                        }

                        @Override
                        public void kick(OnlineMemberBean onlineMemberBean, int position) {
                            int index = indexInMainList(onlineMemberBean);
                            if (onClickListener != null && index >= 0) {
                                onClickListener.onKick(onlineMemberBean, index);
                            }
                        }
                    });
                    rvSearch.setAdapter(searchResultAdapter);
                }
                searchResultAdapter.setCollection(list);
            }
        }
    }

    /**
     * Scans the main list linearly and returns the index of the first entry whose user number
     * equals the bean's, or -1. With a main list of u1 and u2 and a bean with u2, it returns 1.
     * Each main-list entry needs a non-null user number, since equals is called on it.
     */
    private int indexInMainList(OnlineMemberBean bean) {
        List<OnlineMemberBean> collection = fastOnlineMemberAdapter.getList();
        for (int i = 0; i < collection.size(); i++) {
            if (collection.get(i).getUserNo().equals(bean.getUserNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Does nothing while hidden, and in that case the spinner is not finished either. With
     * loadMore the rows are appended after the loaded ones; otherwise they replace the whole list.
     * The page counter is not changed here.
     */
    public void refresh(List<OnlineMemberBean> dataBeanList, boolean loadMore) {
        if (isShowing()) {
            if (loadMore) {
                srl.finishLoadMore();
                fastOnlineMemberAdapter.addCollection(dataBeanList);
            } else {
                srl.finishRefresh();
                fastOnlineMemberAdapter.setCollection(dataBeanList);
            }
        }
    }

    public void show(List<OnlineMemberBean> list, int role, int type) {
        // Must come first: on the first show it runs onCreate, which creates the adapter used on
        // the next lines.
        show();
        this.type = type;
        // Type and role are set before the rows, so the rows are bound with the new values.
        fastOnlineMemberAdapter.setType(type);
        this.role = role;
        fastOnlineMemberAdapter.setRole(role);
        fastOnlineMemberAdapter.setCollection(list);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The position is a main-list index, and an out-of-range value throws from get. Forbidding
     * sets the member type to 2 and lifting it sets it to 1. Only the changed row is re-bound.
     */
    public void forbidden(int position, boolean forbidden) {
        OnlineMemberBean memberBean = null;
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> collection = fastOnlineMemberAdapter.getList();
            memberBean = collection.get(position);
            if (forbidden) {
                memberBean.setType(2);
            } else {
                memberBean.setType(1);
            }
            fastOnlineMemberAdapter.notifyItemChanged(position);
        }

        // The search row is updated on its own, matched by user number, and only the first match
        // is changed.
        if (memberBean != null && searchResultAdapter != null) {
            List<OnlineMemberBean> searchList = searchResultAdapter.getList();
            for (int i = 0; i < searchList.size(); i++) {
                if (searchList.get(i).getUserNo().equals(memberBean.getUserNo())) {
                    if (forbidden) {
                        searchList.get(i).setType(2);
                    } else {
                        searchList.get(i).setType(1);
                    }
                    searchResultAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * The mic flag picks the field to change: true sets the mic state, false sets the camera
     * state, using on as the value. The first row with the given user number is updated in each
     * list, and nothing happens for a user number found in neither.
     */
    public void refreshItem(String userNo, boolean mic, boolean on) {
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> collection = fastOnlineMemberAdapter.getList();
            for (int i = 0; i < collection.size(); i++) {
                if (collection.get(i).getUserNo().equals(userNo)) {
                    OnlineMemberBean onlineMemberBean = collection.get(i);
                    if (mic) {
                        onlineMemberBean.setMic(on);
                    } else {
                        onlineMemberBean.setCamera(on);
                    }
                    fastOnlineMemberAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        if (searchResultAdapter != null) {
            List<OnlineMemberBean> searchList = searchResultAdapter.getList();
            for (int i = 0; i < searchList.size(); i++) {
                if (searchList.get(i).getUserNo().equals(userNo)) {
                    if (mic) {
                        searchList.get(i).setMic(on);
                    } else {
                        searchList.get(i).setCamera(on);
                    }
                    searchResultAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Re-binds the main row at the position, and the search row with the same user number, without
     * changing any data.
     */
    public void refreshItem(int position) {
        OnlineMemberBean memberBean = null;
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> collection = fastOnlineMemberAdapter.getList();
            memberBean = collection.get(position);
            fastOnlineMemberAdapter.notifyItemChanged(position);
        }
        if (memberBean != null && searchResultAdapter != null) {
            List<OnlineMemberBean> searchList = searchResultAdapter.getList();
            for (int i = 0; i < searchList.size(); i++) {
                if (searchList.get(i).getUserNo().equals(memberBean.getUserNo())) {
                    searchResultAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Deletes the main-list entry at the position and its first search match by user number. Later
     * rows shift up: after removing index 1 from u1, u2, u3, the member u3 is at index 1.
     * Positions held by callers from before the removal are then stale.
     */
    public void removeItem(int position) {
        OnlineMemberBean memberBean = null;
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> collection = fastOnlineMemberAdapter.getList();
            memberBean = collection.remove(position);
            fastOnlineMemberAdapter.notifyItemRemoved(position);
        }

        if (memberBean != null && searchResultAdapter != null) {
            List<OnlineMemberBean> searchList = searchResultAdapter.getList();
            for (int i = 0; i < searchList.size(); i++) {
                if (searchList.get(i).getUserNo().equals(memberBean.getUserNo())) {
                    searchList.remove(i);
                    searchResultAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Every position passed to the row callbacks is a main-list index; for search rows it comes
     * from indexInMainList. onLoadMore receives the page number already advanced.
     */
    public interface OnClickListener {
        void onTop(OnlineMemberBean onlineMemberBean, int position);
        void onForbidden(OnlineMemberBean onlineMemberBean, int position);
        void onAppoint(OnlineMemberBean onlineMemberBean, int position);
        void onKick(OnlineMemberBean onlineMemberBean, int position);
        void onCancel();
        void onSearch(String keyword);
        void onRefresh();
        void onLoadMore(int page);
    }
}
