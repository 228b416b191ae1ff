// Stand-in for TUIKit's InputLayout: the chat's input bar built in code: [+] [text] [send], and under "+" a row of the
// app's extra actions. Typing "@" in a group chat asks the app to pick a member.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMessageMoreInputListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

public class InputLayout extends LinearLayout {
    private static final String[] MORE = {"红包", "名片", "收藏", "私密照片", "语音通话", "位置"};
    private final EditText inputText;
    private final Button sendButton;
    private final TextView sendTextButton1;
    private final TextView moreButton;
    private final LinearLayout morePanel;
    private MessageHandler messageHandler;
    private OnSendListener onSendListener;
    private onStartActivityListener startActivityListener;
    private IMessageMoreInputListener moreInputListener;
    private ChatInfo chatInfo;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar);
        moreButton = new TextView(context);
        moreButton.setText("+");
        moreButton.setTextSize(24);
        moreButton.setPadding(24, 0, 24, 0);
        bar.addView(moreButton);
        inputText = new EditText(context);
        inputText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        inputText.setSingleLine(true);
        bar.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendTextButton1 = new TextView(context);
        sendTextButton1.setText("发送");
        sendTextButton1.setPadding(24, 0, 24, 0);
        bar.addView(sendTextButton1);
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setVisibility(GONE);
        bar.addView(sendButton);
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(morePanel);
        for (int i = 0; i < MORE.length; i++) {
            int action = i;
            TextView item = new TextView(context);
            item.setText(MORE[i]);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(v -> more(action));
            morePanel.addView(item);
        }
        moreButton.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (!text.trim().isEmpty() && messageHandler != null) {
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                inputText.setText("");
            }
        });
        sendTextButton1.setOnClickListener(v -> send());
        inputText.setOnEditorActionListener((v, actionId, event) -> {
            send();
            return true;
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean group = chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
                if (group && count == 1 && s.charAt(start) == '@' && startActivityListener != null) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void send() {
        if (onSendListener != null) {
            onSendListener.onSend();
        } else {
            sendButton.performClick();
        }
    }

    private void more(int action) {
        morePanel.setVisibility(GONE);
        IMessageMoreInputListener l = moreInputListener;
        if (l == null) {
            return;
        }
        Runnable[] actions = {l::onRed, l::onCard, l::onCollection, l::onPrivatePic, l::onVoice, l::onLocation};
        actions[action].run();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public EditText getInputText() {
        return inputText;
    }

    /** Sends the typed text as a text message and clears the field. */
    public View getSendButton() {
        return sendButton;
    }

    /** The visible send button; it calls the OnSendListener, else sends. */
    public TextView getSendTextButton1() {
        return sendTextButton1;
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void hideSoftInput() {
        SoftKeyBoardUtil.hideKeyBoard(inputText);
    }

    /** Completes a typed "@" with the picked member's name. */
    public void updateInputText(String name, String id) {
        // The id argument is ignored and only the name is appended, so no member id is kept for
        // the mention, unlike the UI kit, which also records the picked ids.
        inputText.append(name + " ");
    }

    /** This input bar has no voice recording. */
    public void disableAudioInput(boolean disable) {
    }

    public void disableMoreInput(boolean disable) {
        moreButton.setVisibility(disable ? GONE : VISIBLE);
    }

    /** Shows or hides the stock send button beside getSendTextButton1. */
    public void disableSendButton(boolean disable) {
        sendButton.setVisibility(disable ? GONE : VISIBLE);
    }

    /** This input bar has no emoji panel. */
    public void disableEmojiInput(boolean disable) {
    }

    /** This input bar has no group live action. */
    public void disableGroupLiveAction(boolean disable) {
    }

    /** Calls have no stand-in module, so there is no call action to add. */
    public void enableVideoCall() {
    }

    /** Calls have no stand-in module, so there is no call action to add. */
    public void enableAudioCall() {
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void setMoreInputListener(IMessageMoreInputListener moreInputListener) {
        this.moreInputListener = moreInputListener;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        startActivityListener = listener;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnSendListener {
        void onSend();
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }
}
