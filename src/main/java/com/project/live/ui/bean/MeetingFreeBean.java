/*
 * Carries the free minutes and total numbers for discussion and marketing meetings as a
 * Parcelable, so the values can be passed between Android components. All four values are strings.
 * writeToParcel writes them in declaration order, and the Parcel constructor, which CREATOR calls,
 * reads them back in that same order.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 명: MeetingFreeBean
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingFreeBean implements Parcelable {
    private final String TAG = MeetingFreeBean.class.getSimpleName();
    /**
     * 讨论会议免费时长
     */
    private String discussMinute;
    /**
     * 讨论会议
     */
    private String discussTotalNumber;
    /**
     * 营销会议免费时长
     */
    private String marketingMinute;
    /**
     * 营销会议
     */
    private String marketingTotalNumber;

    /**
     * Returns the value as stored, with no parsing to a number here. Callers that need the minutes
     * as an int convert it themselves and must handle null.
     */
    public String getDiscussMinute() {
        return discussMinute;
    }

    public void setDiscussMinute(String discussMinute) {
        this.discussMinute = discussMinute;
    }

    public String getDiscussTotalNumber() {
        return discussTotalNumber;
    }

    public void setDiscussTotalNumber(String discussTotalNumber) {
        this.discussTotalNumber = discussTotalNumber;
    }

    public String getMarketingMinute() {
        return marketingMinute;
    }

    public void setMarketingMinute(String marketingMinute) {
        this.marketingMinute = marketingMinute;
    }

    public String getMarketingTotalNumber() {
        return marketingTotalNumber;
    }

    public void setMarketingTotalNumber(String marketingTotalNumber) {
        this.marketingTotalNumber = marketingTotalNumber;
    }

    public MeetingFreeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. A null string is written as a
        // null marker and comes back as null.
        dest.writeString(this.discussMinute);
        dest.writeString(this.discussTotalNumber);
        dest.writeString(this.marketingMinute);
        dest.writeString(this.marketingTotalNumber);
    }

    public MeetingFreeBean(Parcel in) {
        this.discussMinute = in.readString();
        this.discussTotalNumber = in.readString();
        this.marketingMinute = in.readString();
        this.marketingTotalNumber = in.readString();
    }

    /**
     * The platform looks this up under the name CREATOR; newArray returns an array of null slots.
     */
    public static final Creator<MeetingFreeBean> CREATOR = new Creator<MeetingFreeBean>() {
        @Override
        public MeetingFreeBean createFromParcel(Parcel source) {
            return new MeetingFreeBean(source);
        }

        @Override
        public MeetingFreeBean[] newArray(int size) {
            return new MeetingFreeBean[size];
        }
    };
}
