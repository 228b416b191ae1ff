/*
 * Basic meeting member record of user number, name and avatar. It is Serializable, and equality
 * and hash code depend only on the user number. The accessors use other names than the fields:
 * getUserId/setUserId use userNo, getUserName/setUserName use name, and
 * getUserAvatar/setUserAvatar use avatar.
 */
package com.project.live.ui.bean;

import java.io.Serializable;
import java.util.Objects;

public class FastMeetingMemberBean2 implements Serializable {
    private final String TAG = FastMeetingMemberBean2.class.getSimpleName();

    private String userNo;
    private String name;
    private String avatar;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rules out subclass instances, so a FastMeetingMemberBean never equals a
        // FastMeetingMemberBean2.
        if (o == null || getClass() != o.getClass()) return false;

        FastMeetingMemberBean2 that = (FastMeetingMemberBean2) o;
        return Objects.equals(userNo, that.userNo);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null userNo, consistent with equals treating two null
        // userNo values as equal.
        return Objects.hashCode(userNo);
    }

    public String getUserAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userNo;
    }

    public String getUserName() {
        return name;
    }

    public void setUserAvatar(String userAvatar) {
        this.avatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userNo = userId;
    }

    public void setUserName(String userName) {
        this.name = userName;
    }
}
