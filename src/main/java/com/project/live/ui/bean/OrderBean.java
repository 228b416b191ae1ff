/*
 * Carries an order's meetingNo, keyWord, orderType, price and description as strings, and moves
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor use the
 * same five-string order, and CREATOR relies on it when rebuilding.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private final String TAG = OrderBean.class.getSimpleName();
    private String meetingNo;
    private String keyWord;
    private String orderType;
    /**
     * price is a String, so this class does no numeric parsing or rounding; callers convert it
     * when they need a number.
     */
    private String price;
    private String des;//描述

    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    public String getDes() {
        return des;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public OrderBean() {
    }

    /**
     * Reads mirror writeToParcel: meetingNo, keyWord, orderType, price, des. readString gives back
     * null wherever null was written.
     */
    public OrderBean(Parcel in) {
        meetingNo = in.readString();
        keyWord = in.readString();
        orderType = in.readString();
        price = in.readString();
        des = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(meetingNo);
        parcel.writeString(keyWord);
        parcel.writeString(orderType);
        parcel.writeString(price);
        parcel.writeString(des);
    }
}
