// Stand-in for SmartSwipe's SwipeConsumer: a drawer opened and closed by code (no touch dragging), telling its listeners.
package com.billy.android.swipe;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike SmartSwipe, where dragging moves the drawer and opening or closing can animate, this stub
 * only switches the drawer between GONE and VISIBLE at the wrapper's end edge; smooth is ignored,
 * the look and touch setters change nothing, and close always reports DIRECTION_RIGHT.
 */
public class SwipeConsumer {
    public static final int DIRECTION_RIGHT = 2;
    private final List<SwipeListener> listeners = new ArrayList<>();
    protected View drawer;
    private SmartSwipeWrapper wrapper;
    private boolean opened;

    void attach(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        if (drawer == null) return;
        if (drawer.getParent() instanceof ViewGroup) ((ViewGroup) drawer.getParent()).removeView(drawer);
        ViewGroup.LayoutParams own = drawer.getLayoutParams();
        drawer.setVisibility(View.GONE);
        wrapper.addView(drawer, new FrameLayout.LayoutParams(own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onConsumerAttachedToWrapper(wrapper, this);
    }

    // Drawing and touch settings: the drawer just shows or hides here.
    public SwipeConsumer setScrimColor(int color) {
        return this;
    }

    public SwipeConsumer setShadowColor(int color) {
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        return this;
    }

    public SwipeConsumer setReleaseMode(int mode) {
        return this;
    }

    public SwipeConsumer setSensitivity(float sensitivity) {
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void open(boolean smooth, int direction) {
        if (opened || drawer == null) return;
        opened = true;
        drawer.setVisibility(View.VISIBLE);
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onSwipeOpened(wrapper, this, direction);
    }

    public void close(boolean smooth) {
        if (!opened) return;
        opened = false;
        drawer.setVisibility(View.GONE);
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onSwipeClosed(wrapper, this, DIRECTION_RIGHT);
    }
}
