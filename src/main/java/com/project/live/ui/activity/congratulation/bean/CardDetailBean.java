/*
 * Carries the detailed content of one card, delivered by both
 * CongratulationCardDetailPresenter.detail and buildDetail, so the viewer receives the same fields
 * whichever request produced it. It pairs two int fields with eleven String fields, all reached
 * through plain accessors that do no validation.
 */
package com.project.live.ui.activity.congratulation.bean;

public class CardDetailBean {
    private static final String TAG = "CardDetailBean";
    /**
     * id is an int, the same type that CongratulationCardDetailPresenter.detail takes as cardId,
     * whereas CardTemplateBean keeps its id as a String.
     */
    private int id;
    private String labelName;
    private String blessing;
    /**
     * Like id, number reads as 0 when it was never set, so 0 cannot be told apart from an absent
     * value; every String field reads as null in the same case.
     */
    private int number;
    private String gif1;
    private String gif2;
    private String coverPicture;
    private String title;
    private String cardPicture;
    private String backgroundUrl;
    private String musicUrl;
    private String nickName;
    /**
     * labelNo shares its name with the TagBean field read by getId and with the "labelNo" key that
     * the template and material list requests send.
     */
    private String labelNo;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBlessing() {
        return blessing;
    }

    public String getCardPicture() {
        return cardPicture;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getGif1() {
        return gif1;
    }

    public String getGif2() {
        return gif2;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelNo() {
        return labelNo;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public void setCardPicture(String cardPicture) {
        this.cardPicture = cardPicture;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setGif1(String gif1) {
        this.gif1 = gif1;
    }

    public void setGif2(String gif2) {
        this.gif2 = gif2;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelNo(String labelNo) {
        this.labelNo = labelNo;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
