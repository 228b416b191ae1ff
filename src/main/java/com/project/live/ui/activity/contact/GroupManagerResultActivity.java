/*
 * Shows the managers of one group and opens a selection fragment to change them. loadData reads
 * the group number and the current managers from the launching intent. It then shows either the
 * empty state or a row of manager items followed by add and remove buttons. Each of those buttons,
 * and tvAdd, adds GroupManagerSelectFragment into fl_layout with groupNo and managerList. Member
 * results from the presenter are forwarded to that fragment, and a successful add replaces
 * managerList with the fragment's selection, rebuilds the row and pops the fragment; the back
 * button posts a GroupEvent asking listeners to refresh group detail.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.bean.GroupManagerBean;
import com.project.live.ui.bean.GroupMemberBean;
import com.project.live.ui.fragment.contact.GroupManagerSelectFragment;
import com.project.live.ui.presenter.GroupManagerPresenter;
import com.project.live.ui.viewer.GroupManagerViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerResultActivity extends BaseFragmentActivity implements GroupManagerViewer {

    private final String TAG = GroupManagerResultActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_add)
    public CornerTextView tvAdd;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_manager_hint)
    public TextView tvManagerHint;
    @BindView(R.id.ll_manager_result)
    public LinearLayout llManagerResult;

    /**
     * Assigned each time the selection fragment is opened; allGroupMembersSuccess and
     * addGroupManagerSuccess use it, so they depend on a fragment having been opened first.
     */
    private GroupManagerSelectFragment groupManagerSelectFragment;
    /**
     * Managers currently shown in the row. loadData replaces it from the intent and
     * addGroupManagerSuccess from the fragment's selection, and it is passed to every new
     * selection fragment.
     */
    private ArrayList<GroupMemberBean> managerList;
    private List<GroupManagerBean> list = new ArrayList<>();

    private GroupManagerPresenter presenter = new GroupManagerPresenter(this);


    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);

        setContentView(R.layout.activity_group_manager_result_layout);

        ctTitle.getTvBack().setOnClickListener(view -> {
            popBackOrFinish();

            // Posted on every back tap, after popBackOrFinish has run, asking GroupEvent listeners
            // to reload group detail.
            EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_REFRESH_DETAIL));
        });
        // groupNo and managerList are read when the button is tapped, not when the listener is
        // set, so the fragment receives the values that loadData stored.
        tvAdd.setOnClickListener(view ->
                addFragment(R.id.fl_layout, groupManagerSelectFragment = GroupManagerSelectFragment.getInstance(groupNo, managerList), "group_manager_select"));
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Same presenter as getPresenter, returned with its concrete type so callers can use its
     * group-manager calls without a cast.
     */
    public GroupManagerPresenter managerPresenter() {
        return presenter;
    }

    private String groupNo = "";

    @Override
    public void loadData() {
        // getStringExtra yields null if the launcher left out this extra, which replaces the empty
        // default.
        groupNo = getIntent().getStringExtra("groupNo");
        managerList = getIntent().getParcelableArrayListExtra("managers");
        // An empty or absent manager list shows llEmpty; otherwise the manager row is built and
        // shown.
        if(CollectionUtils.isEmpty(managerList)){
            llEmpty.setVisibility(View.VISIBLE);
            llManagerResult.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llManagerResult.setVisibility(View.VISIBLE);
            addManagers(managerList);
        }

        // The first 10 characters form the heading line and index 10 is the newline. So the
        // heading spans 0 to 10 (16dp, bold) and the body runs from 11 to the end (14dp), both in
        // the same dark colour.
        SpannableString spannableString = new SpannableString("群管理员拥有以下能力\n1. 确认进群申请\n2. 移除群成员\n3. 全员禁言");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF171A1D")), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(16)), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF171A1D")), 11, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14)), 11, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvManagerHint.setText(spannableString);
    }


    @Override
    public void getGroupManagersSuccess(List<GroupManagerBean> result) {

    }

    @Override
    public void getGroupManagersFailed(long errorCode, String message) {
    }

    @Override
    public void allGroupMembersSuccess(String keyword, List<GroupMemberBean> result) {
        hideLoading();
        // Only the first member whose type is 0 is removed, and it is removed from the presenter's
        // list in place; the break also stops the index from skipping the element that shifts into
        // slot i.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getType() == 0) {
                result.remove(i);
                break;
            }
        }

        // An empty keyword means the full member list and anything else is a search result. In
        // both cases the result is dropped unless the selection fragment is currently added.
        if (TextUtils.isEmpty(keyword)) {
            // 全部好友列表
            if (isFragmentAdded(groupManagerSelectFragment)) {
                groupManagerSelectFragment.initFriendList(result);
            }
        } else {
            // 搜索列表
            if (isFragmentAdded(groupManagerSelectFragment)) {
                groupManagerSelectFragment.initSearchList(result);
            }
        }
    }

    @Override
    public void allGroupMembersFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void deleteGroupManagerSuccess() {

    }

    @Override
    public void deleteGroupManagerFailed(long errorCode, String message) {
    }

    @Override
    public void addGroupManagerSuccess() {
        hideLoading();
        // The saved managers come from the fragment's selection rather than from a server
        // response, so the row shows what the user picked there.
        managerList = groupManagerSelectFragment.getListSelect();
        if(CollectionUtils.isEmpty(managerList)){
            llEmpty.setVisibility(View.VISIBLE);
            llManagerResult.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            llManagerResult.setVisibility(View.VISIBLE);
            addManagers(managerList);
        }
        // Closes the selection fragment once the row has been rebuilt.
        popBackOrFinish();
    }

    @Override
    public void addGroupManagerFailed(long errorCode, String message) {
        hideLoading();
        ToastUtils.showCenteredToast(this, message);
    }

    /**
     * Rebuilds the row from scratch. All views are removed, one item with name and avatar is
     * inflated per manager, and then an add button and a remove button are appended, so the row
     * holds managers.size() + 2 children in that order.
     */
    private void addManagers(ArrayList<GroupMemberBean> managers){
        llManagerResult.removeAllViews();
        if(!CollectionUtils.isEmpty(managers)){
            for(int i = 0; i < managers.size(); i++){
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_member_layout, null);
                ((TextView) view.findViewById(R.id.tv_name)).setText(managers.get(i).getUserName());
                // The tips icon is hidden but keeps its space, so every item stays aligned.
                view.findViewById(R.id.iv_tips).setVisibility(View.INVISIBLE);
                ImageView imageView = view.findViewById(R.id.iv_avatar);
                ImageLoader.getInstance().loadImage(imageView, managers.get(i).getAvatar());
                llManagerResult.addView(view);
            }
        }

        int size = DensityUtils.dp2px(50);
        int padding = DensityUtils.dp2px(8);
        ImageView add = new ImageView(this);
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(size, size);
        addParams.leftMargin = padding;
        addParams.topMargin = padding;
        addParams.bottomMargin = padding;
        add.setLayoutParams(addParams);
        // The add button stays active below 3 managers: with 2 managers it opens the selection
        // fragment, while with 3 it shows the disabled icon and gets no click listener.
        if(managers.size() < 3){
            add.setImageResource(R.drawable.list_icon_add);
            add.setOnClickListener((v) -> {
                addFragment(R.id.fl_layout, groupManagerSelectFragment = GroupManagerSelectFragment.getInstance(groupNo, managerList), "group_manager_select");
            });
        } else {
            // 群管理员达到上限,禁止点击添加
            add.setImageResource(R.drawable.list_icon_add_disable);
        }
        llManagerResult.addView(add);

        ImageView minus = new ImageView(this);
        LinearLayout.LayoutParams minusParams = new LinearLayout.LayoutParams(size, size);
        minusParams.leftMargin = padding;
        minusParams.topMargin = padding;
        minusParams.bottomMargin = padding;
        minus.setLayoutParams(minusParams);
        minus.setImageResource(R.drawable.list_icon_reduce);
        // The remove button opens the same selection fragment as add, with the current managers
        // passed in.
        minus.setOnClickListener((v) -> {
            addFragment(R.id.fl_layout, groupManagerSelectFragment = GroupManagerSelectFragment.getInstance(groupNo, managerList), "group_manager_select");
        });
        llManagerResult.addView(minus);
    }

    /**
     * Finds userNo in list and removes both that entry and the child view at the same index, which
     * relies on index i of list matching child i of llManagerResult.
     */
    private void removeManagers(String userNo){
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getUserNo().equals(userNo)){
                list.remove(i);

                llManagerResult.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Builds the launch intent; the extra keys groupNo and managers must match the ones loadData
     * reads.
     */
    public static Intent start(Context context, String groupNo, ArrayList<GroupMemberBean> managerList) {
        Intent intent = new Intent(context, GroupManagerResultActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putParcelableArrayListExtra("managers", managerList);
        return intent;
    }
}
