/*
 * Plain holder of a city name and its district names, kept in the order the list was given;
 * neither field is checked, so either may be null.
 */
package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * A city of the area picker with its districts.
 */
public class CityBean {
    private String name;
    private List<String> areaList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<String> areaList) {
        this.areaList = areaList;
    }
}
