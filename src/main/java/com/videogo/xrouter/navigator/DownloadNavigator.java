/*
 * Route path of the download service; the getter bound by @Route hands back that provider.
 */
package com.videogo.xrouter.navigator;

import com.oblatix.xrouter.annotation.Route;
import com.videogo.xrouter.service.DownloadService;

/**
 * 下载模块
 */
public interface DownloadNavigator {
    String GROUP = "/download/";
    String _DownloadService = GROUP + "DownloadService";

    @Route(path = _DownloadService)
    DownloadService getDownloadService();
}
