/*
 * Holds one withdrawal record: apply, create and review times, review text, a status and three
 * money amounts. Status and each amount are kept both as a number and as a String. No method
 * derives one field from another, so a numeric field and its String partner hold whatever was last
 * set and can disagree. Strings start null and numbers start at 0 until set.
 */
package com.project.live.ui.bean;

public class WithdrawRecordBean {
    /**
     * TAG holds "WithdrawRecordBean", one copy per instance because it is not static.
     */
    private final String TAG = WithdrawRecordBean.class.getSimpleName();

    /** 提现申请时间**/
    private String applyTime;
    /** 审核说明**/
    private String content;
    /** 申请时间**/
    private String createTimeStr;
    /** 手续费**/
    private double difChargeMoney;
    /** 手续费 str**/
    private String difChargeMoneyStr;
    /** 到账金额**/
    private double receivedMoney;
    /** 到账金额 str**/
    private String receivedMoneyStr;
    /** 说明**/
    private String reviewReason;
    /** 审核时间**/
    private String reviewTime;
    /** 提现状态**/
    private int status;
    /** 提现状态 str**/
    private String statusStr;
    /** 提现金额**/
    private int withdrawMoney;
    /** 提现金额 str**/
    private String withdrawMoneyStr;

    public String getApplyTime() {
        return applyTime;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * difChargeMoney and receivedMoney are doubles, while withdrawMoney is an int. A double cannot
     * hold every decimal exactly (0.1 is stored as the nearest binary value), and the String forms
     * are stored separately rather than computed from these numbers.
     */
    public double getDifChargeMoney() {
        return difChargeMoney;
    }

    public String getDifChargeMoneyStr() {
        return difChargeMoneyStr;
    }

    public double getReceivedMoney() {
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

    /**
     * status is a raw int with no range check; 0 is both the default and a value that could be set
     * on purpose.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Returns an int, so a withdrawal amount held here has no fractional part, and mixing it with
     * the double fields in arithmetic widens it to double.
     */
    public int getWithdrawMoney() {
        return withdrawMoney;
    }

    public String getWithdrawMoneyStr() {
        return withdrawMoneyStr;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setDifChargeMoney(double difChargeMoney) {
        this.difChargeMoney = difChargeMoney;
    }

    public void setDifChargeMoneyStr(String difChargeMoneyStr) {
        this.difChargeMoneyStr = difChargeMoneyStr;
    }

    public void setReceivedMoney(double receivedMoney) {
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

    /**
     * Takes an int, so a caller holding a fractional amount has to cast it, which drops the
     * fraction; for example, (int) 10.9 stores 10.
     */
    public void setWithdrawMoney(int withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public void setWithdrawMoneyStr(String withdrawMoneyStr) {
        this.withdrawMoneyStr = withdrawMoneyStr;
    }
}
