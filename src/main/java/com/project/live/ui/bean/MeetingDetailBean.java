/*
 * Holds the details of one meeting, plus an optional shop banner, and carries them between Android
 * components as a Parcelable. Plain getters and setters fill and read the fields. writeToParcel
 * flattens them in one fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry point the platform calls to rebuild an instance. The nested
 * ShopBannerResult is parcelled inside the outer object by the same scheme. TAG is never written
 * to the parcel, so each new instance simply computes it again.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 명: MeetingDetailBean
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingDetailBean implements Parcelable {
    /**
     * Instance field derived from the class name; it is final and not parcelled, so every instance
     * has the same value, including one rebuilt from a Parcel.
     */
    private final String TAG = MeetingDetailBean.class.getSimpleName();

    private String assistantUserNo;

    /**
     * 会议背景地址
     */
    private String background;
    /**
     * 创建者
     */
    private String createUserName;
    /**
     * 加入会议时间
     */
    private String joinTime;
    /**
     * 会议密码
     */
    private String meetingPassword;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 会议人数
     */
    private int totalNumber;
    /**
     * 会议类型
     */
    private int type;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 用户编号
     */
    private String userNo;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 白板
     */
    private int whiteboard;
    /**
     * 文档地址
     */
    private String documentUrl;
    /**
     * 会议结束时间
     */
    private String endTime;
    /**
     * 退出时间
     */
    private String exitTime;
    /**
     * 是否是快速会议
     */
    private int fastMeeting;
    /**
     * 创会人用户编号
     */
    private String hostUserNo;
    private int isDisable;
    /**
     * 会议编号
     */
    private String meetingNo;
    /**
     * 会议号
     */
    private String meetingNumber;
    /**
     * 会议状态
     */
    private int meetingState;
    private String name;
    private String notice;
    private String password;

    private boolean isRecording;
    /**
     * 会议ID
     */
    private long roomId;
    /**
     * Parcelled with writeInt like the other int fields; the class keeps it as an opaque int and
     * applies no range or value checks.
     */
    private int discussType;

    private int isReservation;

    /**
     * 会议时长
     */
    private int times;

    /**
     * 会议流程
     */
    private String meetingProcess;
    /**
     * 小图片
     */
    private String smallPicture;

    /**
     * Parcelled as an int, while the two bit rate fields after it are parcelled as strings; the
     * class checks none of them.
     */
    private int meetingForScaleId;
    private String meetingBitRateId;
    private String meetingBitRateNo;
    /**
     * 假会议编号
     */
    private String fictitiousNumber;
    /**
     * 是否为真实会议
     */
    private boolean meetingType;
    /**
     * 用户是否在线
     */
    private boolean online;
    /**
     * Stored and parcelled separately from shopBannerResult, and nothing in this class derives one
     * from the other. A true flag with a null result, or the reverse, round-trips unchanged.
     */
    private boolean haveShopBanner;
    /**
     * Optional nested banner data, parcelled as a whole object inside this bean.
     */
    private ShopBannerResult shopBannerResult;


    public boolean isHaveShopBanner() {
        return haveShopBanner;
    }

    public void setHaveShopBanner(boolean haveShopBanner) {
        this.haveShopBanner = haveShopBanner;
    }

    public String getAssistantUserNo() {
        return assistantUserNo;
    }

    public void setAssistantUserNo(String assistantUserNo) {
        this.assistantUserNo = assistantUserNo;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getDiscussType() {
        return discussType;
    }

    public void setDiscussType(int discussType) {
        this.discussType = discussType;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public int getFastMeeting() {
        return fastMeeting;
    }

    public void setFastMeeting(int fastMeeting) {
        this.fastMeeting = fastMeeting;
    }

    public String getFictitiousNumber() {
        return fictitiousNumber;
    }

    public void setFictitiousNumber(String fictitiousNumber) {
        this.fictitiousNumber = fictitiousNumber;
    }

    public String getHostUserNo() {
        return hostUserNo;
    }

    public void setHostUserNo(String hostUserNo) {
        this.hostUserNo = hostUserNo;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getMeetingBitRateId() {
        return meetingBitRateId;
    }

    public void setMeetingBitRateId(String meetingBitRateId) {
        this.meetingBitRateId = meetingBitRateId;
    }

    public String getMeetingBitRateNo() {
        return meetingBitRateNo;
    }

    public void setMeetingBitRateNo(String meetingBitRateNo) {
        this.meetingBitRateNo = meetingBitRateNo;
    }

    public int getMeetingForScaleId() {
        return meetingForScaleId;
    }

    public void setMeetingForScaleId(int meetingForScaleId) {
        this.meetingForScaleId = meetingForScaleId;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getMeetingNumber() {
        return meetingNumber;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }

    public String getMeetingPassword() {
        return meetingPassword;
    }

    public void setMeetingPassword(String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }

    public String getMeetingProcess() {
        return meetingProcess;
    }

    public void setMeetingProcess(String meetingProcess) {
        this.meetingProcess = meetingProcess;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }


    public ShopBannerResult getShopBannerResult() {
        return shopBannerResult;
    }

    public void setShopBannerResult(ShopBannerResult shopBannerResult) {
        this.shopBannerResult = shopBannerResult;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getWhiteboard() {
        return whiteboard;
    }

    public void setWhiteboard(int whiteboard) {
        this.whiteboard = whiteboard;
    }

    /**
     * The getter and setter drop the is prefix of the field, so bean tools that derive property
     * names see a property called recording.
     */
    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }


    /**
     * Leaves every object field null, every number 0 and every boolean false. Instances built this
     * way are filled through the setters; the Parcel constructor is the other way in.
     */
    public MeetingDetailBean() {
    }

    public boolean isMeetingType() {
        return meetingType;
    }

    public void setMeetingType(boolean meetingType) {
        this.meetingType = meetingType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 39 values in a fixed order that does not follow the field declarations. The Parcel
     * constructor must read exactly the same types in exactly the same order, because a Parcel
     * carries no field names. To add a field, append a write here and the matching read there at
     * the same position; otherwise every later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentUrl);
        dest.writeString(this.endTime);
        dest.writeString(this.exitTime);
        dest.writeInt(this.isDisable);
        dest.writeString(this.joinTime);
        dest.writeString(this.meetingNo);
        dest.writeString(this.meetingNumber);
        dest.writeString(this.name);
        dest.writeString(this.notice);
        dest.writeString(this.startTime);
        dest.writeLong(this.roomId);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
        dest.writeString(this.userNo);
        dest.writeInt(this.userType);
        dest.writeString(this.password);
        dest.writeInt(this.isReservation);
        dest.writeInt(this.discussType);
        dest.writeInt(this.whiteboard);
        dest.writeString(this.meetingProcess);
        dest.writeInt(this.meetingState);
        dest.writeString(this.background);
        dest.writeInt(this.fastMeeting);
        dest.writeString(this.assistantUserNo);
        dest.writeString(this.hostUserNo);
        dest.writeString(this.meetingPassword);
        dest.writeInt(this.meetingForScaleId);
        dest.writeString(this.meetingBitRateId);
        dest.writeString(this.meetingBitRateNo);
        dest.writeInt(this.times);
        dest.writeString(this.smallPicture);
        // Each boolean goes out as a single byte, 1 for true and 0 for false. For example,
        // haveShopBanner = true writes 1, and the read side turns it back with != 0.
        dest.writeByte(this.haveShopBanner ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name of the value before its fields and passes the
        // same flags on. A null shopBannerResult is written as a null marker and reads back as
        // null.
        dest.writeParcelable(this.shopBannerResult, flags);
        dest.writeByte(this.isRecording ? (byte) 1 : (byte) 0);
        dest.writeString(this.createUserName);
        dest.writeByte(this.meetingType ? (byte) 1 : (byte) 0);
        dest.writeString(this.fictitiousNumber);
        dest.writeByte(this.online ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a bean by reading values in the order writeToParcel wrote them. A type mismatch at
     * any step, such as readInt where writeString was used, shifts every later field.
     */
    public MeetingDetailBean(Parcel in) {
        this.documentUrl = in.readString();
        this.endTime = in.readString();
        this.exitTime = in.readString();
        this.isDisable = in.readInt();
        this.joinTime = in.readString();
        this.meetingNo = in.readString();
        this.meetingNumber = in.readString();
        this.name = in.readString();
        this.notice = in.readString();
        this.startTime = in.readString();
        this.roomId = in.readLong();
        this.totalNumber = in.readInt();
        this.type = in.readInt();
        this.userName = in.readString();
        this.userNo = in.readString();
        this.userType = in.readInt();
        this.password = in.readString();
        this.isReservation = in.readInt();
        this.discussType = in.readInt();
        this.whiteboard = in.readInt();
        this.meetingProcess = in.readString();
        this.meetingState = in.readInt();
        this.background = in.readString();
        this.fastMeeting = in.readInt();
        this.assistantUserNo = in.readString();
        this.hostUserNo = in.readString();
        this.meetingPassword = in.readString();
        this.meetingForScaleId = in.readInt();
        this.meetingBitRateId = in.readString();
        this.meetingBitRateNo = in.readString();
        this.times = in.readInt();
        this.smallPicture = in.readString();
        // Any nonzero byte reads as true, so the 1/0 bytes from writeToParcel come back as the
        // original booleans.
        this.haveShopBanner = in.readByte() != 0;
        // The class loader lets readParcelable find ShopBannerResult from the class name that
        // writeParcelable stored; it returns null when a null was written.
        this.shopBannerResult = in.readParcelable(ShopBannerResult.class.getClassLoader());
        this.isRecording = in.readByte() != 0;
        this.createUserName = in.readString();
        this.meetingType = in.readByte() != 0;
        this.fictitiousNumber = in.readString();
        this.online = in.readByte() != 0;
    }

    /**
     * The platform looks this up by the name CREATOR when it unparcels a MeetingDetailBean, for
     * example from Intent extras or a Bundle; it forwards to the Parcel constructor.
     */
    public static final Parcelable.Creator<MeetingDetailBean> CREATOR = new Parcelable.Creator<MeetingDetailBean>() {
        @Override
        public MeetingDetailBean createFromParcel(Parcel source) {
            return new MeetingDetailBean(source);
        }

        @Override
        public MeetingDetailBean[] newArray(int size) {
            return new MeetingDetailBean[size];
        }
    };

    /**
     * Banner record parcelled inside MeetingDetailBean. As a static nested class it needs no outer
     * instance, so its CREATOR can build it on its own.
     */
    public static class ShopBannerResult implements Parcelable {

        private int id;
        private String name;
        private String picture;
        private String tip;
        private int type;
        private String createTime;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public ShopBannerResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes picture before name, which differs from the declaration order. The Parcel
         * constructor mirrors this order, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.picture);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.tip);
            dest.writeString(this.createTime);
            dest.writeString(this.updateTime);
        }

        /**
         * Reads id, picture, name, type, tip, createTime and updateTime, matching writeToParcel
         * one for one.
         */
        public ShopBannerResult(Parcel in) {
            this.id = in.readInt();
            this.picture = in.readString();
            this.name = in.readString();
            this.type = in.readInt();
            this.tip = in.readString();
            this.createTime = in.readString();
            this.updateTime = in.readString();
        }

        /**
         * Creator is used unqualified because the class implements Parcelable and so inherits its
         * nested Creator interface; the outer class's Parcelable.Creator names the same type.
         */
        public static final Creator<ShopBannerResult> CREATOR = new Creator<ShopBannerResult>() {
            @Override
            public ShopBannerResult createFromParcel(Parcel source) {
                return new ShopBannerResult(source);
            }

            @Override
            public ShopBannerResult[] newArray(int size) {
                return new ShopBannerResult[size];
            }
        };
    }
}
