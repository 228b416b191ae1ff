/*
 * Shows one saved chat item (text, video, image or file, chosen by the bean's type code 1 to 4)
 * and lets the user forward it to a conversation, friend or group. The share button fetches up to
 * 100 conversations, which updateConversation filters, dedupes and sorts before the picker dialog
 * opens. Picking a target fills receiveAvatars and opens the confirm dialog. Text is sent at once.
 * For media, the recipient and extra note are kept in fields while Aria downloads the content, and
 * taskComplete or taskError then builds the message from the local file and sends it. Aria is
 * registered in setView and unregistered in onDestroy, which bounds when download callbacks can
 * reach the activity.
 */
package com.project.live.ui.activity.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.project.live.base.activity.BaseActivity;
import com.project.live.ui.bean.ChatCollectionBean;
import com.project.live.ui.dialog.ChatCollectionSendDialog;
import com.project.live.ui.dialog.TransmitMessageDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.quavalia.meeting.R;

import app.ui.binding.ChatCollectionDetailBinding;
import app.chat.notify.Session;
import app.common2.BitmapUtils;
import app.common2.FileUtils;
import app.ui.dialog.CommonDialog;
import app.core.image.ImageLoader;
import app.common.AppPaths;
import app.mvp.BasePresenter;
import app.toast.ToastUtils;
import app.permission.PermissionHelper;
import app.permission.PermissionListener;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天消息收藏
 */
public class ChatCollectionDetailActivity extends BaseActivity {
    /**
     * Inflated in setView; loadData and onDestroy read views through it, so setView must run
     * before either.
     */
    public ChatCollectionDetailBinding binding;
    private static final String KEY_USER_NO = "userNo";
    /**
     * Extra key under which start stores the whole parcelable ChatCollectionBean and loadData
     * reads it back.
     */
    private static final String KEY_TYPE = "type";
    /**
     * Confirm dialog for the latest chosen target; replaced on each showTransmitConfirmDialog call
     * and closed by hideDialog.
     */
    private ChatCollectionSendDialog dialog;
    private static final String TAG = ChatCollectionDetailActivity.class.getSimpleName();

    /**
     * Pending send state for media items, stored on confirm before the download starts and read by
     * taskComplete and taskError; a second confirm before a download ends overwrites all three
     * values.
     */
    private String currentText = "";
    private String currentId;
    private boolean currentIsGroup;

    private CommonDialog transmitConfirmDialog;
    /**
     * Conversation picker opened after the conversation list loads.
     */
    private TransmitMessageDialog transmitMesssageDialog;

    /**
     * Avatar sources for the confirm dialog, mixing URL strings and drawable resource IDs, so the
     * element type is Object; cleared and refilled before each confirm dialog opens.
     */
    private List<Object> receiveAvatars = new ArrayList<>();

    /**
     * Returns the Intent only; the caller launches it. The bean travels as a parcelable extra.
     */
    public static Intent start(Context context, ChatCollectionBean bean) {
        Intent intent = new Intent(context, ChatCollectionDetailActivity.class);
        intent.putExtra(KEY_TYPE, bean);
        return intent;
    }

    /**
     * Set in loadData; createMessage and showTransmitConfirmDialog switch on its type, so both
     * depend on loadData having run.
     */
    private ChatCollectionBean collectionBean;

    @Override
    public void loadData() {
        // Requires an intent built by start; without the extra this is null and the next line
        // fails.
        collectionBean = getIntent().getParcelableExtra(KEY_TYPE);

        binding.timeText.setText(collectionBean.getCreateTime() + " 来自" + collectionBean.getFriendsName());
        // The type codes match the builders in createMessage: 1 text, 2 video, 3 image, 4 file.
        // Any other value leaves every view as the layout set it.
        switch (collectionBean.getType()) {
            case 1:
                binding.descText.setText(collectionBean.getContent());
                binding.descText.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.GONE);
                binding.playLayout.setVisibility(View.GONE);
                break;
            case 2:
                binding.videoView.setVideoPath(collectionBean.getContent());
                binding.descText.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.GONE);
                binding.playLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                ImageLoader.getInstance().loadImage(binding.imageView, collectionBean.getContent());
                binding.descText.setVisibility(View.GONE);
                binding.imageView.setVisibility(View.VISIBLE);
                binding.playLayout.setVisibility(View.GONE);
                break;
            case 4:
                binding.descText.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.GONE);
                binding.playLayout.setVisibility(View.GONE);
                // File content is split on "/" and the last segment on ","; for example
                // ".../report,pdf" gives s = ["report", "pdf"], so the label reads "report" and
                // the PDF icon is shown.
                String[] fileStr = collectionBean.getContent().split("/");

                String[] s = fileStr[fileStr.length - 1].split(",");
                if (fileStr[fileStr.length - 1].split(",").length > 1) {
                    // Only the second comma part picks the icon; an extension not listed here,
                    // such as "xls", leaves the drawables unchanged.
                    switch (s[1]) {
                        case "PDF":
                        case "pdf":
                            binding.descText.setCompoundDrawables(null, BitmapUtils.getDrawable(this, R.drawable.icon_file_pdf),
                                    null, null);
                            break;
                        case "PPT":
                        case "ppt":
                            binding.descText.setCompoundDrawables(null, BitmapUtils.getDrawable(this, R.drawable.icon_file_ppt),
                                    null, null);
                            break;
                        case "doc":
                        case "docx":
                            binding.descText.setCompoundDrawables(null, BitmapUtils.getDrawable(this, R.drawable.icon_file_doc),
                                    null, null);
                            break;
                    }
                } else {
                    // With no comma part, any earlier icon is cleared.
                    binding.descText.setCompoundDrawables(null, null, null, null);
                }

                // A segment made only of commas splits to an empty array, so the label falls back
                // to empty text.
                if (s.length > 0) {
                    binding.descText.setText(s[0]);
                } else {
                    binding.descText.setText("");
                }
                break;
        }


    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = ChatCollectionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back button only finishes the activity.
        binding.titleView.getTvBack().setOnClickListener(view -> finish());

        Drawable drawable = BitmapUtils.getDrawable(this, R.drawable.nav_icon_share);
        binding.titleView.getTvRight().setCompoundDrawables(drawable, null, null, null);

        binding.titleView.getTvRight().setOnClickListener(view -> {
            // Starts the share flow from the first conversation, with group conversations
            // included.
            getConversationList(0, true);
        });
        // Lets the listener proxy deliver this activity's download callbacks to taskComplete and
        // taskError until onDestroy unregisters it.
        Aria.download(this).register();

    }

    /**
     * Reads the duration and the first sync frame of the file, saves the frame as the cover, and
     * builds a video message with the frame's width and height. Returns null when no frame is
     * found or any step throws; a missing duration makes Long.valueOf throw, which the catch also
     * turns into null.
     */
    private MessageInfo buildVideoMessage(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);

            String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // 取视频开头的帧作为封面
            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
            if (bitmap == null) {
                TUIKitLog.e(TAG, "buildVideoMessage() bitmap is null");
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The saved cover path becomes the message's snapshot, and the bitmap's size becomes
            // the reported video size.
            String imgPath = FileUtil.saveBitmap("JCamera", bitmap);
            return MessageInfoUtil.buildVideoMessage(imgPath, videoPath, width, height, Long.valueOf(duration));
        } catch (Exception e) {
            TUIKitLog.e(TAG, "MediaMetadataRetriever exception " + e);
            return null;
        } finally {
            // release() declares IOException from API 33 on
            try {
                media.release();
            } catch (IOException e) {
                TUIKitLog.e(TAG, "MediaMetadataRetriever release " + e);
            }
        }
    }

    /**
     * Maps the item's type to a message builder. The argument is the text itself for type 1 and a
     * local file path for the other types. Returns null for an unknown type or a failed video
     * build; taskComplete and taskError turn that null into a failure toast.
     */
    private MessageInfo createMessage(String path) {
        MessageInfo info = null;
        switch (collectionBean.getType()) {
            case 1:
                info = MessageInfoUtil.buildTextMessage(path);
                break;
            case 3:
                info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(path)), false);
                break;
            case 2:
                info = buildVideoMessage(path);
                break;
            case 4:
                info = MessageInfoUtil.buildFileMessage(Uri.fromFile(new File(path)));
                break;
        }
        return info;
    }

    /**
     * Asks for storage read and write, then downloads the URL into AppPaths.personalCardDir under
     * its last path segment; for example "x/y/clip.mp4" is saved as that directory plus
     * "/clip.mp4". The result arrives through the proxy in taskComplete or taskError.
     */
    private void downloadMessage(String url) {
        PermissionHelper.with(getActivity()).requestPermissions(new PermissionListener() {
            @Override
            public void permissionGranted(Permission request) {
                // Only a grant that names the write permission starts the download; any other
                // grant does nothing here.
                if (request.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    String destFileDir = AppPaths.personalCardDir;// 下载目录

                    // The target directory must exist before Aria writes the file into it.
                    FileUtils.createDirectory(destFileDir);
                    String[] s = url.split("/");

                    String fileName = s[s.length - 1];

                    // The downloaded file's path, read back in the callbacks, is what
                    // createMessage builds the message from.
                    Aria.download(this)
                            .load(url)
                            .setFilePath(destFileDir + "/" + fileName)
                            .create();
                }
            }

            @Override
            public void permissionRejected(Permission request) {
                // Ends the loading state started by the confirm click; the confirm dialog stays
                // open.
                ToastUtils.showCenteredToast(ChatCollectionDetailActivity.this.getActivity(), "您拒绝了手机存储权限，无法保存名片，请在应用管理中打开相关权限");
                ChatCollectionDetailActivity.this.hideLoading();
            }

            @Override
            public void permissionShouldShowRequestPermissionRationale(Permission request) {
                ToastUtils.showCenteredToast(ChatCollectionDetailActivity.this.getActivity(), "您拒绝了手机存储权限，无法保存名片");
                ChatCollectionDetailActivity.this.hideLoading();
            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Clears the avatars, fetches the group's members from the first page, keeps at most the first
     * four faces, and opens the confirm dialog as a group send. For example, 6 members give 4
     * avatars and 2 members give 2. On error it only logs, so no dialog appears.
     */
    private void fillFaceUrlList(String groupID, String name) {
        receiveAvatars.clear();
        V2TIMGroupManager groupManager = V2TIMManager.getGroupManager();
        groupManager.getGroupMemberList(groupID, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> memberInfoList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                // Caps the avatar count at four.
                int count = memberInfoList.size() > 4 ? 4 : memberInfoList.size();
                List<Object> avatars = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    V2TIMGroupMemberFullInfo member = memberInfoList.get(i);
                    if (TextUtils.isEmpty(member.getFaceUrl())) {

                        // A member without a face URL is shown with the default head drawable.
                        avatars.add(R.drawable.default_head);
                    } else {
                        avatars.add(member.getFaceUrl());
                    }
                }
                // The avatars are collected in a local list and appended here, after the earlier
                // clear, once the asynchronous result arrives.
                receiveAvatars.addAll(avatars);
                showTransmitConfirmDialog(name, true, groupID);
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "getGroupMemberList failed! groupID:" + groupID + "|code:" + code + "|desc: " + desc);
            }
        });
    }

    /**
     * Requests one page of at most 100 conversations from offSet and passes it to
     * updateConversation with sorting on. Errors are only logged, and no further page is fetched.
     */
    private void getConversationList(int offSet, boolean needGroup) {
        V2TIMManager.getConversationManager().getConversationList(offSet, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: " + code + " , message = " + message);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                updateConversation(conversationList, true, needGroup);
            }
        });

    }

    /**
     * Builds a new confirm dialog whose preview is the text itself or a bracketed placeholder for
     * media. It shows receiveAvatars, so callers must fill that list first.
     */
    private void showTransmitConfirmDialog(String name, boolean isGroup, String id) {
        dialog = new ChatCollectionSendDialog(this);
        String message = "";
        switch (collectionBean.getType()) {
            case 1:
                message = collectionBean.getContent();
                break;
            case 2:
                message = "[视频]";
                break;
            case 3:
                message = "[图片]";
                break;
            case 4:
                message = "[文件]";
                break;
        }
        // text is the optional note typed in the dialog.
        dialog.setOnClickListener(text -> {
            showLoading();
            switch (collectionBean.getType()) {
                case 1:
                    MessageInfo info = createMessage(collectionBean.getContent());
                    // The saved text goes first, then the note as a separate message if it is
                    // non-empty.
                    Session.getInstance().sendIMMessage(info.getTimMessage(), id, isGroup);
                    if (!TextUtils.isEmpty(text)) {
                        MessageInfo textInfo = MessageInfoUtil.buildTextMessage(text);
                        Session.getInstance().sendIMMessage(textInfo.getTimMessage(), id, isGroup);
                    }

                    ToastUtils.showCenteredToast(this, "发送成功");
                    hideLoading();
                    hideDialog();
                    break;
                case 2:
                case 3:
                case 4:
                    // Stashed for taskComplete or taskError, which run after the asynchronous
                    // download.
                    currentText = text;
                    currentId = id;
                    currentIsGroup = isGroup;
                    downloadMessage(collectionBean.getContent());
                    break;
            }
        });
        dialog.show(receiveAvatars, name, message);
    }

    /**
     * Contact and group entries launch pickers with request codes 111 and 222, handled in
     * onActivityResult. A chosen conversation of type 1 (one-to-one) uses its own face URL, and
     * type 2 (group) goes through fillFaceUrlList.
     */
    private void showTransmitMessageDialog(List<V2TIMConversation> data, boolean needGroup) {
        transmitMesssageDialog = new TransmitMessageDialog(getActivity());
        transmitMesssageDialog.setOnClickListener2(new TransmitMessageDialog.OnClickListener2() {
            @Override
            public void onContact() {
                startActivityWithAnimationForResult(FriendActivity.start(getActivity(), 6, ""), 111);
            }

            @Override
            public void onConversation(V2TIMConversation item) {
                if (item.getType() == 1) {
                    receiveAvatars.clear();
                    receiveAvatars.add(item.getFaceUrl());
                    showTransmitConfirmDialog(item.getShowName(), false, item.getUserID());
                }
                if (item.getType() == 2) {
                    fillFaceUrlList(item.getGroupID(), item.getShowName());
                }
            }

            @Override
            public void onGroup() {
                startActivityWithAnimationForResult(GroupListActivity.start(getActivity(), 6, ""), 222);
            }
        });
        transmitMesssageDialog.show(data, needGroup);
    }

    /**
     * Dismisses the confirm dialog only when it exists and is showing.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void hideShareDialog() {
        if (transmitConfirmDialog != null && transmitConfirmDialog.isShowing()) {
            transmitConfirmDialog.dismiss();
        }
    }

    /**
     * Code 111 returns a friend: their profile is looked up for the face URL and the confirm
     * dialog opens as a one-to-one send. Code 222 returns a group, which goes through
     * fillFaceUrlList. Other codes and non-OK results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String userNo = data.getStringExtra("userNo");
            String name = data.getStringExtra("name");
            List<String> infoList = new ArrayList<>();
            infoList.add(userNo);
            V2TIMManager.getFriendshipManager().getFriendsInfo(infoList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                    receiveAvatars.clear();
                    // A single ID was requested, so the first result is that friend.
                    receiveAvatars.add(v2TIMFriendInfoResults.get(0).getFriendInfo().getUserProfile().getFaceUrl());
                    showTransmitConfirmDialog(name, false, userNo);
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            String groupId = data.getStringExtra("groupId");
            String name = data.getStringExtra("name");
            fillFaceUrlList(groupId, name);
        }
    }

    /**
     * Drops group conversations whose group type is not "Public", drops type 0, and drops all
     * groups when needGroup is false. It then dedupes by conversation ID, sorts newest first when
     * isClearOldData is set, ends loading and shows the picker. currentList is always rebuilt from
     * scratch, so the flag only controls sorting.
     */
    private void updateConversation(List<V2TIMConversation> data, boolean isClearOldData, boolean needGroup) {

        List<V2TIMConversation> currentList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            V2TIMConversation conversation = data.get(i);
            Log.d("+++++++-----", "updateConversation: " + conversation.getType() + "," + conversation.getGroupType() + "," + conversation.getGroupID());
            if (conversation.getType() == V2TIMConversation.V2TIM_GROUP && !("Public".equals(conversation.getGroupType()))) {
                continue;
            }
            if (conversation.getType() == 0) {
                continue;
            }
            if (!needGroup && conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                continue;
            }
            boolean isInOldData = false;
            // A later entry with the same ID replaces the earlier one at its position.
            for (int index = 0; index < currentList.size(); index++) {
                V2TIMConversation currentInfo = currentList.get(index);
                if (currentInfo.getConversationID().equals(conversation.getConversationID())) {
                    currentList.set(index, conversation);
                    isInOldData = true;
                    break;
                }
            }
            if (!isInOldData) {
                currentList.add(conversation);
            }
        }
        if (isClearOldData) {
            Collections.sort(currentList, (o1, o2) -> {
                // Conversations without a last message sort after the others: o1 null and o2
                // present gives 1, so o1 moves behind o2; both null gives 0.
                if (o1.getLastMessage() == null || o2.getLastMessage() == null) {
                    return o1.getLastMessage() == null ? (o2.getLastMessage() == null ? 0 : 1) : -1;
                }
                // Arguments are reversed, so larger timestamps come first.
                return Long.compare(o2.getLastMessage().getTimestamp(), o1.getLastMessage().getTimestamp());
            });
        }
        hideLoading();
        showTransmitMessageDialog(currentList, needGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops download callbacks from reaching a destroyed activity; the video
        // view is released with it.
        Aria.download(this).unRegister();
        binding.videoView.release();
    }

    /**
     * Called through the proxy when a download finishes. It builds the message from the downloaded
     * path using the item's type, sends it to the pending recipient and then the optional note,
     * and finally ends loading and closes the confirm dialog.
     */
    public void taskComplete(DownloadTask task) {
        String path = task.getFilePath();
        MessageInfo info = createMessage(path);
        if (info == null) {
            ToastUtils.showCenteredToast(this, "发送失败");
            hideLoading();
            hideDialog();
            return;
        }
        Session.getInstance().sendIMMessage(info.getTimMessage(), currentId, currentIsGroup);
        if (!TextUtils.isEmpty(currentText)) {
            MessageInfo textInfo = MessageInfoUtil.buildTextMessage(currentText);
            Session.getInstance().sendIMMessage(textInfo.getTimMessage(), currentId, currentIsGroup);
        }
        ToastUtils.showCenteredToast(this, "发送成功");
        hideLoading();
        hideDialog();
    }

    public void taskError(DownloadTask task, Exception e) {
        Log.d("12312412412414", "taskError: " + (task == null ? null : task.getFilePath()));
        // A null exception with a file path present is handled like a completed download. Any
        // other failure (also a refused download that Aria reports with no task) just closes the
        // loading state and the dialog without sending.
        if (e == null && task != null && !TextUtils.isEmpty(task.getFilePath())) {
            // Same send sequence as taskComplete, using the pending recipient fields.
            MessageInfo info = createMessage(task.getFilePath());
            if (info == null) {
                ToastUtils.showCenteredToast(this, "发送失败");
                hideLoading();
                hideDialog();
                return;
            }
            Session.getInstance().sendIMMessage(info.getTimMessage(), currentId, currentIsGroup);
            if (!TextUtils.isEmpty(currentText)) {
                MessageInfo textInfo = MessageInfoUtil.buildTextMessage(currentText);
                Session.getInstance().sendIMMessage(textInfo.getTimMessage(), currentId, currentIsGroup);
            }
            ToastUtils.showCenteredToast(this, "发送成功");
            hideLoading();
            hideDialog();
            return;
        }
        hideLoading();
        hideDialog();
    }
}
