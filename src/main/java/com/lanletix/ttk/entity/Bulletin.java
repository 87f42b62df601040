/*
 * Holds one announcement's id, title and input time as strings, read only through getters.
 */
package com.lanletix.ttk.entity;

/**
 * 公告
 */
public class Bulletin {
    private String id;
    private String title;
    private String inputtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInputtime() {
        return inputtime;
    }
}
