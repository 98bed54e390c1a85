/*
 * Route path of YsSdkService under the /yssdk/ group; the annotated getter returns that provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.YsSdkService;

/**
 * 有数行为日志
 */
public interface YsSdkNavigator {
    String GROUP = "/yssdk/";
    String _YsSdkService = GROUP + "YsSdkService";

    @Route(path = _YsSdkService)
    YsSdkService getYsSdkService();
}
