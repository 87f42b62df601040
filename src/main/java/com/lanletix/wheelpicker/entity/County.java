/*
 * County record with an area id and a name, readable through getters only.
 */
package com.lanletix.wheelpicker.entity;

/**
 * 区/县：地区ID和名称
 */
public class County {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
