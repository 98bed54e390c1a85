package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PlaybackComponentService;

/**
 * 录像回放组件模块
 */
public interface PlaybackComponentNavigator {
    //路由跳转：模块组名
    String GROUP = "/playbackcomponent/";

    //模块名
    String _PlayBackComponentService = GROUP + "PlayBackComponentService";                    //回放

    //录像回放服务
    @Route(path = _PlayBackComponentService)
    PlaybackComponentService getPlaybackService();
}
