/*
 * Route path of YsmpSdkService under /ysmp/; the annotated getService returns that provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.YsmpSdkService;

/**
 * 小程序
 */
public interface YsmpSdkNavigator {
    String GROUP = "/ysmp/";
    String _YsmpSdkService = GROUP + "YsmpSdkService";

    @Route(path = _YsmpSdkService)
    YsmpSdkService getService();
}
