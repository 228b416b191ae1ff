package com.project.live.ui.bean;

/**
 * Envelope of a room system message sent over IM: code tells the kind (1 time-out, 2 kick, 3 mute,
 * 4 unmute, 5 finished, 7/8 role change, 9 time change, 11 hand-up, 12 goods pinned), data its body.
 */
public class SystemMessageBean<T> {

    private final String TAG = SystemMessageBean.class.getSimpleName();

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
