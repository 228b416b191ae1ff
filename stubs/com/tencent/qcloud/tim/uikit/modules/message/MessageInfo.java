// Stand-in for TUIKit's MessageInfo: one chat row, an IM message with its kind, files and send status.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_VIDEO = 64;
    public static final int MSG_TYPE_FILE = 80;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_TIPS = 256;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    private final V2TIMMessage timMessage;
    private final int msgType;
    private final String dataPath;
    private final Uri dataUri;
    private final Object extra;
    private int status;

    MessageInfo(V2TIMMessage timMessage, int msgType, String dataPath, Uri dataUri, Object extra) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.dataPath = dataPath;
        this.dataUri = dataUri;
        this.extra = extra;
        status = timMessage.getSender() == null ? MSG_STATUS_SENDING : MSG_STATUS_SEND_SUCCESS;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public String getFromUser() {
        return timMessage.getSender() != null ? timMessage.getSender() : V2TIMManager.getInstance().getLoginUser();
    }

    /** The image, the video's snapshot or the file: the sender's own file, else its url. */
    public String getDataPath() {
        return dataPath;
    }

    /** The video: the sender's own file, else its url. */
    public Uri getDataUri() {
        return dataUri;
    }

    /** The text of a text message, a short label for the other kinds. */
    public Object getExtra() {
        return extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
