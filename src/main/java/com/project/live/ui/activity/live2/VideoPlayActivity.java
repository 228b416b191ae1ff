/*
 * Plays back the recorded videos of a meeting and lets the user share the replay. start builds the
 * launch Intent with the meeting_no and meeting_number extras. loadData uses meeting_no to request
 * the video list from the presenter, and videoPlayListSuccess fills the horizontal list and starts
 * item 0. currentPlay tracks the playing index and is moved by list taps and by auto-advance when
 * a video ends. The share icon fetches meeting details by meeting_number, which getDetailSuccess
 * turns into a JSON payload offered through a bottom dialog, while a full-screen toggle rotates
 * the screen and onConfigurationChanged resizes the player to match.
 */
package com.project.live.ui.activity.live2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.activity.contact.FriendActivity;
import com.project.live.ui.activity.contact.GroupListActivity;
import com.project.live.ui.adapter.recyclerview.meeting.VideoPlayAdapter;
import com.project.live.ui.bean.MeetingDetailBean;
import com.project.live.ui.bean.VideoPlayBean;
import com.project.live.ui.bean.VideoPlayShareBean;
import com.project.live.ui.presenter.VideoPlayPresenter;
import com.project.live.ui.viewer.VideoPlayViewer;
import com.project.live.view.VideoPlayView;
import com.quavalia.meeting.R;

import app.common.core.util.CollectionUtils;
import app.common.core.util.DensityUtils;
import app.json.GsonProvider;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.ui.dialog.CommonDialog;
import app.ui.dialog.MeetingItemAnimator;
import app.ui.dialog.SpaceItemDecoration;

import java.util.List;

public class VideoPlayActivity extends BaseActivity implements VideoPlayViewer {

    private final String TAG = VideoPlayActivity.class.getSimpleName();

    @BindView(R.id.tv_back)
    public TextView tvBack;

    @BindView(R.id.iv_share)
    public ImageView ivShare;

    @BindView(R.id.fl_title)
    public FrameLayout flTitle;

    @BindView(R.id.view_video_play)
    public VideoPlayView viewVideoPlay;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.ll_all)
    public LinearLayout llAll;

    private VideoPlayAdapter videoPlayAdapter;

    private boolean isFullScreen = false;
    private Context context;

    /**
     * Index into the adapter's list. It is set to 0 when a non-empty list arrives, and the
     * copy-link action checks it against the item count before reading.
     */
    private int currentPlay = 0;//当前播放视频位置

    private MeetingDetailBean meetingDetail;
    private CommonDialog shareDialog;

    private VideoPlayPresenter presenter;

    /**
     * The presenter is created here, before onCreate, and never reassigned, so getPresenter
     * returns the same instance for the activity's whole life.
     */
    public VideoPlayActivity() {
        presenter = new VideoPlayPresenter(this);
    }

    /**
     * 播放
     */
    public static Intent start(Context context, String meetingNo, String meetingNumber) {
        // These keys are read back in loadData (meeting_no) and in the share click handler
        // (meeting_number), so they must match those reads.
        Intent starter = new Intent(context, VideoPlayActivity.class);
        starter.putExtra("meeting_no", meetingNo);
        starter.putExtra("meeting_number", meetingNumber);
        return starter;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        context = this;
        setContentView(R.layout.activity_video_play_layout);

        tvBack.setOnClickListener(view -> {
            finish();
        });

        ivShare.setOnClickListener(view -> {
            String meetingNumber = getIntent().getStringExtra("meeting_number");
            // The loading indicator shown here is hidden in both getDetailSuccess and
            // getDetailFailed.
            showLoading();
            presenter.getDetail(meetingNumber, false);
        });

        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        videoPlayAdapter = new VideoPlayAdapter(this);
        rvList.setAdapter(videoPlayAdapter);

        rvList.setItemAnimator(new MeetingItemAnimator());

        rvList.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(12), 0, 0));

        videoPlayAdapter.setItemClickListener(((position, object) -> {
            // Tapping the video already playing returns without touching the player. Any other tap
            // switches the URL and moves currentPlay, so auto-advance continues from the tapped
            // item.
            if (position == currentPlay) {
                return;
            }
            currentPlay = position;
            if (null != viewVideoPlay) {
                viewVideoPlay.setVideoUrl(object.getVideoUrl());
            }
        }));
    }

    @Override
    public void loadData() {

        // The listener is attached before the list is requested, so it is in place when
        // videoPlayListSuccess starts the first video.
        viewVideoPlay.setPlayListener(new VideoPlayView.PlayListener() {
            @Override
            public void onPlayStart(boolean resume) {
            }

            @Override
            public void onPlayFinish() {

                // Advances only while a next item exists: with 3 items, finishing index 1 plays
                // index 2, and finishing index 2 stops with currentPlay left at 2.
                if (currentPlay < videoPlayAdapter.getItemCount() - 1) {
                    currentPlay++;
                    viewVideoPlay.setVideoUrl(videoPlayAdapter.getItem(currentPlay).getVideoUrl());
                }
            }

            public void onRate() {

            }

            @Override
            public void onFullScreen() {
                // isFullScreen records the last requested orientation, not the one in effect;
                // flipping it after each request makes the next tap ask for the opposite one.
                if (!isFullScreen) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                isFullScreen = !isFullScreen;
            }
        });

        String meetingNo = getIntent().getStringExtra("meeting_no");
        showLoading();
        presenter.videoPlayList(meetingNo);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout follows the orientation reported here rather than isFullScreen; any other
        // orientation value leaves the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: the player fills the parent, switches to layout 1, and llAll is hidden.
            viewVideoPlay.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            viewVideoPlay.switchLayout(1);
            llAll.setVisibility(View.GONE);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait restores a 210 dp player constrained to both the top and bottom of the
            // parent, switches to layout 0, and shows llAll again.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(210));
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            viewVideoPlay.setLayoutParams(layoutParams);
            viewVideoPlay.switchLayout(0);
            llAll.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void videoPlayListSuccess(List<VideoPlayBean> data) {
        hideLoading();
        videoPlayAdapter.setCollection(data);
        // With an empty list nothing starts playing, and currentPlay keeps whatever value it had.
        if (!CollectionUtils.isEmpty(data)) {
            currentPlay = 0;
            viewVideoPlay.setVideoUrl(data.get(0).getVideoUrl());
        }
    }

    @Override
    public void videoPlayListFailed(long errCode, String errMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errMsg);
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, while viewVideoPlay is still set; the
        // binding's unbind sets that field to null.
        viewVideoPlay.release();
        super.onDestroy();
    }

    @Override
    public void getDetailSuccess(MeetingDetailBean data, boolean isGroup) {
        hideLoading();
        // When isMeetingType is true, sharing is refused with a toast and no dialog is shown.
        if (data.isMeetingType()) {
            ToastUtils.showCenteredToast(context, "私密会议回放不能分享");
            return;
        }
        meetingDetail = data;
        VideoPlayShareBean videoPlayShareBean = new VideoPlayShareBean();
        videoPlayShareBean.setMeetingNo(data.getMeetingNo());
        videoPlayShareBean.setMeetingNumber(data.getMeetingNumber());
        videoPlayShareBean.setName(data.getName());//会议名称
        videoPlayShareBean.setUserName(data.getCreateUserName());//用户昵称
        videoPlayShareBean.setStartTime(data.getStartTime());//会议开始时间
        // The cover image comes from item 0 and is left unset while the video list is empty.
        if (videoPlayAdapter.getItemCount() > 0) {
            videoPlayShareBean.setVideoPhoto(videoPlayAdapter.getItem(0).getPictureUrl());
        }
        String shareJson = GsonProvider.getGson().toJson(videoPlayShareBean);//分享的数据
        showShareDialog(shareJson);
    }

    @Override
    public void getDetailFailed(long errCode, String errMsg) {
        hideLoading();
        ToastUtils.showCenteredToast(this, errMsg);
    }

    private void showShareDialog(String shareJson) {

        // The dialog is built on the first call only; later calls reuse that instance and the
        // handlers attached here.
        if (null == shareDialog) {
            shareDialog = new CommonDialog.Builder(this)
                    .setLayout(R.layout.dialog_share_layout_history)
                    .setGravity(Gravity.BOTTOM)
                    .setStyle(R.style.DialogTheme)
                    .addClickListener(R.id.tv_cancel, view -> {
                        hideShareDialog();
                    })
                    .addClickListener(R.id.tv_share_contact, view -> {
                        startActivityWithAnimation(FriendActivity.start(VideoPlayActivity.this, 4, shareJson));
                        hideShareDialog();
                    })
                    .addClickListener(R.id.tv_share_group, view -> {
                        startActivityWithAnimation(GroupListActivity.start(VideoPlayActivity.this, 3, shareJson));
                        hideShareDialog();
                    })
                    .addClickListener(R.id.tv_share_copy_link, view -> {
                        // Guards the list lookup: with no videos loaded, currentPlay is 0 and the
                        // count is 0, so the dialog just closes.
                        if (currentPlay >= videoPlayAdapter.getItemCount()) {
                            hideShareDialog();
                            return;
                        }
                        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the HD URL of the video now playing, not of item 0, which
                        // supplies the share cover.
                        String data = videoPlayAdapter.getList().get(currentPlay).getHdvideoUrl() + "";
                        ClipData clipData = ClipData.newPlainText("share_link", data);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtils.showCenteredToast(this, this.getString(R.string.copy_success));
                        hideShareDialog();
                    })
                    .build();
            shareDialog.setClosable(true);
        }

        if (null != shareDialog) {
            // Showing is skipped while the dialog is already visible, so repeated taps on share do
            // not show it twice.
            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }
    }

    private void hideShareDialog() {
        // Does nothing when the dialog was never built or is already hidden, so every button
        // handler can call it without checks.
        if (null != shareDialog) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    }
}
