// Stand-in for TUIKit's chat manager: loads the open chat's history, sends its messages, marks it read and keeps
// its rows up to date with the IM stand-in's new messages, read receipts and revokes.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.CustomIMMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageDeleteManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.MessageReadFireManager;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * `setCurrentChatInfo` must come first: it stores the chat, registers the listener, loads the
 * newest page of up to 50 messages and marks the chat read. Loading and marking read both
 * dereference the chat it set. Each change to the provider's rows is followed by `changed()`. A
 * new message for the open chat is appended and the chat is marked read again. A one-to-one read
 * receipt from the open peer reloads the page, once per matching receipt. A revoke removes the
 * matching row. `destroyChat` unregisters the listener and releases the provider.
 */
public class ChatManagerKit {
    private static final int PAGE = 50;
    private final ChatProvider provider = new ChatProvider();
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || !(isGroup() ? chatInfo.getId().equals(msg.getGroupID()) : chatInfo.getId().equals(msg.getUserID()))) {
                return;
            }
            provider.getDataSource().add(MessageInfoUtil.createMessageInfo(msg));
            provider.changed();
            markRead();
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                try {
                    CustomIMMessageBean bean = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), CustomIMMessageBean.class);
                    if (bean != null && bean.getMsgID() != null && bean.getType() == 101) {
                        MessageDeleteManager.getInstance().onMessageDeleted(bean.getMsgID());
                    } else if (bean != null && bean.getMsgID() != null && bean.getType() == 103) {
                        MessageReadFireManager.getInstance().onMessageReadFire(bean.getMsgID());
                    }
                } catch (RuntimeException ignored) {
                    // a custom payload that is not the app's JSON
                }
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            for (V2TIMMessageReceipt receipt : receiptList) {
                if (chatInfo != null && !isGroup() && chatInfo.getId().equals(receipt.getUserID())) {
                    loadChatMessages(null);
                }
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            MessageInfo info = provider.find(msgID);
            if (info != null) {
                provider.getDataSource().remove(info);
                provider.changed();
            }
        }
    };

    public ChatInfo getCurrentChatInfo() {
        return chatInfo;
    }

    public ChatProvider getCurrentProvider() {
        return provider;
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public void setCurrentChatInfo(ChatInfo info) {
        chatInfo = info;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        loadChatMessages(null);
        markRead();
    }

    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
        provider.release();
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        }
    }

    /** Reloads the newest page of the chat; the rows are oldest first. */
    public void loadChatMessages(IUIKitCallBack callBack) {
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                Collections.reverse(messages);
                provider.getDataSource().clear();
                for (V2TIMMessage m : messages) {
                    provider.getDataSource().add(MessageInfoUtil.createMessageInfo(m));
                }
                provider.changed();
                if (callBack != null) {
                    callBack.onSuccess(provider.getDataSource());
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ChatManagerKit", code, desc);
                }
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, null, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, null, cb);
        }
    }

    /** The chat keeps no @ positions of its own, so this reloads the newest page. */
    public void getAtInfoChatMessages(long atInfoMsgSeq, V2TIMMessage lastMessage, IUIKitCallBack callBack) {
        loadChatMessages(callBack);
    }

    /** Adds the row (unless it is a retry of a failed one) and sends it to the open chat. */
    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack callBack) {
        if (info == null || chatInfo == null) {
            return;
        }
        if (!retry) {
            provider.getDataSource().add(info);
        }
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        provider.changed();
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null,
                1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        provider.changed();
                        if (callBack != null) {
                            callBack.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        provider.changed();
                        if (callBack != null) {
                            callBack.onError("ChatManagerKit", code, desc);
                        }
                    }
                });
    }

    /** Takes the row out of this chat's view. */
    public void deleteMessage(MessageInfo info) {
        if (info != null && provider.getDataSource().remove(info)) {
            provider.changed();
        }
    }

    public MessageInfo findMessage(String msgID) {
        return provider.find(msgID);
    }

    public void revokeMessage(MessageInfo info) {
        V2TIMManager.getMessageManager().revokeMessage(info.getTimMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                deleteMessage(info);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
