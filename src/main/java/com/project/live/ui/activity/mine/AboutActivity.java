/*
 * Shows the app's about screen: a version label, a copy-to-clipboard entry, a share sheet, two web
 * page links, feedback and an update check. Tapping update asks UpdatePresenter to check the
 * current version, and a non-empty download URL opens an UpdateDialog. Confirming that dialog
 * starts an Aria download into AppPaths.apkDir. Download events come back through the listener
 * proxy and drive the dialog's progress display until taskComplete hands the file to installAPK.
 * From API 26, if the app cannot install packages, the flow detours through system settings and
 * resumes in onResume, using waitingInstallPermission and apkPath. Aria registration in setView is
 * paired with unRegister in onDestroy.
 */
package com.project.live.ui.activity.mine;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.WebViewActivity;
import com.project.live.ui.bean.UpdateBean;
import com.project.live.ui.dialog.UpdateDialog;
import com.project.live.ui.presenter.UpdatePresenter;
import com.project.live.ui.viewer.UpdateViewer;
import com.project.live.view.CommonTitleView;
import com.project.live.view.HorizontalMenuLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.common.AppPaths;
import app.ui.dialog.CommonDialog;
import qq.QQShare;
import app.wechat.WeChatManager;
import settings.UserPrefs;
import app.common2.AppUtils;
import app.common2.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Implements UpdateViewer so the presenter can report the result of the update check through
 * checkUpdateSuccess and checkUpdateFailed.
 */
public class AboutActivity extends BaseActivity implements UpdateViewer {
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.hm_wechat)
    public HorizontalMenuLayout hmWechat;
    @BindView(R.id.hm_update)
    public HorizontalMenuLayout hmUpdate;
    @BindView(R.id.hm_share)
    public HorizontalMenuLayout hmShare;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;
    @BindView(R.id.tv_private)
    public TextView tvPrivate;
    @BindView(R.id.hm_feedback)
    public HorizontalMenuLayout hmFeedback;


    private final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Built once, when the activity instance is created, from the user name and account held in
     * UserPrefs at that moment. Each value is percent-encoded with Uri.encode, so characters such
     * as & or spaces cannot break the query string.
     */
    private String shareUrl = String.format("https://h5.sampleapp.example/invite?inviter=%s&inviterId=%s", Uri.encode(String.valueOf(UserPrefs.getInstance().getUserName())), Uri.encode(String.valueOf(UserPrefs.getInstance().getAccount())));
    /**
     * Path of the last completed download, kept so onResume can retry installation after the user
     * returns from the permission settings. It is null until taskComplete runs.
     */
    private String apkPath = null;
    /**
     * Set only when the user confirms the install hint dialog. onResume checks it and clears it,
     * so the retry happens once for each trip to settings.
     */
    private boolean waitingInstallPermission = false;
    /**
     * Receives this activity as its viewer and is handed to the base class through getPresenter.
     */
    private UpdatePresenter presenter = new UpdatePresenter(this);
    /**
     * Built lazily by showShareDialog and then reused. hideShareDialog drops the reference, so the
     * next share builds a new sheet.
     */
    private CommonDialog shareDialog;
    /**
     * Replaced with a new instance on every showUpdateDialog call, and the download callbacks use
     * whichever instance is current.
     */
    private UpdateDialog updateDialog;
    /**
     * Reassigned each time installAPK finds the install permission missing. Its button lambdas
     * read this field rather than a captured local, so they act on the dialog being shown.
     */
    private CommonDialog  installHintDialog;

    /**
     * Returns the Intent only, so the caller must start it.
     */
    public static Intent start(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /**
     * Dismisses the sheet only if it is showing, but always clears the reference, so
     * showShareDialog builds a fresh sheet next time.
     */
    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        this.shareDialog = null;
    }

    /**
     * Unlike hideShareDialog, this keeps the reference; once the dialog is dismissed,
     * updateProgress's isShowing check stops any further progress updates.
     */
    private void hideUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /**
     * Launches the system package installer for the file at downloadPath and does nothing if the
     * file is missing. The route depends on the API level: from 26 the app must first be allowed
     * to install packages, from 24 a content URI is used through start7Install, and older versions
     * pass a file URI directly. Any Throwable raised here ends in a centered failure toast.
     */
    private void installAPK(String downloadPath) {
        File apkFile = new File(downloadPath);
        if (!apkFile.exists()) {
            return;
        }

        // Used only by the pre-24 branch; the newer branch builds its own Intent in start7Install.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // canRequestPackageInstalls exists only from API 26, hence the nested version
                    // check.
                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        // Without the permission, a dialog explains what is needed and the method
                        // returns without installing. Installation is retried from onResume once
                        // the user comes back.
                        installHintDialog = new CommonDialog.Builder(this)
                                .setContentView(R.layout.dialog_confirm_layout).setThemeResId(R.style.DialogTheme).setGravity(Gravity.CENTER)
                                .setSecondaryText("提示", R.id.tv_title)
                                .setText("安装应用需要打开未知来源权限，请去设置中开启权限", R.id.tv_sub_title)
                                .setOnClickListener(R.id.tv_cancel, view -> {
                                    if (installHintDialog != null && installHintDialog.isShowing()) {
                                        installHintDialog.dismiss();
                                    }
                                    // Cancelling the hint closes the whole about screen, not just
                                    // the dialog.
                                    finish();
                                })
                                .setOnClickListener(R.id.tv_confirm, view -> {
                                    if (installHintDialog != null && installHintDialog.isShowing()) {
                                        installHintDialog.dismiss();
                                    }
                                    // Must be set before leaving for settings, because onResume
                                    // runs when the user returns and uses this flag to call
                                    // installAPK again with apkPath.
                                    waitingInstallPermission = true;
                                    startInstallPermissionSettingActivity();
                                })
                                .create();
                        installHintDialog.setFullWidth(false);
                        installHintDialog.show();
                        return;
                    }
                }
                // From API 24, handing a file URI to another app raises FileUriExposedException,
                // so the content URI route is used instead.
                start7Install(apkFile.getAbsolutePath());
            } else {
                // Below API 24 the installer still accepts a plain file URI.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Starts the installer only if some activity can handle the intent; otherwise
                // nothing happens.
                if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    startActivity(intent);
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers FileProvider rejecting a path outside its configured
            // roots with IllegalArgumentException.
            throwable.printStackTrace();
            ToastUtils.showCenteredToast(this, "安装失败");
        }
    }

    /**
     * Creates the bottom share sheet on first use and shows it if it is not already visible. Every
     * share target uses the same shareUrl and closes the sheet after acting.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new CommonDialog.Builder(this).setContentView(R.layout.dialog_share_about_layout).setGravity(Gravity.BOTTOM)
                    .setThemeResId(R.style.DialogTheme).setOnClickListener(R.id.tv_cancel, view -> {
                        hideShareDialog();
                    }).setOnClickListener(R.id.tv_share_wechat_friend, view -> {
                        // The two WeChatManager buttons differ only in the third argument, 0 here
                        // and 1 below.
                        WeChatManager.getInstance().shareWebpage(this, shareUrl, 0,
                                getString(R.string.share_app_title), getString(R.string.share_app_des));
                        hideShareDialog();
                    }).setOnClickListener(R.id.tv_share_wechat_circle, view -> {
                        WeChatManager.getInstance().shareWebpage(this, shareUrl, 1,
                                getString(R.string.share_app_title), getString(R.string.share_app_des));
                        hideShareDialog();
                    }).setOnClickListener(R.id.tv_share_qq, view -> {
                        // The sheet is closed right after this call returns, without waiting for
                        // any listener callback.
                        QQShare.getInstance().shareWebPage(AboutActivity.this, getString(R.string.share_app_title), getString(R.string.share_app_des),
                                shareUrl, "", new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {

                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onWarning(int i) {

                                    }
                                });
                        hideShareDialog();
                    }).setOnClickListener(R.id.tv_share_copy_link, view -> {
                        // The label share_sampleapp is clip metadata; only shareUrl is the copied
                        // text.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setPrimaryClip(ClipData.newPlainText("share_sampleapp", shareUrl));
                        ToastUtils.showToast(this, getString(R.string.copy_success));
                        hideShareDialog();
                    }).setOnClickListener(R.id.tv_share_browser, view -> {
                        // Hands the link to whatever external app handles ACTION_VIEW for it.
                        Uri uri = Uri.parse(shareUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        hideShareDialog();
                    }).create();
            shareDialog.setFullWidth(true);
        }
        // The isShowing check stops a second tap from calling show on a sheet that is already
        // open.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Builds a new UpdateDialog for updateBean on every call. Cancel dismisses it and closes this
     * screen. Confirm starts the download only if WRITE_EXTERNAL_STORAGE is granted; otherwise it
     * does nothing.
     */
    private void showUpdateDialog(UpdateBean updateBean) {
        updateDialog = new UpdateDialog(this);
        updateDialog.setOnClickListener(new UpdateDialog.OnClickListener() {
            @Override
            public void onCancel() {
                hideUpdateDialog();
                finish();
            }

            @Override
            public void onConfirm() {
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String path = AppPaths.apkDir;
                    FileUtils.createDirectory(path);
                    // The version name from the update response goes straight into the file name,
                    // which is why the path is checked against the directory next. For example,
                    // version 1.2 gives sampleapp_1.2.apk.
                    String fileName = "sampleapp_" + updateBean.getVersionName() + ".apk";
                    // A name that would land outside apkDir gets a failure toast, and no download
                    // starts.
                    if (!isInsideDirectory(new File(path), new File(path, fileName))) {
                        ToastUtils.showCenteredToast(AboutActivity.this, "下载失败");
                        return;
                    }
                    // Progress is reported to the Aria listener registered for this activity, and
                    // completion ends in taskComplete.
                    Aria.download(AboutActivity.this)
                            .load(updateBean.getUrl())
                            .setFilePath(path + "/" + fileName)
                            .create();
                }
            }
        });
        updateDialog.show(updateBean.getTip());
    }

    /**
     * Compares canonical paths, which resolve .. segments. With dir /a/apk and file
     * /a/apk/sampleapp_1.2.apk, the base becomes /a/apk/ and the prefix matches. A version name of
     * ../../x resolves to /a/x.apk and fails. Appending the separator stops a sibling such as
     * /a/apk2/x from matching /a/apk. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens the system screen where the user can let this app install packages. The outcome is
     * picked up in onResume, not through a result callback.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Ignores progress once the dialog is missing or dismissed.
     */
    private void updateProgress(String currentSize, int progress) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.showProgress(currentSize, progress);
        }
    }

    @Override
    public void checkUpdateFailed(long l, String s) {
        // Hides the loading indicator that onClick showed before the check, then shows the message
        // s.
        hideLoading();
        ToastUtils.showToast(this, s);
    }

    @Override
    public void checkUpdateSuccess(UpdateBean updateBean) {
        hideLoading();
        // TextUtils.isEmpty treats both null and an empty URL as no newer build, so only a toast
        // appears.
        if (!TextUtils.isEmpty(updateBean.getUrl())) {
            showUpdateDialog(updateBean);
        } else {
            ToastUtils.showToast(this, getString(R.string.newest_version));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // Uses the same AppUtils.getAppVersion value that onClick sends to the presenter as the
        // current version.
        tvVersion.setText("版本号：" + AppUtils.getAppVersion(this));
    }

    /**
     * hm_feedback is not in this list; its click is wired in setView.
     */
    @OnClick({R.id.hm_wechat, R.id.hm_update, R.id.hm_share, R.id.tv_protocol, R.id.tv_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hm_wechat:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed account name as plain text; the share sheet is not involved.
                cm.setPrimaryClip(ClipData.newPlainText("public_number", "示例科技"));
                ToastUtils.showToast(this, getString(R.string.copy_success));
                break;
            case R.id.hm_update:
                // The loading indicator stays until checkUpdateSuccess or checkUpdateFailed hides
                // it.
                showLoading();
                presenter.checkUpdate(AppUtils.getAppVersion(this));
                break;
            case R.id.hm_share:
                showShareDialog();
                break;
            case R.id.tv_protocol:
                // The two web pages differ only in the number passed to WebViewActivity.start.
                startActivityWithAnimation(WebViewActivity.start(this, 2));
                break;
            case R.id.tv_private:
                startActivityWithAnimation(WebViewActivity.start(this, 1));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after the install hint has sent the user to settings. The flag is cleared
        // before the retry, so if permission is still missing, installAPK shows the hint again and
        // the flag is set again only if the user confirms.
        if (waitingInstallPermission) {
            waitingInstallPermission = false;
            if (apkPath != null) {
                installAPK(apkPath);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in setView.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    public void onPre(DownloadTask task) {
        // Switches the current update dialog into progress mode before the first progress value is
        // set.
        updateDialog.showProgress();
        updateProgress("准备中", 0);
    }

    public void onTaskFail(DownloadTask task, Exception e) {
        // Only shows a toast; the update dialog is left as it was.
        ToastUtils.showCenteredToast(this, "下载失败");
    }

    public void onTaskStart(DownloadTask task) {
        updateProgress("开始下载", 0);
    }

    public void onWait(DownloadTask task) {
        updateProgress("等待中", 0);
    }

    public void running(DownloadTask task) {
        // task.getPercent supplies the progress value passed to the dialog.
        updateProgress("下载中", task.getPercent());
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        // setContentView must come first, because ctTitle and the text views are used right after
        // and must be bound to this layout by then.
        setContentView(R.layout.activity_about_layout);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        // Enables the Aria callbacks that the listener proxy forwards to this activity.
        Aria.download(this).register();
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        hmFeedback.setOnClickListener(v -> {
            FeedbackActivity.start(this);
        });
    }

    public void start7Install(String apkPath) {
        // Uses the FileProvider registered under the package name plus .provider.
        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read that URI.
        Uri uri = FileProvider.getUriForFile(AboutActivity.this, getPackageName() + ".provider", new File(apkPath));
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installApkIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installApkIntent);
    }

    public void taskComplete(DownloadTask task) {
        // Closes the update dialog and records the file path for a later retry from onResume
        // before starting installation.
        hideUpdateDialog();
        apkPath = task.getFilePath();
        installAPK(task.getFilePath());
    }
}
