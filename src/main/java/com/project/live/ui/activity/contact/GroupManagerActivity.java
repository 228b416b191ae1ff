/*
 * Lets a group manager switch three group settings and open owner transfer. The launch intent's
 * boolean extras supply the initial switch states and also serve as the last confirmed state. Each
 * switch change sends 1 for on or 2 for off to the presenter. A success stores the new value in
 * the matching extra and posts a GroupEvent; a failure resets all three switches from the extras.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.project.common.ui.SwitchButton;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.GroupEvent;
import com.project.live.ui.presenter.GroupManagePresenter;
import com.project.live.ui.viewer.GroupManageViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalSwitchMenuLayout;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class GroupManagerActivity extends BaseActivity implements GroupManageViewer{

    private final String TAG = GroupManagerActivity.class.getSimpleName();
    private GroupManagePresenter presenter = new GroupManagePresenter(this);
    @BindView(R.id.ct_title) public CommonTitleView ctTitle;
    @BindView(R.id.sb_apply) public SwitchButton sbApply;
    @BindView(R.id.hm_add_friend) public HorizontalSwitchMenuLayout hmAddFriend;
    @BindView(R.id.hm_forbidden) public HorizontalSwitchMenuLayout hmForbidden;
    @BindView(R.id.hm_change)public HorizontalMenuLayout hmChange;

    /**
     * Group number sent with every switch change and to owner transfer; loadData fills it from the
     * intent.
     */
    private String groupNo = "";

    /**
     * The "apply", "add" and "forbidden" keys are the same keys changeGroupStatusSuccess writes
     * back and changeGroupStatusFailed reads, so they must stay in step.
     */
    public static Intent start(Context context, String groupNo, boolean isApply, boolean isAdd, boolean isForbidden, boolean showChange) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra("groupNo", groupNo);
        intent.putExtra("apply", isApply);
        intent.putExtra("add", isAdd);
        intent.putExtra("forbidden", isForbidden);
        intent.putExtra("showChange", showChange);
        return intent;
    }

    @Override
    public void setView(Bundle bundle) {
        setContentView(R.layout.activity_group_manager_layout);
        // Only the layout and the back button are set here; the switches are set up in loadData.
        ctTitle.getTvBack().setOnClickListener(v-> finish());
    }

    @Override
    public void loadData() {
        groupNo = getIntent().getStringExtra("groupNo");
        // Each switch gets its initial state before its listener is attached, so restoring the
        // state does not send a change to the presenter.
        hmAddFriend.getSbSelect().setChecked(getIntent().getBooleanExtra("add", true));
        hmAddFriend.getSbSelect().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checked becomes 1 and unchecked becomes 2; the other two switches use the same
                // mapping.
                presenter.forbiddenAdd(groupNo, isChecked ? 1 : 2);
            }
        });
        hmForbidden.getSbSelect().setChecked(getIntent().getBooleanExtra("forbidden", false));
        hmForbidden.getSbSelect().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                presenter.forbidden(groupNo, isChecked ? 1 : 2);
            }
        });
        sbApply.setChecked(getIntent().getBooleanExtra("apply", false));
        sbApply.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                presenter.needApply(groupNo, isChecked ? 1 : 2);
            }
        });
        // The owner-change row is shown only when the launcher passes showChange true, but its
        // click listener is attached either way.
        if (getIntent().getBooleanExtra("showChange", false)) {
            hmChange.setVisibility(View.VISIBLE);
        } else {
            hmChange.setVisibility(View.GONE);
        }
        hmChange.setOnClickListener(v-> startActivityWithAnimation(GroupOwenerSelectActivity.start(this, groupNo)));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Announces a confirmed change through a GroupEvent, with the new value as a string: "apply"
     * posts action 6, "add" 8, "forbidden" 7. Any other key posts nothing. The key's extra keeps
     * the confirmed state that a failed change goes back to.
     */
    @Override
    public void changeGroupStatusSuccess(String key, int value) {
        getIntent().putExtra(key, value == 1);
        switch (key) {
            case "apply":
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_APPLY, String.valueOf(value)));
                break;
            case "add":
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_ADD, String.valueOf(value)));
                break;
            case "forbidden":
                EventBus.getDefault().post(new GroupEvent(GroupEvent.ACTION_FORBIDDEN, String.valueOf(value)));
                break;
        }
    }

    @Override
    public void changeGroupStatusFailed(long code, String message) {
        ToastUtils.showCenteredToast(this, message);
        // The defaults here (add true, forbidden false, apply false) match the ones in loadData,
        // so a key that was never set falls back to the same value. All three switches are reset,
        // not only the one that changed.
        hmAddFriend.getSbSelect().setChecked(getIntent().getBooleanExtra("add", true));
        hmForbidden.getSbSelect().setChecked(getIntent().getBooleanExtra("forbidden", false));
        sbApply.setChecked(getIntent().getBooleanExtra("apply", false));
    }
}
