/*
 * Hosts UploadDocFragment in a frame layout and passes it the locally selected files from the
 * starting intent. It closes when a MeetingEvent with action type -1 arrives on the main thread.
 * It registers with the default EventBus in setView and unregisters in onDestroy, so events are
 * received only between those two calls.
 */
package com.project.live.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.project.live.base.activity.BaseFragmentActivity;
import com.project.live.event.MeetingEvent;
import com.project.live.ui.bean.UploadFileBean;
import com.project.live.ui.fragment.meeting.UploadDocFragment;
import com.quavalia.meeting.R;

import app.mvp.BasePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadFastMeetingActivity extends BaseFragmentActivity {

    private final String TAG = UploadFastMeetingActivity.class.getSimpleName();

    /**
     * Extra key shared by start and setView.
     */
    private static final String KEY_LOCAL_SELECT = "local_select";

    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;

    public static Intent start(Context context, ArrayList<UploadFileBean> localFileList) {
        Intent intent = new Intent(context, UploadFastMeetingActivity.class);
        intent.putParcelableArrayListExtra(KEY_LOCAL_SELECT, localFileList);
        return intent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void meetingEvent(MeetingEvent event) {
        // Every other action type is ignored here.
        if (event.getActionType() == -1) {
            back();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setView so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        super.setView(savedInstanceState);
        setContentView(R.layout.activity_common_fragment_layout);

        EventBus.getDefault().register(this);

        // The intent's list is handed to the fragment unchanged and the fragment is added under
        // the tag "upload_doc".
        UploadDocFragment uploadDocFragment = UploadDocFragment.getInstance(getIntent().getParcelableArrayListExtra(KEY_LOCAL_SELECT));
        addFragment(R.id.fl_layout, uploadDocFragment, "upload_doc");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
