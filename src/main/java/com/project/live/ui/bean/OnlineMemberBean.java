/*
 * Describes one online meeting member, with media state (camera, mike, raised hand) and role as
 * mutable fields. equals and hashCode both use only meetingNo and userNo. Hash-based sets and maps
 * therefore treat two objects for the same user in the same meeting as one entry. STATUS_NORMAL
 * (1) and STATUS_FORBIDDEN (2) are public constants that this class never compares with any field
 * itself.
 */
package com.project.live.ui.bean;

import java.util.Objects;

public class OnlineMemberBean {
    private final String TAG = OnlineMemberBean.class.getSimpleName();
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FORBIDDEN = 2;
    private String avatar;
    private String companyName;
    private String meetingNo;
    private int type;
    private String userName;
    private String userNo;
    private boolean camera;
    private boolean mike;
    private boolean raiseHands;
    private int role;

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public boolean isCamera() {
        return camera;
    }

    /**
     * isMic and setMic read and write the field named mike, so the accessor name differs from the
     * field name.
     */
    public boolean isMic() {
        return mike;
    }

    public boolean isRaiseHands() {
        return raiseHands;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setMic(boolean mike) {
        this.mike = mike;
    }

    public void setRaiseHands(boolean raiseHands) {
        this.raiseHands = raiseHands;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    // Members are identified by meeting and user only
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OnlineMemberBean bean = (OnlineMemberBean) obj;
        // meetingNo and userNo may be null; two nulls count as equal.
        // Camera, mike, role and the other fields are ignored, so a member whose state changed
        // still equals its earlier entry.
        return Objects.equals(meetingNo, bean.meetingNo) && Objects.equals(userNo, bean.userNo);

    }

    /**
     * Hashes exactly the two fields that equals compares. Adding a field to only one of the two
     * would let equal members land in different hash buckets. Objects.hash accepts null for either
     * field.
     */
    @Override
    public int hashCode() {
        return Objects.hash(meetingNo, userNo);
    }
}
