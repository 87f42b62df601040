/*
 * Holds a team's invitenums count as a string plus its GroupMember list.
 */
package com.lanletix.ttk.entity;

import java.util.List;

/**
 * 团队信息
 */
public class GroupInfo {
    private String invitenums;
    private List<GroupMember> list;

    public String getInvitenums() {
        return invitenums;
    }

    public List<GroupMember> getList() {
        return list;
    }
}
