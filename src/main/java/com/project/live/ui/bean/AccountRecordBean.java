/*
 * Holds one account record as twenty-five private data fields, each with a plain getter and
 * setter. Nothing here validates, converts or links values, so every field holds exactly what was
 * last set, or the Java default (null for strings, 0 for ints) if it was never set.
 */
package com.project.live.ui.bean;

public class AccountRecordBean {
    private final String TAG = AccountRecordBean.class.getSimpleName();
    /**
     * Stored as a raw int code. The class maps no value to a meaning, and an unset code reads as
     * 0.
     */
    private int accountChangeType;
    private String applyTime;
    /**
     * This amount and difChargeMoney, receivedMoney and withdrawMoney are Strings, so the class
     * does no arithmetic or rounding. A caller that needs numbers must parse them itself.
     */
    private String changeBalance;
    private String content;
    private String createTime;
    /**
     * Kept apart from createTime: setting one never changes the other, so the two can disagree if
     * only one is updated. The same holds for every pair below whose second name ends in Str.
     */
    private String createTimeStr;
    private String difChargeMoney;
    private String difChargeMoneyStr;
    /**
     * Stored as text. Nothing here parses it as a date, and the same is true of applyTime,
     * createTime and reviewTime.
     */
    private String localMonth;
    private String meetingNumber;
    /**
     * meetingType is text, unlike the int codes accountChangeType, status and withdrawStatus.
     */
    private String meetingType;
    private String meetingTypeStr;
    private String otherUserName;
    private String otherUserNo;
    private String receivedMoney;
    private String receivedMoneyStr;
    private String reviewReason;
    private String reviewTime;
    /**
     * This status code and withdrawStatus read as 0 when unset, which cannot be told apart from a
     * real code 0.
     */
    private int status;
    private String statusStr;
    /**
     * Defaults to 0 like the other ints, so a record with no withdrawal id still returns 0 from
     * getWithdrawId.
     */
    private int withdrawId;
    private String withdrawMoney;
    private String withdrawMoneyStr;
    private int withdrawStatus;
    private String withdrawStatusStr;

    /**
     * Getters return the stored value as is. For a String field that is the same reference that
     * was set, or null if nothing was set.
     */
    public int getAccountChangeType() {
        return accountChangeType;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getChangeBalance() {
        return changeBalance;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getDifChargeMoney() {
        return difChargeMoney;
    }

    public String getDifChargeMoneyStr() {
        return difChargeMoneyStr;
    }

    public String getLocalMonth() {
        return localMonth;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getMeetingTypeStr() {
        return meetingTypeStr;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public String getOtherUserNo() {
        return otherUserNo;
    }

    public String getReceivedMoney() {
        return receivedMoney;
    }

    public String getReceivedMoneyStr() {
        return receivedMoneyStr;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getWithdrawId() {
        return withdrawId;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public String getWithdrawMoneyStr() {
        return withdrawMoneyStr;
    }

    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getWithdrawStatusStr() {
        return withdrawStatusStr;
    }

    /**
     * Setters accept any value, null included, and overwrite the field with no format or range
     * check.
     */
    public void setAccountChangeType(int accountChangeType) {
        this.accountChangeType = accountChangeType;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setChangeBalance(String changeBalance) {
        this.changeBalance = changeBalance;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDifChargeMoney(String difChargeMoney) {
        this.difChargeMoney = difChargeMoney;
    }

    public void setDifChargeMoneyStr(String difChargeMoneyStr) {
        this.difChargeMoneyStr = difChargeMoneyStr;
    }

    public void setLocalMonth(String localMonth) {
        this.localMonth = localMonth;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public void setMeetingTypeStr(String meetingTypeStr) {
        this.meetingTypeStr = meetingTypeStr;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public void setOtherUserNo(String otherUserNo) {
        this.otherUserNo = otherUserNo;
    }

    public void setReceivedMoney(String receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public void setReceivedMoneyStr(String receivedMoneyStr) {
        this.receivedMoneyStr = receivedMoneyStr;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public void setWithdrawMoneyStr(String withdrawMoneyStr) {
        this.withdrawMoneyStr = withdrawMoneyStr;
    }

    public void setWithdrawStatus(int withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setWithdrawStatusStr(String withdrawStatusStr) {
        this.withdrawStatusStr = withdrawStatusStr;
    }
}
