package com.videogo.playback.ui.timeslice.download;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.ui.timeslice.CloudTrimContract;

import java.util.Date;
import java.util.List;

/** Download of a cut of a day's cloud videos: the presenter loads the day and queues the cut. */
public class DownloadBusinessContact {
    public interface Presenter extends CloudTrimContract.Presenter {
        /** Loads the day's (date "yyyy-MM-dd") cloud videos of the channel. */
        void loadCloudVideo(String deviceSerial, int channelNo, String date, CloudFile forwardRecord);

        /** Checks the cut start..end of cloudFiles and queues its download. */
        void downloadCloudTimeSlot(PlaybackDeviceCameraInfo deviceCameraInfo, List<CloudFile> cloudFiles, Date start,
                                   Date end, String password, String picPath);
    }

    public interface View extends CloudTrimContract.View {
        void onLoadingCloudVideos();

        void displayCloudVideo(List<CloudFile> cloudFiles);

        void displayLoadCloudVideoFailed();

        void noValidCloudFiles();

        /** The cut holds encrypted videos and no password was given. */
        void onCloudFileCrypt();

        /** The cut holds more files than one download takes: it must end maxLength before lastFile's end. */
        void tooManyCheckSum(CloudFile lastFile, long maxLength);

        /** The cut holds videos of more than one kind: it must end maxLength before lastFile's end. */
        void tooManyVideoType(CloudFile lastFile, long maxLength);

        void displayDownloadSpaceFull();

        void displayStartDownloadingVideo();
    }
}
