package com.videogo.xrouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Calendar;

/**
 * The local album of captures and recordings.
 */
public interface PlayAlbumService extends IProvider {
    void addImageToAlbum(String channelNo, String deviceId, Calendar time, String filePath, String thumbPath, int type);
}
