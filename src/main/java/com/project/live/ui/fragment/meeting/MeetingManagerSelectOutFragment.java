/*
 * Lets the user search for people by id or name and tick them into the list for one meeting role,
 * then hands that list back. getInstance packs the role, the people already chosen and a slot
 * index into the arguments, and loadData unpacks them into selectList, selectRole and index. The
 * click handlers from setView, refreshSearch, onCheck and save all share these fields. A search
 * goes out as a MeetingManagerEvent, and the results come back through refreshSearch, which marks
 * people already in selectList as checked. onCheck edits selectList, refreshRole shows its count
 * against the role's limit, and save posts the list with the role before posting the close event.
 */
package com.project.live.ui.fragment.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.live.event.MeetingManagerEvent;
import com.project.live.ui.adapter.recyclerview.meeting.MeetingManagerFriendAdapter;
import com.project.live.ui.bean.FriendListBean;
import com.project.live.ui.bean.ManagerRoleInfoBean;
import com.project.live.ui.bean.ManagerSettingResultBean;
import com.project.live.ui.bean.NewFriendSearchBean;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks people who are not friends for a meeting role: the typed id or name is searched (event 6,
 * results come back through refreshSearch), and save sends the role with its people (event 4)
 * and closes the page (event -1), as the friend picker does.
 */
public class MeetingManagerSelectOutFragment extends BaseLoadingFragment {

    public static final String STACK_TAG = "manager_select_out";
    /**
     * Argument keys that getInstance writes and loadData reads back.
     */
    public static final String KEY_SELECT = "select";
    public static final String KEY_TYPE = "type";
    public static final String KEY_INDEX = "index";

    private final String TAG = MeetingManagerSelectOutFragment.class.getSimpleName();

    private CommonTitleView ctTitle;
    private TextView tvRole;
    private EditText etSearch;
    private TextView tvEmpty;
    private RecyclerView rvSearch;

    private MeetingManagerFriendAdapter searchAdapter;
    /**
     * People chosen for the role, read from the arguments in loadData. It may hold entries without
     * a userNo, which realSelectListNumber leaves out of the count.
     */
    private ArrayList<FriendListBean.Friend> selectList;
    private ManagerRoleInfoBean selectRole;
    /**
     * The slot that a pick replaces for the role that fills one slot at a time.
     */
    private int index;

    /**
     * index is used only by the single-slot role in onCheck. A null selectList is allowed;
     * loadData then starts from an empty list.
     */
    public static MeetingManagerSelectOutFragment getInstance(ManagerRoleInfoBean role, ArrayList<FriendListBean.Friend> selectList, int index) {
        MeetingManagerSelectOutFragment fragment = new MeetingManagerSelectOutFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_SELECT, selectList);
        bundle.putParcelable(KEY_TYPE, role);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_manager_select_out_layout;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle = mContentView.findViewById(R.id.ct_title);
        tvRole = mContentView.findViewById(R.id.tv_role);
        etSearch = mContentView.findViewById(R.id.et_search);
        tvEmpty = mContentView.findViewById(R.id.tv_empty);
        rvSearch = mContentView.findViewById(R.id.rv_search);
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new MeetingManagerFriendAdapter(getContext());
        rvSearch.setAdapter(searchAdapter);
        // onCheck runs for each tick or untick in the result list.
        searchAdapter.setOnCheckListener(this::onCheck);

        // Back posts only the close event, so ticks made on this page are not sent anywhere.
        ctTitle.getTvBack().setOnClickListener(v -> eventPostSticky(new MeetingManagerEvent(-1)));
        ctTitle.getTvRight().setText(R.string.save);
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setOnClickListener(v -> save());
        mContentView.findViewById(R.id.tv_search).setOnClickListener(v -> {
            String search = etSearch.getText().toString();
            // An empty query only shows a toast and posts nothing.
            if (TextUtils.isEmpty(search)) {
                ToastUtils.showCenteredToast(getContext(), ResourceUtils.getString(R.string.please_input_friend_id));
                return;
            }
            eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_SEARCH_, search));
        });
    }

    @Override
    public void loadData() {
        // Arguments are required: without them selectList and selectRole stay null, and onCheck,
        // refreshSearch and save all read those fields.
        if (getArguments() == null) {
            return;
        }
        selectList = getArguments().getParcelableArrayList(KEY_SELECT);
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        selectRole = getArguments().getParcelable(KEY_TYPE);
        // getInt gives 0 when the key is missing, which points at the first slot.
        index = getArguments().getInt(KEY_INDEX);
        refreshRole();
    }

    private boolean isSingleSlotRole() {
        // The single-slot mode is chosen by comparing the role's name with a fixed literal, so
        // selectRole must already be set.
        return selectRole.getName().equals("\u573a\u666f");
    }

    private void refreshRole() {
        // Fills the role_name format with the role name, the count of real people and the role's
        // limit; for example, two people on a role of five gives the name with 2 and 5.
        tvRole.setText(String.format(getString(R.string.role_name), selectRole.getName(),
                realSelectListNumber(), selectRole.getNumber()));
    }

    /**
     * Counts only entries that hold a person; empty slots have no userNo.
     */
    private int realSelectListNumber() {
        int count = 0;
        for (FriendListBean.Friend friend : selectList) {
            if (!TextUtils.isEmpty(friend.getUserNo())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A linear search by userNo that returns the first match or -1. userNo must be non-null
     * because equals is called on it.
     */
    private int indexOf(String userNo) {
        for (int i = 0; i < selectList.size(); i++) {
            if (userNo.equals(selectList.get(i).getUserNo())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows the search results, those already chosen for the role checked.
     */
    public void refreshSearch(List<NewFriendSearchBean> list) {
        // Each result becomes a fresh Friend so the adapter works on a single type. A null list
        // becomes an empty one, which shows tvEmpty.
        List<FriendListBean.Friend> friends = new ArrayList<>();
        if (list != null) {
            for (NewFriendSearchBean bean : list) {
                FriendListBean.Friend friend = new FriendListBean.Friend();
                friend.setUserNo(bean.getUserNo());
                friend.setUserName(bean.getUserName());
                friend.setAvatar(bean.getAvatar());
                friend.setCompanyName(bean.getCompanyName());
                friend.setInviteCode(bean.getInviteCode());
                friend.setCheck(indexOf(bean.getUserNo()) != -1);
                friends.add(friend);
            }
        }
        tvEmpty.setVisibility(CollectionUtils.isEmpty(friends) ? View.VISIBLE : View.GONE);
        searchAdapter.setCollection(friends);
    }

    private void onCheck(FriendListBean.Friend friend, int position, boolean isCheck) {
        if (isCheck) {
            if (isSingleSlotRole()) {
                // One tap fills the slot and saves, as in the friend picker.
                friend.setSort(index + 1);
                // sort is 1-based, so index 0 gives sort 1. An index inside the list replaces that
                // slot, and an index at or past the end appends; for example, index 3 on a
                // two-entry list adds the pick as the third entry.
                if (index < selectList.size()) {
                    selectList.set(index, friend);
                } else {
                    selectList.add(friend);
                }
                save();
                return;
            }
            // The limit counts only real people. When the role is full, the tick is undone on the
            // bean and its row is redrawn so the box shows unticked again.
            if (realSelectListNumber() >= selectRole.getNumber()) {
                ToastUtils.showCenteredToast(getContext(), String.format(getString(R.string.only_select_role_limit),
                        selectRole.getNumber(), selectRole.getName()));
                friend.setCheck(false);
                searchAdapter.notifyItemChanged(position);
                return;
            }
            // Keeps a person from being added twice when the same userNo comes up in a later
            // search.
            if (indexOf(friend.getUserNo()) == -1) {
                selectList.add(friend);
            }
        } else {
            // An untick removes only the first entry with that userNo.
            int i = indexOf(friend.getUserNo());
            if (i != -1) {
                selectList.remove(i);
            }
        }
        // Not reached in single-slot mode, which returns right after save.
        refreshRole();
    }

    /**
     * Posts the whole selectList, empty slots included, together with the role. The result event
     * goes out before the close event.
     */
    private void save() {
        ManagerSettingResultBean bean = new ManagerSettingResultBean();
        bean.setList(selectList);
        bean.setTitle(selectRole);
        eventPostSticky(new MeetingManagerEvent(MeetingManagerEvent.ACTION_MANAGER_SELECT, bean));
        eventPostSticky(new MeetingManagerEvent(-1));
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: this page talks to other screens only through posted events.
        return null;
    }
}
