/*
 * Route path of the message playback service, the group prefix plus the name; the annotated getter
 * returns the provider registered under it.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.MessagePlayBackService;

/**
 * 消息录像回放
 */
public interface MessagePlayBackNavigator {
    String GROUP = "/messageplayback/";
    String _MessagePlayBackService = GROUP + "MessagePlayBackService";

    @Route(path = _MessagePlayBackService)
    MessagePlayBackService getMessagePlayBackService();
}
