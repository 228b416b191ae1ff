/*
 * Turns room notices into rows on a MessageQueueView: each add inflates a fresh row, queues it,
 * then fills and styles its text. Join notices show the given text as it is; discussion messages
 * are prefixed with the sender's name and get a different colour and bubble. After release both
 * fields are null, so later adds do nothing.
 */
package com.project.live.ui.activity.meeting2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.live.view.MessageQueueView;
import com.quavalia.meeting.R;

import app.common.core.util.DensityUtils;
import app.ui.ResourceUtils;

/**
 * Shows the room's notices on the message queue: members joining or leaving (plain text) and the
 * discussion messages members send ("用户name:text", on a grey bubble).
 */
public class DiscussMessageHelper {

    private Context context;
    private MessageQueueView messageQueueView;

    public DiscussMessageHelper(Context context, MessageQueueView messageQueueView) {
        this.context = context;
        this.messageQueueView = messageQueueView;
    }

    /**
     * Shows text exactly as passed; userId and userName take no part in the row.
     */
    public void addJoinMessage(String userId, String userName, String text) {
        TextView textView = addMessageView();
        if (textView != null) {
            textView.setText(text);
            textView.setTextColor(ResourceUtils.getColor(R.color.color_FFA001));
            textView.setBackgroundResource(R.drawable.bg_fffae6_corner_12dp);
        }
    }

    public void addNormalMessage(String userId, String userName, String text) {
        TextView textView = addMessageView();
        if (textView != null) {
            // Example: userName "A" and text "hi" give the row "用户A:hi".
            textView.setText("用户" + userName + ":" + text);
            textView.setTextColor(ResourceUtils.getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_99a2a3a5_corner_12dp);
        }
    }

    /**
     * Queues a new notice row and returns its text view; null once released.
     */
    private TextView addMessageView() {
        // A released helper returns null here, and both add methods then skip filling the row.
        if (messageQueueView == null || context == null) {
            return null;
        }
        // Inflated without a parent, so the layout params for the row and its text are set by hand
        // just below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_join_layout, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Row and text both get 10dp left and right and 5dp top and bottom padding.
        view.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        TextView textView = view.findViewById(R.id.tv_join_name);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
        // Queued before any text is set; the calling add method fills and styles it right after.
        messageQueueView.enqueue(view);
        return textView;
    }

    /**
     * Releases the queue view and drops both references, so addMessageView returns null from then
     * on.
     */
    public void release() {
        if (messageQueueView != null) {
            messageQueueView.release();
        }
        messageQueueView = null;
        context = null;
    }
}
