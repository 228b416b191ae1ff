/*
 * Instant-messaging event holding an untyped message payload and its own type code, without
 * extending BaseEvent; TYPE_IM_NEW_MESSAGE is 0 and TYPE_IM_READ_ALL_SYSTEM_MESSAGE is 1.
 */
package com.project.live.event;

public class IMEvent {

    public static final int TYPE_IM_NEW_MESSAGE = 0;

    public static final int TYPE_IM_READ_ALL_SYSTEM_MESSAGE = 1;

    private Object message;

    private int type;

    private final String TAG = IMEvent.class.getSimpleName();


    /**
     * Leaves message null; only the type is set.
     */
    public IMEvent(int type) {
        this.type = type;
    }

    public IMEvent(Object message, int type) {
        this.message = message;
        this.type = type;
    }

    public Object getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
