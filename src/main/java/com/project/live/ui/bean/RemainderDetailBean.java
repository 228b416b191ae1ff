/*
 * Plain data holder for one remainder detail record, carrying a creation time and meeting name as
 * text, a minute count, a money amount, a state code, a surplus amount and a user name. Each of
 * these seven fields is read and written through its own getter and setter, with no checks or
 * conversions.
 */
package com.project.live.ui.bean;

import java.math.BigDecimal;

public class RemainderDetailBean {

    /**
     * Private and final, set once per instance to the simple class name.
     */
    private final String TAG = RemainderDetailBean.class.getSimpleName();

    private String createTime;
    private String meetingName;
    private int minutes;
    /**
     * BigDecimal keeps the amount's decimal digits exactly, while surplusMoney below is a whole
     * int.
     */
    private BigDecimal money;
    private int state;
    private int surplusMoney;
    private String userName;

    public String getCreateTime() {
        return createTime;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getMinutes() {
        return minutes;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getState() {
        return state;
    }

    public int getSurplusMoney() {
        return surplusMoney;
    }

    public String getUserName() {
        return userName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSurplusMoney(int surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
