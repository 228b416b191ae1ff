// Stand-in for the Tencent IM SDK's ConversationKey: names a conversation to delete.
package com.tencent.imsdk.conversation;

public class ConversationKey {
    String conversationID;
    int conversationType;

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }
}
