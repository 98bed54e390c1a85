/*
 * Declares the presenter and view roles for history playback. The presenter loads a day's
 * recordings from the history, cloud, LAN or local source and deletes expired cloud files. The
 * view shows the local or cloud lists, or a per-date failure.
 */
package com.videogo.playback.ui.history;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteFileInfo;
import com.videogo.ui.BaseContract;

import java.util.Date;
import java.util.List;

public class HistoryPlaybackContract {

    public interface Presenter extends BaseContract.Presenter {

        void loadHistoryVideo(Date date);

        void loadCloudVideo(Date date);

        /**
         * 设备直连
         */
        void loadLanVideo(Date date);

        /**
         * loadLanVideo and loadLocalVideo are the alternatives chosen between by the plugin's
         * device-type check.
         */
        void loadLocalVideo(Date date);

        void deleteExpiredCloudFile(String deviceSerial, int channelNo);
    }

    public interface View extends BaseContract.View<Presenter> {

        void displayLocalVideo(Date date, List<RemoteFileInfo> remoteFileInfoList);

        void displayCloudVideo(Date date, List<CloudFile> cloudFiles);

        /**
         * Also reports how many local recordings there are for that date along with the failure.
         */
        void displayLoadLocalVideoFailed(Date date,int localVideoCount);

        void displayLoadCloudVideoFailed(Date date);
    }
}
