/*
 * Defines the two-way contract for playback video download: the presenter queues cloud files and
 * reports how many downloads are queued, while the view shows the count badge, a start cue or a
 * storage-full warning, or opens the cut screen.
 */
package com.videogo.playback.ui.download;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.ui.BaseContract;

public class DownloadContract {
    public interface View extends BaseContract.View<Presenter> {
        void startDownloadVideo(String deviceSerial, int channelNo, long videoDurationMills, int videoType, int cutType, String rect);
        void displayVideoDownload(int downloadingCount);
        void displayStartDownloadingVideo();
        void displayDownloadSpaceFull();

        void startDownloadVideo(CloudFile file, long videoDurationMills);
    }

    public interface Presenter extends BaseContract.Presenter {

        void startVideoDownload(CloudFile cloudFile);

        int getDownloadingCount();
    }
}
