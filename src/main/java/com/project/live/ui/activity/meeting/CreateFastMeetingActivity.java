/*
 * Collects the settings for a quick meeting (title, start time, main and sub anchor accounts, join
 * password, main background image and a list of documents) and submits them through the create
 * presenter. Selections made on other screens arrive as EventBus events, so the activity registers
 * in setView and unregisters in onDestroy. The create button either calls create directly or first
 * asks the OSS presenter for upload credentials. getOssSuccess then uploads a custom background
 * image, then the documents, and calls create with the resulting URLs only after every upload
 * succeeds. createSuccess opens the meeting detail screen and closes this one.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.live.base.activity.BaseActivity;
import com.project.live.event.AnchorSelectEvent;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.MainBackgroundBean;
import com.project.live.ui.bean.OssBean;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.ui.dialog.DateTimePickerDialog;
import com.project.live.ui.dialog.JoinMeetingPasswordDialog;
import com.project.live.ui.fragment.meeting.MainBackgroundFragment;
import com.project.live.ui.presenter.CreateFastMeetingPresenter;
import com.project.live.ui.presenter.OssPresenter;
import com.project.live.ui.viewer.CreateFastMeetingViewer;
import com.project.live.ui.viewer.OssViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.project.live.view.HorizontalEditMenuLayout;
import com.project.live.view.HorizontalMenuLayout;
import com.project.live.view.HorizontalMenuTwoLineLayout;
import com.quavalia.meeting.R;

import app.common.core.crypto.PasswordEncryptor;
import app.common.core.util.CollectionUtils;
import app.toast.ToastUtils;
import app.mvp.BasePresenter;
import app.common2.PictureHelper;
import app.common2.TimeUtils;
import app.oss.upload.ImageUploader;
import settings.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建快速会议页面
 */
public class CreateFastMeetingActivity extends BaseActivity implements CreateFastMeetingViewer, OssViewer {

    private final String TAG = CreateFastMeetingActivity.class.getSimpleName();

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;

    @BindView(R.id.hm_title)
    public HorizontalEditMenuLayout hmTitle;

    @BindView(R.id.hm_start)
    public HorizontalMenuLayout hmStart;

    @BindView(R.id.hm_max_people)
    public HorizontalMenuLayout hmMaxPeople;

    @BindView(R.id.hm_main_bg)
    public HorizontalMenuLayout hmMainBg;

    @BindView(R.id.hm_join_password)
    public HorizontalMenuLayout hmJoinPassword;

    @BindView(R.id.hm_anchor)
    public HorizontalMenuTwoLineLayout hmAnchor;

    @BindView(R.id.hm_assistant)
    public HorizontalMenuLayout hmAssistant;

    @BindView(R.id.hm_upload)
    public HorizontalMenuLayout hmUpload;

    @BindView(R.id.tv_create)
    public CornerTextView tvCreate;

    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;

    @BindView(R.id.nsv_normal)
    public NestedScrollView nsvNormal;

    private CreateFastMeetingPresenter presenter = new CreateFastMeetingPresenter(this);
    private OssPresenter ossPresenter = new OssPresenter(this);
    private Context context;
    private DateTimePickerDialog dateTimePickerDialog;
    /**
     * Starts as true, and only the password dialog's confirm changes it. create clears
     * joinPassword whenever this is true, so a public meeting is sent with an empty password.
     */
    public boolean isPublic = true;
    /**
     * Plain text exactly as typed; it is encrypted only at submit time inside create, never in
     * this field.
     */
    private String joinPassword = "";
    /**
     * The value create sends as the start time. setView fills it from the current clock, and the
     * picker's second argument replaces it, while hmStart shows a separate display string.
     */
    private String startTime = "";
    /**
     * Defaults to the signed-in account, and refreshSelectId restores that default when an empty
     * id comes back, so it is empty only if the stored account itself is empty.
     */
    private String selectMainAnchor = UserPrefs.getInstance().getAccount();
    private String selectSubAnchor = "";
    /**
     * Documents to upload, passed to UploadFastMeetingActivity when hmUpload is tapped and
     * replaced whole by the ACTION_SELECT_DOC_LIS event.
     */
    private ArrayList<UploadFileBean> localPaths = new ArrayList<>();
    private JoinMeetingPasswordDialog joinMeetingPassword;
    private MainBackgroundFragment mainBackgroundFragment;
    /**
     * Null means the default image. When isCustom is true, the picture URL holds a local file path
     * that must be uploaded before create; after the upload it holds the remote URL and isCustom
     * is false.
     */
    private MainBackgroundBean selectBackgroundBean;

    /**
     * Launches with no extras, so every selection starts from the field defaults.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateFastMeetingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_fast_meeting_layout);
        // Registration must happen before any selection screen posts its events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        context = this;
        // Uses a machine pattern, while the label below uses a localized display pattern, so the
        // sent value and the shown text are kept apart.
        startTime = TimeUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        ctTitle.getTvBack().setOnClickListener(v -> {
            finish();
        });
        hmTitle.getEtHint().setText(UserPrefs.getInstance().getUserName() + "的讨论会");
        hmStart.getTvHint().setText(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy年M月d日 E HH:mm"));
        // The filter is installed after the default title is set, so it limits later typing to 16
        // characters rather than filtering that default.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(16)};
        hmTitle.getEtHint().setFilters(filters);
        hmJoinPassword.setOnClickListener(v -> {
            showJoinPasswordDialog();
        });
        hmStart.setOnClickListener(v -> {
            showTimeSelectDialog();
        });
        hmAnchor.setOnClickListener(v -> {
            // Type 1 requests the main anchor, passing the current choice, the sub anchor and
            // whether the main anchor is still the signed-in account; the result comes back
            // through refreshSelectId.
            boolean current = selectMainAnchor.equals(UserPrefs.getInstance().getAccount());
            startActivityWithAnimation(AnchorSelectActivity.start(this, 1, selectMainAnchor, selectSubAnchor, current));
        });
        hmAssistant.setOnClickListener(v -> {
            // Type 2 requests the sub anchor with the two ids swapped and the flag inverted: it is
            // true when someone other than the signed-in account is the main anchor.
            boolean current = !selectMainAnchor.equals(UserPrefs.getInstance().getAccount());
            startActivityWithAnimation(AnchorSelectActivity.start(this, 2, selectSubAnchor, selectMainAnchor, current));
        });
        hmUpload.setOnClickListener(v -> {
            startActivityWithAnimation(UploadFastMeetingActivity.start(this, localPaths));
        });
        tvCreate.setOnClickListener(v -> {
            // The checks run in order and stop at the first failure, so only one toast shows.
            if (TextUtils.isEmpty(hmTitle.getEtHint().getText().toString())) {
                ToastUtils.showCenteredToast(this, "请输入会议标题");
                return;
            }
            if (TextUtils.isEmpty(selectMainAnchor)) {
                ToastUtils.showCenteredToast(this, "请指定主持人");
                return;
            }
            // Only a preset background with no documents skips the upload path. With no documents
            // and a null background, the OSS request still runs, and getOssSuccess then calls
            // create with an empty path.
            if (CollectionUtils.isEmpty(localPaths) && selectBackgroundBean != null && !selectBackgroundBean.isCustom()) {
                create("");
                return;
            }
            // Loading stays visible through getOssSuccess and the uploads; create shows it again,
            // and createSuccess or a failure callback hides it.
            showLoading();
            ossPresenter.getOss();
        });
        hmMainBg.setOnClickListener(v -> {
            // Hides the form and title and shows the fragment container; the -1 event case
            // reverses these three views.
            nsvNormal.setVisibility(View.GONE);
            flLayout.setVisibility(View.VISIBLE);
            ctTitle.setVisibility(View.GONE);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
            // A new fragment is built on every tap from the current selection, and the -1 case
            // removes the last one created.
            mainBackgroundFragment = MainBackgroundFragment.getInstance(selectBackgroundBean);
            fragmentTransaction.add(R.id.fl_layout, mainBackgroundFragment);
            fragmentTransaction.show(mainBackgroundFragment);
            fragmentTransaction.commit();
        });
    }

    @Override
    public void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectId(AnchorSelectEvent event) {
        switch (event.getType()) {
            case 1:
                selectMainAnchor = event.getSelectId();
                if (TextUtils.isEmpty(selectMainAnchor)) {
                    selectMainAnchor = UserPrefs.getInstance().getAccount();
                }
                break;

            case 2:
                selectSubAnchor = event.getSelectId();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSelectDocs(MeetingEvent event) {
        switch (event.getActionType()) {
            // load the main background list
            case MeetingEvent.ACTION_MAIN_BACKGROUND:
                // The list arrives in getMainBackgroundSuccess, which hands it to the fragment
                // created by the hmMainBg tap.
                showLoading();
                presenter.getMainBackground();
                break;

            // main background chosen
            case MeetingEvent.ACTION_SELECT_MAIN_BACKGROUND:
                // A null extra resets to the default image, which create then sends as an empty
                // picture URL.
                if (event.getExtra() == null) {
                    selectBackgroundBean = null;
                    hmMainBg.getTvHint().setText("默认主图");
                } else {
                    selectBackgroundBean = (MainBackgroundBean) event.getExtra();
                    hmMainBg.getTvHint().setText(selectBackgroundBean.getPictureName());
                }
                break;

            // documents chosen for upload
            case MeetingEvent.ACTION_SELECT_DOC_LIS:
                // Replaces the whole list; an empty list makes create run without any document
                // upload.
                localPaths = (ArrayList<UploadFileBean>) event.getExtra();
                break;

            // close the background picker
            case -1:
                // Removes the fragment stored by the last hmMainBg tap and restores the form views
                // hidden there.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
                fragmentTransaction.remove(mainBackgroundFragment);
                fragmentTransaction.commit();
                ctTitle.setVisibility(View.VISIBLE);
                flLayout.setVisibility(View.GONE);
                nsvNormal.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    private void hideTimeSelectDialog() {
        if (dateTimePickerDialog != null && dateTimePickerDialog.isShowing()) {
            dateTimePickerDialog.dismiss();
        }
    }

    private void showTimeSelectDialog() {
        // A fresh dialog is built each time, so no earlier selection listener stays attached.
        dateTimePickerDialog = new DateTimePickerDialog(this);
        // dateStr is shown in hmStart, while second becomes startTime, the value create sends.
        dateTimePickerDialog.setOnSelectedListener((dateStr, second) -> {
            startTime = second;
            hmStart.getTvHint().setText(dateStr);
            hideTimeSelectDialog();
        });
        dateTimePickerDialog.show("");
    }

    private void hideJoinPasswordDialog() {
        if (joinMeetingPassword != null && joinMeetingPassword.isShowing()) {
            joinMeetingPassword.dismiss();
        }
    }

    private void showJoinPasswordDialog() {
        joinMeetingPassword = new JoinMeetingPasswordDialog(this);
        joinMeetingPassword.setOnClickListener(new JoinMeetingPasswordDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideJoinPasswordDialog();
            }

            @Override
            public void onConfirm(boolean isPublic, String password) {
                // Only private mode is validated. An empty password or one shorter than 6
                // characters keeps the dialog open, and longer values are accepted; for example, a
                // 4-character password shows the second toast and changes nothing.
                if (!isPublic) {
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showCenteredToast(context, "请输入入会密码");
                        return;
                    } else if (password.length() < 6) {
                        ToastUtils.showCenteredToast(context, "请输入6位密码");
                        return;
                    }
                }
                // The outer class must be named here because the callback parameter shadows the
                // field.
                CreateFastMeetingActivity.this.isPublic = isPublic;
                if (isPublic) {
                    hmJoinPassword.getTvHint().setText("公开");
                } else {
                    hmJoinPassword.getTvHint().setText(R.string.has);
                }
                // Stored even in public mode; create discards it then, while reopening the dialog
                // passes it back in.
                joinPassword = password;
                hideJoinPasswordDialog();
            }
        });

        joinMeetingPassword.show(isPublic, joinPassword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ossPresenter.destroy();
        // Pairs with the registration in setView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void createFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void createSuccess(String roomId) {
        hideLoading();
        // Opens the detail screen for the new room id with the flag true, and closes this form so
        // that back does not return to it.
        startActivityWithAnimation(MeetingDetailActivity.start(this, roomId, true));
        finish();
    }

    @Override
    public void getMainBackgroundFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getMainBackgroundSuccess(List<MainBackgroundBean> list) {
        hideLoading();
        mainBackgroundFragment.showData(list, selectBackgroundBean);
    }

    private void create(String path) {
        showLoading();
        // Clearing here keeps the password empty for public meetings even if one was typed before
        // public was chosen.
        if (isPublic) {
            joinPassword = "";
        }
        String password = joinPassword;
        // An empty password is sent unchanged; any other password is encrypted before it is passed
        // on.
        if (!TextUtils.isEmpty(password)) {
            password = PasswordEncryptor.encrypt(password);
        }
        String pictureUrl = "";
        if (selectBackgroundBean != null) {
            pictureUrl = selectBackgroundBean.getPictureUrl();
        }
        // path is either empty or a comma-separated list of uploaded document URLs; pictureUrl is
        // empty for the default image, or the remote URL after any custom upload.
        presenter.createFast(selectSubAnchor, selectMainAnchor, password, hmTitle.getEtHint().getText().toString(), startTime, path, pictureUrl);
    }

    @Override
    public void getOssFailed(long code, String msg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, msg);
    }

    @Override
    public void getOssSuccess(OssBean ossBean) {
        // The order is fixed: custom background first, then documents, then create. Each step
        // starts from the previous step's callback, so one set of OSS credentials is reused.
        if (selectBackgroundBean != null && selectBackgroundBean.isCustom()) {
            String path = selectBackgroundBean.getPictureUrl();
            ImageUploader.uploadFile(getActivity(), ossBean, path, "file", new File(path).getName(), new ImageUploader.UploadCallback() {
                @Override
                public void result(ArrayList<String> urls) {
                    // A failed background upload stops the flow, so no documents are uploaded and
                    // create is not called.
                    if (CollectionUtils.isEmpty(urls)) {
                        hideLoading();
                        ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                        return;
                    }
                    // The bean's local path is replaced by the uploaded URL, and create sends that
                    // URL as pictureUrl. The bean is then no longer custom, so it is not uploaded again.
                    selectBackgroundBean.setPictureUrl(urls.get(0));
                    selectBackgroundBean.setCustom(false);
                    if (CollectionUtils.isEmpty(localPaths)) {
                        create("");
                    } else {
                        uploadFile(ossBean);
                    }
                }
            });
        } else if (CollectionUtils.isEmpty(localPaths)) {
            create("");
        } else {
            uploadFile(ossBean);
        }
    }

    private void uploadFile(OssBean ossBean) {
        // One-element arrays give the anonymous callbacks mutable counters and a result string,
        // since they can only capture effectively final locals; every upload starts at once in
        // this loop.
        final int[] successCount = {0};
        final int[] errorCount = {0};
        final String[] pathResult = {""};
        for (int i = 0; i < localPaths.size(); i++) {
            // Each entry's pptUrl holds the local path to upload.
            String filePath = localPaths.get(i).getPptUrl();
            File file = new File(filePath);
            String fileName = file.getName();
            ImageUploader.uploadFile(getActivity(), ossBean, filePath, "file", fileName, new ImageUploader.UploadCallback() {
                @Override
                public void result(ArrayList<String> urls) {
                    if (CollectionUtils.isEmpty(urls)) {
                        // Only the first failure hides loading and shows a toast; later failures
                        // are silent. Because successCount can then never reach the list size,
                        // create is not called.
                        if (errorCount[0] == 0) {
                            hideLoading();
                            ToastUtils.showCenteredToast(context, getString(R.string.upload_file_failed));
                            errorCount[0]++;
                        }
                    } else {
                        successCount[0]++;
                        // Each URL is prepended, so the result is in reverse completion order.
                        // Example: the first success gives "a," trimmed to "a", the second gives
                        // "b,a" and the third "c,b,a"; an empty URL would add a leading comma that
                        // the second loop strips.
                        pathResult[0] = urls.get(0) + "," + pathResult[0];
                        while (pathResult[0].endsWith(",")) {
                            pathResult[0] = pathResult[0].substring(0, pathResult[0].length() - 1);
                        }
                        while (pathResult[0].startsWith(",")) {
                            pathResult[0] = pathResult[0].replaceFirst(",", "");
                        }
                        // create runs once, on the callback that brings the success count up to
                        // the list size.
                        if (successCount[0] == localPaths.size()) {
                            create(pathResult[0]);
                        }
                    }
                }
            });
        }
    }

    private void setMainBackground(String path) {
        // Reuses the current bean when there is one, turning it into a custom bean by overwriting
        // its URL with the local cropped file path; getOssSuccess uploads that file before create.
        if (selectBackgroundBean == null) {
            selectBackgroundBean = new MainBackgroundBean();
        }
        selectBackgroundBean.setCustom(true);
        selectBackgroundBean.setPictureUrl(path);
        selectBackgroundBean.setPictureName("自定义图片");
        // Closes the picker only if it is still attached, since this runs on return from the crop
        // screen.
        if (mainBackgroundFragment != null && mainBackgroundFragment.isAdded()) {
            mainBackgroundFragment.close();
        }
        hmMainBg.getTvHint().setText(selectBackgroundBean.getPictureName());
    }

    /**
     * Name of the crop output file, shared by the crop request and the pre-R read below so that
     * both refer to the same file.
     */
    private final String AVATAR_TEMP_NAME = "main_crop_temp.jpg";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored and leave the background as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // image picked, start cropping it
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!CollectionUtils.isEmpty(selectList)) {
                        // Only the first picked item is used, taken from its compressed path.
                        File sourceFile = new File(selectList.get(0).getCompressPath());
                        PictureHelper.startCropNormal(this, PictureHelper.getUriForFile(getActivity(), sourceFile), AVATAR_TEMP_NAME, false);
                    }
                    break;

                // cropped image ready
                case 4097:
                    // From Android R the cropped image is read back through
                    // PictureHelper.imageUri; on older versions it is read from the named temp
                    // file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        File file = PictureHelper.getFileFromUri(context, PictureHelper.imageUri);
                        setMainBackground(file.getAbsolutePath());
                    } else {
                        File file = PictureHelper.getTempFile(getActivity(), AVATAR_TEMP_NAME);
                        setMainBackground(file.getAbsolutePath());
                    }
                    break;
            }
        }
    }
}
