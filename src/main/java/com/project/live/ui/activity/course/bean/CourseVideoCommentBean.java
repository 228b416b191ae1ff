package com.project.live.ui.activity.course.bean;

/**
 * A comment on a course video (getCourseContentCommentList.do): isLike tells whether this user likes
 * it, number how many do (a decimal text).
 */
public class CourseVideoCommentBean {

    private final String TAG = CourseVideoCommentBean.class.getSimpleName();

    private String id;
    private String userName;
    private String avatar;
    private String content;
    private String createTime;
    private boolean isLike;
    private String number = "0";

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isLike() {
        return isLike;
    }

    public String getNumber() {
        return number;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
