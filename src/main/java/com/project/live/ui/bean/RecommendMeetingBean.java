/*
 * Describes one meeting: identifiers, name, pictures, start and end times, state, counts,
 * passwords, owner and recording flag. It moves between Android components as a Parcelable.
 * writeToParcel writes eighteen fields, and the Parcel constructor reads them back in the same
 * order and types, which CREATOR relies on. Times stay strings and states stay ints, with no
 * parsing or range checks anywhere in the class.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendMeetingBean implements Parcelable {
    private final String TAG = RecommendMeetingBean.class.getSimpleName();
    private String bigPicture;
    private String companyNo;
    private String endTime;
    /**
     * isNo, isTop and meetingState are plain ints; the setters accept any value and nothing here
     * maps them to named states.
     */
    private int isNo;
    private int isTop;
    /**
     * meetingNo and meetingNumber are separate fields with separate setters and parcel slots;
     * setting one never updates the other.
     */
    private String meetingNo;
    private String meetingNumber;//会议号
    /**
     * meetingPassword and password are likewise independent, each written and read in its own
     * slot.
     */
    private String meetingPassword;
    private int meetingState;
    private String name;
    private String password;
    private String smallPicture;
    private String startTime;
    private int totalNumber;
    private String type;
    private String userName;
    private String userNo;
    /**
     * The getter isRecording and setter setRecording make the bean property name recording, not
     * isRecording.
     */
    private boolean isRecording;

    /**
     * Android finds this field by name; createFromParcel hands off to the Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<RecommendMeetingBean> CREATOR = new Creator<RecommendMeetingBean>() {
        @Override
        public RecommendMeetingBean createFromParcel(Parcel in) {
            return new RecommendMeetingBean(in);
        }

        @Override
        public RecommendMeetingBean[] newArray(int size) {
            return new RecommendMeetingBean[size];
        }
    };

    public String getBigPicture() {
        return bigPicture;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsNo() {
        return isNo;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsNo(int isNo) {
        this.isNo = isNo;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public RecommendMeetingBean() {
    }

    /**
     * The reads follow writeToParcel slot for slot: three strings, two ints, three strings, an
     * int, four strings, an int, three strings, then one byte. Inserting a field in only one of
     * the two methods misreads everything after it.
     */
    public RecommendMeetingBean(Parcel in) {
        bigPicture = in.readString();
        companyNo = in.readString();
        endTime = in.readString();
        isNo = in.readInt();
        isTop = in.readInt();
        meetingNo = in.readString();
        meetingNumber = in.readString();
        meetingPassword = in.readString();
        meetingState = in.readInt();
        name = in.readString();
        password = in.readString();
        smallPicture = in.readString();
        startTime = in.readString();
        totalNumber = in.readInt();
        type = in.readString();
        userName = in.readString();
        userNo = in.readString();
        // Any non-zero byte counts as true: the 1 written for true reads back true, and the 0
        // written for false reads back false.
        isRecording = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bigPicture);
        parcel.writeString(companyNo);
        parcel.writeString(endTime);
        parcel.writeInt(isNo);
        parcel.writeInt(isTop);
        parcel.writeString(meetingNo);
        parcel.writeString(meetingNumber);
        parcel.writeString(meetingPassword);
        parcel.writeInt(meetingState);
        parcel.writeString(name);
        parcel.writeString(password);
        parcel.writeString(smallPicture);
        parcel.writeString(startTime);
        parcel.writeInt(totalNumber);
        parcel.writeString(type);
        parcel.writeString(userName);
        parcel.writeString(userNo);
        // The boolean travels as byte 1 or 0 and is decoded with != 0 in the constructor, so these
        // two lines must change together.
        parcel.writeByte((byte) (isRecording ? 1 : 0));
    }


}
