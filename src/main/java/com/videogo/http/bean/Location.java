/*
 * Place record of city, area, country and province strings; each has a setter, but only city has a
 * getter, so the others are read through the public fields.
 */
package com.videogo.http.bean;

public class Location {
    public String city;
    public String area;
    public String country;
    public String province;

    public String getCity() {
        return city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
