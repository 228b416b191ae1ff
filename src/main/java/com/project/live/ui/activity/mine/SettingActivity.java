/*
 * Hosts the user's account settings screens in one container, swapping fragments into fl_layout
 * and acting as the viewer for SettingPresenter. Fragments send UI actions as SettingEvent posts,
 * and settingEvent turns them into presenter calls, dialogs, fragment changes or other activities.
 * Presenter results come back through the success and failure callbacks. These hide the loading
 * view, refresh the visible fragment if it is still added, update the cached userInfo and post
 * sticky MineEvents for other screens. The avatar flow runs from the picture selector through
 * cropping in onActivityResult, a preview, the OSS upload and modifyAvatar. The activity stays
 * registered with EventBus from setView until onDestroy.
 */
package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.LoginEvent;
import com.project.live.event.MineEvent;
import com.project.live.event.SettingEvent;
import com.project.live.ui.bean.JobBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.SexBean;
import com.project.live.ui.bean.UserInfoBean;
import com.project.live.ui.dialog.SingleWheelSelectDialog;
import com.project.live.ui.dialog.ThreeWheelSelectDialog;
import com.project.live.ui.fragment.mine.ModifyAvatarFragment;
import com.project.live.ui.fragment.mine.ModifyNameFragment;
import com.project.live.ui.fragment.mine.MyInfoFragment;
import com.project.live.ui.fragment.mine.SettingFragment;
import com.project.live.ui.fragment.mine.SyncCalendarFragment;
import com.project.live.ui.presenter.SettingPresenter;
import com.project.live.ui.viewer.SettingViewer;
import com.quavalia.meeting.R;

import app.ui.dialog.CommonDialog;
import app.common2.ActivityManager;
import app.common2.PictureHelper;
import app.oss.upload.ImageUploader;
import settings.UserPrefs;
import app.wechat.WeChatManager;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.common.core.util.ScreenUtils;

import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseFragmentActivity implements SettingViewer {

    /**
     * Registers with the default EventBus before the layout is set, so LoginEvent and SettingEvent
     * posts from fragments reach this activity; the matching unregister is in onDestroy.
     */
    @Override
    public void setView(Bundle savedInstanceState){
        super.setView(savedInstanceState);

        // Kept as a field because inside the anonymous UploadCallback `this` is the callback, not
        // the activity.
        context = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting_layout);
    }



    private final String TAG = SettingActivity.class.getSimpleName();
    /**
     * File name that the crop step writes to; below API 30 the upload and both previews also read
     * the image back from this file.
     */
    private final String AVATAR_TEMP_NAME = "avatar_crop_temp.jpg";
    private SettingPresenter presenter;
    /**
     * Copy of the user passed in the launch intent; the success callbacks update it so later
     * actions (password reset, avatar preview, calendar toggle) see the new values.
     */
    private UserInfoBean.UserResult userInfo;
    private MyInfoFragment myInfoFragment;
    private Context context;
    private CommonDialog unregistDialog;
    private SingleWheelSelectDialog sexDialog;
    private ModifyAvatarFragment modifyAvatarFragment;
    private ThreeWheelSelectDialog birthdayDialog;
    private SettingFragment settingFragment;
    /**
     * Selects the first screen loadData shows: 0, the default when the extra is absent, is the
     * settings list; 1 is the personal info page.
     */
    private int into;
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_INTO = "into";


    /**
     * The presenter is created in the constructor, so it exists before setView runs or any event
     * arrives.
     */
    public SettingActivity(){
        presenter = new SettingPresenter(this);
    }

    @Subscribe
    public void bindEvent(LoginEvent event) {
        // Reacts only to the phone-binding step of a LOGIN_THIRD_TYPE_WECHAT login and passes that
        // phone to bindWeChat; with no threadMode it runs on whichever thread posted the event.
        if (event.getActionType() == LoginEvent.LOGIN_PAGE_BIND_PHONE && event.getPageFrom() == LoginEvent.LOGIN_THIRD_TYPE_WECHAT) {
            String phone = event.getLoginInfo().getPhone();
            showLoading();
            presenter.bindWeChat(phone);
        }
    }

    @Override
    public void loadData(){
        // 空指针崩溃
        if (null == getIntent()) return;
        // Returns without adding any fragment when the intent or its user extra is missing, which
        // leaves the container empty.
        if (null == getIntent().getParcelableExtra(KEY_USER_INFO)) return;

        userInfo = getIntent().getParcelableExtra(KEY_USER_INFO);
        into = getIntent().getIntExtra(KEY_INTO, 0);

        // Masks the middle of the phone for display and assumes at least 11 characters, e.g.
        // 12345678901 becomes "123 **** 8901" (characters 0–2 and 7–10).
        String phone = userInfo.getPhone();
        String head  = phone.substring(0, 3);
        String tail  = phone.substring(7, 11);
        phone = head + " **** " + tail;

        // With into 0 the settings list is shown at once; with into 1 the job list is loaded
        // first, and jobListSuccess or jobListFailed adds MyInfoFragment when it returns.
        if (into == 0) {
            settingFragment = SettingFragment.getInstance(phone, userInfo.isHaveWx());
            addFragment(R.id.fl_layout, settingFragment, "setting");
        }

        if (into == 1) {
            if (userInfo == null) {
                ToastUtils.showCenteredToast(this, "未获取到用户信息");
                finish();
                return;
            }
            showLoading();
            presenter.jobList();
        }
    }

    // 隐藏性别对话框
    private void hideSexDialog() {
        if (sexDialog != null && sexDialog.isShowing()) {
            sexDialog.dismiss();
        }
    }

    /**
     * 显示选择性别底部对话框
     */
    private void showSexDialog(List<SexBean> list) {
        // The dialog and its selection listener are built once and reused on later calls.
        if(sexDialog == null) {
            sexDialog = new SingleWheelSelectDialog(this);
            // Maps the picked label back to its SexBean by name and sends the first match to
            // modifySex; a label with no match sends nothing.
            sexDialog.setOnSelectedListener((String selectStr, int index) -> {
                hideSexDialog();
                int i = 0;
                for (; i < list.size(); i++) {
                    if (list.get(i).getName().equals(selectStr)) {
                        showLoading();
                        presenter.modifySex(list.get(i));
                        break;
                    }
                }
            });
        }

        // Labels keep the same order as the server list.
        String[] sex = new String[list.size()];
        for (int i = 0; i < list.size(); i ++)
            sex[i] = list.get(i).getName();

        // Keeps a repeated request from re-showing a dialog that is already open.
        if (sexDialog != null && !sexDialog.isShowing()) {
            sexDialog.showIndustryType(sex, 3, ResourceUtils.getString(R.string.select_sex));
        }
    }

    private void hideBirthdayDialog() {
        if(birthdayDialog != null && birthdayDialog.isShowing())
            birthdayDialog.dismiss();

    }

    // 更新生日
    private void showBirthdayDialog() {
        // A new dialog and listener are built on every call; a picked birthday string goes
        // straight to modifyBirthday and the dialog closes.
        birthdayDialog = new ThreeWheelSelectDialog(this);
        birthdayDialog.setOnSelectedListener(birthday -> {
            presenter.modifyBirthday(birthday);
            hideBirthdayDialog();
        });
        birthdayDialog.show();
    }

    // 修改性别
    @Override
    public void modifySexSuccess(String msg, SexBean sex) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        // The fragment is refreshed only if it is still added, while the cached userInfo is
        // updated in either case.
        if (myInfoFragment != null && isFragmentAdded(myInfoFragment))
            myInfoFragment.refreshSex(sex.getName());

        // The payload packs code and name as "code,name", e.g. code 1 with name 男 gives "1,男".
        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_SEX, sex.getCode() + "," + sex.getName()));
        userInfo.setGender(sex.getCode());
        userInfo.setGenderStr(sex.getName());
    }

    @Override
    public void modifySexFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    // 更新生日
    @Override
    public void modifyBirthdaySuccess(String msg, String birthday) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        if(myInfoFragment != null && isFragmentAdded(myInfoFragment))
            myInfoFragment.refreshBirthday(birthday);

        userInfo.setBirthdayStr(birthday);
        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_BIRTHDAY, birthday));
    }

    @Override
    public void modifyBirthdayFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    // 修改用户名
    @Override
    public void modifyNameSuccess(String msg, String name) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
        if(myInfoFragment != null && isFragmentAdded(myInfoFragment))
            myInfoFragment.refreshName(name);

        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_NAME, name));
        userInfo.setName(name);
    }

    @Override
    public void modifyNameFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getSexListSuccess(List<SexBean> list) {
        // Sex options are fetched from the server each time ACTION_SEX_LIST fires, and the dialog
        // opens only after they arrive.
        hideLoading();
        showSexDialog(list);
    }

    @Override
    public void getSexListFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void logoutSuccess(String msg) {
        hideLoading();
        // Logout and account removal both end by handing off to ActivityManager.logoutFromServer.
        ActivityManager.getInstance().logoutFromServer();
    }

    @Override
    public void jobListSuccess(List<JobBean> jobs) {
        hideLoading();
        // Only job names are passed on, in server order, e.g. jobs named A and B become ["A",
        // "B"].
        ArrayList<String> joblist = new ArrayList<>();
        for (int i = 0; i < jobs.size(); i++) {
            joblist.add(jobs.get(i).getName());
        }
        myInfoFragment = MyInfoFragment.getInstance(userInfo, joblist);
        addFragment(R.id.fl_layout, myInfoFragment, "my_info");
    }

    @Override
    public void jobListFailed(long code, String msg) {
        hideLoading();
        // The info page still opens when the job list fails, with a null job list and no toast.
        myInfoFragment = MyInfoFragment.getInstance(userInfo, null);

        addFragment(R.id.fl_layout, myInfoFragment, "my_info");
    }

    @Override
    public void logoutFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void unregistSuccess() {
        hideLoading();
        ActivityManager.getInstance().logoutFromServer();
    }

    @Override
    public void unregistFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void modifyAvatarSuccess(String msg, String url) {
        hideLoading();
        back();
        if (myInfoFragment != null && isFragmentAdded(myInfoFragment)){
            Bitmap bitmap;
            // The cropped image is read from PictureHelper.imageUri on API 30 and up and from the
            // AVATAR_TEMP_NAME temp file below that, the same split used in getOssSuccess and
            // onActivityResult; it is decoded with a 200×200 target for the small avatar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String path = PictureHelper.getFileFromUri(context, PictureHelper.imageUri).getAbsolutePath();
                bitmap = PictureHelper.decodeSampledBitmap(path, 200, 200);
                myInfoFragment.refreshAvatar(bitmap);
            } else {
                String path = PictureHelper.getTempFile(getActivity(), AVATAR_TEMP_NAME).getAbsolutePath();
                bitmap = PictureHelper.decodeSampledBitmap(path, 200, 200);
                myInfoFragment.refreshAvatar(bitmap);
            }
        }
        userInfo.setAvatar(msg);
        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_AVATAR, msg));
    }

    @Override
    public void modifyAvatarFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        hideLoading();
        String path;
        // The cropped file is located the same way as in the preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            path = PictureHelper.getFileFromUri(context, PictureHelper.imageUri).getAbsolutePath();
        } else {
            path = PictureHelper.getTempFile(getActivity(), AVATAR_TEMP_NAME).getAbsolutePath();
        }
        // The text after the last dot is taken as the extension, e.g. ".../avatar_crop_temp.jpg"
        // gives "jpg" and a name like "avatar_<millis>.jpg".
        String extension = path.split("\\.")[path.split("\\.").length - 1];
        String fileName = "avatar_" + System.currentTimeMillis() + "." + extension;
        // Only the first URL the uploader returns is sent to modifyAvatar; an empty result shows
        // the upload-failed toast and does not call the presenter.
        ImageUploader.compressAndUpload(getActivity(), ossBean, path, "image", fileName, new ImageUploader.UploadCallback() {
            @Override
            public void result(ArrayList<String> resList) {
                if (!CollectionUtils.isEmpty(resList)) {
                    // Loading is shown again because hideLoading already ran before the upload
                    // started.
                    showLoading();
                    presenter.modifyAvatar(resList.get(0));
                } else {
                    ToastUtils.showCenteredToast(context, getString(R.string.upload_image_failed));
                }
            }
        });
    }

    @Override
    public void getOssFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void bindWeChatSuccess() {
        hideLoading();
        // The binding row is refreshed only when the settings fragment is still added.
        if(settingFragment != null && settingFragment.isAdded())
            settingFragment.refreshWeChat();
    }

    @Override
    public void bindWeChatFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void modifySyncCalendarSuccess(boolean isAdd) {
        // Stores the new flag in both userInfo and UserPrefs, so the next toggle is compared
        // against it, then notifies other screens.
        userInfo.setAddSysCalendar(isAdd);
        UserPrefs.getInstance().setSyncCalendar(isAdd);
        eventPostSticky(new MineEvent(MineEvent.ACTION_REFRESH_SYNC_CALENDAR, isAdd + ""));
    }

    @Override
    public void modifySyncCalendarFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    /**
     * 设置点击事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingEvent(SettingEvent event) {
        // Runs on the main thread because its branches touch views, dialogs and fragments; most
        // server-bound actions show loading first, and the matching callback hides it.
        switch (event.getActionType()) {
            case -1: // 返回
                back();
                break;
            case SettingEvent.ACTION_LOGOUT: // 退出登录
                showLoading();
                presenter.logout();
                break;
            case SettingEvent.ACTION_MY_INFO: // 职务列表
                // Opening the info page goes through the job-list request, and its callback adds
                // MyInfoFragment.
                if (userInfo == null) {
                    ToastUtils.showCenteredToast(this, "未获取到用户信息");
                    return;
                }
                showLoading();
                presenter.jobList();
                break;
            case SettingEvent.ACTION_MODIFY_PASSWORD:
                // Passes the unmasked phone from userInfo, not the masked form shown in the list.
                ResetPasswordActivity.start(this, userInfo.getPhone());
                break;
            case SettingEvent.ACTION_SYNC_CALENDAR: // 同步系统日历
                addFragment(R.id.fl_layout, SyncCalendarFragment.getInstance(userInfo.isAddSysCalendar()), "sync_calendar");
                break;
            case SettingEvent.ACTION_ABOUT: // 关于和法律协议
                // AboutActivity.start returns an Intent, which is launched here with the
                // transition animation.
                startActivityWithAnimation(AboutActivity.start(this));
                break;
            case SettingEvent.ACTION_MODIFY_AVATAR:
                // Starts the avatar flow: the picked image returns through onActivityResult, is
                // cropped and previewed in ModifyAvatarFragment, and is uploaded when
                // ACTION_UPLOAD_AVATAR arrives.
                PictureHelper.showPictureSelector(getActivity());
                break;
            case SettingEvent.ACTION_BIND_WECHAT:
                WeChatManager.getInstance().sendAuthRequest();
                break;
            case SettingEvent.ACTION_INTO_MODIFY: // 查看大图
                // Kept in a field so that onActivityResult can push the cropped preview into it.
                modifyAvatarFragment = ModifyAvatarFragment.getInstance(userInfo.getAvatar());
                addFragment(R.id.fl_layout, modifyAvatarFragment, "modify_avatar");
                break;
            case SettingEvent.ACTION_UPLOAD_AVATAR:
                showLoading();
                presenter.getOss();
                break;
            case SettingEvent.ACTION_MODIFY_NAME: // 修改昵称
                showLoading();
                // The new name travels in the event message.
                presenter.modifyName(event.getMessage());
                break;
            case SettingEvent.ACTION_MODIFY_BIRTHDAY:
                showBirthdayDialog();
                break;
            case SettingEvent.ACTION_SEX_LIST: // 修改性别
                showLoading();
                presenter.sexList();
                break;
            case SettingEvent.ACTION_INTO_MODIFY_NAME: // 编辑昵称
                addFragment(R.id.fl_layout, ModifyNameFragment.getInstance(), "modify_name");
                break;
            case SettingEvent.ACTION_MODIFY_SYNC_CALENDAR: // 修改同步系统日历
                // Boolean.valueOf yields true only for "true" (any case) and false for anything
                // else; a request is sent only when that value differs from the cached flag, so
                // re-selecting the current state does nothing.
                if (Boolean.valueOf(event.getMessage()) != userInfo.isAddSysCalendar())
                    presenter.modifySyncCalendar(Boolean.valueOf(event.getMessage()));
                break;
            case SettingEvent.ACTION_UNREGIST: // 账号注销
                // The dialog is rebuilt on each request from the edit-text confirm layout, with
                // its subtitle and input hidden; both buttons dismiss it, but only confirm calls
                // unregist(true).
                unregistDialog = new CommonDialog.Builder(this)
                        .setContentView(R.layout.dialog_edittext_confirm_layout)
                        .setThemeResId(R.style.DialogTheme)
                        .setText("注销账户，您将无法使用当前Vantora账户，相关数据也将被删除无法找回", R.id.tv_title)

                        .setVisibility(R.id.tv_sub_title, View.GONE)
                        .setVisibility(R.id.et_text, View.GONE)
                        .setText("再想想", R.id.tv_cancel)
                        .setOnClickListener(R.id.tv_confirm, view -> {
                            if (unregistDialog != null && unregistDialog.isShowing()) {
                                unregistDialog.dismiss();
                            }
                            showLoading();
                            presenter.unregist(true);
                        })
                        .setOnClickListener(R.id.tv_cancel, view -> {
                            if (unregistDialog != null && unregistDialog.isShowing()) {
                                unregistDialog.dismiss();
                            }
                        })
                        .create();
                // Styles the title after create(): 14sp text, which is setTextSize's default unit,
                // and 20dp padding on the left, right and bottom.
                TextView title = (TextView) unregistDialog.findView(R.id.tv_title);
                title.setTextSize(14);
                title.setPadding(
                        DensityUtils.dp2px(20),
                        0,
                        DensityUtils.dp2px(20),
                        DensityUtils.dp2px(20)
                );
                unregistDialog.setFullWidth(false);
                unregistDialog.show();
                break;
            case SettingEvent.ACTION_FEEDBACK:
                FeedbackActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public static void start(Context context, UserInfoBean.UserResult userInfo){
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_USER_INFO, userInfo);
        context.startActivity(intent);
    }

    public static void start(Context context, UserInfoBean.UserResult userInfo, int into) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(KEY_USER_INFO, userInfo);
        intent.putExtra(KEY_INTO, into);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: // 相册选择图片
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(list)) {
                        // Only the first picked item is used, and its compressed-file path is what
                        // gets cropped into AVATAR_TEMP_NAME.
                        File file = new File(list.get(0).getCompressPath());
                        PictureHelper.startCrop(this, PictureHelper.getUriForFile(getActivity(), file), AVATAR_TEMP_NAME);
                    }
                    break;
                case 4097: // 裁剪结果
                    // 预览正方形头像
                    Bitmap bitmap;
                    // The crop is shown only while the preview fragment is still added, and it is
                    // decoded against the screen size for the large view.
                    if (modifyAvatarFragment != null && isFragmentAdded(modifyAvatarFragment)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            String path = PictureHelper.getFileFromUri(context, PictureHelper.imageUri).getAbsolutePath();
                            bitmap = PictureHelper.decodeSampledBitmap(path, ScreenUtils.getScreenSize(), ScreenUtils.getScreenSize());
                            modifyAvatarFragment.refreshAvatar(bitmap);

                        } else {
                            String path = PictureHelper.getTempFile(getActivity(), AVATAR_TEMP_NAME).getAbsolutePath();
                            bitmap = PictureHelper.decodeSampledBitmap(path, ScreenUtils.getScreenSize(), ScreenUtils.getScreenSize());
                            modifyAvatarFragment.refreshAvatar(bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureHelper.dismissDialog();
        // Unregistering stops the default EventBus from keeping and calling this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
