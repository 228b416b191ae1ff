// Stand-in for TUIKit's ConversationManagerKit: the total of unread messages over the IM stand-in's conversations,
// told to the unread watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                count(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                count(conversationList);
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private void count(List<V2TIMConversation> conversations) {
        for (V2TIMConversation c : conversations) {
            unread.put(c.getConversationID(), c.getUnreadCount());
        }
        int total = 0;
        for (int n : unread.values()) {
            total += n;
        }
        updateUnreadTotal(total);
    }

    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                unread.clear();
                count(result.getConversationList());
                if (callBack != null) {
                    callBack.onSuccess(result.getConversationList());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }
        });
    }

    /** id is the peer's user id or the group id. */
    public void deleteConversation(String id, boolean isGroup) {
        String conversationID = (isGroup ? "group_" : "c2c_") + id;
        V2TIMManager.getConversationManager().deleteConversation(conversationID, null);
        unread.remove(conversationID);
        count(new ArrayList<>());
    }

    public void updateUnreadTotal(int total) {
        for (MessageUnreadWatcher w : new ArrayList<>(watchers)) {
            w.updateUnread(total);
        }
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.add(watcher);
    }

    /** null removes every watcher. */
    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null) {
            watchers.clear();
        } else {
            watchers.remove(watcher);
        }
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
