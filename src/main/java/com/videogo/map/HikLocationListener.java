package com.videogo.map;

/**
 * desc   : 定位监听, registered with HikLocationClient, which hands it each location fix
 */
public interface HikLocationListener {

    void onReceiveLocation(HikLocation location);
}
