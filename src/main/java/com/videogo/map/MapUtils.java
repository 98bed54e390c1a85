/*
 * Converts Baidu SDK results into HikLocation objects: a positioning result from the location
 * client, or a search suggestion. Both methods return null for null input.
 */
package com.videogo.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * desc   : 地图工具
 */

public class MapUtils {
    public static final HikLocation convBDLocationToLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return null;
        }
        HikLocation location = new HikLocation();

        int locType = bdLocation.getLocType();
        // Only these four location types count as fixes. For them, position, motion and every
        // address field are copied, and returnCode stays 0.
        if (locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeCacheLocation
        ) {
            location.setAltitude(bdLocation.getAltitude());
            location.setLatitude(bdLocation.getLatitude());
            location.setLongitude(bdLocation.getLongitude());
            location.setSpeed(bdLocation.getSpeed());
            location.setRadius(bdLocation.getRadius());

            location.setAddress(bdLocation.getAddrStr());
            location.setStreet(bdLocation.getStreet());
            location.setStreetNumber(bdLocation.getStreetNumber());
            location.setCity(bdLocation.getCity());
            location.setCityCode(bdLocation.getCityCode());
            location.setProvince(bdLocation.getProvince());
            location.setDistrict(bdLocation.getDistrict());
            location.setCountry(bdLocation.getCountry());
            location.setCountryCode(bdLocation.getCountryCode());
            location.setAdcode(bdLocation.getAdCode());
            location.setTown(bdLocation.getTown());
        } else {
            // Any other type copies no coordinates or address and stores the type as the return
            // code, which HikLocationClient compares against 0 before caching.
            location.setReturnCode(bdLocation.getLocType());
        }
        return location;
    }

    /**
     * 兼容百度响应
     */
    public static final HikLocation convGeoCodeResultToLocation(SuggestionResult.SuggestionInfo info) {
        if (info == null) {
            return null;
        }
        HikLocation location = new HikLocation();
        // A suggestion without a point leaves latitude and longitude at 0, which reportUserLog
        // treats as no position. Only address, city and district are copied besides the point.
        if (info.pt != null) {
            location.setLatitude(info.pt.latitude);
            location.setLongitude(info.pt.longitude);
        }
        location.setAddress(info.getAddress());
        location.setCity(info.getCity());
        location.setDistrict(info.getDistrict());
        return location;
    }
}
