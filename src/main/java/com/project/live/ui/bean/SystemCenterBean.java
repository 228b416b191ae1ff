/*
 * Read-only holder for one message-centre entry: id, name, content and creation time, with the
 * time kept as a raw string and not parsed.
 */
package com.project.live.ui.bean;

/**
 * A system message of the message centre (mineMessageList.do).
 */
public class SystemCenterBean {

    private final String TAG = SystemCenterBean.class.getSimpleName();

    private int id;
    private String name;
    private String content;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
