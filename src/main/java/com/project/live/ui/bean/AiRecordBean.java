/*
 * Holds a change record: an int changeType plus content, createTime, changeBalance and nowBalance
 * as Strings, each with a plain getter and setter.
 */
package com.project.live.ui.bean;

public class AiRecordBean {
    private static final String TAG = AiRecordBean.class.getSimpleName();
    /**
     * changeBalance and nowBalance are separate text values, and the class never computes one from
     * the other.
     */
    private String changeBalance;
    /**
     * A raw int code that reads 0 when unset; this class gives it no meaning.
     */
    private int changeType;
    private String content;
    private String createTime;
    private String nowBalance;


    public String getChangeBalance() {
        return changeBalance;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNowBalance() {
        return nowBalance;
    }

    public void setChangeBalance(String changeBalance) {
        this.changeBalance = changeBalance;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNowBalance(String nowBalance) {
        this.nowBalance = nowBalance;
    }
}
