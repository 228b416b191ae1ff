/*
 * Lists the members currently in a meeting in a paged main list and a separate search-result list,
 * and lets the viewer mute, unmute or remove a member. Every request goes through the presenter,
 * and its viewer callbacks update the adapters: an empty search text marks a main-list response,
 * any other text a search response. The page counter and isLoadingMore are shared between the
 * refresh and load-more listeners and the load callbacks, so a failed load-more steps the page
 * back. While search results are showing, each action result is applied to the search row and to
 * the main-list row with the same user number. The activity is registered on EventBus from setView
 * to onDestroy and closes itself on a role-change or live-finish event.
 */
package com.project.live.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseRefreshActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.adapter.recyclerview.live.OnlineMemberAdapter;
import com.project.live.ui.bean.ForbiddenBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.ForbiddenDialog;
import com.project.live.ui.dialog.KickDialog;
import com.project.live.ui.presenter.OnlineMemberPresenter;
import com.project.live.ui.viewer.OnlineMemberViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：在会人员
 */
public class OnlineMemberActivity extends BaseRefreshActivity implements OnlineMemberViewer {
    private final String TAG = OnlineMemberActivity.class.getSimpleName();

    /**
     * Intent extra keys written by start and read back in loadData.
     */
    private static final String KEY_MEETING_NO = "meeting_no";
    private static final String KEY_ROLE = "role";

    @BindView(R.id.srl_online)
    public SmartRefreshLayout srlOnline;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;

    private OnlineMemberAdapter adapter;
    private OnlineMemberAdapter searchAdapter;
    /**
     * Replaced in loadData by the intent extra, which is null if the caller did not put one.
     */
    private String meetingNo = "";

    /**
     * Read from the intent with default 0 and handed to both adapters so they can decide which
     * actions a row offers.
     */
    private int role;

    private KickDialog kickDialog;
    private ForbiddenDialog forbiddenDialog;
    private CommonDialog cancelForbiddenConfirmDialog;

    private OnlineMemberPresenter presenter = new OnlineMemberPresenter(this);

    /**
     * One-based page of the main list: load-more increments it, pull-to-refresh and an empty
     * search reset it to 1, and a failed load-more steps it back.
     */
    private int page = 1;

    /**
     * Lets refreshSearch build the search adapter lazily, and only once, on the first search
     * response.
     */
    private boolean isSearchInit = false;

    /**
     * Set just before a load-more request so getOnlineMemberFailed can tell that request apart and
     * undo its page increment.
     */
    private boolean isLoadingMore = false;


    /**
     * Only builds the Intent; the caller must start it. Both extras are read back in loadData.
     */
    public static Intent start(Context context, String meetingNo, int role) {
        Intent intent = new Intent(context, OnlineMemberActivity.class);
        intent.putExtra(KEY_MEETING_NO, meetingNo);
        intent.putExtra(KEY_ROLE, role);
        return intent;

    }


    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_member_layout);
        super.setView(savedInstanceState);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Back first leaves search mode and shows the normal list again; only a press while the
        // normal list is showing finishes the activity.
        ctTitle.getTvBack().setOnClickListener((view)->{
            if (llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        });

    }


    @Override
    public void loadData() {
        // Without an intent nothing is set up and no request is sent.
        if (getIntent() == null) {
            return;
        }

        meetingNo = getIntent().getStringExtra(KEY_MEETING_NO);
        role = getIntent().getIntExtra(KEY_ROLE, 0);

        // The main adapter must exist before the first response, because getOnlineMemberSuccess
        // writes to it.
        initFriendList();

        showLoading();
        // Empty search text asks for the main list; page is still 1 here.
        presenter.getOnlineMember("", meetingNo, page);

    }


    /**
     * 初始化好友列表
     */
    private void initFriendList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new OnlineMemberAdapter(this);
        adapter.setRole(role);
        rvList.setAdapter(adapter);

        /**
         * 踢人&禁言 监听回掉
         */
        adapter.setOnActionListener(new OnlineMemberAdapter.OnActionListener() {
            @Override
            public void forbidden(OnlineMemberBean bean, int position) {

                // Rows without a user number are ignored, since every mute, unmute and kick
                // request is keyed by it.
                if (TextUtils.isEmpty(bean.getUserNo())) {
                    return;
                }

                // Type 1 rows are offered muting and type 2 rows unmuting; the success callbacks
                // switch a row between these two values.
                if (bean.getType() == 1) {
                    showForbiddenDialog(forbiddenList, bean, position);
                }
                if (bean.getType() == 2) {
                    showCancelForbiddenDialog(bean, position);
                }
            }

            @Override
            public void kick(OnlineMemberBean bean, int position) {

                if (TextUtils.isEmpty(bean.getUserNo())) {
                    return;
                }

                showKickDialog(bean, position);
            }
        });

    }

    /**
     * Called only from refreshSearch; wires the same dialogs as the main list but for rows in the
     * search adapter.
     */
    private void initSearchList() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new OnlineMemberAdapter(this);
        searchAdapter.setRole(role);
        rvSearch.setAdapter(searchAdapter);

        searchAdapter.setOnActionListener(new OnlineMemberAdapter.OnActionListener() {
            @Override
            public void forbidden(OnlineMemberBean bean, int position) {
                if (bean.getType() == 1) {
                    showForbiddenDialog(forbiddenList, bean, position);
                }
                if (bean.getType() == 2) {
                    showCancelForbiddenDialog(bean, position);
                }
            }


            @Override
            public void kick(OnlineMemberBean bean, int position) {
                showKickDialog(bean, position);
            }
        });

        isSearchInit = true;

    }

    /**
     * Duration options for the mute dialog, shared by both lists. A negative time is sent by
     * onConfirm as type 2 with an empty time; other values are sent as type 1 with the number as
     * text.
     */
    public List<ForbiddenBean> forbiddenList = new ArrayList<ForbiddenBean>() {
        {
            add(new ForbiddenBean(5));
            add(new ForbiddenBean(10));
            add(new ForbiddenBean(-1));
        }
    };


    /**
     * Confirm only sends the request; the dialog is closed by cancelForbiddenSuccess, so after a
     * failure it stays open for another try.
     */
    private void showCancelForbiddenDialog(final OnlineMemberBean bean, final int position) {
        cancelForbiddenConfirmDialog = new CommonDialog.Builder(this)
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(String.format("取消%s的禁言？", bean.getUserName()), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, (view -> {
                    showLoading();
                    presenter.cancelForbidden(meetingNo, bean.getUserNo(), position);
                }))
                .setOnClickListener(R.id.tv_cancel, (view -> {
                    hideCancelForbiddenDialog();
                }))
                .create();

        cancelForbiddenConfirmDialog.setFullWidth(false);
        cancelForbiddenConfirmDialog.show();
    }


    /**
     * The option list is one shared instance, so the checked flags from the previous dialog are
     * cleared before it is shown again.
     */
    private void showForbiddenDialog(List<ForbiddenBean> list, OnlineMemberBean bean, int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }

        forbiddenDialog = new ForbiddenDialog(this);
        forbiddenDialog.setOnClickListener(new ForbiddenDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideForbiddenDialog();
            }

            @Override
            public void onConfirm(ForbiddenBean forbidden) {
                showLoading();
                // For example, time 10 is sent as "10" with type 1, while time -1 becomes "" with
                // type 2.
                String time = String.valueOf(forbidden.getTime());
                int type;
                if (forbidden.getTime() < 0) {
                    time = "";
                    type = 2;
                } else {
                    type = 1;
                }
                // The dialog stays open until forbiddenSuccess hides it; a failure only shows a
                // toast.
                presenter.forbidden(meetingNo, bean.getUserNo(), time, type, position);
            }
        });

        forbiddenDialog.show(list, bean.getUserName());
    }

    private void showKickDialog(OnlineMemberBean bean, int position) {
        kickDialog = new KickDialog(this);
        kickDialog.setOnClickListener(new KickDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideKickDialog();
            }

            @Override
            public void onConfirm(int blackType) {
                showLoading();
                // The block type chosen in the dialog is passed on unchanged; the dialog is closed
                // by kickSuccess.
                presenter.kick(meetingNo, bean.getUserNo(), position, blackType);
            }
        });

        kickDialog.show(bean.getUserName());
    }


    @OnClick
    public void onClick() {
        showLoading();
        // A search always asks for page 1. With empty text it reloads the main list, so page is
        // reset to 1 as well.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            page = 1;
            isLoadingMore = false;
        }
        // With non-empty text the response is routed to refreshSearch by getOnlineMemberSuccess,
        // and page and isLoadingMore keep their values.
        presenter.getOnlineMember(etSearch.getText().toString(), meetingNo, 1);
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        return refreshLayout -> {
            // The page is advanced before the request, for example 2 becomes 3; if it fails,
            // getOnlineMemberFailed sets it back to 2.
            page ++;
            isLoadingMore = true;
            presenter.getOnlineMember("", meetingNo, page);

        };
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        return refreshLayout -> {
            // isLoadingMore is not touched here; the success or failure callback clears it.
            page = 1;
            presenter.getOnlineMember("", meetingNo, 1);
        };
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlOnline;
    }

    /**************************************** presenter的回调 ************************************/

    @Override
    public void getOnlineMemberSuccess(String phone, List<OnlineMemberBean> list) {
        // Both are called because a request can come from a pull gesture or from a showLoading
        // call.
        finishRefresh();
        hideLoading();

        // An empty phone marks a main-list response, and any other value a search response.
        if (TextUtils.isEmpty(phone)) {
            isLoadingMore = false;
            // Page 1 replaces the list and later pages append to it; an empty later page only
            // shows the no-more toast.
            if (page == 1) {
                adapter.setCollection(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.showCenteredToast(this, ResourceUtils.getString(R.string.no_more));
                } else {
                    adapter.addCollection(list);
                }
            }
        } else {
            refreshSearch(list);
        }
    }



    @Override
    public void getOnlineMemberFailed(long code, String message) {
        finishRefresh();
        hideLoading();
        // Only a load-more request is rolled back: a failure on page 3 returns page to 2, so the
        // next load-more asks for 3 again.
        if (isLoadingMore && page > 1) {
            page--;
        }
        isLoadingMore = false;
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * 获取角色
     *
     * @param list
     */
    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list) {

    }

    /**
     * 获取房间用户角色
     *
     * @param code
     * @param message
     */
    @Override
    public void getRoomRolesFailed(long code, String message) {

    }

    @Override
    public void kickSuccess(int position) {
        hideLoading();
        hideKickDialog();
        // While search results show, position indexes the search list, so the matching main-list
        // row is found by user number. If that member is not among the loaded pages, pos stays -1
        // and only the search row is removed.
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> all = adapter.getList();
            OnlineMemberBean onlineMemberBean = searchAdapter.getList().get(position);

            int pos = -1;

            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getUserNo().equals(onlineMemberBean.getUserNo())) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                adapter.getList().remove(pos);
                adapter.notifyItemRemoved(pos);
            }

            searchAdapter.getList().remove(position);
            searchAdapter.notifyItemRemoved(position);
        } else {
            // Otherwise position indexes the main list directly.
            adapter.getList().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void kickFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void forbiddenSuccess(int position) {
        hideLoading();
        hideForbiddenDialog();

        // Type 2 marks the member as muted in both lists, so each adapter redraws the row with the
        // unmute action.
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> all = adapter.getList();
            OnlineMemberBean onlineMemberBean = searchAdapter.getList().get(position);

            int pos = -1;

            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getUserNo().equals(onlineMemberBean.getUserNo())) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                // Updated in place and redrawn with notifyItemChanged, so the scroll position and
                // the other rows stay as they are.
                adapter.getList().get(pos).setType(2);
                adapter.notifyItemChanged(pos);
            }

            searchAdapter.getList().get(position).setType(2);
            searchAdapter.notifyItemChanged(position);
        } else {
            adapter.getList().get(position).setType(2);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void forbiddenFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void cancelForbiddenSuccess(int position) {
        hideCancelForbiddenDialog();
        hideLoading();

        // Same matching by user number as in kickSuccess; type 1 gives the row its mute action
        // back.
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> onlineMemberBeans = adapter.getList();
            OnlineMemberBean onlineMemberBean = searchAdapter.getList().get(position);

            int pos = -1;

            for (int i = 0; i < onlineMemberBeans.size(); i++) {
                if (onlineMemberBeans.get(i).getUserNo().equals(onlineMemberBean.getUserNo())) {
                    pos = i;
                    break;
                }
            }

            if (pos != -1) {
                adapter.getList().get(pos).setType(1);
                adapter.notifyItemChanged(pos);
            }

            searchAdapter.getList().get(position).setType(1);
            searchAdapter.notifyItemChanged(position);
        } else {
            adapter.getList().get(position).setType(1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void cancelForbiddenFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Dismisses only a showing dialog and always drops the reference, so the next kick builds a
     * new dialog.
     */
    private void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }

        kickDialog = null;
    }

    /**
     * Same pattern as hideKickDialog; showForbiddenDialog always creates a fresh dialog.
     */
    private void hideForbiddenDialog() {
        if (forbiddenDialog != null && forbiddenDialog.isShowing()) {
            forbiddenDialog.dismiss();
        }

        forbiddenDialog = null;
    }

    /**
     * Also called by the confirm dialog's cancel button, not only after a successful unmute.
     */
    private void hideCancelForbiddenDialog() {
        if (cancelForbiddenConfirmDialog != null && cancelForbiddenConfirmDialog.isShowing()) {
            cancelForbiddenConfirmDialog.dismiss();
        }

        cancelForbiddenConfirmDialog = null;
    }


    /**
     * Switches to the search layout and shows either the empty label or the result list. The
     * adapter is built first if needed, so even an empty result replaces the old search rows.
     */
    public void refreshSearch(List<OnlineMemberBean> list) {
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);

        if (CollectionUtils.isEmpty(list)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }

        if (!isSearchInit) {
            initSearchList();
        }

        searchAdapter.setCollection(list);
    }

    /**************************************** event ************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MeetingEvent event) {
        // Either event closes the screen, since the member list it shows no longer applies to the
        // viewer.
        if (event.getActionType() == MeetingEvent.ACTION_ROLE_CHANGE) {
            finish();
        }

        if (event.getActionType() == MeetingEvent.ACTION_LIVE_FINISH) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, matching the register call in setView.
        EventBus.getDefault().unregister(this);
    }


}
