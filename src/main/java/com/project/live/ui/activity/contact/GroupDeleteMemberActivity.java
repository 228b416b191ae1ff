/*
 * Shows one group's members with checkboxes so the user can pick some and remove them from the
 * group. loadData reads the group number and asks the presenter for the members;
 * getGroupMemberSuccess wraps them in a single header group and hands them to the adapter. The
 * child and header check listeners both keep selectList, the user numbers currently ticked, in
 * step with the check flags on the beans and the header. The title's right button confirms through
 * a dialog, sends the comma-joined numbers to the presenter, and a successful delete reloads the
 * list, clears the selection and posts a refresh event.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.adapter.recyclerview.contact.GroupMemberDeleteAdapter;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.bean.GroupMemberDeleteBean;
import com.project.live.ui.dialog.CommonEditTextDialog;
import com.project.live.ui.presenter.GroupDeletePresenter;
import com.project.live.ui.viewer.GroupDeleteViewer;
import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.ui.dialog.MeetingItemAnimator;
import com.donkingliang.groupedadapter.decoration.GroupedLinearItemDecoration;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除成员
 */
public class GroupDeleteMemberActivity extends BaseActivity implements GroupDeleteViewer {
    private final String TAG = GroupDeleteMemberActivity.class.getSimpleName();

    /**
     * Only builds the Intent; the caller must launch it, and loadData later reads the same
     * "groupNo" extra.
     */
    public static Intent start(Context context, String groupNo) {
        Intent intent = new Intent(context, GroupDeleteMemberActivity.class);
        intent.putExtra("groupNo", groupNo);
        return intent;
    }

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    private CommonEditTextDialog dialog;

    /**
     * Created at field initialisation with this activity as its viewer, so its callbacks arrive in
     * the methods below.
     */
    private GroupDeletePresenter presenter = new GroupDeletePresenter(this);
    private GroupMemberDeleteAdapter memberAdapter;
    private String groupNo = "";

    /**
     * User numbers of the checked members, each kept once by the contains checks; it is the delete
     * payload and decides the right button's colour.
     */
    private List<String> selectList = new ArrayList<>();

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_delete_member_layout);

        ctTitle.getTvBack().setOnClickListener(view -> finish());
        ctTitle.getTvRight().setText(R.string.finish);
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        ctTitle.getTvRight().setTextSize(14);
        ctTitle.getTvRight().setOnClickListener(view -> {
            // With nothing selected a toast is shown and no dialog opens.
            if (CollectionUtils.isEmpty(selectList)) {
                ToastUtils.showCenteredToast(GroupDeleteMemberActivity.this, "请选择要删除的群员");
                return;
            }
            dialog = new CommonEditTextDialog(this);
            dialog.setOnClickListener(content -> {
                // Only a non-null content starts the delete; otherwise the dialog stays open and
                // nothing is sent.
                if (content != null) {
                    showLoading();
                    String userNumber = "";
                    // Builds a comma-joined list, e.g. selectList ["a", "b"] gives ",a,b" here.
                    for (int i = 0; i < selectList.size(); i++) {
                        userNumber = userNumber + "," + selectList.get(i);
                    }
                    // Strips the leading comma(s) so ",a,b" becomes "a,b".
                    while (userNumber.startsWith(",")) {
                        userNumber = userNumber.replaceFirst(",", "");
                    }

                    presenter.delete(userNumber, groupNo);

                    // The loading indicator shown above stays up until a delete or reload callback
                    // hides it.
                    dialog.dismiss();
                }
            });
            dialog.show("确认要删除群成员吗?");
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setItemAnimator(new MeetingItemAnimator());
        memberAdapter = new GroupMemberDeleteAdapter(GroupDeleteMemberActivity.this, 3);
        rvList.setAdapter(memberAdapter);
        // 添加divider
        GroupedLinearItemDecoration pInnerDecoration = new GroupedLinearItemDecoration(memberAdapter, 0, null, DensityUtils.dp2px(12.0F), null, 0, null);
        rvList.addItemDecoration(pInnerDecoration);
        memberAdapter.setOnHeaderClickListener(new com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter expandableGroup, com.donkingliang.groupedadapter.holder.BaseViewHolder expandableViewHolder, int i) {

            }
        });
        // Child toggle: adds or removes that member's number, then updates the header's check.
        memberAdapter.setOnActionListener2((groupMemberBean, groupIndex, childIndex, check) -> {
            if (check) {
                if (!selectList.contains(groupMemberBean.getUserNo())) {
                    selectList.add(groupMemberBean.getUserNo());
                }
                boolean isChildAllCheck = true;
                // Reads every member's isCheck, including the one just toggled, so the header is
                // ticked only when all members report checked.
                for (int i = 0; i < memberAdapter.getList().get(groupIndex).getMembers().size(); i++) {
                    if (!memberAdapter.getList().get(groupIndex).getMembers().get(i).isCheck()) {
                        isChildAllCheck = false;
                        break;
                    }
                }
                memberAdapter.getList().get(groupIndex).getGroup().setCheck(isChildAllCheck);
                // RecyclerView throws if notified while computing layout, so the refresh is
                // skipped in that case.
                if (!rvList.isComputingLayout())
                    memberAdapter.notifyGroupChanged(groupIndex);
            }
            if (!check) {
                if (selectList.contains(groupMemberBean.getUserNo())) {
                    selectList.remove(groupMemberBean.getUserNo());
                }
                // Any unticked member unticks the header.
                memberAdapter.getList().get(groupIndex).getGroup().setCheck(false);
                if (!rvList.isComputingLayout())
                    memberAdapter.notifyGroupChanged(groupIndex);
            }
            // Grey while nothing is selected, blue once at least one number is in selectList.
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }
        });
        // 分组选中事件
        memberAdapter.setOnHeaderActionListener((groupIndex, check) -> {
            // Header toggle sets every member of that group to the same state and adds or removes
            // each number, so selectList matches the children.
            if (check) {
                List<GroupMemberBean> children = memberAdapter.getList().get(groupIndex).getMembers();
                if (!CollectionUtils.isEmpty(children)) {
                    for (int i = 0; i < children.size(); i++) {
                        children.get(i).setCheck(true);
                        if (!selectList.contains(children.get(i).getUserNo())) {
                            selectList.add(children.get(i).getUserNo());
                        }
                    }
                }
                // Children are refreshed here because their flags changed; the header's own state
                // is set by the adapter.
                if (!rvList.isComputingLayout())
                    memberAdapter.notifyChildrenChanged(groupIndex);
            }
            if (!check) {
                List<GroupMemberBean> children = memberAdapter.getList().get(groupIndex).getMembers();
                if (!CollectionUtils.isEmpty(children)) {
                    for (int i = 0; i < children.size(); i++) {
                        children.get(i).setCheck(false);
                        if (selectList.contains(children.get(i).getUserNo())) {
                            selectList.remove(children.get(i).getUserNo());
                        }
                    }
                }
                if (!rvList.isComputingLayout())
                    memberAdapter.notifyChildrenChanged(groupIndex);
            }
            if (CollectionUtils.isEmpty(selectList)) {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
            } else {
                ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
            }

        });

    }

    @Override
    public void loadData() {
        // Null if the activity was launched without the extra from start.
        groupNo = getIntent().getStringExtra("groupNo");
        showLoading();
        presenter.getGroupMember(groupNo);
    }

    @Override
    public void deleteGroupMemberSuccess() {
        // Reloading replaces the adapter list with fresh beans; getGroupMemberSuccess hides the
        // loading shown before the delete.
        presenter.getGroupMember(groupNo);
        // The old numbers no longer match any checked row after the reload, so the selection is
        // cleared and the button greyed.
        selectList.clear();
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_A2A3A5));
        // Tells other listeners on the event bus to refresh the group detail.
        EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_REFRESH_DETAIL));
    }

    @Override
    public void deleteGroupMemberFailed(long code, String message) {
        // Hides the indicator shown before the delete and shows the server's message; the
        // selection is kept so the user can retry.
        hideLoading();
        ToastUtils.showCenteredToast(GroupDeleteMemberActivity.this, message);
    }

    @Override
    public void getGroupMemberSuccess(List<GroupMemberBean> groupMemberList) {
        hideLoading();
        // drop the first member of type 0
        for (int i = 0; i < groupMemberList.size(); i++) {
            // Removes only the first type 0 member from the passed-in list; the break is needed
            // because remove shifts later indices.
            if (groupMemberList.get(i).getType() == 0) {
                groupMemberList.remove(i);
                break;
            }
        }
        // All remaining members go under one group named "全部", so ticking that header selects
        // everyone.
        List<GroupMemberDeleteBean> members = new ArrayList<>();
        GroupMemberDeleteBean groupMemberDeleteBean = new GroupMemberDeleteBean();
        GroupMemberDeleteBean.GroupMemberDeleteGroup group = new GroupMemberDeleteBean.GroupMemberDeleteGroup();
        group.setName("全部");
        groupMemberDeleteBean.setGroup(group);
        groupMemberDeleteBean.setMembers(groupMemberList);
        members.add(groupMemberDeleteBean);
        memberAdapter.setList(members);
    }

    @Override
    public void getGroupMemberFailed(long code, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(GroupDeleteMemberActivity.this, message);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

}
