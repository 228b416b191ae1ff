// Stand-in for SmartSwipe's DrawerConsumer: a drawer that comes in from the right.
package com.billy.android.swipe.consumer;

import android.view.View;

import com.billy.android.swipe.SwipeConsumer;

public class DrawerConsumer extends SwipeConsumer {
    public DrawerConsumer setRightDrawerView(View view) {
        drawer = view;
        return this;
    }
}
