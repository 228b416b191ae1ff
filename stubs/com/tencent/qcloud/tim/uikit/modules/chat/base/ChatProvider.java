// Stand-in for the UI kit's ChatProvider: the rows of the open chat, and the app's listeners for messages that the
// peer deleted for both sides (MessageDeleteManager) or that burned after reading (MessageReadFireManager).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageDeleteManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageReadFireManager;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    private final List<MessageInfo> list = new ArrayList<>();
    private Runnable onChange;
    private DeletedListener deletedListener;
    private ReadFireListener readFireListener;
    private final MessageDeleteManager.MessageDeleteHandler deleteHandler = id -> {
        if (deletedListener != null) {
            deletedListener.onDeleted(id);
        }
    };
    private final MessageReadFireManager.MessageReadFireHandler readFireHandler = id -> {
        if (readFireListener != null) {
            readFireListener.onReadFire(id);
        }
    };

    public ChatProvider() {
        MessageDeleteManager.getInstance().addHandler(deleteHandler);
        MessageReadFireManager.getInstance().addHandler(readFireHandler);
    }

    public void setDeletedListener(DeletedListener listener) {
        deletedListener = listener;
    }

    public void setReadFireListener(ReadFireListener listener) {
        readFireListener = listener;
    }

    public List<MessageInfo> getDataSource() {
        return list;
    }

    /** Called after every change of the rows (the message list redraws). */
    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    MessageInfo find(String msgID) {
        for (MessageInfo info : list) {
            if (info.getId().equals(msgID)) {
                return info;
            }
        }
        return null;
    }

    void release() {
        MessageDeleteManager.getInstance().removeHandler(deleteHandler);
        MessageReadFireManager.getInstance().removeHandler(readFireHandler);
    }

    public interface DeletedListener {
        void onDeleted(String msgID);
    }

    public interface ReadFireListener {
        void onReadFire(String msgID);
    }
}
