/*
 * Process-wide registry that passes an id on to listeners: callers register with addHandler,
 * onMessageReadFire calls handleReadFire on each handler in registration order, and removeHandler
 * drops one.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.ArrayList;
import java.util.List;

public class MessageReadFireManager {
    private static final MessageReadFireManager instance = new MessageReadFireManager();
    private List<MessageReadFireHandler> mReadFireHandlers = new ArrayList<>();

    private MessageReadFireManager() {

    }

    public static MessageReadFireManager getInstance() {
        return instance;
    }

    public void addHandler(MessageReadFireHandler handler) {
        // Duplicate registration is ignored, so a repeated addHandler call does not make that
        // handler run twice per id.
        if (!mReadFireHandlers.contains(handler)) {
            mReadFireHandlers.add(handler);
        }
    }

    public void onMessageReadFire(String id) {
        // The size is checked on every iteration, so handlers appended mid-dispatch also receive
        // this id.
        for (int i = 0; i < mReadFireHandlers.size(); i++) {
            mReadFireHandlers.get(i).handleReadFire(id);
        }
    }

    public interface MessageReadFireHandler {
        public void handleReadFire(String id);
    }

    public void removeHandler(MessageReadFireHandler messageRecallHandler) {
        mReadFireHandlers.remove(messageRecallHandler);
    }
}
