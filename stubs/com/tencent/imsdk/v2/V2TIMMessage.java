// Stand-in for the Tencent IM SDK's V2TIMMessage: a message in the replacement server's JSON form (fields as in its IM protocol).
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    /** Server elemType names, at the index of the SDK's elem type number. */
    private static final java.util.List<String> TYPES = Arrays.asList("", "text", "custom", "image", "sound", "video", "file", "", "face", "groupTips");
    private static final String[] META = {"msgID", "seq", "timestamp", "sender", "nickName", "faceUrl", "receiver", "groupID", "isRead"};

    String msgID;
    long seq;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String friendRemark;
    String nameCard;
    String receiver;
    String groupID;
    String elemType;
    String text;
    String data;
    String extension;
    String url;
    String fileName;
    Long fileSize;
    String snapshotUrl;
    Integer duration;
    boolean isRead;
    V2TIMGroupTipsElem tips;
    /** The sender's own files, kept on this device only. */
    transient String localPath;
    transient String snapshotPath;

    V2TIMMessage() {
    }

    V2TIMMessage(String elemType) {
        this.elemType = elemType;
        msgID = "local-" + UUID.randomUUID();
        timestamp = System.currentTimeMillis() / 1000;
    }

    /** A media message for a local file (uploaded when it is sent) or a url (sent as is). */
    static V2TIMMessage media(String elemType, String path, String fileName) {
        V2TIMMessage m = new V2TIMMessage(elemType);
        boolean remote = path.contains("://");
        File file = new File(path);
        m.localPath = remote ? null : path;
        m.url = url(path);
        m.fileName = fileName != null ? fileName : file.getName();
        m.fileSize = remote ? null : file.length();
        return m;
    }

    static String url(String path) {
        return path.contains("://") ? path : new File(path).toURI().toString();
    }

    /** The message's content as the server's send call takes it. */
    JsonObject content() {
        JsonObject o = V2TIMManager.GSON.toJsonTree(this).getAsJsonObject();
        for (String key : META) {
            o.remove(key);
        }
        return o;
    }

    /** Takes over what the server stored for this message (the urls of its uploaded files too). */
    void sent(V2TIMMessage stored) {
        msgID = stored.msgID;
        seq = stored.seq;
        timestamp = stored.timestamp;
        sender = stored.sender;
        nickName = stored.nickName;
        faceUrl = stored.faceUrl;
        receiver = stored.receiver;
        groupID = stored.groupID;
        url = stored.url;
        snapshotUrl = stored.snapshotUrl;
    }

    <T extends V2TIMUserInfo> T senderInfo(T info) {
        info.userID = sender;
        info.nickName = nickName;
        info.faceUrl = faceUrl;
        return info;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** The peer of a one-to-one message; null for a group message. */
    public String getUserID() {
        if (groupID != null && !groupID.isEmpty()) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public boolean isPeerRead() {
        return isRead;
    }

    public int getElemType() {
        return Math.max(0, TYPES.indexOf(elemType));
    }

    public V2TIMTextElem getTextElem() {
        return getElemType() == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(this) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return getElemType() == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(this) : null;
    }

    public V2TIMImageElem getImageElem() {
        return getElemType() == V2TIM_ELEM_TYPE_IMAGE ? new V2TIMImageElem(this) : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return getElemType() == V2TIM_ELEM_TYPE_VIDEO ? new V2TIMVideoElem(this) : null;
    }

    public V2TIMFileElem getFileElem() {
        return getElemType() == V2TIM_ELEM_TYPE_FILE ? new V2TIMFileElem(this) : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return tips;
    }
}
