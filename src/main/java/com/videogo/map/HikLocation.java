/*
 * A plain mutable record of one location fix: coordinates, altitude, speed, accuracy radius,
 * address parts and a return code. MapUtils fills it from Baidu results, and MapService keeps the
 * latest one in memory and as JSON. The fields are public and also reachable through plain getters
 * and setters, with no checks. The only derived value is getUserAddress, which joins province,
 * city and district.
 */
package com.videogo.map;

/**
 * desc   : 定位信息
 */
public class HikLocation {

    public String address;
    public String streetNumber;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String town;
    public String adcode;
    public String street;
    /**
     * Coordinates default to 0 when a fix carried none, and MapService.reportUserLog treats a 0
     * coordinate as no position.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    /**
     * Stays 0 for a usable fix. MapUtils otherwise stores the SDK location type here, and
     * HikLocationClient only caches and reports fixes whose code is 0.
     */
    public int returnCode;

    public float speed;
    public float radius;

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public float getRadius() {
        return radius;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public float getSpeed() {
        return speed;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getTown() {
        return town;
    }

    /**
     * 获取定位到的详细地址
     */
    public String getUserAddress() {
        // Null parts become empty and no separator is added, so province "P", city null and
        // district "D" give "PD". When all three are null the result is "", which reportUserLog
        // skips.
        StringBuilder builder = new StringBuilder();
        builder.append(province == null ? "" : province).append(city == null ? "" : city).append(district == null ? "" : district);
        return builder.toString();
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
