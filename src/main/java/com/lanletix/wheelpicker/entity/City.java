/*
 * City record: area id, name and its counties, with getters only.
 */
package com.lanletix.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 市：地区ID、名称和下属的区/县
 */
public class City {
    private String areaId;
    private String areaName;
    private List<County> counties;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        // Never null: without counties each call returns a new empty list, so additions to it are
        // not kept.
        return counties == null ? new ArrayList<County>() : counties;
    }
}
