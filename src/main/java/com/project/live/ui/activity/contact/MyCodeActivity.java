/*
 * Shows a code card with an avatar, a name and an optional hint and title taken from the start
 * intent, and saves the code image to the device. setView loads both images and binds the save
 * button. Pressing the button asks for storage read and write permission and, once write is
 * granted, downloads the code image into the app's image folder. The download manager is
 * registered in setView and released in onDestroy. Its completion callback reaches taskComplete,
 * which reports success and passes the saved file to MediaUtils.scanFile.
 */
package com.project.live.ui.activity.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.common.ui.CircleImageView;
import com.project.live.base.activity.BaseActivity;
import com.project.live.view.CommonTitleView;
import com.project.live.view.CornerTextView;
import com.quavalia.meeting.R;

import app.core.image.ImageLoader;
import app.common2.FileUtils;
import app.common.core.util.MediaUtils;
import app.common.AppPaths;
import app.toast.ToastUtils;
import app.mvp.BasePresenter;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.tbruyelle.rxpermissions2.Permission;

/**
 * 描述：我的二维码
 */
public class MyCodeActivity extends BaseActivity {
    private final String TAG = MyCodeActivity.class.getSimpleName();
    /**
     * These keys are used by both start methods and read back in setView. Hint and title use plain
     * string keys and come only from the six-argument start.
     */
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_CODE = "code";
    public static final String KEY_NAME = "name";

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_avatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.iv_code)
    public ImageView ivCode;
    @BindView(R.id.tv_save)
    public CornerTextView tvSave;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_hint)
    public TextView tvHint;

    /**
     * Kept so the permission callbacks, which run inside an anonymous listener, can show toasts
     * with this activity.
     */
    private Context context;

    public static Intent start(Context context, String avatar, String code, String name) {
        Intent mIntent = new Intent(context, MyCodeActivity.class);
        mIntent.putExtra(KEY_AVATAR, avatar);
        mIntent.putExtra(KEY_CODE, code);
        mIntent.putExtra(KEY_NAME, name);
        return mIntent;
    }

    public static Intent start(Context context, String avatar, String code, String name, String hint, String title) {
        Intent mIntent = new Intent(context, MyCodeActivity.class);
        mIntent.putExtra(KEY_AVATAR, avatar);
        mIntent.putExtra(KEY_CODE, code);
        mIntent.putExtra(KEY_NAME, name);
        mIntent.putExtra("hint", hint);
        mIntent.putExtra("title", title);
        return mIntent;
    }

    @Override
    public void loadData() {
        // A null or empty hint or title leaves the text the layout already has, so the
        // four-argument start keeps that text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("hint"))) {
            tvHint.setText(getIntent().getStringExtra("hint"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            ctTitle.getTvTitle().setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in setView, so this screen stops being a download listener once
        // destroyed.
        Aria.download(this).unRegister();
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_code_layout);
        context = this;
        // Registering lets download events for this activity reach taskComplete through its
        // listener proxy.
        Aria.download(this).register();
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        ImageLoader.getInstance().display(ivAvatar, getIntent().getStringExtra(KEY_AVATAR));
        // The same address loaded here is what the save button downloads, so the saved file is the
        // image shown on screen.
        ImageLoader.getInstance().display(ivCode, getIntent().getStringExtra(KEY_CODE));
        tvName.setText(getIntent().getStringExtra(KEY_NAME));
        tvSave.setOnClickListener(v -> {
            PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
                @Override
                public void permissionGranted(Permission permissionRequest) {
                    // The one combined answer names every permission granted. The save starts
                    // only when the write permission is among them.
                    if (permissionRequest.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String path = AppPaths.imageDir;
                        // The folder is created before the download so the target path exists. The
                        // file name is the current time in milliseconds plus .jpg, so saves made
                        // at different moments do not overwrite each other; for example, folder P
                        // at time 1000 gives P/1000.jpg.
                        FileUtils.createDirectory(path);
                        Aria.download(MyCodeActivity.this)
                                .load(getIntent().getStringExtra(KEY_CODE))
                                .setFilePath(path + "/" + System.currentTimeMillis() + ".jpg")
                                .create();
                    }
                }

                @Override
                public void permissionRejected(Permission permissionRequest) {
                    // Shown when the request is denied; it says storage was refused, so the card
                    // cannot be saved, and asks the user to enable the permission in app
                    // management.
                    ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法保存名片，请在应用管理中打开相关权限");
                }

                @Override
                public void permissionShouldShowRequestPermissionRationale(
                    Permission permissionRequest) {
                    // A shorter message without the settings hint, for when the system reports
                    // that a rationale should be shown.
                    ToastUtils.showCenteredToast(context, "您拒绝了手机存储权限，无法保存名片");
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
    }

    public void taskComplete(DownloadTask task) {
        ToastUtils.showCenteredToast(this, "图片保存成功");
        // task.getFilePath() is the time-stamped path set when the download was created.
        MediaUtils.scanFile(this, task.getFilePath());
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
