/*
 * Two route paths in one /playermanager/ group, for the live-view service and the album service.
 * Each annotated getter returns the provider registered under its path.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PlayAlbumService;
import com.videogo.xrouter.service.RealPlayService;

/**
 * 播放管理：预览服务与本地相册
 */
public interface PlayerManagerNavigator {
    String GROUP = "/playermanager/";
    String _RealPlayService = GROUP + "RealPlayService";
    String _PlayAlbumService = GROUP + "PlayAlbumService";

    @Route(path = _RealPlayService)
    RealPlayService getRealPlayService();

    @Route(path = _PlayAlbumService)
    PlayAlbumService getPlayAlbumService();
}
