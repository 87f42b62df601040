/*
 * Holds one banner entry of the discover module: title, description, thumb and lianjie, all
 * strings exposed only through getters.
 */
package com.lanletix.ttk.entity;

/**
 * 发现模块的banner
 */
public class DiscoverBanner {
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
