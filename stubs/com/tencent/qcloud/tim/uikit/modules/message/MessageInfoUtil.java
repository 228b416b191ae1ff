// Stand-in for TUIKit's MessageInfoUtil: builds chat rows from new or received IM messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    private static V2TIMMessageManager manager() {
        return V2TIMManager.getMessageManager();
    }

    public static MessageInfo buildTextMessage(String text) {
        return createMessageInfo(manager().createTextMessage(text));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return createMessageInfo(manager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** Null when the uri names no readable file. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = FileUtil.getPathFromUri(uri);
        return path == null ? null : createMessageInfo(manager().createImageMessage(path));
    }

    public static MessageInfo buildFileMessage(Uri uri) {
        String path = FileUtil.getPathFromUri(uri);
        return path == null ? null : createMessageInfo(manager().createFileMessage(path, new File(path).getName()));
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        return createMessageInfo(manager().createVideoMessage(videoPath, "mp4", (int) (duration / 1000), imgPath));
    }

    public static MessageInfo createMessageInfo(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_TEXT, null, null, msg.getTextElem().getText());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_IMAGE, msg.getImageElem().getPath(), null, "[图片]");
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                V2TIMVideoElem video = msg.getVideoElem();
                String path = video.getVideoPath();
                Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_VIDEO, video.getSnapshotPath(), uri, "[视频]");
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_FILE, msg.getFileElem().getPath(), null, "[文件]" + msg.getFileElem().getFileName());
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_CUSTOM, null, null, new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_AUDIO, null, null, "[语音]");
            default:
                return new MessageInfo(msg, MessageInfo.MSG_TYPE_TIPS, null, null, "[群提示]");
        }
    }
}
