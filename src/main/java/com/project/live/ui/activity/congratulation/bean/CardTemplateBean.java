/*
 * Holds one template entry from a page returned to CongratulationCardPresenter.getCardTemplate.
 */
package com.project.live.ui.activity.congratulation.bean;

public class CardTemplateBean {
    private static final String TAG = "CardTemplateBean";
    private String id;
    private String coverPicture;
    private String title;
    private int number;

    /**
     * getAvatar/setAvatar read and write coverPicture, and getName/setName read and write title,
     * so the accessor names differ from the stored fields.
     */
    public String getAvatar() {
        return coverPicture;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public void setAvatar(String avatar) {
        this.coverPicture = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.title = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
