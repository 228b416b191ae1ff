/*
 * Edits a friend's remark name and group, starting from display data passed through start()
 * extras. The group label is updated by FriendGroupEvent selection events, which arrive while
 * FriendGroupActivity is open with the FROM_FRIEND_SETTING origin. Finish submits the remark,
 * falling back to the name when it is empty, together with the chosen group. Cancel submits the
 * original name, an empty group and false. On success both open the friend detail screen and close
 * this one. The EventBus subscription lasts from setView to onDestroy.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.FriendGroupEvent;
import com.project.live.ui.bean.FriendGroupBean;
import com.project.live.ui.presenter.FriendSettingPresenter;
import com.project.live.ui.viewer.FriendSettingViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友备注
 */
public class FriendSettingActivity extends BaseActivity implements FriendSettingViewer {

    private final String TAG = FriendSettingActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_company)
    public TextView tvCompany;

    @BindView(R.id.tv_id)
    public CornerTextView tvId;

    @BindView(R.id.cl_layout)
    public ConstraintLayout clLayout;

    @BindView(R.id.et_remark)
    public EditText etRemark;

    @BindView(R.id.tv_group)
    public TextView tvGroup;

    private FriendSettingPresenter presenter = new FriendSettingPresenter(this);

    private String name;

    /**
     * Empty until a selection event arrives; it is passed to FriendGroupActivity as selectNo, and
     * an empty value there preselects the type-2 group.
     */
    private String selectGroupNo = "";


    private String userNo = "";

    /**
     * The extra keys must match the ones read in loadData.
     */
    public static Intent start(Context context, String userNo, String name, String code, String company, String headImg) {
        Intent intent = new Intent(context, FriendSettingActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        intent.putExtra("company", company);
        intent.putExtra("avatar", headImg);
        intent.putExtra("userNo", userNo);
        return intent;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_setting_layout);
        // Registered before FriendGroupActivity can be opened, so selection events posted from
        // there reach friendGroupEvent.
        EventBus.getDefault().register(this);
        // Cancel still goes through modifyInfo, and the screen closes only in
        // modifyFriendInfoSuccess, so a failure leaves the user here with a toast.
        ctTitle.getTvBack().setOnClickListener(v -> {
            showLoading();
            presenter.modifyInfo(name, "", userNo, false);
        });
        ctTitle.getTvBack().setText(ResourceUtils.getString(R.string.cancel));
        ctTitle.getTvBack().setTextColor(ResourceUtils.getColor(R.color.color_171A1D));
        ctTitle.getTvRight().setOnClickListener(v -> {
            showLoading();
            // An empty remark field submits the friend's current name in its place.
            if (TextUtils.isEmpty(etRemark.getText().toString())) {
                presenter.modifyInfo(name, selectGroupNo, userNo, true);
            } else {
                presenter.modifyInfo(etRemark.getText().toString(), selectGroupNo, userNo, true);
            }
        });
        ctTitle.getTvRight().setText(ResourceUtils.getString(R.string.finish));
        ctTitle.getTvRight().setTextColor(ResourceUtils.getColor(R.color.color_006AFE));
        tvGroup.setOnClickListener(v -> {
            startActivityWithAnimation(FriendGroupActivity.start(this, false, FriendGroupActivity.FROM_FRIEND_SETTING, selectGroupNo));
        });
    }

    @Override
    public void loadData() {
        name = getIntent().getStringExtra("name");
        String code = getIntent().getStringExtra("code");
        String company = getIntent().getStringExtra("company");
        String headImg = getIntent().getStringExtra("avatar");
        userNo = getIntent().getStringExtra("userNo");
        etRemark.setHint(name);
        // The label starts as "默认分组" whatever the friend's actual group is, and changes only when
        // a selection event arrives.
        tvGroup.setText("默认分组");
        tvName.setText(name);
        tvCompany.setText(company);
        tvId.setText("Orbitalk号：" + code);
        ImageLoader.getInstance().loadImage(ivAvatar, headImg);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void modifyFriendInfoSuccess(boolean isModify) {
        // Loading is not hidden on success because the screen finishes right after opening the
        // detail screen for the same user.
        startActivityWithAnimation(FriendDetailActivity.
                start(this, userNo, 1));
        finish();
    }

    @Override
    public void modifyFriendInfoFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendGroupEvent(FriendGroupEvent event) {
        // Only group selections are handled; the extra is cast to FriendGroupBean, which both
        // posting paths in FriendGroupActivity supply.
        switch (event.getActionType()) {
            case FriendGroupEvent.ACTION_SELECT_GROUP:
                FriendGroupBean bean = (FriendGroupBean) event.getExtra();
                tvGroup.setText(bean.getGroupName());
                selectGroupNo = bean.getGroupNo();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
