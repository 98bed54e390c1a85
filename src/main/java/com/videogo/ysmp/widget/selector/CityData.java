package com.videogo.ysmp.widget.selector;

/**
 * A province, city or district of the area picker: its name, its code (which names its children
 * in the next level's table) and its city id.
 */
public class CityData {
    private String name;
    private String code;
    private String cityId;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCityId() {
        return cityId;
    }
}
