/*
 * Declares the View and Presenter pair for cloud playback. View holds display callbacks for cloud
 * video lists, video days, cloud space info, alarm service info, video details, and deletion and
 * collection results. Presenter holds the requests, most keyed by device serial and channel
 * number, plus filter and alarm status state and timestamp-based lookups that return
 * CloudTimeSection.
 */
package com.videogo.playback.ui.cloud;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.playback.ui.cloud.filter.CloudFilterEnum;
import com.videogo.ui.BaseContract;

import java.util.List;

public class CloudPlaybackContract {
    public interface View extends BaseContract.View<Presenter> {
        /**
         * Regular cloud videos and cloud storage fence videos arrive as two separate lists in a
         * single call.
         */
        void displayCloudVideo(List<CloudFile> cloudVideos, List<CloudFile> cloudStorageFenceVideos);

        void noDisplaycloudVideos();

        void showCloudPage();

        void hasVideoDaysSuccess(List<ItemVideoDay> itemVideoDays);

        void getSpaceInfoSuccess(CloudSpaceInfo cloudspaceinfo);

        void updateAlarmServiceInfo(AlarmValueAddedInfo alarmValueAddedInfo);

        void displayLoadCloudVideoFailed(int errorCode, String errorMsg);

        void displayCloudVideoDetail(List<CloudFile> cloudFiles);

        void displayDeleteVideoSuccess(CloudFile cloudFile);

        void displayDeleteVideoFail(int errorCode, String msg);

        void displayCollectVideoSuccess();

        void displayCollectVideoFailed(VideoGoNetSDKException e);
    }

    public interface Presenter extends com.videogo.ui.BaseContract.Presenter {
        void hasVideoDays(String deviceSerial, int channelNo);

        void getCloudSpaceInfo();

        void updateAlarmServiceInfo(String deviceSerial, int channelNo);

        void loadCloudVideo(String deviceSerial, int channelNo, String startTime, CloudFile cloudFile);

        void setAlarmServiceStatus(AlarmValueAddedInfo alarmValueAddedInfo);

        /**
         * The setter and getter form a pair, so the filter is presenter state that the view can
         * read back.
         */
        void setCloudFilterEnum(CloudFilterEnum cloudFilterEnum);

        CloudFilterEnum getCloudFilterEnum();

        int getAlarmServiceStatus();

        void deleteCloudVideo(CloudFile cloudFile, String deviceSerial, int channelNo);

        /**
         * These lookups take long timestamps, unlike the String startTime that loadCloudVideo and
         * collectCloudVideo accept.
         */
        CloudTimeSection getCurrentCloudFiles(long timestamp);

        boolean isRestartPlay(long timestamp);

        CloudTimeSection getNextCloudFiles(long curTime);

        void loadCloudVideoDetail(String deviceSerial, int channelNo, List<CloudFile> cloudFiles);

        void collectCloudVideo(String deviceSerial, int channelNo, String startTime, int period, List<CloudFile> cloudFiles);
    }

}
