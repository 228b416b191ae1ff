/*
 * Holds an account's balance figures as Strings together with its binding and identity flags, each
 * behind a plain getter and setter with no logic.
 */
package com.project.live.ui.bean;

public class AccountRemainBean {

    private final String TAG = AccountRemainBean.class.getSimpleName();
    /**
     * All balances, including nowBalance, canWithdrawBalance, idoBalance and totalFrozen, are
     * text. The class never sums or compares them, so nothing keeps one consistent with another.
     */
    private String balance;
    private String canWithdrawBalance;
    private boolean haveAliPayBind;
    /**
     * Unlike the three boolean flags, this one is an int and is read through getHaveBankCard
     * rather than an is getter. An unset value reads as 0.
     */
    private int haveBankCard;
    private boolean haveIdCard;
    private boolean haveWeChatBind;
    /**
     * Null until set and independent of haveIdCard. The class does not require a name when that
     * flag is true.
     */
    private String idCardName;
    private String idoBalance;
    private String nowBalance;
    private String totalFrozen;

    public String getBalance() {
        return balance;
    }

    public String getCanWithdrawBalance() {
        return canWithdrawBalance;
    }

    public int getHaveBankCard() {
        return haveBankCard;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdoBalance() {
        return idoBalance;
    }

    public String getNowBalance() {
        return nowBalance;
    }

    public String getTotalFrozen() {
        return totalFrozen;
    }

    /**
     * Boolean flags use is getters and stay false until set.
     */
    public boolean isHaveAliPayBind() {
        return haveAliPayBind;
    }

    public boolean isHaveIdCard() {
        return haveIdCard;
    }

    public boolean isHaveWeChatBind() {
        return haveWeChatBind;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCanWithdrawBalance(String canWithdrawBalance) {
        this.canWithdrawBalance = canWithdrawBalance;
    }

    public void setHaveAliPayBind(boolean haveAliPayBind) {
        this.haveAliPayBind = haveAliPayBind;
    }

    public void setHaveBankCard(int haveBankCard) {
        this.haveBankCard = haveBankCard;
    }

    public void setHaveIdCard(boolean haveIdCard) {
        this.haveIdCard = haveIdCard;
    }

    public void setHaveWeChatBind(boolean haveWeChatBind) {
        this.haveWeChatBind = haveWeChatBind;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdoBalance(String idoBalance) {
        this.idoBalance = idoBalance;
    }

    public void setNowBalance(String nowBalance) {
        this.nowBalance = nowBalance;
    }

    public void setTotalFrozen(String totalFrozen) {
        this.totalFrozen = totalFrozen;
    }
}
