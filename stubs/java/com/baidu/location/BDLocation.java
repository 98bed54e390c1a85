// Stand-in for the Baidu location SDK's location fix (com.baidu.location.BDLocation): an outside
// location service that can't be had here. It holds one fix: its type, coordinates and address.
package com.baidu.location;

public class BDLocation {

    /** A fix from the satellite receiver. */
    public static final int TypeGpsLocation = 1;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 2;
    /** A fix from the offline database. */
    public static final int TypeOffLineLocation = 3;
    /** A cached fix. */
    public static final int TypeCacheLocation = 4;
    /** No fix could be made (no positioning source). */
    public static final int TypeNone = 100;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private double altitude;
    private float speed;
    private float radius;
    private String addrStr;
    private String street;
    private String streetNumber;
    private String city;
    private String cityCode;
    private String province;
    private String district;
    private String country;
    private String countryCode;
    private String adCode;
    private String town;

    private String coorType;

    /** The coordinate system of the fix, the one the request's option named. */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getTown() {
        return town;
    }
}
