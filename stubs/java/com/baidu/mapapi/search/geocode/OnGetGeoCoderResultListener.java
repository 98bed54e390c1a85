// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: no place data is on this machine, so searches find places only where the text itself gives coordinates.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
