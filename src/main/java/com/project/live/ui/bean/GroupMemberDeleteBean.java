/*
 * Groups a list of GroupMemberBean under a named header for an expandable list. expand starts
 * true, so a section is open until setExpand(false). The header's check flag and each member's
 * check flag are separate fields, and nothing here keeps them in step.
 */
package com.project.live.ui.bean;

import java.util.List;

public class GroupMemberDeleteBean {

    private final String TAG = GroupMemberDeleteBean.class.getSimpleName();

    private GroupMemberDeleteGroup group;

    /**
     * Null until setMembers is called, and stored by reference.
     */
    private List<GroupMemberBean> members;

    private boolean expand = true;

    public GroupMemberDeleteGroup getGroup() {
        return group;
    }

    public List<GroupMemberBean> getMembers() {
        return members;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setGroup(GroupMemberDeleteGroup group) {
        this.group = group;
    }

    public void setMembers(List<GroupMemberBean> members) {
        this.members = members;
    }

    public static class GroupMemberDeleteGroup {

        private String name;

        private boolean check;

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
