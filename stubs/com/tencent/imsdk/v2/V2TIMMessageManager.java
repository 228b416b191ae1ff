// Stand-in for the Tencent IM SDK's V2TIMMessageManager: builds messages, sends them through the replacement server (their
// local files uploaded first, the sender keeping the paths), reads history, marks conversations read and hands incoming
// messages, receipts and revokes to the listeners.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();
    /** Groups whose messages this client does not take (receive option 1). */
    final Set<String> notReceived = Collections.synchronizedSet(new HashSet<>());
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage("text");
        m.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage("custom");
        m.getCustomElem().setData(data);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.media("image", imagePath, null);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = V2TIMMessage.media("video", videoFilePath, null);
        m.duration = duration;
        m.snapshotPath = snapshotPath;
        m.snapshotUrl = snapshotPath == null ? null : V2TIMMessage.url(snapshotPath);
        return m;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return V2TIMMessage.media("file", filePath, fileName);
    }

    /** A new message with the content of message, to be sent to another conversation. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        V2TIMMessage m = V2TIMManager.GSON.fromJson(message.content(), V2TIMMessage.class);
        V2TIMMessage fresh = new V2TIMMessage(m.elemType);
        m.msgID = fresh.msgID;
        m.timestamp = fresh.timestamp;
        m.localPath = message.localPath;
        m.snapshotPath = message.snapshotPath;
        return m;
    }

    /** Sends to receiver, or to groupID when that is set; an empty string counts as absent. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored in this stub. In the SDK,
        // onlineUserOnly delivers the message only to users online at that moment and keeps it out
        // of history, and offlinePushInfo sets what offline users are shown.
        JsonObject body = new JsonObject();
        if (groupID != null && !groupID.isEmpty()) {
            body.addProperty("groupID", groupID);
        } else {
            body.addProperty("receiver", receiver);
        }
        JsonObject content = message.content();
        body.add("message", content);
        V2TIMManager.getInstance().call("send", body, () -> upload(content), new V2TIMValueCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                message.sent(V2TIMManager.GSON.fromJson(data, V2TIMMessage.class));
                if (callback != null) {
                    if (message.url != null) {
                        // This stub reports progress only once, as 100, after the server has
                        // stored the message; the SDK calls onProgress while a media file uploads.
                        callback.onProgress(100);
                    }
                    callback.onSuccess(message);
                }
                V2TIMConversationManager.INSTANCE.refresh();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
        return message.getMsgID();
    }

    /** Uploads the content's local files (file: urls: the file, a video's snapshot) and puts their served urls in their place. */
    private static JsonObject upload(JsonObject content) throws Exception {
        for (String key : new String[]{"url", "snapshotUrl"}) {
            if (content.has(key) && content.get(key).getAsString().startsWith("file:")) {
                content.addProperty(key, V2TIMManager.upload(new File(new URI(content.get(key).getAsString()))));
            }
        }
        return content;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** opt 0 takes the group's messages, 1 does not; kept on this client. */
    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        // In this stub the callback succeeds at once, with no server call; the SDK sends the
        // option to its server. Any opt other than 1 is treated as 0.
        if (opt == 1) {
            notReceived.add(groupID);
        } else {
            notReceived.remove(groupID);
        }
        V2TIMManager.main(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("peer", userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("groupID", groupID, count, lastMsg, callback);
    }

    private void history(String key, String id, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty(key, id);
        body.addProperty("count", count);
        body.addProperty("beforeSeq", lastMsg == null ? 0 : lastMsg.seq);
        V2TIMManager.getInstance().call("history", body, V2TIMManager.map(callback, d -> V2TIMManager.list(d, V2TIMMessage.class)));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("peer", userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("groupID", groupID, callback);
    }

    private void markRead(String key, String id, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty(key, id);
        V2TIMManager.getInstance().call("markRead", body, V2TIMManager.done(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                V2TIMConversationManager.INSTANCE.refresh();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        }));
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("msgID", message.getMsgID());
        V2TIMManager.getInstance().call("revoke", body, V2TIMManager.done(callback));
    }

    void onNewMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvNewMessage(msg);
        }
    }

    void onReadReceipt(V2TIMMessageReceipt receipt) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvC2CReadReceipt(Collections.singletonList(receipt));
        }
    }

    void onRevoked(String msgID) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvMessageRevoked(msgID);
        }
    }
}
