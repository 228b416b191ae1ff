/*
 * Lets the user pick up to three group members as managers and submits their user numbers for the
 * group. The fragment keeps one shared selection list, listSelect, which the click handlers of two
 * adapters update: one adapter for the full member list and one for search results. Each click
 * toggles the matching rows, adds or removes the member in listSelect, and copies the new check
 * state into the other adapter so both lists agree. The back button first leaves the search
 * results view and re-marks selections in the full list, and only then leaves the screen. The Done
 * button joins the selected user numbers and hands them to the host activity's presenter.
 */
package com.project.live.ui.fragment.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.ui.activity.contact.GroupManagerResultActivity;
import com.project.live.ui.adapter.recyclerview.contact.GroupMemberAdapter;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.MeetingItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerSelectFragment extends BaseLoadingFragment {

    public static final String STACK_TAG = "group_manager_select";

    private final String TAG = GroupManagerSelectFragment.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public CornerTextView tvSearch;
    @BindView(R.id.fl_search)
    public FrameLayout flSearch;
    @BindView(R.id.tv_role)
    public TextView tvRole;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;
    @BindView(R.id.rv_search)
    public RecyclerView rvSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_search_result)
    public LinearLayout llSearchResult;

    /**
     * adapter backs the full member list and searchAdapter backs the search results. Each stays
     * null until its list first arrives, so each click handler checks the other adapter for null
     * before syncing it.
     */
    private GroupMemberAdapter adapter, searchAdapter;
    /**
     * Members currently chosen as managers. loadData replaces this list with the one passed in the
     * arguments. The three-member cap is checked only when a click would add a member, not on the
     * list passed in.
     */
    private ArrayList<GroupMemberBean> listSelect = new ArrayList<>();

    private String groupNo = "";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_manager_select_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void loadData() {
        // Both values come from the Bundle built in getInstance, so the keys here must match the
        // keys used there.
        groupNo = getArguments().getString("groupNo");
        listSelect = getArguments().getParcelableArrayList("select");
        // An empty keyword asks for every group member, while the search button passes the typed
        // text instead. refreshFriendList and initSearchList each hide this loading indicator.
        showLoading();
        ((GroupManagerResultActivity) getActivity()).managerPresenter().getGroupMember("", groupNo);
    }

    /**
     * Packs the group number and the preselected members under the "groupNo" and "select" keys
     * that loadData reads.
     */
    public static GroupManagerSelectFragment getInstance(String groupNo, ArrayList<GroupMemberBean> select) {
        GroupManagerSelectFragment fragment = new GroupManagerSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupNo", groupNo);
        bundle.putParcelableArrayList("select", select);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setView(Bundle savedInstanceState) {
        ctTitle.getTvBack().setOnClickListener(v -> {
            // While search results are showing, back returns to the full list instead of leaving.
            // The null checks cover a click that arrives after the views are unbound.
            if (llSearchResult != null && llNormal != null && llSearchResult.getVisibility() == View.VISIBLE) {
                llSearchResult.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);

                // Marks each full-list row whose user number is in listSelect. The loop only sets
                // checks and never clears them.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    for (int j = 0; j < listSelect.size(); j++) {
                        if (adapter.getList().get(i).getUserNo().equals(listSelect.get(j).getUserNo())) {
                            adapter.getList().get(i).setCheck(true);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            } else {
                ((GroupManagerResultActivity) getActivity()).popBackOrFinish();
            }
        });
        // The right title button becomes the Done action that submits the selection.
        ctTitle.getTvRight().setText("完成");
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        ctTitle.getTvRight().setTextSize(16);
        ctTitle.getTvRight().setOnClickListener(v -> {
            // Builds a string with a comma before each user number. For example, users "12" and
            // "34" give ",12,34".
            String selectIds = "";
            for (int i = 0; i < listSelect.size(); i++) {
                selectIds = selectIds + "," + listSelect.get(i).getUserNo();
            }
            Log.d("+1+1+1+1+1+", "list select: " + selectIds);
            // Strip the leading separators
            while (selectIds.startsWith(",")) {
                selectIds = selectIds.replaceFirst(",", "");
            }
            ((GroupManagerResultActivity) getActivity()).showLoading();
            ((GroupManagerResultActivity) getActivity()).managerPresenter().modifyGroupManager(selectIds, groupNo);
        });
    }

    /**
     * Switches to the result panel, and shows the empty text instead of the list when the result
     * is null or empty.
     */
    public void initSearchList(List<GroupMemberBean> list) {
        hideLoading();
        llSearchResult.setVisibility(View.VISIBLE);
        llNormal.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(list)) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        }

        // Checks results that are already in listSelect before the adapter is built, so search
        // rows show the current selection.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < listSelect.size(); j++) {
                if (list.get(i).getUserNo().equals(listSelect.get(j).getUserNo())) {
                    list.get(i).setCheck(true);
                }
            }
        }

        // A new adapter is built for every search and replaces searchAdapter. The full-list
        // handler therefore syncs with the latest results.
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setItemAnimator(new MeetingItemAnimator());
        searchAdapter = new GroupMemberAdapter(getContext());
        searchAdapter.setCollection(list);
        rvSearch.setAdapter(searchAdapter);

        searchAdapter.setItemClickListener((position, bean) -> {
            // With three members already selected, a click can only uncheck a member. For example,
            // with a size of 3 and an unchecked bean, a toast says at most three managers may be
            // chosen and nothing changes.
            if (listSelect.size() >= 3 && !bean.isCheck()) {
                ToastUtils.showCenteredToast(getContext(), "最多选择3个管理员");
                return;
            }
            List<GroupMemberBean> members = searchAdapter.getList();
            // Toggles every row with the clicked user number and updates listSelect to match.
            // notifyItemChanged runs for every row, not only the matched ones.
            for (int i = 0; i < members.size(); i++) {
                GroupMemberBean member = members.get(i);
                if (bean.getUserNo().equals(member.getUserNo())) {
                    member.setCheck(!member.isCheck());
                    if (member.isCheck()) {
                        listSelect.add(member);
                    } else {
                        listSelect.remove(member);
                    }
                }
                searchAdapter.notifyItemChanged(i);
            }

            // Copies the clicked bean's check state onto full-list rows with the same user number,
            // so the full list agrees when the user goes back.
            if (adapter != null) {
                for (int j = 0; j < adapter.getList().size(); j++) {
                    if (adapter.getList().get(j).getUserNo().equals(bean.getUserNo())) {
                        adapter.getList().get(j).setCheck(bean.isCheck());
                        adapter.notifyItemChanged(j);
                    }
                }
            }
        });

    }

    /**
     * Builds the full member list. Entries already in listSelect are checked first, a new adapter
     * replaces the old one, and the loading indicator hides at the end.
     */
    public void refreshFriendList(List<GroupMemberBean> list) {

        if (!CollectionUtils.isEmpty(listSelect)) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < listSelect.size(); j++) {
                    if (list.get(i).getUserNo().equals(listSelect.get(j).getUserNo())) {
                        list.get(i).setCheck(true);
                    }
                }
            }
        }

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new MeetingItemAnimator());
        adapter = new GroupMemberAdapter(getContext());
        adapter.setCollection(list);
        rvList.setAdapter(adapter);

        adapter.setItemClickListener((position, bean) -> {
            // Applies the same three-member cap as the search handler, so only unchecking is
            // allowed at the limit.
            if (listSelect.size() >= 3 && !bean.isCheck()) {
                ToastUtils.showCenteredToast(getContext(), "最多选择3个管理员");
                return;
            }
            List<GroupMemberBean> members = adapter.getList();
            for (int i = 0; i < members.size(); i++) {
                GroupMemberBean member = members.get(i);
                if (bean.getUserNo().equals(member.getUserNo())) {
                    member.setCheck(!member.isCheck());
                    if (member.isCheck()) {
                        listSelect.add(member);
                    } else {
                        listSelect.remove(member);
                    }
                }
                adapter.notifyItemChanged(i);
            }

            // Copies the clicked bean's check state onto any search-result rows with the same user
            // number.
            if (searchAdapter != null) {
                for (int j = 0; j < searchAdapter.getList().size(); j++) {
                    if (searchAdapter.getList().get(j).getUserNo().equals(bean.getUserNo())) {
                        searchAdapter.getList().get(j).setCheck(bean.isCheck());
                        searchAdapter.notifyItemChanged(j);
                    }
                }
            }
        });

        hideLoading();
    }

    /**
     * Returns the same list instance the click handlers change, not a copy.
     */
    public ArrayList<GroupMemberBean> getListSelect() {
        return listSelect;
    }

    /**
     * Wires the search button, then builds the full list. Empty text shows a toast asking for a
     * participant ID or name. Any other text requests members matching that text for this group.
     */
    public void initFriendList(List<GroupMemberBean> list) {

        tvSearch.setOnClickListener(v -> {
            String searchText = etSearch.getText().toString();
            if (TextUtils.isEmpty(searchText)) {
                ToastUtils.showCenteredToast(getContext(), "请输入参与者ID或名字");
                return;
            }
            showLoading();
            ((GroupManagerResultActivity) getActivity()).managerPresenter().getGroupMember(searchText, groupNo);
        });

        // Builds the full list after the search button is wired.
        refreshFriendList(list);
    }

}
