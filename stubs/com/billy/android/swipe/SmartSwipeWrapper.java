// Stand-in for SmartSwipe's SmartSwipeWrapper: the frame that holds the wrapped view and its drawer.
package com.billy.android.swipe;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartSwipeWrapper extends FrameLayout {
    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.attach(this);
        return consumer;
    }
}
