// Stand-in for the Tencent IM SDK's V2TIMConversationManager: the conversation list from the replacement server; after
// each event it refetches the list and tells the listeners which conversations are new or changed.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();
    private final List<V2TIMConversationListener> kitListeners = new CopyOnWriteArrayList<>();
    /** What each conversation looked like at the last refresh: last message, unread count and name. */
    final Map<String, String> known = new HashMap<>();
    private V2TIMConversationListener listener;

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getInstance().call("conversations", new JsonObject(), V2TIMManager.map(callback, all -> {
            List<V2TIMConversation> list = V2TIMManager.list(all, V2TIMConversation.class);
            // Here nextSeq is used as an offset into the whole list, which is fetched afresh on
            // each call; in the Tencent IM SDK it is instead the cursor returned with the previous
            // page, starting from 0.
            int from = (int) Math.min(nextSeq, list.size());
            return new V2TIMConversationResult(new ArrayList<>(list.subList(from, Math.min(list.size(), from + count))));
        }));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getConversationID().equals(conversationID)) {
                        callback.onSuccess(c);
                        return;
                    }
                }
                callback.onError(6017, "no conversation " + conversationID);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        known.remove(conversationID);
        V2TIMManager.getInstance().call("deleteConversation", body, V2TIMManager.done(callback));
    }

    /** The app's listener; null clears it. */
    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** A further listener, for the UI kit. */
    public void addConversationListener(V2TIMConversationListener listener) {
        kitListeners.add(listener);
    }

    /** Refetches the list and reports the conversations that are new or changed since the last refresh. */
    void refresh() {
        getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<V2TIMConversation> added = new ArrayList<>();
                List<V2TIMConversation> changed = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    V2TIMMessage last = c.getLastMessage();
                    String state = (last == null ? "" : last.getMsgID()) + "/" + c.getUnreadCount() + "/" + c.getShowName();
                    String before = known.put(c.getConversationID(), state);
                    if (before == null) {
                        added.add(c);
                    } else if (!before.equals(state)) {
                        changed.add(c);
                    }
                }
                List<V2TIMConversationListener> all = new ArrayList<>(kitListeners);
                if (listener != null) {
                    all.add(listener);
                }
                for (V2TIMConversationListener l : all) {
                    if (!added.isEmpty()) {
                        l.onNewConversation(added);
                    }
                    if (!changed.isEmpty()) {
                        l.onConversationChanged(changed);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
