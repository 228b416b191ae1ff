/*
 * Displays a local file, whose path arrives as the "path" extra, in a SuperFileView and starts
 * Tencent's X5 (QbSdk) environment setup. setView wires the back button, registers the path
 * listener and starts the X5 initialization. loadData then reads the path and calls show(), and
 * onDestroy releases the view.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.view.CommonTitleView;
import com.project.live.view.SuperFileView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;

import java.io.File;

public class FileOpenActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.mSuperFileView)
    public SuperFileView mSuperFileView;

    private final String TAG = FileOpenActivity.class.getSimpleName();

    /**
     * Empty until loadData reads the intent extra.
     */
    private String path = "";

    public static Intent start(Context context, String path) {
        Intent intent = new Intent(context, FileOpenActivity.class);
        intent.putExtra("path", path);
        return intent;
    }

    @Override
    public void loadData() {
        // The path is read before show(), so a displayFile triggered through the listener uses the
        // intent path rather than the empty default.
        path = getIntent().getStringExtra("path");
        mSuperFileView.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放文件资源
        if (mSuperFileView != null) {
            // Frees the view's file resources; this is skipped when the field is null.
            mSuperFileView.release();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_open_layout);
        ctTitle.getTvBack().setOnClickListener(v -> finish());
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
                // Wraps the current path in a new File each time the view asks for it.
                mSuperFileView2.displayFile(new File(path));
            }
        });
        // Both X5 init callbacks are empty, so the init result does not change this screen.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                // X5内核初始化完成的回调
            }

            @Override
            public void onViewInitFinished(boolean b) {
                // X5内核加载结果的回调
            }
        });
        // The TBS download, install and progress callbacks are likewise empty.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // TBS内核下载完成的回调
            }

            @Override
            public void onInstallFinish(int i) {
                // TBS内核安装完成的回调
            }

            @Override
            public void onDownloadProgress(int i) {
                // TBS内核下载进度的回调
            }
        });
    }
}
