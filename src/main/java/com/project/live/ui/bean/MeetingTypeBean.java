package com.project.live.ui.bean;

/**
 * A meeting type of the event tab (meetingTypeList.do); checked is the local selection.
 */
public class MeetingTypeBean {

    private final String TAG = MeetingTypeBean.class.getSimpleName();

    private String name;
    private String value;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
