/*
 * Describes one selectable background picture with a name, a URL, and flags for selected and
 * custom. It implements Parcelable: writeToParcel writes the two flags as bytes and then the two
 * strings. The Parcel constructor reads them back in exactly that order, and CREATOR hands that
 * constructor to the framework.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MainBackgroundBean implements Parcelable {

    /**
     * TAG is not written to the parcel.
     */
    private final String TAG = MainBackgroundBean.class.getSimpleName();

    private boolean check;

    /**
     * The field is the boolean isCustom, with getter isCustom() and setter setCustom.
     */
    private boolean isCustom;

    private String pictureName;

    private String pictureUrl;

    public MainBackgroundBean() {
    }

    public String getPictureName() {
        return pictureName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public static final Creator<MainBackgroundBean> CREATOR = new Creator<MainBackgroundBean>() {
        @Override
        public MainBackgroundBean createFromParcel(Parcel source) {
            return new MainBackgroundBean(source);
        }

        @Override
        public MainBackgroundBean[] newArray(int size) {
            return new MainBackgroundBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte, 1 or 0, and the reader treats any nonzero byte as true. So
        // check = true is written as 1 and read back as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustom ? (byte) 1 : (byte) 0);
        dest.writeString(this.pictureName);
        dest.writeString(this.pictureUrl);
    }

    /**
     * Must read check, isCustom, pictureName and pictureUrl in the write order. Swapping the two
     * string reads would silently exchange name and URL, since both are Strings.
     */
    public MainBackgroundBean(Parcel in) {
        this.check = in.readByte() != 0;
        this.isCustom = in.readByte() != 0;
        this.pictureName = in.readString();
        this.pictureUrl = in.readString();
    }
}
