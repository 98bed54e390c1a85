// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: no place data is on this machine, so searches find places only where the text itself gives coordinates.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    String address;
    String city;

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }
}
