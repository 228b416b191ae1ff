/*
 * Shows a meeting's online members in a paged, pull-to-refresh list and in a separate search
 * panel, and lets the user mute, unmute or kick a member from either list. Each server request
 * goes through the shared presenter, and its results come back through the OnlineMemberViewer
 * callbacks below, which hide the loading state and update the list the action came from. The page
 * and isLoadingMore fields are shared by the refresh, load-more and result callbacks, so a failed
 * load-more can undo its page step. A row's position travels from the tap, through the dialog and
 * the presenter, back to the success callbacks, which index the adapter lists with it.
 */
package com.project.live.ui.fragment.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.ui.adapter.recyclerview.live.PeopleManageOnlineMemberAdapter;
import com.project.live.ui.bean.ForbiddenBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.ForbiddenDialog;
import com.project.live.ui.dialog.KickDialog;
import com.project.live.ui.presenter.OnlineMemberPresenter;
import com.project.live.ui.viewer.OnlineMemberViewer;
import com.project.live.view.CornerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.ui.base.BaseRefreshFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员管理Fragment
 */
@SuppressLint("NonConstantResourceId")
public class PeopleManageFragment extends BaseRefreshFragment implements OnlineMemberViewer {
    /**
     * Argument key under which getInstance stores the meeting number and loadData reads it back.
     */
    private static final String KEY_MEETING_NO = "meeting_no";
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;
    @BindView(R.id.srl_online)
    public SmartRefreshLayout srlOnline;
    /**
     * Adapter of the main list, created in initFriendList during loadData; the refresh and result
     * callbacks assume it already exists.
     */
    private PeopleManageOnlineMemberAdapter adapter;
    /**
     * Adapter of the search panel; it stays null until the first search result reaches
     * refreshSearch.
     */
    private PeopleManageOnlineMemberAdapter searchAdapter;
    //在线成员
    private final OnlineMemberPresenter presenter = new OnlineMemberPresenter(this);
    /**
     * Page of the main list last requested; load-more raises it before sending, and
     * getOnlineMemberFailed lowers it again if that request fails.
     */
    private int page = 1;
    //会议号
    private String meetingNo = "";
    /**
     * Keeps initSearchList to a single run, so the search RecyclerView and its listener are set up
     * once.
     */
    private boolean isSearchInit = false;
    /**
     * True only while a load-more request is pending, so the failure callback knows whether page
     * must be rolled back.
     */
    private boolean isLoadingMore = false;


    /**
     * Fills the mute-duration options once; the same list is handed to every mute dialog, which
     * only has its check flags reset.
     */
    public PeopleManageFragment() {
        //禁言时长选项
        forbiddenList.add(new ForbiddenBean(5));
        forbiddenList.add(new ForbiddenBean(10));
        forbiddenList.add(new ForbiddenBean(-1));
    }

    /**
     * The meeting number travels in the arguments bundle, which Android restores when it recreates
     * the fragment.
     */
    public static PeopleManageFragment getInstance(String mNo) {
        PeopleManageFragment fragment = new PeopleManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MEETING_NO, mNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bound to the search button. It always asks for page 1, and resets page when the search text
     * is empty. A reply whose search text is not empty goes to the search panel, not the main list.
     */
    @OnClick
    public void onClick() {
        showLoading();
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            page = 1;
            isLoadingMore = false;
        }
        presenter.getOnlineMember(etSearch.getText().toString(), meetingNo, 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_people_manage_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
    }

    /**
     * If there are no arguments, meetingNo stays an empty string; the first request always uses an
     * empty search, so its reply fills the main list.
     */
    @Override
    public void loadData() {
        if (getArguments() != null) {
            meetingNo = getArguments().getString(KEY_MEETING_NO);
        }
        initFriendList();
        showLoading();
        presenter.getOnlineMember("", meetingNo, page);

    }

    /**
     * Rows with a blank userNo are ignored; type 1 opens the mute dialog, type 2 opens the unmute
     * confirmation, and any other type does nothing.
     */
    private void initFriendList() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new PeopleManageOnlineMemberAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnActionListener(new PeopleManageOnlineMemberAdapter.OnActionListener() {
            @Override
            public void forbidden(OnlineMemberBean item, int position) {
                if (TextUtils.isEmpty(item.getUserNo())) {
                    return;
                }
                if (item.getType() == 1) {
                    //禁言
                    showForbiddenDialog(forbiddenList, item, position);
                }
                if (item.getType() == 2) {
                    //取消禁言
                    showCancelForbiddenDialog(item, position);
                }
            }

            @Override
            public void kick(OnlineMemberBean item, int position) {
                if (TextUtils.isEmpty(item.getUserNo())) {
                    return;
                }
                showKickDialog(item, position);
            }
        });
    }

    /**
     * Gives the search panel the same actions as the main list, but without the blank userNo
     * check.
     */
    private void initSearchList() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new PeopleManageOnlineMemberAdapter(getContext());
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnActionListener(new PeopleManageOnlineMemberAdapter.OnActionListener() {
            @Override
            public void forbidden(OnlineMemberBean item, int position) {
                if (item.getType() == 1) {
                    //禁言
                    showForbiddenDialog(forbiddenList, item, position);
                }
                if (item.getType() == 2) {
                    //取消禁言
                    showCancelForbiddenDialog(item, position);
                }
            }

            @Override
            public void kick(OnlineMemberBean item, int position) {
                showKickDialog(item, position);
            }
        });
        isSearchInit = true;
    }

    /**
     * Public and shared with every mute dialog, so check flags set in one dialog stay on the beans
     * until the next dialog resets them.
     */
    public List<ForbiddenBean> forbiddenList = new ArrayList<>();
    //禁言
    private ForbiddenDialog forbiddenDialog;
    //踢人
    private KickDialog kickDialog;
    //取消禁言
    private CommonDialog cancelForbiddenConfirmDialog;


    /**
     * Confirming sends the unmute request with the row position; the dialog stays open until
     * cancelForbiddenSuccess closes it, so on failure only a toast appears.
     */
    private void showCancelForbiddenDialog(OnlineMemberBean item, int position) {
        cancelForbiddenConfirmDialog = new CommonDialog.Builder(getContext())
                .setContentView(R.layout.dialog_confirm_layout)
                .setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText(String.format("取消%s的禁言？", item.getUserName()), R.id.tv_title)
                .setVisibility(R.id.tv_sub_title, View.GONE)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    showLoading();
                    presenter.cancelForbidden(meetingNo, item.getUserNo(), position);
                })
                .setOnClickListener(R.id.tv_cancel, view -> hideCancelForbiddenDialog())
                .create();
        cancelForbiddenConfirmDialog.setFullWidth(false);
        cancelForbiddenConfirmDialog.show();
    }

    /**
     * Clears every check flag first, so no option chosen in an earlier dialog shows as
     * preselected.
     */
    private void showForbiddenDialog(List<ForbiddenBean> forbiddenList, OnlineMemberBean item, int position) {
        for (int i = 0; i < forbiddenList.size(); i++) {
            //初始化所有时间选中状态为false
            forbiddenList.get(i).setCheck(false);
        }
        forbiddenDialog = new ForbiddenDialog(getContext());
        forbiddenDialog.setOnClickListener(new ForbiddenDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideForbiddenDialog();
            }

            @Override
            public void onConfirm(ForbiddenBean forbiddenBean) {
                showLoading();
                // A non-negative duration becomes the time text with type 1, for example 5 gives
                // "5" and 1; the -1 option gives an empty time and type 2.
                String time = forbiddenBean.getTime() >= 0 ? String.valueOf(forbiddenBean.getTime()) : "";
                int type = forbiddenBean.getTime() >= 0 ? 1 : 2;
                presenter.forbidden(meetingNo, item.getUserNo(), time, type, position);
            }
        });
        forbiddenDialog.show(forbiddenList, item.getUserName());
    }

    /**
     * Confirming passes the peopleType chosen in the dialog along with the row position; the
     * dialog closes only in kickSuccess.
     */
    private void showKickDialog(OnlineMemberBean item, int position) {
        kickDialog = new KickDialog(getContext());
        kickDialog.setOnClickListener(new KickDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideKickDialog();
            }

            @Override
            public void onConfirm(int peopleType) {
                showLoading();
                presenter.kick(meetingNo, item.getUserNo(), position, peopleType);
            }
        });
        kickDialog.show(item.getUserName());
    }

    /**
     * Each hide helper also clears its field, so the next action builds a new dialog instead of
     * reusing this one.
     */
    private void hideCancelForbiddenDialog() {
        if (cancelForbiddenConfirmDialog != null && cancelForbiddenConfirmDialog.isShowing()) {
            cancelForbiddenConfirmDialog.dismiss();
        }
        cancelForbiddenConfirmDialog = null;
    }

    private void hideForbiddenDialog() {
        if (forbiddenDialog != null && forbiddenDialog.isShowing()) {
            forbiddenDialog.dismiss();
        }
        forbiddenDialog = null;
    }

    private void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }
        kickDialog = null;
    }

    /**
     * Switches from the normal list to the search panel; a null or empty result shows the empty
     * text instead of the list.
     */
    public void refreshSearch(List<OnlineMemberBean> searchList) {
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(searchList)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }

        // The search adapter must exist before setCollection, so it is created here on the first
        // result.
        if (!isSearchInit) {
            initSearchList();
        }
        searchAdapter.setCollection(searchList);
    }

    @Override
    public void getOnlineMemberSuccess(String search, List<OnlineMemberBean> dataList) {
        finishRefresh();
        hideLoading();
        // An empty search means a main-list reply: page 1 replaces the rows, a later page appends
        // them, and an empty later page only shows a no-more toast.
        if (TextUtils.isEmpty(search)) {
            isLoadingMore = false;
            if (page == 1) {
                adapter.setCollection(dataList);
            } else {
                if (CollectionUtils.isEmpty(dataList))
                    ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.no_more));
                else
                    adapter.addCollection(dataList);
            }
        } else {
            refreshSearch(dataList);
        }
    }

    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> rolesList) {

    }


    @Override
    public void getOnlineMemberFailed(long code, String msg) {
        finishRefresh();
        hideLoading();
        // Undoes the load-more step: if loading page 3 fails, page goes back to 2, so the next
        // load-more asks for page 3 again.
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        ToastUtils.showCenteredToast(getContext(), msg);
    }

    @Override
    public void getRoomRolesFailed(long code, String msg) {

    }

    @Override
    public void forbiddenSuccess(int position) {
        hideLoading();
        hideForbiddenDialog();
        // With the search panel showing, position indexes the search list, so the same user is
        // found in the main list by userNo and both rows are marked; if no main row matches, only
        // the search row changes.
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = adapter.getList();
            OnlineMemberBean item = searchAdapter.getList().get(position);
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(item.getUserNo())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.getList().get(index).setType(2);
                adapter.notifyItemChanged(index);
            }
            searchAdapter.getList().get(position).setType(2);
            searchAdapter.notifyItemChanged(position);
        } else {
            // Type 2 marks the member as muted, so the next tap on this row opens the unmute
            // confirmation.
            adapter.getList().get(position).setType(2);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void forbiddenFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), msg);
    }

    @Override
    public void kickSuccess(int position) {
        hideLoading();
        hideKickDialog();
        // A kick removes the user's row from both lists; the kick listener is called only in the
        // main-list branch.
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = adapter.getList();
            OnlineMemberBean item = searchAdapter.getList().get(position);
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(item.getUserNo())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.getList().remove(index);
                adapter.notifyItemRemoved(index);
            }
            searchAdapter.getList().remove(position);
            searchAdapter.notifyItemRemoved(position);
        } else {
            // The userNo is read before the row is removed, because afterwards the same position
            // holds the next member.
            if (onKicClickLister != null) {
                Log.e("eeee", "kick:" + adapter.getList().get(position).getUserNo());
                onKicClickLister.onKicClick(adapter.getList().get(position).getUserNo());
            }
            adapter.getList().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void kickFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), msg);
    }

    @Override
    public void cancelForbiddenSuccess(int position) {
        hideCancelForbiddenDialog();
        hideLoading();
        if (llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = adapter.getList();
            OnlineMemberBean item = searchAdapter.getList().get(position);
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserNo().equals(item.getUserNo())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Type 1 makes the next tap on this row open the mute dialog again.
                adapter.getList().get(index).setType(1);
                adapter.notifyItemChanged(index);
            }
            searchAdapter.getList().get(position).setType(1);
            searchAdapter.notifyItemChanged(position);
        } else {
            adapter.getList().get(position).setType(1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void cancelForbiddenFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(getContext(), msg);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlOnline;
    }

    @Override
    public OnRefreshListener getOnRefreshListener() {
        // Pull-to-refresh goes back to page 1 with an empty search, so its reply replaces the main
        // list and drops any pending load-more rollback.
        return refreshLayout -> {
            page = 1;
            isLoadingMore = false;
            presenter.getOnlineMember("", meetingNo, page);
        };
    }

    @Override
    public OnLoadMoreListener getOnLoadMoreListener() {
        // The flag is set before page is raised, so a failed request can lower page again.
        return refreshLayout -> {
            isLoadingMore = true;
            page++;
            presenter.getOnlineMember("", meetingNo, page);

        };
    }

    /**
     * Set by the host screen and told the userNo of each member kicked from the main list; it may
     * stay null.
     */
    private onKicClickLister onKicClickLister;

    public void setOnKicClickLister(PeopleManageFragment.onKicClickLister onKicClickLister) {
        this.onKicClickLister = onKicClickLister;
    }

    /**
     * Callback that receives the userNo of a kicked member.
     */
    public interface onKicClickLister {
        void onKicClick(String userNo);
    }


    /**
     * Returns the same presenter instance that sends every request in this fragment.
     */
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

}
