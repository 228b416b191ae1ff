/*
 * Lets the user pick friends for one meeting management role, keeping the choices in one shared
 * list that both the friend list and the search results edit. The arguments supply the role, the
 * friends already chosen and, for the 场景 role, the slot index to fill; loadData reads them and
 * posts a sticky event asking for the friend list. refreshFriend and refreshSearch fill the two
 * lists, mark rows that are already chosen and, for the main list, hide friends taken by other
 * roles in the host activity. Saving wraps the role and the selection in a result bean and posts
 * it as a sticky event, and the 房管 role also shows a confirm dialog that posts follow-up events.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.activity.contact.NewFriendActivity;
import com.project.live.ui.activity.meeting.MeetingManagerSettingActivity;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingManagerFriendAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.core.listener.ItemClickListener;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友，可选择
 */

public class MeetingManagerSelectFragment extends BaseLoadingFragment {
    /**
     * Tag under which this fragment is stacked by its host.
     */
    public static final String STACK_TAG = "manager_select";

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;

    private MeetingManagerFriendAdapter adapter;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;

    @BindView(R.id.fl_search)
    public FrameLayout flSearch;

    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;

    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.tv_add)
    public TextView tvAdd;

    @BindView(R.id.tv_role)
    public TextView tvRole;

    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;

    private MeetingManagerFriendAdapter searchAdapter;

    /**
     * The selection that both click listeners change, refreshFriend and refreshSearch read, and
     * save posts. It comes from the arguments, so it is null until loadData has run.
     */
    private ArrayList<FriendListBean.Friend> selectList;

    /**
     * Role being edited. Its name picks the 场景 and 房管 branches, getNumber is the limit on how many
     * can be chosen, and getAdminNo tells this role apart from the host's other results.
     */
    private ManagerRoleInfoBean selectRole;

    /**
     * Slot in selectList that the 场景 role overwrites. The three-argument getInstance is the only
     * one that sets it, so Bundle.getInt returns 0 for instances built without it.
     */
    private int index;

    public static final String KEY_SELECT = "select";

    public static final String KEY_TYPE = "type";

    public static final String KEY_INDEX = "index";

    /**
     * Rebuilt on each showProcessConfirmDialog call and kept here only so it can be dismissed
     * later.
     */
    private CommonDialog confirmDialog;

    /**
     * Creates the fragment without KEY_INDEX, so index reads as 0; suited to roles other than 场景,
     * which never use the slot.
     */
    public static MeetingManagerSelectFragment getInstance(ManagerRoleInfoBean role, ArrayList<FriendListBean.Friend> selectFriendList) {
        MeetingManagerSelectFragment fragment = new MeetingManagerSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SELECT, selectFriendList);
        bundle.putParcelable(KEY_TYPE, role);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the fragment with an explicit slot index, which the 场景 role uses to replace one
     * entry of the selection.
     */
    public static MeetingManagerSelectFragment getInstance(ManagerRoleInfoBean role, ArrayList<FriendListBean.Friend> selectFriendList, int index) {
        MeetingManagerSelectFragment fragment = new MeetingManagerSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SELECT, selectFriendList);
        bundle.putParcelable(KEY_TYPE, role);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final String TAG = MeetingManagerSelectFragment.class.getSimpleName();

    @Override
    public void loadData() {
        // Without arguments the fields stay null and nothing is requested; the later handlers
        // assume selectRole and selectList are set.
        if (getArguments() == null) return;
        selectList = getArguments().getParcelableArrayList(KEY_SELECT);
        selectRole = getArguments().getParcelable(KEY_TYPE);
        index = getArguments().getInt(KEY_INDEX);
        // Shows the role's count label before any friends arrive, because the arguments may
        // already carry a selection.
        refreshRole();
        // Asks for the friend list through a sticky event; the rows show up once refreshFriend
        // receives that data.
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_FRIEND_LIST));
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_manager_setting_friend_select_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        // There is no presenter; all data comes in through events and the public refresh methods.
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v -> {
            // While search results are showing, back only closes them and brings back the normal
            // list, so one press never leaves the page from inside a search.
            if (llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                return;
            }
            // Outside search, back posts the same -1 event that the non-房管 save path posts after
            // its result.
            eventPostSticky(new MeetingManagerEvent(-1));
        });
        ctTitle.getTvRight().setText(R.string.save);
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setOnClickListener(v -> {
            // An empty selection is blocked only when the host is MeetingManagerSettingActivity
            // reporting meeting type 3; in any other case an empty list is saved as is.
            if (selectList.size() <= 0 && getActivity() instanceof MeetingManagerSettingActivity) {
                MeetingManagerSettingActivity activity = (MeetingManagerSettingActivity) getActivity();
                if (activity.getMeetingType() == 3) {
                    ToastUtils.showCenteredToast(getContext(), getString(R.string.please_select_1_at_last) + selectRole.getName());
                    return;
                }
            }
            // The 房管 role posts its result but not the -1 event here; the dialog's confirm button
            // posts -1 and ACTION_INTO_PROCESS afterward.
            if (selectRole.getName().equals("房管")) {  //房管
                showProcessConfirmDialog();
                ManagerSettingResultBean b = new ManagerSettingResultBean();
                b.setList(selectList);
                b.setTitle(selectRole);
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT, b));
            } else {
                ManagerSettingResultBean b = new ManagerSettingResultBean();
                b.setList(selectList);
                b.setTitle(selectRole);
                // The result goes out before -1, so whoever handles both events receives the
                // selection first.
                eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT, b));
                eventPostSticky(new MeetingManagerEvent(-1));
            }

        });
        initFriendList();

    }

    private void dismissProcessConfirmDialog() {
        // Guards against a dialog that was never built or is already closed, so the confirm click
        // can call this safely.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 初始化会议处理流程弹框
     */
    private void showProcessConfirmDialog() {
        confirmDialog = new CommonDialog.Builder(getContext())
                .setThemeResId(R.style.DialogTheme)        /* 设置弹框布局样式 */
                .setGravity(Gravity.CENTER)        /* 设置弹框位置在屏幕中央展示 */
                .setContentView(R.layout.dialog_one_confirm_button_layout)    /* 设置弹框布局id */
                .setText("设置会议流程", R.id.tv_title)
                .setText("设置场控请编辑会议时间表", R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_confirm, view -> {
                    dismissProcessConfirmDialog();
                    // Posts -1 first and then the event that opens the process screen, the same
                    // order the other save path uses.
                    eventPostSticky(new MeetingManagerEvent(-1));
                    eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_INTO_PROCESS));
                })              // 设置确定按钮的点击监听事件
                .create();

        // Keeps the dialog at its own width instead of spanning the screen.
        confirmDialog.setFullWidth(false);   // 不设置为全屏宽度
        confirmDialog.show();
    }

    /**
     * 刷新可选角色人数
     */
    private void refreshRole() {
        // 场景 is a single-slot role, so the label is always fixed at 0 of 1 and ignores the list
        // size.
        if (selectRole.getName().equals("场景")) {
            tvRole.setText(String.format(getString(R.string.role_name), selectRole.getName(), 0, 1));
        } else {
            // Uses the raw list size, not realSelectListNumber. For example, two chosen friends
            // and a role limit of 3 format role_name with the name, 2 and 3.
            tvRole.setText(String.format(getString(R.string.role_name), selectRole.getName(), selectList.size(), selectRole.getNumber()));
        }

    }

    private ItemClickListener<FriendListBean.Friend> itemClickListener = new ItemClickListener<FriendListBean.Friend>() {
        @Override
        public void onItemClick(int position, FriendListBean.Friend item) {

            // For 场景 a tap replaces the entry at index and saves right away by clicking the
            // title's save button, so no check state is toggled.
            if (selectRole.getName().equals("场景")) {
                selectList.set(index, item);
                //  点击右上角"保存"
                ctTitle.getTvRight().performClick();
                return;
            }

            //  当前角色已选  如果大于  当前角色限制数量
            if (!item.isCheck() && realSelectListNumber(selectList) >= selectRole.getNumber()) {
                ToastUtils.showCenteredToast(getContext(), String.format(getString(R.string.only_select_role_limit), selectRole.getNumber(), selectRole.getName()));
                return;
            }

            List<FriendListBean.Friend> list = adapter.getList();
            // Every row with the tapped user number is toggled and updates the selection, and
            // every row is redrawn whether it matched or not.
            for (int i = 0; i < list.size(); i++) {
                FriendListBean.Friend f = list.get(i);
                if (item.getUserNo().equals(f.getUserNo())) {
                    f.setCheck(!f.isCheck());
                    if (f.isCheck()) {
                        if (selectRole.getName().equals("场景")) {
                            selectList.set(position, f);
                        } else {
                            selectList.add(f);
                        }
                    } else {
                        //  场景可直接替换
                        if (!selectRole.getName().equals("场景")) {
                            //  在已选好友移除
                            for (int j = 0; j < selectList.size(); j++) {
                                // Removes only the first entry with this user number; the break
                                // stops the scan right after removal so indexes do not shift
                                // mid-loop.
                                if (selectList.get(j).getUserNo().equals(f.getUserNo())) {
                                    selectList.remove(selectList.get(j));
                                    break;
                                }
                            }
                        } else {
                            selectList.set(position, new FriendListBean.Friend());
                        }
                    }
                }
                adapter.notifyItemChanged(i);
            }
            //  计算选择总人数
            refreshRole();

            Log.d(TAG, "+++++++++ " + list.size());

        }
    };

    /**
     * 统计已选列表中有效好友的数量
     */
    public int realSelectListNumber(ArrayList<FriendListBean.Friend> selectList) {
        // Counts entries whose user number is not null or empty, so blank entries do not count
        // toward the role limit. For example, [A, B, blank] gives 2.
        int count = 0;
        for (int i = 0; i < selectList.size(); i++) {
            if (!TextUtils.isEmpty(selectList.get(i).getUserNo())) {
                count++;
            }
        }
        return count;
    }

    /**
     * 好友列表
     */
    private void initFriendList() {

        // The main list is built once in setView, so refreshFriend can call adapter.setCollection
        // whenever data arrives.
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new MeetingManagerFriendAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * Set by initSearchList so the search adapter and its listener are created only on the first
     * search result.
     */
    private boolean isSearchInit = false;

    /**
     * 搜索结果列表
     */
    private void initSearchList() {

        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new MeetingManagerFriendAdapter(getContext());
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setItemClickListener(new ItemClickListener<FriendListBean.Friend>() {
            @Override
            public void onItemClick(int position, FriendListBean.Friend item) {
                // 当前角色已选  如果大于  当前角色限制数量
                if (!item.isCheck() && realSelectListNumber(selectList) >= selectRole.getNumber()) {
                    ToastUtils.showCenteredToast(getContext(), String.format(getString(R.string.only_select_role_limit), selectRole.getNumber(), selectRole.getName()));
                    return;
                }

                List<FriendListBean.Friend> list = searchAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    FriendListBean.Friend f = list.get(i);
                    if (item.getUserNo().equals(f.getUserNo())) {
                        f.setCheck(!f.isCheck());
                        if (f.isCheck()) {
                            if (selectRole.getName().equals("场景")) {
                                // In search, the 场景 role writes into the fixed index slot instead
                                // of appending, and it does not save automatically.
                                selectList.set(index, f);
                            } else {
                                selectList.add(f);
                            }
                            // Mirrors the new check onto matching rows of the main list so both
                            // lists agree when the user goes back.
                            List<FriendListBean.Friend> listFriend = adapter.getList();
                            for (int j = 0; j < listFriend.size(); j++) {
                                if (listFriend.get(j).getUserNo().equals(f.getUserNo())) {
                                    listFriend.get(j).setCheck(true);
                                    adapter.notifyItemChanged(j);
                                }
                            }

                        } else {
                            // 场景可直接替换
                            if (!selectRole.getName().equals("场景")) {
                                //  在已选好友移除
                                for (int j = 0; j < selectList.size(); j++) {
                                    if (selectList.get(j).getUserNo().equals(f.getUserNo())) {
                                        selectList.remove(selectList.get(j));
                                        break;
                                    }
                                }
                            } else {
                                // Unchecking 场景 in search clears the slot with a new empty Friend
                                // instead of removing it, so the list keeps its length.
                                selectList.set(index, new FriendListBean.Friend());
                            }

                            // Clears the check on the matching main-list rows to mirror the
                            // removal.
                            List<FriendListBean.Friend> listFriend = adapter.getList();
                            for (int j = 0; j < listFriend.size(); j++) {
                                if (listFriend.get(j).getUserNo().equals(f.getUserNo())) {
                                    listFriend.get(j).setCheck(false);
                                    adapter.notifyItemChanged(j);
                                }
                            }
                        }
                    }
                    searchAdapter.notifyItemChanged(i);

                }
                //  计算选择总人数
                refreshRole();

                Log.d(TAG, "+++++++++ " + list.size());

            }
        });

        isSearchInit = true;
    }

    /**
     * 刷新好友列表
     */
    public void refreshFriend(List<FriendListBean.Friend> friends) {
        // With no friends, the list, search bar and save button are hidden and the empty view's
        // add button opens NewFriendActivity.
        if (CollectionUtils.isEmpty(friends)) {
            llNormal.setVisibility(View.GONE);
            flSearch.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ctTitle.getTvRight().setVisibility(View.INVISIBLE);
            //  点击跳转到添加界面
            tvAdd.setOnClickListener(v -> {
                NewFriendActivity.start(getContext());
            });
        } else {
            llNormal.setVisibility(View.VISIBLE);
            flSearch.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            ctTitle.getTvRight().setVisibility(View.VISIBLE);

            //  遍历所有好友列表
            for (int i = 0; i < friends.size(); i++) {
                //  根据所选的所有列表判断新数据哪些可以选中
                for (int j = 0; j < selectList.size(); j++) {
                    // Copies the check state from the current selection onto the incoming rows;
                    // the first match by user number wins.
                    if (friends.get(i).getUserNo().equals(selectList.get(j).getUserNo())) {
                        friends.get(i).setCheck(selectList.get(j).isCheck());
                        break;
                    }
                }

            }

            //  收集需要从列表中剔除的成员
            List<FriendListBean.Friend> tempuserNo = new ArrayList<>();
            // Friends already given to another role are left out of the list. Entries under 场景 are
            // always excluded, and other roles are excluded only when their adminNo differs from
            // this role's.
            if (getActivity() instanceof MeetingManagerSettingActivity) {
                //  找出所有已选成员
                MeetingManagerSettingActivity activity = (MeetingManagerSettingActivity) getActivity();
                // This local name hides the field: inside this block selectList means the host
                // activity's saved results, not this fragment's selection.
                List<ManagerSettingResultBean> selectList = activity.getSelectList();
                for (int k = 0; k < selectList.size(); k++) {
                    //   已选列表中场景角色或其他角色的成员, 直接剔除
                    if (selectList.get(k).getTitle().getName().equals("场景")) {
                        tempuserNo.addAll(selectList.get(k).getList());
                    } else {

                        if (!selectList.get(k).getTitle().getAdminNo().equals(selectRole.getAdminNo())) {
                            tempuserNo.addAll(selectList.get(k).getList());
                        }
                    }
                }
            }
            //  遍历剔除所有已选成员
            List<FriendListBean.Friend> list = new ArrayList<>();
            list.addAll(friends);
            for (int i = 0; i < friends.size(); i++) {
                for (int j = 0; j < tempuserNo.size(); j++) {
                    if (friends.get(i).getUserNo().equals(tempuserNo.get(j).getUserNo())) {
                        list.remove(friends.get(i));
                        break;
                    }
                }
            }

            adapter.setCollection(list);
        }

    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // The search text is sent as a user number; an empty field shows a toast and sends
        // nothing.
        String userNo = etSearch.getText().toString();
        if (TextUtils.isEmpty(userNo)) {
            ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_input_friend_id));
            return;
        }
        // The search runs through a sticky event, and its results come back through refreshSearch.
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SEARCH, userNo));
    }

    public void refreshSearch(List<FriendListBean.Friend> friends) {
        // Search results always replace the normal list, even when there are none; the back button
        // brings the normal list back.
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(friends)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }
        // The search adapter is created lazily here, so it exists before setCollection below is
        // called.
        if (!isSearchInit) {
            initSearchList();
        }


        //  遍历所有好友列表
        for (int i = 0; i < friends.size(); i++) {
            //  根据所选列表判断哪些数据可以选中
            for (int j = 0; j < selectList.size(); j++) {
                // Marks search rows already in the selection so a found friend shows its current
                // check state.
                if (friends.get(i).getUserNo().equals(selectList.get(j).getUserNo())) {
                    friends.get(i).setCheck(selectList.get(j).isCheck());
                    break;
                }
            }

        }


        searchAdapter.setCollection(friends);

    }
}
