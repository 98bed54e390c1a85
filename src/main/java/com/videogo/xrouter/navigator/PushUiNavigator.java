/*
 * Route path of the push UI service, the group prefix plus the name; the annotated getter returns
 * that provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.PushUiService;

/**
 * 推送提示音
 */
public interface PushUiNavigator {
    String GROUP = "/pushui/";
    String _PushUiService = GROUP + "PushUiService";

    @Route(path = _PushUiService)
    PushUiService getPushUiService();
}
