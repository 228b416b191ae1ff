/*
 * Holds a recording task's state flag and a createTime stored as a long. Nothing here sets the
 * unit of createTime or converts it.
 */
package com.project.live.ui.bean;

public class RecordStatusBean {
    private final String TAG = RecordStatusBean.class.getSimpleName();

    private long createTime;
    private boolean recordTaskState;

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRecordTaskState() {
        return recordTaskState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRecordTaskState(boolean recordTaskState) {
        this.recordTaskState = recordTaskState;
    }
}
