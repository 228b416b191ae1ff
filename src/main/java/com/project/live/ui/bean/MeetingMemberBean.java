/*
 * Tracks one meeting participant on screen: identity, avatar, the MeetingVideoView bound to them,
 * and audio, video and UI state flags. Equality and hashing use only userId, so list and set
 * lookups find a member by id whatever its flags or view hold. needFresh starts as true here.
 */
package com.project.live.ui.bean;

import com.project.live.view.MeetingVideoView;

import java.io.Serializable;
import java.util.Objects;

/**
 * 명: MeetingMemberBean
 * 용 도: 회의에 해당한 Bean 클라스
 */

public class MeetingMemberBean implements Serializable {
    private final String TAG = MeetingMemberBean.class.getSimpleName();
    private MeetingVideoView cvMember;
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * 영상
     */
    private boolean isVideoAvailable;
    /**
     * 영상 중지
     */
    private boolean isMuteVideo;
    private boolean check;
    /**
     * 마이크 금지
     */
    private boolean mute;
    /**
     * 이용자가 UI동작을 하는경우
     */
    private boolean localMute;

    private boolean talking;

    /**
     * Starts true, so a new member reads as needing a refresh until setNeedFresh(false) is called.
     */
    private boolean needFresh = true;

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

    public MeetingVideoView getCvMember() {
        return cvMember;
    }

    public void setCvMember(MeetingVideoView cvMember) {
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
     * Two beans are equal when their userIds are equal, even if every other field differs, and two
     * beans with a null userId are also equal. The getClass check means a subclass instance never
     * equals a MeetingMemberBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MeetingMemberBean memberBean = (MeetingMemberBean) o;
        return Objects.equals(userId, memberBean.userId);
    }

    /**
     * Hashes only userId to stay consistent with equals; a null userId hashes to 31 through
     * Objects.hash. Changing userId while the bean is a HashSet element or HashMap key leaves it
     * under the old hash, so lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
}
