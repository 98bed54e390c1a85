package com.videogo.xrouter.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The background downloader of cloud files, started at login and stopped at logout.
 */
public interface DownloadService extends IProvider {
    void initDownloadHelper();

    void stopDownloadHelper();

    /** Lists a picture saved from a device (and its thumbnail) among the app's local pictures. */
    void insertImageDatabase(Context context, String deviceSerial, String picturePath, String thumbnailPicturePath);
}
