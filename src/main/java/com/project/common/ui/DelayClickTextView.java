package com.project.common.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * TextView that ignores a second click coming within CLICK_DELAY ms of the last one, so a
 * double tap does not send a request twice.
 */
public class DelayClickTextView extends androidx.appcompat.widget.AppCompatTextView {

    public static final long CLICK_DELAY = 500L;

    private long lastClickTime;

    public DelayClickTextView(Context context) {
        super(context);
    }

    public DelayClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return super.performClick();
    }
}
