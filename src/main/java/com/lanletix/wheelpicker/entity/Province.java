/*
 * Province record: area id, name and its cities, with getters only.
 */
package com.lanletix.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省：地区ID、名称和下属的市
 */
public class Province {
    private String areaId;
    private String areaName;
    private List<City> cities;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        // Never null: without cities each call returns a new empty list, so additions to it are
        // not kept.
        return cities == null ? new ArrayList<City>() : cities;
    }
}
