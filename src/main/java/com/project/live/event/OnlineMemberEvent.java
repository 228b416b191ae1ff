/*
 * Online-member event carrying an action code, a list position and an untyped object, with six
 * codes from KICK (1) to MANAGER_LIST (6).
 */
package com.project.live.event;

public class OnlineMemberEvent extends BaseEvent {

    public static final int KICK = 1;

    public static final int FORBIDDEN = 2;

    public static final int CANCEL_FORBIDDEN = 3;

    public static final int NORMAL_LIST = 4;

    public static final int NORMAL_LIST_MORE = 5;

    public static final int MANAGER_LIST = 6;

    private final String TAG = OnlineMemberEvent.class.getSimpleName();

    private int position;

    private Object object;

    public Object getObject() {
        return object;
    }

    public int getPosition() {
        return position;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Leaves position at 0 and object null, so a position of 0 here cannot be told apart from a
     * real first row without checking the action.
     */
    public OnlineMemberEvent(int action) {
        super(action);
    }

    public OnlineMemberEvent(int action, int position, Object object) {
        super(action);
        this.position = position;
        this.object = object;
    }
}
