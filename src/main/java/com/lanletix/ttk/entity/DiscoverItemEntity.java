/*
 * One row of a flattened discover list that the client builds itself through setters, where
 * itemType marks the row kind. Nothing here checks that itemType agrees with whether title or
 * content is filled, so the code that builds the rows must keep them consistent.
 */
package com.lanletix.ttk.entity;

/**
 * 发现列表的条目（客户端使用）：itemType 2 标题，3 内容
 */
public class DiscoverItemEntity {
    private int itemType;
    private String catID;
    private String title;
    private DiscoverContent content;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DiscoverContent getContent() {
        return content;
    }

    public void setContent(DiscoverContent content) {
        this.content = content;
    }
}
