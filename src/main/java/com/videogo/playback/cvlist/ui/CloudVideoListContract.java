/*
 * Contract between the cloud video list screen and its presenter. The presenter interface lists
 * the requests the screen can make for a device serial and channel. The view interface lists the
 * callbacks through which results and failures come back.
 */
package com.videogo.playback.cvlist.ui;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.ui.BaseContract;

import java.util.List;

public class CloudVideoListContract {
    public interface View extends BaseContract.View<Presenter> {

        /**
         * The presenter passes the day's files grouped by hour, newest first, with flag 0.
         */
        void displayHistoryCloudVideo(List<HistoryCloudFile> historyDatas,int flag);

        /**
         * Called instead of displayHistoryCloudVideo when the day has no matching files.
         */
        void noDisplaycloudVideos();
        /**
         * errorCode is the SDK error code when one is available, otherwise a fixed fallback.
         */
        void displayLoadCloudVideoFailed(int errorCode, String errorMsg);

        void hasVideoDaysSuccess(List<ItemVideoDay> data);
        public void hasVideoDaysFail(Exception e);


        void deleteCloudFileFail(VideoGoNetSDKException exception);

        /**
         * On full success the presenter passes the files it was asked to delete. On an error that
         * lists the files not deleted, it passes the requested files without those.
         */
        void deleteCloudFileSuccess(List<CloudFile> deleted);

        void deleteAllCloudFileSuccess();

        void deleteAllFileFail(VideoGoNetSDKException exception);

        void displayCloudSpaceAdvertising(CloudSpaceAdvertising cloudSpaceAdvertising);

        void displayCloudWeeklyAdvertising(CloudWeeklyReports cloudWeeklyReports);

        /**
         * requestedFiles is the full list given to getCloudVideoDetail, not only the files
         * actually queried.
         */
        void getCloudVideoDetailSuccess(List<CloudFile> requestedFiles,List<CloudFile> detailedFiles);
    }

    public interface Presenter extends BaseContract.Presenter {

        void hasVideoDays(String deviceSerial, int channelNo);

        void loadCloudVideo(String deviceSerial, int channelNo, String searchDay);

        void deleteCloudFile(List<CloudFile> cloudFiles, String deviceSerial, int channelNo);

        void deleteAllCloudFile(String mSerial, int channelNo);

        void getCloudSpaceAdvertisement(String deviceSerial, int channelNo);

        void getCloudWeeklyAdvertisement(String deviceSerial, int channelNo);

        void getCloudVideoDetail(String deviceSerial, int channelNo, List<CloudFile> cloudFiles);
    }
}
