/*
 * Friend-group selection event that pairs an action code with an untyped extra payload, which can
 * be read through the getter or the public field extra.
 */
package com.project.live.event;

public class FriendGroupEvent extends BaseEvent {

    public static final int ACTION_SELECT_GROUP = 1;

    private final String TAG = FriendGroupEvent.class.getSimpleName();

    public Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public FriendGroupEvent(int action) {
        super(action);
    }

    public FriendGroupEvent(int action, Object extra) {
        super(action);
        this.extra = extra;
    }
}
