/*
 * Carries a reply message, a token, an SMS type, a password type, has-phone and has-password
 * flags, and a nested UserResult with profile, company, WeChat, balance, bonus and VIP fields. The
 * outer class only stores and returns values; no method computes or checks anything, so each field
 * holds exactly what a caller last set. UserResult alone implements Parcelable. Its Parcel
 * constructor, readFromParcel and writeToParcel must handle the same 38 fields in the same order
 * with the same types. Nothing here checks for null, so any String, and the nested UserResult
 * itself, may be null.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer class is not Parcelable, so only userResult can cross a Parcel; msg, token, smsType,
 * pwdType and the two flags stay behind if only the nested object is passed along.
 */
public class UserInfoBean {
    /**
     * TAG holds the simple class name, "UserInfoBean"; since it is an instance field rather than
     * static, every object carries its own copy.
     */
    private final String TAG = UserInfoBean.class.getSimpleName();
    /** 返回消息**/
    private String msg;
    /** 验证码类型**/
    private int smsType;
    /** token **/
    private String token;

    /**
     * Stays null until setUserResult is called, so any caller that chains getUserResult() into a
     * UserResult getter has to handle the null case first.
     */
    private UserResult userResult;

    /** 是否有手机号 **/
    private boolean havePhone;

    /** 是否有密码**/
    private boolean havePwd;

    /** 密码类型**/
    private int pwdType;

    public String getMsg() {
        return msg;
    }

    /**
     * pwdType and smsType are plain ints with no range check; a value never set reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    public int getPwdType() {
        return pwdType;
    }

    public int getSmsType() {
        return smsType;
    }

    public String getToken() {
        return token;
    }

    public UserResult getUserResult() {
        return userResult;
    }

    /**
     * havePhone and havePwd default to false until their setters run, so an unset flag looks the
     * same as a false one.
     */
    public boolean isHavePhone() {
        return havePhone;
    }

    public boolean isHavePwd() {
        return havePwd;
    }

    public void setHavePhone(boolean havePhone) {
        this.havePhone = havePhone;
    }

    public void setHavePwd(boolean havePwd) {
        this.havePwd = havePwd;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPwdType(int pwdType) {
        this.pwdType = pwdType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stores the reference given, not a copy, so later changes made through either reference show
     * up in both places.
     */
    public void setUserResult(UserResult userResult) {
        this.userResult = userResult;
    }

    /**
     * Static nested class, so a UserResult holds no link to an outer UserInfoBean and can be
     * built, parcelled and rebuilt on its own. A round trip writes 5 booleans as bytes, 8 ints and
     * 25 Strings in one fixed sequence and reads them back in that same sequence.
     */
    public static class UserResult implements Parcelable {
        /** 同步到系统日历**/
        private boolean addSysCalendar;
        /** 头像路径**/
        private String avatar;
        /** 生日**/
        private String birthday;
        /** 生日字符串**/
        private String birthdayStr;
        /** 是否为企业管理员或创建者**/
        private boolean companyAdministrator;
        /** 名称**/
        private String companyName;
        /** 企业编号**/
        private String companyNo;
        /** 企业认证建议**/
        private String companyReviewContent;
        /** 审核类型**/
        private int companyReviewTypeCode;
        /** 审核类型名称**/
        private String companyReviewTypeName;
        /** 性别**/
        private int gender;
        /** 性别字符串**/
        private String genderStr;
        /** 是否已申请企业**/
        private boolean haveCompanyApplied;
        /** 是否有微信**/
        private boolean haveWx;
        /** 行业**/
        private int industry;
        /** 行业名称**/
        private String industryName;
        /** 职务**/
        private int job;
        /** 职务名称**/
        private String jobName;
        /** 会议纪要字数**/
        private int meetingMinutes;
        /** 姓名**/
        private String name;
        /** 手机号**/
        private String phone;
        /** 模版纪要字数**/
        private int templateMinutes;
        /** 用户编号**/
        private String userNo;
        /** WxH5 openId**/
        private String wxH5OpenId;
        /** openId**/
        private String wxOpenId;
        /** unionId**/
        private String wxUnionId;
        /** 邀请码**/
        private String inviteCode;
        /** 是否有实名认证**/
        private boolean haveIdCard;
        /** 认证真实姓名**/
        private String trueName;
        /** 用户现有余额**/
        private String userNowBalance;
        /** 企业现有扫码余额**/
        private String companyNowBalance;
        /** 邀请激活跳转url**/
        private String userInviteActiveUrl;
        /** 红包显示状态**/
        private int bonusType;
        /** 领取链接**/
        private String bonusActivityUrl;
        /** 领取红包封面地址**/
        private String bonusActivityImgUrl;
        /** 是否VIP用户**/
        private int isVip;
        /** VIP用户扫码余额**/
        private String idoBalance;
        /** VIP到期时间**/
        private String vipEndTime;

        /**
         * Leaves every String null, every int 0 and every boolean false; this is the constructor
         * for building the object through setters rather than from a Parcel.
         */
        public UserResult() {}

        /**
         * Parcel stores values by position, not by name, so the reads must follow writeToParcel's
         * order exactly. Swapping two reads, or adding a field on one side only, shifts every
         * later field onto the wrong bytes; for example, a readInt could land on string data.
         */
        public UserResult(Parcel in) {
            // A boolean travels as one byte. writeToParcel writes true as 1 and false as 0, and
            // here any nonzero byte reads back as true.
            addSysCalendar = in.readByte() != 0;
            // A null String written with writeString comes back as null from readString, so unset
            // strings survive the round trip.
            avatar = in.readString();
            birthday = in.readString();
            birthdayStr = in.readString();
            companyAdministrator = in.readByte() != 0;
            companyName = in.readString();
            companyNo = in.readString();
            companyReviewContent = in.readString();
            companyReviewTypeCode = in.readInt();
            companyReviewTypeName = in.readString();
            gender = in.readInt();
            genderStr = in.readString();
            haveCompanyApplied = in.readByte() != 0;
            haveWx = in.readByte() != 0;
            industry = in.readInt();
            industryName = in.readString();
            job = in.readInt();
            jobName = in.readString();
            meetingMinutes = in.readInt();
            name = in.readString();
            phone = in.readString();
            templateMinutes = in.readInt();
            userNo = in.readString();
            wxH5OpenId = in.readString();
            wxOpenId = in.readString();
            wxUnionId = in.readString();
            inviteCode = in.readString();
            haveIdCard = in.readByte() != 0;
            trueName = in.readString();
            userNowBalance = in.readString();
            companyNowBalance = in.readString();
            userInviteActiveUrl = in.readString();
            bonusType = in.readInt();
            bonusActivityUrl = in.readString();
            bonusActivityImgUrl = in.readString();
            // isVip is read as a full int rather than a byte, matching writeInt in writeToParcel;
            // values other than 0 and 1 pass through unchanged.
            isVip = in.readInt();
            idoBalance = in.readString();
            // vipEndTime is the last value in the sequence; a new field added after it needs a
            // matching line here, in readFromParcel and in writeToParcel.
            vipEndTime = in.readString();
        }

        /**
         * The Android framework looks up this static CREATOR field by name to rebuild UserResult
         * objects from a Parcel. createFromParcel delegates to the Parcel constructor, so it reads
         * in the same order writeToParcel writes.
         */
        public static final Creator<UserResult> CREATOR = new Creator<UserResult>() {
            @Override
            public UserResult createFromParcel(Parcel in) {
                return new UserResult(in);
            }

            @Override
            public UserResult[] newArray(int size) {
                // Returns an array of size null slots; it creates no UserResult objects itself.
                return new UserResult[size];
            }
        };

        public boolean isAddSysCalendar() {
            return addSysCalendar;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        /**
         * birthday and birthdayStr are set independently; nothing here derives one from the other,
         * so they can disagree.
         */
        public String getBirthdayStr() {
            return birthdayStr;
        }

        public String getBonusActivityImgUrl() {
            return bonusActivityImgUrl;
        }

        public String getBonusActivityUrl() {
            return bonusActivityUrl;
        }

        public int getBonusType() {
            return bonusType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        /**
         * companyNowBalance, userNowBalance and idoBalance are Strings, so a caller has to parse
         * them before doing arithmetic, and nothing here checks that they hold numbers.
         */
        public String getCompanyNowBalance() {
            return companyNowBalance;
        }

        public String getCompanyReviewContent() {
            return companyReviewContent;
        }

        public int getCompanyReviewTypeCode() {
            return companyReviewTypeCode;
        }

        public String getCompanyReviewTypeName() {
            return companyReviewTypeName;
        }

        /**
         * Code and name pairs are stored apart: gender and genderStr, industry and industryName,
         * job and jobName, and companyReviewTypeCode and companyReviewTypeName. Setting one member
         * of a pair never updates the other.
         */
        public int getGender() {
            return gender;
        }

        public String getGenderStr() {
            return genderStr;
        }

        public String getIdoBalance() {
            return idoBalance;
        }

        public int getIndustry() {
            return industry;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        /**
         * Returns the raw int flag; callers compare the value themselves, because nothing here
         * turns it into a boolean.
         */
        public int getIsVip() {
            return isVip;
        }

        public int getJob() {
            return job;
        }

        public String getJobName() {
            return jobName;
        }

        public int getMeetingMinutes() {
            return meetingMinutes;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getTemplateMinutes() {
            return templateMinutes;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getUserInviteActiveUrl() {
            return userInviteActiveUrl;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getUserNowBalance() {
            return userNowBalance;
        }

        /**
         * vipEndTime is kept as a String, so any date parsing or comparison is left to the caller.
         */
        public String getVipEndTime() {
            return vipEndTime;
        }

        public String getWxH5OpenId() {
            return wxH5OpenId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public String getWxUnionId() {
            return wxUnionId;
        }

        public boolean isCompanyAdministrator() {
            return companyAdministrator;
        }

        public boolean isHaveCompanyApplied() {
            return haveCompanyApplied;
        }

        public boolean isHaveIdCard() {
            return haveIdCard;
        }

        public boolean isHaveWx() {
            return haveWx;
        }

        /**
         * Overwrites every field of an existing instance, reading from the Parcel's current
         * position. It therefore expects that position to be the start of data written by
         * writeToParcel. Its read order matches the Parcel constructor line for line, so the three
         * field lists have to change together.
         */
        public void readFromParcel(Parcel in) {
            // Same byte rule as the constructor: a nonzero byte becomes true, and 0 becomes false.
            addSysCalendar = in.readByte() != 0;
            avatar = in.readString();
            birthday = in.readString();
            birthdayStr = in.readString();
            companyAdministrator = in.readByte() != 0;
            companyName = in.readString();
            companyNo = in.readString();
            companyReviewContent = in.readString();
            companyReviewTypeCode = in.readInt();
            companyReviewTypeName = in.readString();
            gender = in.readInt();
            genderStr = in.readString();
            haveCompanyApplied = in.readByte() != 0;
            haveWx = in.readByte() != 0;
            industry = in.readInt();
            industryName = in.readString();
            job = in.readInt();
            jobName = in.readString();
            meetingMinutes = in.readInt();
            name = in.readString();
            phone = in.readString();
            templateMinutes = in.readInt();
            userNo = in.readString();
            wxH5OpenId = in.readString();
            wxOpenId = in.readString();
            wxUnionId = in.readString();
            inviteCode = in.readString();
            haveIdCard = in.readByte() != 0;
            trueName = in.readString();
            userNowBalance = in.readString();
            companyNowBalance = in.readString();
            userInviteActiveUrl = in.readString();
            bonusType = in.readInt();
            bonusActivityUrl = in.readString();
            bonusActivityImgUrl = in.readString();
            // Read as an int to match writeInt(isVip); reading it as a byte would misalign
            // idoBalance and vipEndTime.
            isVip = in.readInt();
            idoBalance = in.readString();
            vipEndTime = in.readString();
        }

        /**
         * Setters assign with no validation or trimming; for example, setPhone(null) leaves phone
         * null, and writeToParcel then writes a null String for it.
         */
        public void setAddSysCalendar(boolean addSysCalendar) {
            this.addSysCalendar = addSysCalendar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBirthdayStr(String birthdayStr) {
            this.birthdayStr = birthdayStr;
        }

        public void setBonusActivityImgUrl(String bonusActivityImgUrl) {
            this.bonusActivityImgUrl = bonusActivityImgUrl;
        }

        public void setBonusActivityUrl(String bonusActivityUrl) {
            this.bonusActivityUrl = bonusActivityUrl;
        }

        public void setBonusType(int bonusType) {
            this.bonusType = bonusType;
        }

        public void setCompanyAdministrator(boolean companyAdministrator) {
            this.companyAdministrator = companyAdministrator;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public void setCompanyNowBalance(String companyNowBalance) {
            this.companyNowBalance = companyNowBalance;
        }

        public void setCompanyReviewContent(String companyReviewContent) {
            this.companyReviewContent = companyReviewContent;
        }

        public void setCompanyReviewTypeCode(int companyReviewTypeCode) {
            this.companyReviewTypeCode = companyReviewTypeCode;
        }

        public void setCompanyReviewTypeName(String companyReviewTypeName) {
            this.companyReviewTypeName = companyReviewTypeName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGenderStr(String genderStr) {
            this.genderStr = genderStr;
        }

        public void setHaveCompanyApplied(boolean haveCompanyApplied) {
            this.haveCompanyApplied = haveCompanyApplied;
        }

        public void setHaveIdCard(boolean haveIdCard) {
            this.haveIdCard = haveIdCard;
        }

        public void setHaveWx(boolean haveWx) {
            this.haveWx = haveWx;
        }

        public void setIdoBalance(String idoBalance) {
            this.idoBalance = idoBalance;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * isVip takes any int, so values other than 0 and 1 are stored and parcelled as given.
         */
        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public void setMeetingMinutes(int meetingMinutes) {
            this.meetingMinutes = meetingMinutes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTemplateMinutes(int templateMinutes) {
            this.templateMinutes = templateMinutes;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setUserInviteActiveUrl(String userInviteActiveUrl) {
            this.userInviteActiveUrl = userInviteActiveUrl;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public void setUserNowBalance(String userNowBalance) {
            this.userNowBalance = userNowBalance;
        }

        public void setVipEndTime(String vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        public void setWxH5OpenId(String wxH5OpenId) {
            this.wxH5OpenId = wxH5OpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public void setWxUnionId(String wxUnionId) {
            this.wxUnionId = wxUnionId;
        }

        /**
         * Returning 0 declares that the flattened object holds no file descriptors, which matches
         * writeToParcel writing only bytes, ints and Strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 38 fields in the one order that the Parcel constructor and readFromParcel
         * read them.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Maps a boolean to one byte, true as 1 and false as 0. For example, haveWx true is
            // written as 1 and reads back as true.
            parcel.writeByte((byte) (addSysCalendar ? 1 : 0));
            parcel.writeString(avatar);
            parcel.writeString(birthday);
            parcel.writeString(birthdayStr);
            parcel.writeByte((byte) (companyAdministrator ? 1 : 0));
            parcel.writeString(companyName);
            parcel.writeString(companyNo);
            parcel.writeString(companyReviewContent);
            // An int written between two Strings; on the read side it must also sit between
            // companyReviewContent and companyReviewTypeName.
            parcel.writeInt(companyReviewTypeCode);
            parcel.writeString(companyReviewTypeName);
            parcel.writeInt(gender);
            parcel.writeString(genderStr);
            parcel.writeByte((byte) (haveCompanyApplied ? 1 : 0));
            parcel.writeByte((byte) (haveWx ? 1 : 0));
            parcel.writeInt(industry);
            parcel.writeString(industryName);
            parcel.writeInt(job);
            parcel.writeString(jobName);
            parcel.writeInt(meetingMinutes);
            parcel.writeString(name);
            parcel.writeString(phone);
            parcel.writeInt(templateMinutes);
            parcel.writeString(userNo);
            parcel.writeString(wxH5OpenId);
            parcel.writeString(wxOpenId);
            parcel.writeString(wxUnionId);
            parcel.writeString(inviteCode);
            parcel.writeByte((byte) (haveIdCard ? 1 : 0));
            parcel.writeString(trueName);
            parcel.writeString(userNowBalance);
            parcel.writeString(companyNowBalance);
            parcel.writeString(userInviteActiveUrl);
            parcel.writeInt(bonusType);
            parcel.writeString(bonusActivityUrl);
            parcel.writeString(bonusActivityImgUrl);
            // Written with writeInt, so the reader must use readInt at this position rather than
            // readByte.
            parcel.writeInt(isVip);
            parcel.writeString(idoBalance);
            // vipEndTime is the last value written; data appended after it is only read back if
            // matching reads follow vipEndTime in both readers.
            parcel.writeString(vipEndTime);
        }
    }
}
