/*
 * Shows the friend groups as a single-choice list for choosing a group for one user, and lets the
 * user name a new group in a dialog. The caller passes the groups and a "userNo,groupNo,index"
 * string. loadData splits that string, pre-checks the group at index and posts ACTION_SELECT_GROUP
 * when another group is tapped. A new name goes out as ACTION_NEW_GROUP, and refreshGroup or
 * addGroup bring the updated groups back in. setView must run before loadData, which uses the
 * adapter that setView creates.
 */
package com.project.live.ui.fragment.contact;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.live.event.FriendEvent;
import com.project.live.ui.adapter.recyclerview.contact.FriendGroupAdapter;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.base.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendGroupFragment extends BaseLoadingFragment {

    private final String TAG = FriendGroupFragment.class.getSimpleName();

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_new_group)
    public TextView tvNewGroup;

    public static final String STACK_TAG = "friend_group";
    public static final String KEY_GROUP = "group";
    public static final String KEY_USER = "user";//用户no,分组no 序号

    private FriendGroupAdapter adapter;

    /**
     * Packs the group list and the comma-joined user string into the arguments that loadData
     * reads.
     */
    public static FriendGroupFragment getInstance(ArrayList<FriendGroupBean> collection,
                                                  String userInfo) {
        FriendGroupFragment fragment = new FriendGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_GROUP, collection);
        bundle.putString(KEY_USER, userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        if (getArguments() == null) return;
        // KEY_USER looks like "u1,g2,0": user number, current group number and the index of the
        // group to pre-check. It needs at least three comma-separated parts.
        String[] userInfo = getArguments().getString(KEY_USER).split(",");
        userNo = userInfo[0];
        groupNo = userInfo[1];
        selectGroup = Integer.valueOf(userInfo[2]);
        ArrayList<FriendGroupBean> collection = getArguments().getParcelableArrayList(KEY_GROUP);
        collection.get(selectGroup).setCheck(true);
        adapter.setCollection(collection);
        // A tap makes that row the only checked one, redraws the list and posts the picked groupNo
        // followed by userNo and the original groupNo, for example "g5,u1,g2".
        adapter.setItemClickListener((position, item) -> {
            for (int i = 0; i < adapter.getList().size(); i++) {
                if (i == position) {
                    adapter.getList().get(i).setCheck(true);
                } else {
                    adapter.getList().get(i).setCheck(false);
                }
            }
            selectGroup = position;
            adapter.notifyDataSetChanged();
            eventPostSticky(new FriendEvent(FriendEvent.ACTION_SELECT_GROUP, item.getGroupNo() + "," + userNo + "," + groupNo));
        });
    }

    /**
     * Bound to the new-group button and only opens the name dialog.
     */
    @OnClick
    public void onClick() {
        showNewGroupDialog();
    }

    private void hideNewGroupDialog() {
        if (newGroupDialog != null && newGroupDialog.isShowing()) {
            newGroupDialog.dismiss();
        }
    }

    private CommonEditTextDialog newGroupDialog;

    private String userNo;
    private String groupNo;

    /**
     * A fresh dialog is made on each call; a null text is ignored and leaves the dialog open.
     */
    private void showNewGroupDialog() {
        newGroupDialog = new CommonEditTextDialog(getContext());
        newGroupDialog.setOnClickListener(text -> {
            if (text == null) return;
            hideNewGroupDialog();
            // The payload order is userNo, entered name, groupNo, unlike the select event, which
            // starts with the picked group number.
            eventPostSticky(new FriendEvent(FriendEvent.ACTION_NEW_GROUP, userNo + "," + text + "," + groupNo));
        });
        if (newGroupDialog != null && !newGroupDialog.isShowing()) {
            newGroupDialog.show(getString(R.string.add_group),
                    getString(R.string.please_input_group_name));
        }
    }

    /**
     * Appends one group without changing which row is checked.
     */
    public void addGroup(FriendGroupBean group) {
        adapter.add(group);
    }

    private int selectGroup;

    public void refreshGroup(List<FriendGroupBean> collection) {
        // Checks the last group of the new list, so 4 groups selects index 3.
        selectGroup = collection.size() - 1;
        collection.get(selectGroup).setCheck(true);
        adapter.setCollection(collection);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FriendGroupAdapter(getContext());
        rvList.setAdapter(adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_group_layout;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
