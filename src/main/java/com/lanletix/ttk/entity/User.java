/*
 * Holds a user's profile as strings: uid, username, area, registration time, group id and name,
 * yaoqingma, display name and avatar. Every field has only a getter, so a User cannot be changed
 * after it is built, and numeric-looking ids such as uid stay strings.
 */
package com.lanletix.ttk.entity;

/**
 * 用户信息
 */
public class User {
    private String uid;
    private String username;
    private String area;
    private String regtime;
    private String groupid;
    private String groupname;
    private String yaoqingma;
    private String name;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getArea() {
        return area;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getYaoqingma() {
        return yaoqingma;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
