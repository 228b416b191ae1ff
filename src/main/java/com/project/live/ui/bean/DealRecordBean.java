/*
 * Groups a list of AccountRecordBean entries under a date description, a free-text description and
 * an amount string. The list is stored and returned by reference, so a caller changing it after
 * setList changes what getList returns.
 */
package com.project.live.ui.bean;

import java.util.List;

public class DealRecordBean {
    private final String TAG = DealRecordBean.class.getSimpleName();

    private String dateDescription;
    private String description;
    private List<AccountRecordBean> list;
    /**
     * The amount is a String, so any arithmetic needs parsing by the caller.
     */
    private String moneyAccount;

    public String getDateDescription() {
        return dateDescription;
    }

    public String getDescription() {
        return description;
    }

    public List<AccountRecordBean> getList() {
        return list;
    }

    public String getMoneyAccount() {
        return moneyAccount;
    }

    public void setDateDescription(String dateDescription) {
        this.dateDescription = dateDescription;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setList(List<AccountRecordBean> list) {
        this.list = list;
    }

    public void setMoneyAccount(String moneyAccount) {
        this.moneyAccount = moneyAccount;
    }
}
