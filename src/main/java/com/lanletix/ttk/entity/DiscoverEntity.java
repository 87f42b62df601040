/*
 * Pairs a discover category's id and name with its DiscoverContent list, which is null unless
 * populated.
 */
package com.lanletix.ttk.entity;

import java.util.List;

/**
 * 发现分类及其内容
 */
public class DiscoverEntity {
    private String id;
    private String name;
    private List<DiscoverContent> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DiscoverContent> getList() {
        return list;
    }
}
