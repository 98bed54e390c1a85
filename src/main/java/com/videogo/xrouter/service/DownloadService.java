package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The background downloader of cloud files, started at login and stopped at logout.
 */
public interface DownloadService extends IProvider {
    void initDownloadHelper();

    void stopDownloadHelper();
}
