/*
 * Holds an int id, three Strings (content, ido and money) and a check flag, each with a plain
 * getter and setter.
 */
package com.project.live.ui.bean;

public class AiBuyBean {
    private static final String TAG = AiBuyBean.class.getSimpleName();
    private String content;
    private int id;
    private String ido;
    private String money;
    /**
     * Starts false. Nothing here links one instance's flag to another's, so setting check on one
     * item leaves every other item's flag as it was.
     */
    private boolean check;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getIdo() {
        return ido;
    }

    public String getMoney() {
        return money;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIdo(String ido) {
        this.ido = ido;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
