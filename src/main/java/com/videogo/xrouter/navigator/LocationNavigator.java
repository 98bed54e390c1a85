/*
 * Route path of the location service under the /map/ group; the annotated getter returns that
 * provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.LocationService;

/**
 * 定位服务
 */
public interface LocationNavigator {
    String GROUP = "/map/";
    String _LocationService = GROUP + "LocationService";

    @Route(path = _LocationService)
    LocationService getLocationService();
}
