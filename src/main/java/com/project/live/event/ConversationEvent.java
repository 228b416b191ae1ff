/*
 * Carries a list of V2TIMConversation objects from the Tencent IM SDK together with an action
 * code; the class defines TYPE_CONVERSATION_NEW (0) and TYPE_CONVERSATION_UPDATE (1).
 */
package com.project.live.event;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public class ConversationEvent extends BaseEvent {

    public static final int TYPE_CONVERSATION_NEW = 0;

    public static final int TYPE_CONVERSATION_UPDATE = 1;

    private final String TAG = ConversationEvent.class.getSimpleName();

    private List<V2TIMConversation> list;

    public List<V2TIMConversation> getList() {
        return list;
    }

    public void setList(List<V2TIMConversation> list) {
        this.list = list;
    }

    public ConversationEvent(int action) {
        super(action);
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show through
     * getList.
     */
    public ConversationEvent(int action, List<V2TIMConversation> list) {
        super(action);
        this.list = list;
    }
}
