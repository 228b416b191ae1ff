/*
 * Holds one card entry of the list that CongratulationCardBuildPresenter.getList delivers, as six
 * strings set and read through plain accessors with no checks.
 */
package com.project.live.ui.activity.congratulation.bean;

public class CardBuildBean {
    private static final String TAG = "CardBuildBean";
    private String nickName;
    private String title;
    private String coverPicture;
    private String createTime;
    private String blessing;
    private String cardNo;

    public String getBlessing() {
        return blessing;
    }

    /**
     * A card number string is the key that CongratulationCardBuildPresenter.delete and
     * CongratulationCardDetailPresenter.buildDetail take.
     */
    public String getCardNo() {
        return cardNo;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The accessor pair is spelled getNickname/setNickname with a lower-case n, unlike the
     * nickName field here and unlike CardDetailBean.getNickName.
     */
    public String getNickname() {
        return nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
