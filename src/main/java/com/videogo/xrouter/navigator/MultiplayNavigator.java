/*
 * Declares the multi-channel module's paths under "/multiplay/": one screen opened with device ID
 * and channel number, and one route that returns a MultiPlayService.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Extra;
import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.MultiPlayService;

/**
 * 多通道模块
 */
public interface MultiplayNavigator {
    //路由跳转：模块组名
    String GROUP = "/multiplay/";

    //模块名
    String _MultiPlayActivity = GROUP + "MultiPlayActivity";                //多通道界面
    /**
     * Reached through a getter that returns a service rather than void.
     */
    String _MultiPlayService = GROUP + "MultiPlayService";                  //多通道主程序

    /**
     * 多通道界面
     */
    @Route(path = _MultiPlayActivity)
    void toMulitplayActivity(@Extra(value = "com.videogo.EXTRA_DEVICE_ID") String deviceId,
                             @Extra(value = "com.videogo.EXTRA_CHANNEL_NO") int channelNo);

    /**
     * 多通道主程序
     */
    @Route(path = _MultiPlayService)
    MultiPlayService getMultiPlayService();
}
