/*
 * Shows a full-height bottom dialog of online meeting members, with a pull-to-refresh, paged main
 * list, a separate search-result list, and toggles for all microphones and all cameras. The dialog
 * handles no actions itself: clicks, refreshes, load-mores and searches all go to the
 * OnClickListener, and the caller answers by pushing data back through refresh, onRefreshSearch
 * and the item methods. The two adapters hold separate lists, so the update and removal methods
 * find members by user number and apply the change to each list in turn. The all-mic and
 * all-camera flags live in fields and reach the button labels only while the dialog is showing.
 */
package com.project.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.ui.adapter.recyclerview.live.FastOnlineMemberAdapter2;
import com.project.live.ui.bean.OnlineMemberBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quavalia.meeting.R;

import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;
import app.ui.dialog.MeetingItemAnimator;

import java.util.List;

public class FastOnlineMemberDialog2 extends Dialog {
    private final String TAG = FastOnlineMemberDialog2.class.getSimpleName();

    private RecyclerView rvList;
    private ImageView ivClose;
    private TextView tvSearch, tvAllMic, tvAllCamera, tvEmpty;
    private EditText etSearch;
    private LinearLayout llAllAction, llSearch, llSearchResult;
    private SmartRefreshLayout srl;
    private RecyclerView rvSearch;
    private ConstraintLayout clLayout;

    private FastOnlineMemberAdapter2 fastOnlineMemberAdapter, searchResultAdapter;
    private OnClickListener onClickListener;
    /**
     * Page number last requested from the listener: it starts at 1, is reset to 1 on
     * pull-to-refresh and is incremented before each load-more call, so the first load-more asks
     * for page 2.
     */
    private int page = 1;
    /**
     * Current all-mic and all-camera states; the toggle buttons invert them and the button labels
     * are derived from them.
     */
    private boolean isAllMicOpen;
    private boolean isAllCameraOpen;
    private int role = 3;

    /**
     * Receives every user action from the dialog; the dialog neither dismisses itself nor fetches
     * data, so the implementer must do both.
     */
    public interface OnClickListener {
        void onCancel();

        /**
         * Answer with refresh(list, false), which replaces the main list and ends the header
         * animation.
         */
        void onRefresh();

        /**
         * page has already been incremented when this is called; answer with refresh(list, true)
         * to append the page.
         */
        void onLoadMore(int page);

        void onSearch(String str);

        void onAllMicAction(boolean isAllMicOpen);

        void onAllCameraAction(boolean isAllCameraOpen);

        void onItemClick(int position, OnlineMemberBean bean);
    }

    public FastOnlineMemberDialog2(@NonNull Context context) {
        this(context, R.style.DialogTheme2);
    }

    public FastOnlineMemberDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fast_online_member_2_layout);
        // Back presses and outside touches do not close the dialog; closing goes only through the
        // close button and onCancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Match-parent window anchored to the bottom with a transparent decor background, so the
        // layout's own content panel forms the visible sheet.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // ADJUST_NOTHING keeps the keyboard from resizing or panning the window when the search
        // field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        rvList = findViewById(R.id.rv_list);
        ivClose = findViewById(R.id.iv_close);
        tvSearch = findViewById(R.id.tv_search);
        etSearch = findViewById(R.id.et_search);
        tvAllMic = findViewById(R.id.tv_all_mic);
        tvAllCamera = findViewById(R.id.tv_all_camera);
        llAllAction = findViewById(R.id.ll_all_action);
        srl = findViewById(R.id.srl_online);
        srl.setRefreshHeader(new ClassicsHeader(getContext()));
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        srl.setRefreshFooter(classicsFooter);
        srl.setEnableOverScrollBounce(false);
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(true);
        srl.setEnableAutoLoadMore(true);
        // Auto load-more fires when the list is scrolled to its end, but not while the items do
        // not fill the viewport.
        srl.setEnableLoadMoreWhenContentNotFull(false);
        llSearchResult = findViewById(R.id.ll_search_result);
        llSearch = findViewById(R.id.ll_search);
        rvSearch = findViewById(R.id.rv_search);
        tvEmpty = findViewById(R.id.tv_empty);
        clLayout = findViewById(R.id.cl_layout);
        ViewGroup.LayoutParams lp = clLayout.getLayoutParams();
        // The cast requires the content panel's parent to be a FrameLayout; any other parent makes
        // it throw ClassCastException.
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) lp;
        // Panel height is screen height minus 60dp: if dp2px(60) returns 180, a 2340px screen
        // gives a 2160px panel, leaving a strip above it.
        lp2.height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(60.0F);
        clLayout.setLayoutParams(lp2);
        fastOnlineMemberAdapter = new FastOnlineMemberAdapter2(getContext());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        rvList.setAdapter(fastOnlineMemberAdapter);
        // Search results use a second adapter with its own list, which is why the later update and
        // removal methods must touch both adapters.
        searchResultAdapter = new FastOnlineMemberAdapter2(getContext());
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setAdapter(searchResultAdapter);
        ivClose.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
        tvSearch.setOnClickListener(v -> {
            // Only emptiness is checked, so text made only of spaces is still sent to onSearch.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                ToastUtils.showCenteredToast(getContext(), "请输入要搜索的好友");
                return;
            }
            if (onClickListener != null) {
                onClickListener.onSearch(etSearch.getText().toString());
            }
        });
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (onClickListener != null) {
                    // page only advances when a listener exists to receive the request.
                    page++;
                    onClickListener.onLoadMore(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (onClickListener != null) {
                    page = 1;
                    onClickListener.onRefresh();
                }
            }
        });
        fastOnlineMemberAdapter.setItemClickListener((position, d) -> {
            if(onClickListener != null){
                onClickListener.onItemClick(position,d);
            }
        });
        searchResultAdapter.setItemClickListener((position, d) -> {
            if(onClickListener != null){
                onClickListener.onItemClick(position,d);
            }
        });
        tvAllMic.setOnClickListener(v -> {
            // The flag is flipped and the label updated before notifying, so the listener receives
            // the new state, not the old one.
            isAllMicOpen = !isAllMicOpen;
            updateAllMicView(isAllMicOpen);
            if (onClickListener != null) {
                onClickListener.onAllMicAction(isAllMicOpen);
            }
        });
        tvAllCamera.setOnClickListener(v -> {
            isAllCameraOpen = !isAllCameraOpen;
            updateAllCameraView(isAllCameraOpen);
            if (onClickListener != null) {
                onClickListener.onAllCameraAction(isAllCameraOpen);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field returns to the main list; typing new text keeps the old
                // results visible until the next search answer arrives.
                if (s.length() <= 0) {
                    rvList.setVisibility(View.VISIBLE);
                    llSearchResult.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void updateAllMicView(boolean isAllMicOpen) {
        // Labels change only while the dialog is showing; a state set while it is hidden stays in
        // the field only, and the public show writes both labels after opening.
        if (isShowing() && tvAllMic != null) {
            tvAllMic.setText(isAllMicOpen ? "全体静音" : "取消全体静音");
        }
    }

    private void updateAllCameraView(boolean isAllCameraOpen) {
        if (isShowing() && tvAllCamera != null) {
            tvAllCamera.setText(isAllCameraOpen ? "全体关闭摄像头" : "取消全体关闭摄像头");
        }
    }

    /**
     * Takes the caller's search answer and is ignored while hidden. An empty list shows the empty
     * text and hides the result container; otherwise the results replace the search adapter's
     * contents. Either way the main list stays hidden until the search field is cleared.
     */
    public void onRefreshSearch(List<OnlineMemberBean> collect) {
        if (isShowing()) {
            rvList.setVisibility(View.INVISIBLE);
            if (CollectionUtils.isEmpty(collect)) {
                llSearchResult.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                llSearchResult.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                if (searchResultAdapter == null) {
                    searchResultAdapter = new FastOnlineMemberAdapter2(getContext());
                    rvSearch.setAdapter(searchResultAdapter);
                }
                searchResultAdapter.setCollection(collect);
            }
        }
    }

    /**
     * loadMore true appends the page and ends the footer animation; false replaces the list and
     * ends the header animation. Calls made while hidden are dropped and leave the adapter
     * unchanged.
     */
    public void refresh(List<OnlineMemberBean> beanList, boolean loadMore) {
        if (isShowing()) {
            if (loadMore) {
                srl.finishLoadMore();
                fastOnlineMemberAdapter.addCollection(beanList);
            } else {
                srl.finishRefresh();
                fastOnlineMemberAdapter.setCollection(beanList);
            }
        }
    }

    public void show(List<OnlineMemberBean> beanList, boolean isLive, boolean isAllCameraOpen, boolean isAllMicOpen) {
        // super.show() runs first so onCreate has found the views and isShowing() is true;
        // otherwise the private show would touch views not yet found and both label updates would
        // be skipped.
        super.show();
        this.isAllCameraOpen = isAllCameraOpen;
        this.isAllMicOpen = isAllMicOpen;
        show(beanList, isLive);
        updateAllMicView(isAllMicOpen);
        updateAllCameraView(isAllCameraOpen);
    }

    /**
     * The boolean decides whether the all-mic/all-camera bar is visible; the public show passes
     * isLive, so the bar appears only when isLive is true. The list always replaces the main
     * adapter's contents.
     */
    private void show(List<OnlineMemberBean> beanList, boolean beauty) {
        if (beauty) {
            llAllAction.setVisibility(View.VISIBLE);
        } else {
            llAllAction.setVisibility(View.GONE);
        }
        fastOnlineMemberAdapter.setCollection(beanList);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Finds the first main-list member with the same user number and redraws it through
     * refreshItem(int); no field values are copied from bean, so the change must already be in the
     * stored object.
     */
    public void refreshItem(OnlineMemberBean bean) {
        if (fastOnlineMemberAdapter == null) {
            return;
        }
        for (int i = 0; i < fastOnlineMemberAdapter.getItemCount(); i++) {
            OnlineMemberBean b = fastOnlineMemberAdapter.getItem(i);
            if (b.getUserNo().equals(bean.getUserNo())) {
                refreshItem(i);
                return;
            }
        }
    }

    /**
     * Writes the new mic and camera flags into the first matching member of each list and redraws
     * that row; the search list is checked even when the main list has no match. Every stored
     * member needs a non-null user number, since equals is called on it.
     */
    public void refreshItem(String userNo, boolean isMic, boolean isCamera) {
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> list = fastOnlineMemberAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(userNo)) {
                    OnlineMemberBean bean = list.get(i);
                    bean.setMic(isMic);
                    bean.setCamera(isCamera);
                    fastOnlineMemberAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        if (searchResultAdapter != null) {
            List<OnlineMemberBean> list = searchResultAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(userNo)) {
                    list.get(i).setMic(isMic);
                    list.get(i).setCamera(isCamera);
                    searchResultAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * position must be valid in the main list, or get throws IndexOutOfBoundsException; the search
     * row is found by user number, not position, because the two lists are ordered independently.
     */
    public void refreshItem(int position) {
        OnlineMemberBean bean = null;
        if (fastOnlineMemberAdapter != null) {
            bean = fastOnlineMemberAdapter.getList().get(position);
            fastOnlineMemberAdapter.notifyItemChanged(position);
        }
        if (bean != null && searchResultAdapter != null) {
            List<OnlineMemberBean> list = searchResultAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(bean.getUserNo())) {
                    searchResultAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Removes by main-list position, then removes the first search entry with the same user
     * number; each notifyItemRemoved uses the index just removed, so the RecyclerView animates the
     * right row.
     */
    public void removeItem(int position) {
        OnlineMemberBean b = null;
        if (fastOnlineMemberAdapter != null) {
            b = fastOnlineMemberAdapter.getList().remove(position);
            fastOnlineMemberAdapter.notifyItemRemoved(position);
        }
        if (b != null && searchResultAdapter != null) {
            List<OnlineMemberBean> list = searchResultAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(b.getUserNo())) {
                    list.remove(i);
                    searchResultAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Like removeItem(int) but finds the member in each list by the bean's user number, so the
     * argument need not be the stored object.
     */
    public void removeItem(OnlineMemberBean b) {
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> list = fastOnlineMemberAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(b.getUserNo())) {
                    fastOnlineMemberAdapter.getList().remove(i);
                    fastOnlineMemberAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
        if (b != null && searchResultAdapter != null) {
            List<OnlineMemberBean> list = searchResultAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(b.getUserNo())) {
                    searchResultAdapter.getList().remove(i);
                    searchResultAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * The search list is touched only when the user was found in the main list, so a user present
     * only in the search results stays there.
     */
    public void removeItem(String userNo) {
        OnlineMemberBean bean = null;
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> list = fastOnlineMemberAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(userNo)) {
                    bean = fastOnlineMemberAdapter.getList().remove(i);
                    fastOnlineMemberAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
        if (bean != null && searchResultAdapter != null) {
            List<OnlineMemberBean> list = searchResultAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(userNo)) {
                    searchResultAdapter.getList().remove(i);
                    searchResultAdapter.notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    /**
     * Hands the member to the main adapter only; the search results are not updated.
     */
    public void insertItem(OnlineMemberBean bean) {
        if (fastOnlineMemberAdapter != null) {
            fastOnlineMemberAdapter.add(bean);
        }
    }

    /**
     * Searches only the main list and returns the stored object itself, or null when no user
     * number matches.
     */
    public OnlineMemberBean getMember(String userNo) {
        if (fastOnlineMemberAdapter != null) {
            List<OnlineMemberBean> list = fastOnlineMemberAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(userNo)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Stores the state and updates the label if showing; setAllCameraOpen below only stores it, so
     * the next toggle flips from that value with the label left as it was.
     */
    public void updateAllCamera(boolean isAllCameraOpen) {
        this.isAllCameraOpen = isAllCameraOpen;
        updateAllCameraView(this.isAllCameraOpen);
    }

    public void updateAllMic(boolean isAllMicOpen) {
        this.isAllMicOpen = isAllMicOpen;
        updateAllMicView(isAllMicOpen);
    }

    /**
     * Unlike updateAllMic, leaves the label text as it is.
     */
    public void setAllMicOpen(boolean open) {
        this.isAllMicOpen = open;
    }

    public void setAllCameraOpen(boolean allCameraOpen) {
        isAllCameraOpen = allCameraOpen;
    }
}
