package com.project.live.event;

/**
 * Base of the EventBus events: actionType is the switch key of every subscriber.
 */
public class BaseEvent {

    private int actionType;

    public BaseEvent(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }
}
