/*
 * Process-wide registry that passes a deleted id on to listeners: callers register with
 * addHandler, onMessageDeleted calls handleDeleted on each in registration order, and
 * removeHandler unregisters.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.ArrayList;
import java.util.List;

public class MessageDeleteManager {
    private static final MessageDeleteManager instance = new MessageDeleteManager();
    private List<MessageDeleteHandler> mDeleteHandlers = new ArrayList<>();

    private MessageDeleteManager() {

    }

    public static MessageDeleteManager getInstance() {
        return instance;
    }

    public void addHandler(MessageDeleteHandler handler) {
        // The contains check keeps a handler from being registered twice, so each handler receives
        // an id only once.
        if (!mDeleteHandlers.contains(handler)) {
            mDeleteHandlers.add(handler);
        }
    }

    public void onMessageDeleted(String id) {
        // The size is read on every pass, so a handler added during dispatch is also called.
        for (int i = 0; i < mDeleteHandlers.size(); i++) {
            mDeleteHandlers.get(i).handleDeleted(id);
        }
    }

    public interface MessageDeleteHandler {
        void handleDeleted(String id);
    }

    public void removeHandler(MessageDeleteHandler messageRecallHandler) {
        mDeleteHandlers.remove(messageRecallHandler);
    }
}
