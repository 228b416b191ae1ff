/*
 * Holds one piece of report text with a check flag that setCheck can toggle.
 */
package com.project.live.ui.bean;

/**
 * 명: MeetingReportBean
 * 용 도: 신고된 회의
 */

public class MeetingReportBean {

    private final String TAG = MeetingReportBean.class.getSimpleName();

    private boolean check;
    private String content;

    public MeetingReportBean(boolean check, String content) {
        this.check = check;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Leaves check false and content null; the two-argument constructor sets both at once.
     */
    public MeetingReportBean() {
    }
}
