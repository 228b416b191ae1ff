/*
 * Lists the members of one meeting on two tabs, with room roles grouped on the first and a paged
 * member list on the second, plus a search overlay above them, and lets the user kick, mute or
 * unmute a member. Requests go out through the presenter, which answers through the viewer
 * callbacks in this class. List and action requests also arrive as EventBus events from the tab
 * fragments, while search rows open the dialogs directly. The fragment references set in
 * getPageAdapter, the page counter and the loading-more flag are shared by these paths. When an
 * action on a search row succeeds, the same member is found by user number in the members tab and
 * updated there too, so both lists agree.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.base.activity.BaseTabLayoutActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.event.OnlineMemberEvent;
import com.project.live.ui.adapter.recyclerview.live.OnlineMemberAdapter;
import com.project.live.ui.adapter.viewpager.OnlineMemberPageAdapter;
import com.project.live.ui.bean.ForbiddenBean;
import com.project.live.ui.bean.GroupRoomRolesBean;
import com.project.live.ui.bean.OnlineMemberBean;
import com.project.live.ui.bean.RoomRolesBean;
import com.project.live.ui.dialog.ForbiddenDialog;
import com.project.live.ui.dialog.KickDialog;
import com.project.live.ui.fragment.live.OnlineMemberFragment;
import com.project.live.ui.fragment.live.OnlineMemberManagerFragment;
import com.project.live.ui.presenter.OnlineMemberPresenter;
import com.project.live.ui.viewer.OnlineMemberViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.adapter.FragmentListPagerAdapter;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineMemberActivity2 extends BaseTabLayoutActivity implements OnlineMemberViewer {

    /**
     * Extra keys written by start and read back in loadData and getPageAdapter.
     */
    private static final String KEY_MEETING_NO  = "meeting_no";
    private static final String KEY_ROLE        = "role";

    private final String TAG = OnlineMemberActivity2.class.getSimpleName();
    /**
     * Built with this activity as its viewer, so every request result comes back through the
     * callbacks below; the base class gets it through getPresenter.
     */
    private OnlineMemberPresenter presenter     = new OnlineMemberPresenter(this);

    /**
     * Taken from the intent extra, defaulting to 0 when it is absent; it is passed to the members
     * fragment and to the search adapter.
     */
    private int role;
    /**
     * One-based page of the unfiltered list. It is reset by event 4, incremented by event 5 and
     * handed to the fragment with each result. Searches always ask for page 1; one with an empty
     * keyword reloads the members tab, so it resets page to 1.
     */
    private int page                                                    = 1;
    /**
     * True only while a next-page request is outstanding, so a failure can roll page back. With
     * page 3, the load-more event raises it to 4, and if that request fails getOnlineMemberFailed
     * drops it back to 3. A reload or a successful list result clears it.
     */
    private boolean isLoadingMore                                       = false;
    /**
     * Set once the search list has its layout manager and adapter; refreshSearch builds them
     * lazily on the first keyword result.
     */
    private boolean isSearchInit                                        = false;
    private OnlineMemberAdapter searchAdapter;
    private KickDialog kickDialog;
    private ForbiddenDialog forbiddenDialog;

    private CommonDialog cancelForbiddenConfirmDialog;
    /**
     * Mute durations offered by the mute dialog; the negative entry is sent as the other mute type
     * with an empty time, see showForbiddenDialog. The same bean instances are reused on every
     * show, so their check flags are cleared first.
     */
    public List<ForbiddenBean> forbiddenList                            = new ArrayList<>();
    /**
     * Both are set only in getPageAdapter; the success callbacks read them, and only
     * getOnlineMemberSuccess checks the members fragment for null.
     */
    private OnlineMemberFragment onlineMemberFragment;
    private OnlineMemberManagerFragment onlineMemberManagerFragment;
    {
        forbiddenList.add(new ForbiddenBean(5));
        forbiddenList.add(new ForbiddenBean(10));
        forbiddenList.add(new ForbiddenBean(-1));
    }

    /**
     * Replaced by the intent extra in loadData; it keeps the empty default only when there is no
     * intent.
     */
    private String meetingNo = "";

    @BindView(R.id.ct_title) public CommonTitleView ctTitle;
    @BindView(R.id.et_search) public EditText etSearch;
    @BindView(R.id.tv_search) public CornerTextView tvSearch;
    @BindView(R.id.ll_normal) public LinearLayout llNormal;
    @BindView(R.id.rv_search) public RecyclerView rvSearch;
    @BindView(R.id.tv_empty) public TextView tvEmpty;
    @BindView(R.id.ll_search_result) public LinearLayout llSearchResult;

    @BindView(R.id.mi_indicator)
    public MagicIndicator miIndicator;

    @BindView(R.id.vp_layout)
    public ViewPager vpLayout;



    /**
     * Only builds the intent; the caller starts it. Both extras are read back when the activity
     * loads.
     */
    public static Intent start(Context context, String meetingNo, int role) {
        Intent it = new Intent(context, OnlineMemberActivity2.class);
        it.putExtra(KEY_MEETING_NO, meetingNo);
        it.putExtra(KEY_ROLE, role);
        return it;
    }

    /**
     * Searches with the typed text, always from page 1. An empty keyword is routed by
     * getOnlineMemberSuccess to the members tab, so paging restarts there; a non-empty one fills
     * the search overlay and leaves the tab's page untouched.
     */
    @OnClick(R.id.tv_search)
    public void onClick() {
        showLoading();
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            page = 1;
            isLoadingMore = false;
        }
        presenter.getOnlineMember(etSearch.getText().toString(), meetingNo, 1);
    }

    @Override
    public void loadData() {
        if (getIntent() == null) return;
        meetingNo = getIntent().getStringExtra(KEY_MEETING_NO);
        role = getIntent().getIntExtra(KEY_ROLE, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ViewPager getViewPager() {
        return vpLayout;
    }

    @Override
    public MagicIndicator getIndicatorView() {
        return miIndicator;
    }

    @Override
    public String[] getIndicatorTxt() {
        // Titles follow the fragment order in getPageAdapter: index 0 is the managers fragment,
        // index 1 the members fragment.
        return new String[]{"管理员","普通成员"};
    }

    @Override
    public FragmentListPagerAdapter getPageAdapter() {
        // Role is read again here, so the fragment gets it whether or not loadData has already
        // run.
        role = getIntent().getIntExtra(KEY_ROLE, 0);
        List<Fragment> fragmentList = new ArrayList<>();
        onlineMemberManagerFragment = OnlineMemberManagerFragment.getInstance();
        fragmentList.add(onlineMemberManagerFragment);
        onlineMemberFragment = OnlineMemberFragment.getInstance(role);
        fragmentList.add(onlineMemberFragment);
        return new OnlineMemberPageAdapter(getSupportFragmentManager(), fragmentList);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_online_member_layout2);
        super.setView(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two subscriber methods below receive
        // events only between those calls.
        EventBus.getDefault().register(this);

        // Back closes the search result first, otherwise leaves the page
        ctTitle.getTvBack().setOnClickListener(v -> {
            if (llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                return;
            }
            finish();
        });
    }


    /**
     * Routes on the keyword. A non-empty one shows the search overlay; an empty one fills the
     * members tab at the current page, for example page 2 after one load-more, and clears the
     * loading-more flag.
     */
    @Override
    public void getOnlineMemberSuccess(String keyword, List<OnlineMemberBean> list) {
        hideLoading();
        if (!TextUtils.isEmpty(keyword)) {
            refreshSearch(list);
        }else{
            isLoadingMore = false;
            if(onlineMemberFragment != null){
                onlineMemberFragment.updateList(page,list);
            }
        }
    }

    /**
     * Position indexes the search list while the overlay is visible and the members tab list
     * otherwise. In the overlay case the member is also located by user number in the tab list, so
     * search row 0 may be row 7 there, and both rows get type 2, the value the search row listener
     * treats as muted. If the member is not in the tab, only the search row changes.
     */
    @Override
    public void forbiddenSuccess(int position) {
        hideLoading();
        hideForbiddenDialog();
        int newPosition = -1;
        if(llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = onlineMemberFragment.getAdapter().getList();
            OnlineMemberBean searchItem = searchAdapter.getList().get(position);
            for(int i=0; i<list.size(); i++){
                if(list.get(i).getUserNo().equals(searchItem.getUserNo())){
                    newPosition = i;
                    break;
                }
            }
            if(newPosition != -1){
                onlineMemberFragment.getAdapter().getList().get(newPosition).setType(2);
                onlineMemberFragment.getAdapter().notifyItemChanged(newPosition);
            }
            searchAdapter.getList().get(position).setType(2);
            searchAdapter.notifyItemChanged(position);
        }else{
            onlineMemberFragment.getAdapter().getList().get(position).setType(2);
            onlineMemberFragment.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Mirrors forbiddenSuccess but sets type 1, the value for which the search row listener offers
     * muting again.
     */
    @Override
    public void cancelForbiddenSuccess(int position) {
        hideCancelForbiddenDialog();
        hideLoading();
        int newPosition = -1;
        if(llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = onlineMemberFragment.getAdapter().getList();
            OnlineMemberBean searchItem = searchAdapter.getList().get(position);
            for(int i=0; i<list.size(); i++){
                if(list.get(i).getUserNo().equals(searchItem.getUserNo())){
                    newPosition = i;
                    break;
                }
            }
            if(newPosition != -1){
                onlineMemberFragment.getAdapter().getList().get(newPosition).setType(1);
                onlineMemberFragment.getAdapter().notifyItemChanged(newPosition);
            }
            searchAdapter.getList().get(position).setType(1);
            searchAdapter.notifyItemChanged(position);
        }else{
            onlineMemberFragment.getAdapter().getList().get(position).setType(1);
            onlineMemberFragment.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void kickSuccess(int position) {
        hideLoading();
        hideKickDialog();
        int newPosition = -1;
        if(llSearchResult.getVisibility() == View.VISIBLE) {
            List<OnlineMemberBean> list = onlineMemberFragment.getAdapter().getList();
            OnlineMemberBean searchItem = searchAdapter.getList().get(position);
            for(int i=0; i<list.size(); i++){
                if(list.get(i).getUserNo().equals(searchItem.getUserNo())){
                    newPosition = i;
                    break;
                }
            }
            if(newPosition != -1){
                onlineMemberFragment.getAdapter().getList().remove(newPosition);
                onlineMemberFragment.getAdapter().notifyItemRemoved(newPosition);
            }
            searchAdapter.getList().remove(position);
            searchAdapter.notifyItemRemoved(position);
            searchAdapter.notifyDataSetChanged();
        }else{
            onlineMemberFragment.getAdapter().getList().remove(position);
            onlineMemberFragment.getAdapter().notifyItemRemoved(position);
        }
    }

    @Override
    public void getOnlineMemberFailed(long code, String msg) {
        hideLoading();
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * The open dialog is left showing so the user can confirm again; only the success callbacks
     * close it.
     */
    @Override
    public void forbiddenFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void cancelForbiddenFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void kickFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MeetingEvent event) {
        if(event.getActionType() == MeetingEvent.ACTION_ROLE_CHANGE) {
            finish();
        }
        if(event.getActionType() == MeetingEvent.ACTION_LIVE_FINISH) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OnlineMemberEvent event) {
        switch (event.getActionType()) {
            case OnlineMemberEvent.KICK:
                showKickDialog((OnlineMemberBean) event.getObject(), event.getPosition());
                break;
            case OnlineMemberEvent.FORBIDDEN:
                showForbiddenDialog(forbiddenList, (OnlineMemberBean) event.getObject(), event.getPosition());
                break;
            case OnlineMemberEvent.CANCEL_FORBIDDEN:
                showCancelForbiddenDialog((OnlineMemberBean) event.getObject(), event.getPosition());
                break;
            case OnlineMemberEvent.NORMAL_LIST:
                page = 1;
                isLoadingMore = false;
                presenter.getOnlineMember("", meetingNo, page);
                break;
            case OnlineMemberEvent.NORMAL_LIST_MORE:
                isLoadingMore = true;
                page++;
                presenter.getOnlineMember("", meetingNo, page);
                break;
            case OnlineMemberEvent.MANAGER_LIST:
                presenter.roomRoles(meetingNo);
                break;
        }
    }

    private void initSearchList() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        // The search adapter gets the current role, as the members fragment does; its row actions
        // call the dialogs directly instead of going through EventBus.
        searchAdapter = new OnlineMemberAdapter(this);
        searchAdapter.setRole(role);
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnActionListener(new OnlineMemberAdapter.OnActionListener() {
            @Override
            public void kick(OnlineMemberBean bean, int position) {
                showKickDialog(bean, position);
            }

            @Override
            public void forbidden(OnlineMemberBean bean, int position) {
                // Type 1 opens the mute dialog and type 2 the unmute confirmation; any other type
                // does nothing.
                if (bean.getType() == 1) {
                    showForbiddenDialog(forbiddenList, bean, position);
                }
                if (bean.getType() == 2) {
                    showCancelForbiddenDialog(bean, position);
                }
            }
        });
        isSearchInit = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the overlay in place of the tabs and picks between the empty text and the list. The
     * list is built on first use and is then given the new results every time, even when they are
     * empty.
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

    /**
     * Builds a fresh dialog each time; on confirm it shows loading and sends the chosen kick time
     * with the position given when the dialog opened. The dialog stays open until kickSuccess
     * closes it.
     */
    private void showKickDialog(OnlineMemberBean bean, final int position) {
        kickDialog = new KickDialog(this);
        kickDialog.setOnClickListener(new KickDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideKickDialog();
            }

            @Override
            public void onConfirm(int kickTime) {
                showLoading();
                presenter.kick(meetingNo, bean.getUserNo(), position, kickTime);
            }
        });
        kickDialog.show(bean.getUserName());
    }

    private void showForbiddenDialog(List<ForbiddenBean> list, OnlineMemberBean bean, final int position) {
        // Clears the previous selection on the shared durations so the dialog opens with none
        // chosen.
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
            public void onConfirm(ForbiddenBean forbiddenBean) {
                showLoading();
                // A non-negative time is sent as text with type 1, so 10 becomes "10"; a negative
                // one, the -1 entry, is sent as type 2 with an empty time.
                String forbiddenTime = String.valueOf(forbiddenBean.getTime());
                int type = 1;
                if (forbiddenBean.getTime() < 0) {
                    type = 2;
                    forbiddenTime = "";
                }
                presenter.forbidden(meetingNo, bean.getUserNo(), forbiddenTime, type, position);
            }
        });
        forbiddenDialog.show(list, bean.getUserName());
    }

    private void showCancelForbiddenDialog(OnlineMemberBean bean, final int position) {
        // Confirm sends the request but does not close the dialog; cancelForbiddenSuccess or the
        // cancel button does.
        cancelForbiddenConfirmDialog = new CommonDialog.Builder(this)
            .setContentView(R.layout.dialog_confirm_layout)
            .setThemeResId(R.style.DialogTheme)
            .setGravity(Gravity.CENTER)
            .setText(String.format("取消%s的禁言？",
                bean.getUserName()), R.id.tv_title)
            .setVisibility(R.id.tv_sub_title, View.GONE)
            .setOnClickListener(R.id.tv_confirm, view -> {
                showLoading();
                presenter.cancelForbidden(meetingNo, bean.getUserNo(), position);
            })
            .setOnClickListener(R.id.tv_cancel, view -> {
                hideCancelForbiddenDialog();
            })
            .create();
        cancelForbiddenConfirmDialog.setFullWidth(false);
        cancelForbiddenConfirmDialog.show();
    }

    /**
     * Always drops the reference, so the next show builds a new dialog; the null check lets this
     * run when nothing is open.
     */
    private void hideKickDialog() {
        if (kickDialog != null && kickDialog.isShowing()) {
            kickDialog.dismiss();
        }
        kickDialog = null;
    }

    private void hideForbiddenDialog() {
        if (forbiddenDialog != null && forbiddenDialog.isShowing()) {
            forbiddenDialog.dismiss();
        }
        forbiddenDialog = null;
    }

    private void hideCancelForbiddenDialog() {
        if (cancelForbiddenConfirmDialog != null && cancelForbiddenConfirmDialog.isShowing()) {
            cancelForbiddenConfirmDialog.dismiss();
        }
        cancelForbiddenConfirmDialog = null;
    }

    @Override
    public void getRoomRolesSuccess(List<RoomRolesBean> list) {
        // Builds the four groups in a fixed display order and fills them by userType; groups stay
        // in the list even when empty, and beans of any other userType are left out.
        List<GroupRoomRolesBean> adapterList = new ArrayList<>();
        ArrayList<RoomRolesBean> hostList = new ArrayList<>();
        ArrayList<RoomRolesBean> managerList = new ArrayList<>();
        ArrayList<RoomRolesBean> senceList = new ArrayList<>();
        ArrayList<RoomRolesBean> visitListBeans = new ArrayList<>();
        GroupRoomRolesBean hostBean = new GroupRoomRolesBean("主持人", hostList);
        GroupRoomRolesBean managerBean = new GroupRoomRolesBean("房管", managerList);
        GroupRoomRolesBean senceBean = new GroupRoomRolesBean("场景", senceList);
        GroupRoomRolesBean visitorBean = new GroupRoomRolesBean("嘉宾", visitListBeans);
        adapterList.add(hostBean);
        adapterList.add(managerBean);
        adapterList.add(senceBean);
        adapterList.add(visitorBean);
        //userType 1 主持人 2 场景 3 房管 4 嘉宾
        for (int i = 0; i < list.size(); i++) {
            RoomRolesBean bean = list.get(i);
            if (bean.getUserType() == 1) {
                adapterList.get(0).getList().add(bean);
            }
            if (bean.getUserType() == 2) {
                adapterList.get(2).getList().add(bean);
            }
            // Group index follows display order, not the type number, so userType 3 lands at index
            // 1.
            if (bean.getUserType() == 3) {
                adapterList.get(1).getList().add(bean);
            }
            if (bean.getUserType() == 4) {
                adapterList.get(3).getList().add(bean);
            }
        }

        // No null check here; this relies on getPageAdapter having created the managers fragment.
        onlineMemberManagerFragment.updateList(adapterList);
    }

    @Override
    public void getRoomRolesFailed(long code, String msg) {

    }

    @Override
    public IPagerTitleView getPagerTitleView(Context context, int index) {
        return null;
    }

    @Override
    public IPagerIndicator getPageIndicator() {
        return null;
    }

    @Override
    public int getDefaultPosition() {
        // Opens on the members tab, index 1 in getPageAdapter's list.
        return 1;
    }
}
