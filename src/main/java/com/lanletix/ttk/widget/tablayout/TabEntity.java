/*
 * Tab data that carries only a title, which getTabTitle returns unchanged.
 */
package com.lanletix.ttk.widget.tablayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题的Tab
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
