/*
 * Plays one chat video message on a full page and lets the user save it to local storage or
 * forward it to another chat. The player URL comes from the launching intent, but save and forward
 * act on the static currentMessage, which must be set before this screen starts and is cleared in
 * onDestroy. A long press shows an action bar. Save downloads the video element, shows its
 * progress in tvProgress, then adds the file to the media store. Forward fetches conversations,
 * filters and sorts them for a picker dialog, or opens a friend or group chooser whose result
 * arrives in onActivityResult.
 */
package com.project.live.ui.activity.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.dialog.TransmitMessageDialog;
import com.project.live.view.VideoPlayView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.quavalia.meeting.R;

import app.common.AppPaths;
import app.ui.dialog.CommonDialog;
import app.common2.FileUtils;
import app.common2.MainHandler;
import app.mvp.BasePresenter;
import app.ui.ResourceUtils;
import app.toast.ToastUtils;
import app.common.core.util.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoViewActivity extends BaseActivity {

    private static final String TAG = VideoViewActivity.class.getSimpleName();
    /**
     * Message whose video is shown; the save, forward-confirm and picker-result paths all
     * dereference it, so it must stay non-null until onDestroy sets it back to null.
     */
    public static MessageInfo currentMessage;
    public VideoPlayView viewVideoPlay;
    public FrameLayout flPlay;

    /**
     * Action bar with cancel, forward and save; a long press shows it and each of those buttons
     * hides it again.
     */
    private LinearLayoutCompat llAction;
    private TransmitMessageDialog transmitMessageDialog;
    private CommonDialog transmitConfirmDialog;
    /**
     * Visible only between the first download progress callback and the success or error callback;
     * the back button reads this visibility to tell whether a download is running.
     */
    private TextView tvProgress;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private boolean isFullScreen;

    /**
     * Inflates the layout, looks up the views and wires the tap, long-press, action-bar and back
     * listeners; the player URL and play callbacks are set later in loadData.
     */
    @Override
    public void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view_layout_1);

        tvProgress = findViewById(R.id.tv_progress);
        llAction = findViewById(R.id.ll_action);
        viewVideoPlay = findViewById(R.id.view_video_play);
        flPlay = findViewById(R.id.fl_play);

        viewVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the action bar is open, a tap only closes it, so the tap that dismisses
                // the menu does not also toggle playback.
                if (llAction.getVisibility() == View.VISIBLE) {
                    llAction.setVisibility(View.GONE);
                } else {
                    viewVideoPlay.clickPlayButton();
                }
            }
        });
        viewVideoPlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                llAction.setVisibility(View.VISIBLE);
                // Returning true consumes the long press, so the click listener does not also run
                // for the same touch.
                return true;
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            llAction.setVisibility(View.GONE);
        });
        findViewById(R.id.tv_transmit).setOnClickListener(view -> {
            llAction.setVisibility(View.GONE);
            // Starts at sequence 0, so only the first page of up to 100 conversations is fetched.
            getConversationList(0);
        });
        findViewById(R.id.tv_save).setOnClickListener(view -> {
            llAction.setVisibility(View.GONE);
            V2TIMVideoElem videoElem = currentMessage.getTimMessage().getVideoElem();
            // The extension is whatever follows the last dot of the video UUID: "abc.mp4" splits
            // into ["abc", "mp4"] and the saved name ends in ".mp4". A UUID with no dot gives a
            // name that ends in a bare ".".
            String[] split = videoElem.getVideoUUID().split("\\.");
            String dir = AppPaths.fileDir;
            // The directory must exist before downloadVideo writes into it.
            FileUtils.createDir(dir);
            // The millisecond timestamp keeps each saved file name different from earlier saves.
            String path = dir + "/QuavaLia_" + System.currentTimeMillis() + "." + (split.length > 1 ? split[split.length - 1] : "");
            videoElem.downloadVideo(path, new V2TIMDownloadCallback() {
                @Override
                public void onError(int code, String desc) {
                    tvProgress.setVisibility(View.GONE);
                    ToastUtils.showCenteredToast(getActivity(), "");
                }

                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    Log.d(TAG, "onProgress: " + progressInfo.getCurrentSize() + "," + progressInfo.getTotalSize());
                    tvProgress.setVisibility(View.VISIBLE);
                    // Float division avoids integer truncation to 0. Example: 2,500,000 of
                    // 10,000,000 bytes gives 0.25 * 100 = 25%. A total size of 0 yields NaN or
                    // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                    tvProgress.setText(String.format("下载中：%d%%，请稍后", (int) (((float) progressInfo.getCurrentSize() / (float) progressInfo.getTotalSize()) * 100)));
                }

                @Override
                public void onSuccess() {
                    tvProgress.setVisibility(View.GONE);
                    ToastUtils.showCenteredToast(getActivity(), "");
                    // Only a completed download is registered with the media store; the error path
                    // shows a toast and skips this.
                    refresh(path);
                }
            });
        });
        findViewById(R.id.video_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is refused with a toast while a download is in progress. Otherwise
                // playback is stopped before the activity finishes.
                if (tvProgress.getVisibility() == View.VISIBLE) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                    return;
                }
                viewVideoPlay.stop();
                finish();
            }
        });
        TUIKitLog.i(TAG, "onCreate end");
    }

    /**
     * 通知系统图库更新
     */
    private void refresh(String path) {
        // Runs 2000 ms later on the main handler. It inserts a video row built from the file's
        // current state and then broadcasts a media-scan request for the URI that the insert
        // returned.
        MainHandler.getInstance().postDelayed(2000L, new Runnable() {
            @Override
            public void run() {
                ContentResolver resolver = getContentResolver();
                ContentValues values = getVideoContentValues(path, System.currentTimeMillis());
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        });
    }

    /**
     * Builds the media store row for a saved file. Taken, modified and added all get the same time
     * value. The MIME type is always video/mp4, whatever the extension. SIZE is read when this
     * runs, and File.length() gives 0 if the file is absent.
     */
    public ContentValues getVideoContentValues(String path, long time) {
        File video = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, video.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, video.length());
        return values;
    }

    /**
     * Registers the player callbacks and starts loading from the "camera_video_path" Uri extra. If
     * that extra is missing, toString() throws a NullPointerException.
     */
    @Override
    public void loadData() {
        viewVideoPlay.setPlayListener(new VideoPlayView.PlayListener() {
            @Override
            public void onPlayStart(boolean isPlay) {
                // The fullscreen button is hidden only when the callback reports that playback
                // actually started.
                if (isPlay) {
                    viewVideoPlay.hideFullScreenButton();
                }
            }

            @Override
            public void onFullScreen() {
                // The player's own fullscreen flag is passed on, so the player owns the on/off
                // state and the activity only applies the matching layout or orientation.
                fullScreen(viewVideoPlay.isFullScreen());
            }

            public void onRate() {

            }

            @Override
            public void onPlayFinish() {

            }
        });
        Uri videoPath = getIntent().getParcelableExtra("camera_video_path");
        viewVideoPlay.setUrl(videoPath.toString());
    }

    /**
     * Both checks read the same flag, so exactly one path runs. A portrait-mode video is resized
     * in place with no rotation. Otherwise the orientation is requested, and the resize follows in
     * onConfigurationChanged once the rotation is delivered.
     */
    private void fullScreen(boolean open) {
        if (viewVideoPlay.isPortraitMode()) {
            changeFullScreen(open);
        }
        if (!viewVideoPlay.isPortraitMode()) {
            if (open) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Landscape selects player layout 1 with the full-screen container, and portrait selects
     * layout 0 with the 192 dp container. Any other orientation value changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            viewVideoPlay.switchLayout(1);
            changeFullScreen(true);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            viewVideoPlay.switchLayout(0);
            changeFullScreen(false);
        }
    }

    /**
     * Full screen makes the container and player fill their parents, clears the player margins,
     * sets a dark background and shows the narrow icon. The casts require the container to sit in
     * a RelativeLayout and the player in a FrameLayout; any other parent throws
     * ClassCastException.
     */
    private void changeFullScreen(boolean fullScreen) {
        if (fullScreen) {
            ViewGroup.LayoutParams layoutParams = flPlay.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((RelativeLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
            flPlay.setLayoutParams(layoutParams);
            flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
            ViewGroup.LayoutParams layoutParams2 = viewVideoPlay.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams2).rightMargin = 0;
            ((FrameLayout.LayoutParams) layoutParams2).topMargin = 0;
            ((FrameLayout.LayoutParams) layoutParams2).leftMargin = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewVideoPlay.setLayoutParams(layoutParams2);
            viewVideoPlay.setFullScreenImageResource(R.drawable.video_icon_narrow_1);
        }
        // Only the container height is reset here. The MATCH_PARENT width and the zero top margin
        // set by the full-screen branch are left unchanged.
        if (!fullScreen) {
            ViewGroup.LayoutParams layoutParams = flPlay.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).height = DensityUtils.dp2px(192.0F);
            flPlay.setLayoutParams(layoutParams);
            // Portrait-mode videos keep the dark background in the small view; others get a
            // transparent one.
            if (viewVideoPlay.isPortraitMode()) {
                flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.color_171A1D));
            } else {
                flPlay.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            }
            ViewGroup.LayoutParams layoutParams2 = viewVideoPlay.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams2).leftMargin = ((FrameLayout.LayoutParams) layoutParams2).rightMargin = DensityUtils.dp2px(16.0F);
            viewVideoPlay.setLayoutParams(layoutParams2);
            viewVideoPlay.setFullScreenImageResource(R.drawable.video_icon_enlarge_1);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy(), and the shared message is cleared
        // afterwards so it does not outlive this screen.
        viewVideoPlay.release();
        super.onDestroy();
        currentMessage = null;
    }

    // 分享到其他聊天
    private void getConversationList(int nextSeq) {
        // Fetches up to 100 conversations starting at nextSeq. Errors are only logged, so the
        // picker dialog never opens in that case.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.d("TAG", "onError: " + code + " , message = " + desc);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                updateConversation(v2TIMConversationResult.getConversationList(), true);
            }
        });
    }

    /**
     * Skips group conversations whose group type is not "Public", and skips type 0. A conversation
     * whose ID is already in the list replaces the earlier entry at the same position, so the
     * latest copy wins and first-seen order is kept. The duplicate check is a linear scan,
     * quadratic in the list size.
     */
    private void updateConversation(List<V2TIMConversation> v2TIMConversationList, boolean isClearFirst) {
        List<V2TIMConversation> shareConversationList = new ArrayList<V2TIMConversation>();
        for (int i = 0; i < v2TIMConversationList.size(); i++) {
            V2TIMConversation newV2TIMConversation = v2TIMConversationList.get(i);
            Log.d("+++++++-----", "updateConversation: " + newV2TIMConversation.getType() + "," + newV2TIMConversation.getGroupType() + "," + newV2TIMConversation.getGroupID());
            if (newV2TIMConversation.getType() == V2TIMConversation.V2TIM_GROUP &&
                    !"Public".equals(newV2TIMConversation.getGroupType())) {
                continue;
            }
            if (newV2TIMConversation.getType() == 0) {
                continue;
            }
            boolean found = false;
            for (int j = 0; j < shareConversationList.size(); j++) {
                V2TIMConversation oldV2TIMConversation = shareConversationList.get(j);
                if (oldV2TIMConversation.getConversationID().equals(newV2TIMConversation.getConversationID())) {
                    shareConversationList.set(j, newV2TIMConversation);
                    found = true;
                    break;
                }
            }
            if (!found) {
                shareConversationList.add(newV2TIMConversation);
            }
        }
        if (isClearFirst) {
            // Sorts newest last message first, and puts conversations without a last message after
            // all that have one. Example: timestamps 100, none, 300 sort to 300, 100, none.
            Collections.sort(shareConversationList, (o1, o2) -> {
                if (o1.getLastMessage() != null && o2.getLastMessage() != null) {
                    return Long.compare(o2.getLastMessage().getTimestamp(), o1.getLastMessage().getTimestamp());
                } else {
                    return o1.getLastMessage() == null ? (o2.getLastMessage() == null ? 0 : 1) : -1;
                }
            });
        }
        hideLoading();
        // The filtered list goes straight to the dialog; nothing is cached for a later call.
        showTransmitMessageDialog(shareConversationList);
    }

    // 分享对话弹窗
    private void showTransmitMessageDialog(List<V2TIMConversation> conversations) {
        // A new dialog is built on each forward request and replaces the one kept in the field.
        transmitMessageDialog = new TransmitMessageDialog(getActivity());
        transmitMessageDialog.setOnClickListener(new TransmitMessageDialog.OnClickListener() {
            @Override
            public void onContact() {
                int type = 6;
                // Opens the friend chooser with type 6; its result returns under request code 111
                // in onActivityResult.
                startActivityWithAnimationForResult(FriendActivity.start(getActivity(), type, ""), 111);
            }

            @Override
            public void onGroup() {
                int type = 6;
                // Opens the group chooser with type 6; its result returns under request code 222
                // in onActivityResult.
                startActivityWithAnimationForResult(GroupListActivity.start(getActivity(), type, ""), 222);
            }

            @Override
            public void onConversation(String chatId, int type, String conversationTitle) {
                // The chosen chat ID is passed as friendName and the type picks the send path. The
                // file URL argument is unused by the confirm dialog.
                showTransmitConfirmDialog(conversationTitle, chatId, "", type);
            }
        });
        transmitMessageDialog.show(conversations);
    }

    /**
     * 发送确认
     */
    private void showTransmitConfirmDialog(String chatName, String friendName, String fileUrl, int type) {
        (transmitConfirmDialog = new CommonDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_confirm_layout).setThemeResId(R.style.DialogTheme)
                .setGravity(Gravity.CENTER)
                .setText("", R.id.tv_title)
                .setText(chatName, R.id.tv_sub_title)
                .setOnClickListener(R.id.tv_cancel, view -> {
                    // Cancel only closes the confirm dialog; no message is created.
                    hideShareDialog();
                })
                .setOnClickListener(R.id.tv_confirm, view -> {
                    hideShareDialog();
                    // The forward copy of currentMessage is created only after confirmation.
                    V2TIMMessage v2Message = V2TIMManager.getMessageManager().createForwardMessage(currentMessage.getTimMessage());
                    // Type 1 passes the chat ID as the one-to-one receiver, type 2 passes it as
                    // the group ID, and any other type creates the message but sends nothing. Both
                    // sends only show a toast on success or error.
                    if (type == 1) {
                        V2TIMManager.getMessageManager().sendMessage(v2Message, friendName, "", 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtils.showCenteredToast(getActivity(), "");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                ToastUtils.showCenteredToast(getActivity(), "");
                            }
                        });
                    }
                    if (type == 2) {
                        V2TIMManager.getMessageManager().sendMessage(v2Message, "", friendName, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtils.showCenteredToast(getActivity(), "");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                ToastUtils.showCenteredToast(getActivity(), "");
                            }
                        });
                    }
                }).create()).setFullWidth(false);
        // The dialog is stored in transmitConfirmDialog so hideShareDialog can close it from
        // either button.
        transmitConfirmDialog.show();
    }

    /**
     * The null and isShowing checks let this run when the dialog was never built or is already
     * closed.
     */
    private void hideShareDialog() {
        if (transmitConfirmDialog != null && transmitConfirmDialog.isShowing()) {
            transmitConfirmDialog.dismiss();
        }
    }

    /**
     * Request 111 reads the "userNo" extra and sends to it as a one-to-one receiver. Request 222
     * reads "groupId" and sends to it as a group. Results other than RESULT_OK send nothing, and a
     * RESULT_OK result needs a non-null data intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            V2TIMMessage v2Message = V2TIMManager.getMessageManager().createForwardMessage(currentMessage.getTimMessage());
            String userNo = data.getStringExtra("userNo");
            V2TIMManager.getMessageManager().sendMessage(v2Message, userNo, "", 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }
            });
        }
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            V2TIMMessage v2Message = V2TIMManager.getMessageManager().createForwardMessage(currentMessage.getTimMessage());
            String userNo = data.getStringExtra("groupId");
            V2TIMManager.getMessageManager().sendMessage(v2Message, "", userNo, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    ToastUtils.showCenteredToast(getActivity(), "");
                }
            });
        }
    }

    /**
     * This screen has no presenter; all logic lives in the activity.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
