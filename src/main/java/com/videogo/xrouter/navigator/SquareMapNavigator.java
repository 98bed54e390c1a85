/*
 * Route path of the share map, whose annotated getter returns a SquareMapService provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.SquareMapService;

/**
 * 分享地图选点
 */
public interface SquareMapNavigator {
    String _ShareMapActivity = "/square_map/ShareMapActivity";

    @Route(path = _ShareMapActivity)
    SquareMapService getShareMapActivity();
}
