/*
 * Holds one template's data: ids, name, number, url, remarks, creation time, a money amount, and
 * sort and state codes, with plain accessors and no logic.
 */
package com.project.live.ui.bean;

public class CardTemplateBean {
    private final String TAG = CardTemplateBean.class.getSimpleName();
    private String createTime;
    private int createUser;
    private int id;
    /**
     * money is a float, unlike the String amounts in the other beans, so it is stored as a binary
     * floating value. A figure such as 0.1 is held only approximately.
     */
    private float money;
    private String remarks;
    /**
     * sort and state are int codes that read 0 when unset. Nothing here orders templates by sort
     * or interprets state.
     */
    private int sort;
    private int state;
    private String templateName;
    private String templateNo;
    private String url;

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
