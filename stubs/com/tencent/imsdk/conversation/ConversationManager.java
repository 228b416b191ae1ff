// Stand-in for the Tencent IM SDK's internal ConversationManager: deletes conversations by key on the replacement server.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /** Each key goes to the server's deleteConversation, which keeps or drops the messages as it does. */
    public void deleteConversationList(List<ConversationKey> keys, boolean clearMessages, V2TIMCallback callback) {
        for (ConversationKey key : keys) {
            V2TIMManager.getConversationManager().deleteConversation(key.conversationID, callback);
        }
    }
}
