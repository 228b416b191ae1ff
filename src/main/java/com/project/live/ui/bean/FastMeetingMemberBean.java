/*
 * Extends the basic member record (user id, name, avatar) with meeting state: an integer role, a
 * bound MeetingVideoView, audio and video availability flags, and a needFresh flag, the last three
 * starting true. Identity is the user id alone. equals and hashCode both go through getUserId, so
 * two members with the same id are equal whatever their view, role or flags.
 */
package com.project.live.ui.bean;

import com.project.live.view.MeetingVideoView;

import java.io.Serializable;
import java.util.Objects;

public class FastMeetingMemberBean extends FastMeetingMemberBean2 implements Serializable {
    private final String TAG = FastMeetingMemberBean.class.getSimpleName();

    private int role;
    private MeetingVideoView cvMember;

    private boolean isVideoAvailable = true;
    private boolean isAudioAvailable = true;

    public FastMeetingMemberBean() {
    }

    /**
     * Copies only id, name and avatar from the base record. role starts at 0, cvMember at null,
     * and the three flags at true.
     */
    public FastMeetingMemberBean(FastMeetingMemberBean2 bean) {
        setUserId(bean.getUserId());
        setUserName(bean.getUserName());
        setUserAvatar(bean.getUserAvatar());
    }

    public MeetingVideoView getCvMember() {
        return cvMember;
    }

    public int getRole() {
        return role;
    }

    public void setCvMember(MeetingVideoView cvMember) {
        this.cvMember = cvMember;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a FastMeetingMemberBean never equals a plain
        // FastMeetingMemberBean2, even when both have the same user id.
        if (o == null || getClass() != o.getClass()) return false;

        FastMeetingMemberBean that = (FastMeetingMemberBean) o;
        return Objects.equals(getUserId(), that.getUserId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the user id, so equal members land in the same hash
        // bucket.
        return Objects.hash(getUserId());
    }

    /**
     * isNeedFresh returns true until setNeedFresh(false) is called.
     */
    private boolean needFresh = true;

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }

    public boolean isVideoAvailable() {
        return isVideoAvailable;
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        isVideoAvailable = videoAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        isAudioAvailable = audioAvailable;
    }
}
