/*
 * Route path of the playback service, the group prefix plus the name; the annotated getter returns
 * that provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PlayBackService;

/**
 * 录像回放
 */
public interface PlayBackNavigator {
    String GROUP = "/playback/";
    String _PlayBackService = GROUP + "PlayBackService";

    @Route(path = _PlayBackService)
    PlayBackService getPlayBackService();
}
