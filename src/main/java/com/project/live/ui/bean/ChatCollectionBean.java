/*
 * Holds one collected chat message and lets Android pass it between components as a Parcel. The
 * message is made of text content, a cover image link, creation time, friend name and number, a
 * numeric id, a message id, an integer type and a user name. writeToParcel, the Parcel constructor
 * reached through CREATOR, and readFromParcel must all use the same field order: five strings, an
 * int, a string, an int, a string.
 */
package com.project.live.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatCollectionBean implements Parcelable {
    /**
     * Static and derived from the class name, so it stays correct if the class is renamed.
     */
    private static final String TAG = ChatCollectionBean.class.getSimpleName();

    private String content;
    private String coverUrl;
    private String createTime;
    private String friendsName;
    private String friendsNo;
    private int id;
    private String messageId;
    private int type;

    private String userName;

    public ChatCollectionBean() {
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFriendsName() {
        return friendsName;
    }

    public String getFriendsNo() {
        return friendsNo;
    }

    public int getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Refills an existing instance in place, using the same read sequence as the Parcel
     * constructor. If one of the three read or write blocks changes and the others do not, every
     * later field gets a shifted value; for example, id would be read from bytes that were written
     * as a string.
     */
    public void readFromParcel(Parcel in) {
        //必须按声明的顺序读取数据
        content = in.readString();
        coverUrl = in.readString();
        createTime = in.readString();
        friendsName = in.readString();
        friendsNo = in.readString();
        id = in.readInt();
        messageId = in.readString();
        type = in.readInt();
        userName = in.readString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFriendsName(String friendsName) {
        this.friendsName = friendsName;
    }

    public void setFriendsNo(String friendsNo) {
        this.friendsNo = friendsNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(coverUrl);
        dest.writeString(createTime);
        dest.writeString(friendsName);
        dest.writeString(friendsNo);
        dest.writeInt(id);
        dest.writeString(messageId);
        dest.writeInt(type);
        dest.writeString(userName);
    }

    /**
     * Android uses this to rebuild instances; newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<ChatCollectionBean> CREATOR = new Creator<ChatCollectionBean>() {
        @Override
        public ChatCollectionBean createFromParcel(Parcel source) {
            return new ChatCollectionBean(source);
        }

        @Override
        public ChatCollectionBean[] newArray(int size) {
            return new ChatCollectionBean[size];
        }
    };

    /**
     * Reads in the same order as readFromParcel. A null string written by writeString comes back
     * as null.
     */
    public ChatCollectionBean(Parcel in) {
        content = in.readString();
        coverUrl = in.readString();
        createTime = in.readString();
        friendsName = in.readString();
        friendsNo = in.readString();
        id = in.readInt();
        messageId = in.readString();
        type = in.readInt();
        userName = in.readString();
    }
}
