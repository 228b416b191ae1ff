/*
 * Holds the same participant state as MeetingMemberBean, but is bound to a TXCloudVideoView
 * instead of a MeetingVideoView, and needFresh starts as false. Equality and hashing rest on
 * userId alone, so collection lookups match members by id regardless of their flags.
 */
package com.project.live.ui.bean;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.Serializable;
import java.util.Objects;

/**
 * 명: MeetingMemberBean1
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingMemberBean1 implements Serializable {
    private final String TAG  = MeetingMemberBean1.class.getSimpleName();
    private TXCloudVideoView cvMember;
    private String       userId;
    private String       userName;
    private String       userAvatar;
    /**
     * 영상
      */
    private boolean      isVideoAvailable;
    /**
     * 영상 중지
     */
    private boolean      isMuteVideo;
    private boolean      check;
    /**
     * 마이크 금지
     */
    private boolean      mute;
    /**
     * 이용자가 UI동작을 하는경우
     */
    private boolean      localMute;

    private boolean talking;

    /**
     * Defaults to false, the opposite of MeetingMemberBean, so a new member here reads as not
     * needing a refresh until setNeedFresh(true) is called.
     */
    private boolean needFresh = false;

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }

    public boolean isTalking() {
        return talking;
    }

    public void setTalking(boolean talking) {
        this.talking = talking;
    }

    public boolean isLocalMute() {
        return localMute;
    }

    public void setLocalMute(boolean localMute) {
        this.localMute = localMute;
    }

    public boolean isMuteVideo() {
        return isMuteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    public TXCloudVideoView getCvMember() {
        return cvMember;
    }

    public void setCvMember(TXCloudVideoView cvMember) {
        this.cvMember = cvMember;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Equal exactly when the userIds are equal, including when both are null. Other fields, such
     * as the video view and mute flags, are ignored, and the getClass test keeps a
     * MeetingMemberBean with the same id from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MeetingMemberBean1 memberBean = (MeetingMemberBean1) o;
        return Objects.equals(userId, memberBean.userId);
    }

    /**
     * Uses only userId so that equal beans hash alike; for example, a null userId gives 31. Keep
     * userId fixed while the bean sits in a hash-based collection, since a new id changes the
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
}
