/*
 * Carries a selected id and an integer type as a standalone mutable value; unlike the action-based
 * events here, it has no base class and keeps its own type field.
 */
package com.project.live.event;

public class AnchorSelectEvent {

    private final String TAG = AnchorSelectEvent.class.getSimpleName();

    private String selectId;

    private int type;

    /**
     * Leaves type at the int default of 0.
     */
    public AnchorSelectEvent(String selectId) {
        this.selectId = selectId;
    }

    public AnchorSelectEvent(String selectId, int type) {
        this.selectId = selectId;
        this.type = type;
    }

    public String getSelectId() {
        return selectId;
    }

    public int getType() {
        return type;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
