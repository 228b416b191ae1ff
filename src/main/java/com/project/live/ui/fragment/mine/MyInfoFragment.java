/*
 * Displays profile rows (avatar, name, gender, birthday, VIP state) from a UserInfoBean.UserResult
 * and a job list passed as fragment arguments. Taps on the rows become sticky SettingEvent posts
 * for the host to act on. getInstance must be used to create the fragment so that loadData can
 * read the bundle. loadData fills the rows once, and the public refresh methods let outside code
 * update a single row afterwards. The VIP row opens AiBuyActivity directly instead of posting an
 * event.
 */
package com.project.live.ui.fragment.mine;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.common.ui.CircleImageView;
import com.project.common.ui.SwitchButton;
import com.project.live.event.SettingEvent;
import com.project.live.ui.activity.mine.AiBuyActivity;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalMenuLayout;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.ui.base.BaseLoadingFragment;
import app.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MyInfoFragment extends BaseLoadingFragment {

    private final String TAG = MyInfoFragment.class.getSimpleName();

    public final static String STACK_TAG = "my_info";

    /**
     * Bundle keys shared by getInstance and loadData; both sides must use the same constants.
     */
    private final static String KEY_USER = "user_info";

    private final static String KEY_JOB = "job_list";

    /**
     * The arguments are stored in a Bundle so they come back with the fragment, which is why the
     * user object must be Parcelable. Either argument may be null: loadData tolerates a null user,
     * and a null list is simply stored.
     */
    public static MyInfoFragment getInstance(UserInfoBean.UserResult userResult, ArrayList<String> jobList) {
        MyInfoFragment myInfoFragment = new MyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_USER, userResult);
        bundle.putStringArrayList(KEY_JOB, jobList);
        myInfoFragment.setArguments(bundle);
        return myInfoFragment;
    }

    @BindView(R.id.ct_my_info)
    public CommonTitleView ctMyInfo;

    @BindView(R.id.ll_avatar)
    public ConstraintLayout llAvatar;

    @BindView(R.id.hm_name)
    public HorizontalMenuLayout hmName;

    @BindView(R.id.hm_sync)
    public HorizontalMenuLayout hmSync;

    @BindView(R.id.tv_save)
    public CornerTextView tvSave;

    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;

    @BindView(R.id.hm_sex)
    public HorizontalMenuLayout hmSex;

    @BindView(R.id.hm_birthday)
    public HorizontalMenuLayout hmBirthday;

    @BindView(R.id.sb_select)
    public SwitchButton sbSelect;

    @BindView(R.id.hm_vip)
    public HorizontalMenuLayout hmVIP;

    private UserInfoBean.UserResult userInfo;

    private ArrayList<String> jobs;

    private CommonDialog syncWeChatAvatarDialog;

    @Override
    public void setView(Bundle savedInstanceState) {
        // The back button posts a sticky SettingEvent with action -1 instead of acting locally.
        ctMyInfo.getTvBack().setOnClickListener(view -> {
            eventPostSticky(new SettingEvent(-1));
        });
    }

    private void initJobs(List<String> jobs, String value) {

    }

    private String job = "";

    private void hideSyncWeChatAvatar() {
        Dialog dialog = syncWeChatAvatarDialog;
        if (dialog != null && dialog.isShowing()) {
            syncWeChatAvatarDialog.dismiss();
        }
    }

    private void showSyncWeChatAvatar() {
        if (syncWeChatAvatarDialog == null) {
            syncWeChatAvatarDialog = new CommonDialog.Builder(getContext()).setContentView(R.layout.dialog_confirm_layout)
                    .setThemeResId(R.style.DialogTheme).setCancelable(true).setCanceledOnTouchOutside(true).
                            setGravity(Gravity.CENTER).setOnClickListener(R.id.tv_cancel, view -> hideSyncWeChatAvatar()).
                            setOnClickListener(R.id.tv_confirm, view -> {

                            })
                    .create();
            syncWeChatAvatarDialog.setFullWidth(false);
        }
        Dialog dialog = syncWeChatAvatarDialog;
        if (dialog != null && !dialog.isShowing()) {
            syncWeChatAvatarDialog.show();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_info_layout;
    }

    @Override
    public void loadData() {
        // Without arguments nothing is filled in, and the rows keep their layout defaults.
        if (getArguments() == null) {
            return;
        }
        userInfo = getArguments().getParcelable(KEY_USER);
        if (userInfo != null) {
            ImageLoader.getInstance().load(ivAvatar, userInfo.getAvatar());
            refreshName(userInfo.getName());
        }
        jobs = getArguments().getStringArrayList(KEY_JOB);
        // A missing user stops here after the job list has been read. Gender, birthday and the VIP
        // row keep their layout defaults, and the VIP row gets no click listener.
        if (userInfo == null) {
            return;
        }
        // A null or empty gender shows a prompt string instead; birthday falls back the same way
        // with a different placeholder.
        if (TextUtils.isEmpty(userInfo.getGenderStr())) {
            refreshSex(ResourceUtils.getString(R.string.please_select));
        } else {
            refreshSex(userInfo.getGenderStr());
        }
        if (TextUtils.isEmpty(userInfo.getBirthdayStr())) {
            refreshBirthday(ResourceUtils.getString(R.string.to_fill));
        } else {
            refreshBirthday(userInfo.getBirthdayStr());
        }

        // VIP status 2: show the expiry date instead of the buy entry
        if (userInfo.getIsVip() == 2) {
            hmVIP.getTvHint().setText(userInfo.getVipEndTime());
            // INVISIBLE rather than GONE keeps the arrow's space, so the hint text stays aligned
            // with rows that still show an arrow.
            hmVIP.getIvArrow().setVisibility(View.INVISIBLE);
        } else {
            hmVIP.getTvHint().setText("去购买");
            hmVIP.getIvArrow().setVisibility(View.VISIBLE);
        }
        // The listener is set whatever the VIP status, so a VIP user tapping the row also opens
        // the purchase screen.
        hmVIP.setOnClickListener(view -> {
            startActivityWithAnimation(AiBuyActivity.start(getContext(), 1));
        });

        sbSelect.setOnCheckedChangeListener((button, isChecked) -> {
        });

    }

    /**
     * The refresh methods write straight into bound views. They may only be called while those
     * views exist, after binding and before unbind nulls the fields.
     */
    public void refreshAvatar(Bitmap avatar) {
        ivAvatar.setImageBitmap(avatar);
    }

    public void refreshName(String name) {
        hmName.getTvHint().setText(name);
    }

    public void refreshSex(String sex) {
        hmSex.getTvHint().setText(sex);
    }

    public void refreshBirthday(String birthday) {
        hmBirthday.getTvHint().setText(birthday);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                //头像修改
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_INTO_MODIFY));
                break;
            case R.id.hm_name:
                //姓名修改
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_INTO_MODIFY_NAME));
                break;
            case R.id.hm_sex:
                //修改性别
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_SEX_LIST));
                break;
            case R.id.hm_birthday:
                //生日修改
                eventPostSticky(new SettingEvent(SettingEvent.ACTION_MODIFY_BIRTHDAY));
                break;
        }
    }
}
