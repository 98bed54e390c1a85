package com.videogo.playbackcomponent.ui.Contract

import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.ui.BaseContract

import java.util.Calendar

/**
 * Presenter and view for the playback lists: filter rules, cloud and local records, video days and
 * recycle bin info. Only the presenter extends BaseContract.Presenter.
 */
class YsPlaybackBusContract {
    interface presenter : BaseContract.Presenter {
        /**
         * Get device filter criteria
         */
        fun getDeviceFilterRule()

        /**
         * get cloud filter criteria
         */
        fun getCloudFilterRule()

        /**
         * get recycle bin information
         */
        fun getRecyclerBinInfo()

        /**
         * Search for videos through a calendar
         *
         * @param searchDate the date to search
         */
        fun loadCloudVideo(searchDate: Calendar)

        /**
         * Get cloud video details
         *
         * @param deviceSerial device serial
         * @param channelNo    channel number
         * @param cloudFiles   cloud video files
         */
        fun loadCloudVideoDetail(
            deviceSerial: String, channelNo: Int, cloudFiles: List<CloudFile?>?
        )

        /**
         * Search for videos through a calendar
         *
         * @param searchDate the date to search
         * @param videoType  video type filter
         * @param sourceType source type filter
         */
        fun loadCloudVideoByFilter(searchDate: Calendar, videoType: Int, sourceType: Int)

        /**
         * sdStatus is passed as a String, not a typed status.
         */
        fun loadLocalVideo(date: Calendar, sdStatus: String)

        /**
         * local load has video days
         *
         */
        fun hasVideoDays()

        /**
         * local load Filter video
         *
         */
        fun loadLocalFilterVideo(searchDate: Calendar, filter: String)

        /**
         * is on stop
         *
         */
        fun onStop()

        /**
         * @return Is cloud data loading complete
         */
        val isCloudLoaded: Boolean

        /**
         * @return is local data loading complete
         */
        val isLocalLoaded: Boolean
    }

    interface view {

        /**
         * rule is non-null, so a rule must be delivered even when errorInfo lists rule errors.
         */
        fun onCloudFilterRule(rule: CommonFilterData, errorInfo: List<CloudRuleInfo.RuleErrorInfo>?)

        /**
         * A rule value must accompany a non-null error too.
         */
        fun onDeviceFilterRule(rule: CommonFilterData, error: Exception?)

        fun updateCloudFilterRule()

        fun cloudLoadSuccess(cloudFiles: List<CloudFile>)

        fun cloudLoadFailed(errorCode: Int, desc: String)

        /**
         * Local records are delivered as CloudFile, the same type as cloud records.
         */
        fun localLoadSuccess(cloudFiles: List<CloudFile>)

        /**
         * There is no separate failure callback for localFilterLoadSuccess; isFilter tells the two
         * local loads apart here.
         */
        fun localLoadFailed(errorCode: Int, desc: String, isFilter: Boolean)

        /**
         * Empty is its own callback, apart from localLoadSuccess.
         */
        fun localLoadEmpty()

        /**
         * Elements are non-null here, while loadCloudVideoDetail accepts a nullable list with
         * nullable entries. Null input must be dropped or handled before this call.
         */
        fun displayCloudVideoDetail(cloudFiles: List<CloudFile>)

        /**
         * A list is passed even on failure, so the view can still show the files.
         */
        fun displayCloudVideoDetailFailed(cloudFiles: List<CloudFile>)

        fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>)

        fun localFilterLoadSuccess(cloudFiles: List<CloudFile>)

        fun loadRecyclerBinSuccess(cloudAdvertisingInfo: CloudAdvertisingInfo)

    }
}
