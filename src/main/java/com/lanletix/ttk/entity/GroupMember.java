/*
 * Holds one team member's username, name and registration time, all strings read only through
 * getters.
 */
package com.lanletix.ttk.entity;

/**
 * 团队成员
 */
public class GroupMember {
    private String username;
    private String name;
    private String regtime;

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getRegtime() {
        return regtime;
    }
}
