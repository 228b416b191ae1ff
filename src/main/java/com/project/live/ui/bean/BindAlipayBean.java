/*
 * Holds one bound account record: an id, alipayAccount, userNo, createTime, a deletion flag and an
 * update time, each behind plain accessors.
 */
package com.project.live.ui.bean;

public class BindAlipayBean {
    private final String TAG = BindAlipayBean.class.getSimpleName();

    private String alipayAccount;
    private String createTime;
    private int id;
    /**
     * Read through isIsDeleted and written through setIsDeleted, and false when never set.
     */
    private boolean isDeleted;
    /**
     * Typed Object, so the setter takes any value and getUpdateTime returns it unconverted.
     * Callers must check its runtime type before use, unlike createTime, which is always a String.
     */
    private Object updateTime;
    private String userNo;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
