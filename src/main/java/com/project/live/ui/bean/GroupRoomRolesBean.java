/*
 * Pairs a group name with a list of RoomRolesBean entries for an expandable section, with expand
 * starting true.
 */
package com.project.live.ui.bean;

import java.util.List;

public class GroupRoomRolesBean {

    private final String TAG = GroupRoomRolesBean.class.getSimpleName();

    private String groupName;

    private List<RoomRolesBean> list;

    private boolean expand = true;

    /**
     * This is the only constructor, so every instance starts with a name and list from the caller,
     * though either may still be null.
     */
    public GroupRoomRolesBean(String groupName, List<RoomRolesBean> list) {
        this.groupName = groupName;
        this.list = list;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RoomRolesBean> getList() {
        return list;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setList(List<RoomRolesBean> list) {
        this.list = list;
    }
}
