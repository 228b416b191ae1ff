/*
 * Each enqueued view is added at the bottom, and its removal is scheduled SHOW_TIME later on a
 * main-thread handler. Adding past MAX_COUNT drops the oldest views first. The clear family
 * cancels every pending removal before emptying the queue.
 */
package com.project.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical queue of short notices (member joined, room messages). Each queued view shows for
 * SHOW_TIME ms; when more than MAX_COUNT are shown the oldest one goes first.
 */
public class MessageQueueView extends LinearLayout {

    public static final int MAX_COUNT = 3;
    public static final long SHOW_TIME = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MessageQueueView(Context context) {
        this(context, null);
    }

    public MessageQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void enqueue(View view) {
        // A view that already has a parent is ignored, so one view cannot be queued twice while it
        // is shown.
        if (view.getParent() != null) {
            return;
        }
        addView(view);
        // For example, a fourth view makes the count 4, so the first child is removed.
        while (getChildCount() > MAX_COUNT) {
            removeViewAt(0);
        }
        // The timer still fires for a view already dropped as the oldest; removeView on a view
        // that is no longer a child does nothing.
        handler.postDelayed(() -> removeView(view), SHOW_TIME);
    }

    public void enqueueMessage(View view) {
        // Other names for enqueue, with the same behaviour.
        enqueue(view);
    }

    public void add(View view) {
        enqueue(view);
    }

    public void addMessageView(View view) {
        enqueue(view);
    }

    public void clear() {
        // Pending removals are cancelled first, so no timer fires after the clear.
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }

    public void clearMessages() {
        clear();
    }

    public void release() {
        clear();
    }
}
