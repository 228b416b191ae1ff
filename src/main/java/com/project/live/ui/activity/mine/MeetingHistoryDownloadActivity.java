package com.project.live.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.adapter.recyclerview.mine.DownloadFileAdapter;
import com.project.live.ui.bean.PPTBean;
import com.project.live.ui.presenter.MeetingHistoryDownloadPresenter;
import com.project.live.ui.viewer.MeetingHistoryDownloadViewer;
import com.project.live.view.CommonTitleView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.quavalia.meeting.R;

import java.util.List;

import app.mvp.BasePresenter;
import app.toast.ToastUtils;

/**
 * Lists the documents of one meeting. Tapping an item's download control saves its file and opens
 * it with the QbSdk file reader.
 */
public class MeetingHistoryDownloadActivity extends BaseActivity implements MeetingHistoryDownloadViewer {

    private final String TAG = MeetingHistoryDownloadActivity.class.getSimpleName();
    private static final String KEY_MEETING_NO = "meetingNo";
    @BindView(R.id.ct_title)
    public CommonTitleView ctTitle;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    private MeetingHistoryDownloadPresenter presenter = new MeetingHistoryDownloadPresenter(this);
    private DownloadFileAdapter adapter;
    /**
     * Assigned in setView. The item listener reads it, so setView must run before any tap.
     */
    private Context context;

    public static void start(Context context, String meetingNo) {
        Intent intent = new Intent(context, MeetingHistoryDownloadActivity.class);
        intent.putExtra(KEY_MEETING_NO, meetingNo);
        context.startActivity(intent);
    }

    @Override
    public void getDownloadListFailed(long code, String error) {
        hideLoading();
        ToastUtils.showCenteredToast(this, error);
    }

    @Override
    public void getDownloadListSuccess(List<PPTBean>  list) {
        hideLoading();
        adapter.setCollection(list);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadData() {
        // Without an intent, no adapter is created and no request is made.
        if (getIntent() == null) return;
        adapter = new DownloadFileAdapter(this);
        adapter.setDownloadListener((bean,position) -> {
            // The file reader opens local files only, so Aria saves the file first (under a new
            // name each tap, as Aria finishes a saved path only once) and taskComplete opens it.
            String[] split = bean.getPptUrl().split("/");
            Aria.download(this)
                    .load(bean.getPptUrl())
                    .setFilePath(getCacheDir() + "/" + System.currentTimeMillis() + "_" + split[split.length - 1])
                    .ignoreCheckPermissions() // the app's cache needs no storage permission
                    .create();
        });
        rvList.setAdapter(adapter);
        showLoading();
        // A missing extra is passed on as null.
        presenter.getList(getIntent().getStringExtra(KEY_MEETING_NO));
    }

    /**
     * Called by the download listener proxy when a file is saved. The callback only logs the result.
     */
    public void taskComplete(DownloadTask task) {
        QbSdk.openFileReader(context, task.getFilePath(), null, new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String s) {
                Log.d("+1+1+1+1+1+", ": "+s);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView.
        Aria.download(this).unRegister();
    }

    @Override
    public void setView(Bundle bundle) {
        setContentView(R.layout.activity_meeting_history_download_layout);
        context = this;
        ctTitle.getTvBack().setOnClickListener(view -> {
            finish();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Registered here and unregistered in onDestroy, once per activity.
        Aria.download(this).register();
    }
}
