/*
 * Pairs a presenter request for cloud thumbnails of one device channel and time window with a view
 * callback that takes no arguments.
 */
package com.videogo.playback.ui.thumbnail;

import com.videogo.ui.BaseContract;

public class CloudThumbnailContract {
    public interface Presenter extends BaseContract.Presenter {
        void getThumbnailInfos(String deviceSerial, int channelNo, String stUtcTime, int storageVersion, int span, int count, int direction, String token);
    }

    public interface View extends BaseContract.View<Presenter> {
        void  getThumbnailInfos();
    }
}
