/*
 * Holds one piece of discover content with four string fields; it is nested in DiscoverEntity and
 * DiscoverItemEntity.
 */
package com.lanletix.ttk.entity;

/**
 * 发现内容
 */
public class DiscoverContent {
    private String title;
    private String description;
    private String thumb;
    private String lianjie;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLianjie() {
        return lianjie;
    }
}
