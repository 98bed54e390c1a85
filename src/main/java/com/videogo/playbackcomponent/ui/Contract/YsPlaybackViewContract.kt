package com.videogo.playbackcomponent.ui.Contract

import android.content.Context

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.ui.BaseContract

/**
 * Presenter and view for the playback screen: playback control, collecting, album saving, device
 * backup and cloud space.
 */
class YsPlaybackViewContract {
    /**
     * startPlayback has three overloads: one time range, a list of periods, or a recycle bin file
     * from a start time.
     */
    interface presenter : BaseContract.Presenter {
        /**
         * Acquire cloud space information
         */
        fun getCloudSpaceInfo()

        /**
         * Start playback
         *
         * @param startTime video start time
         * @param stopTime video stop time
         * @param playbackType video type
         * @param streamType video definition
         */
        fun startPlayback(
            startTime: Long,
            stopTime: Long,
            playbackType: PlaybackType,
            streamType: PlaybackQualityEnum
        )


        /**
         * Start playback of multiple time periods
         *
         * @param videoInfos multiple time periods of video
         * @param playbackType video type
         * @param streamType video definition
         */
        fun startPlayback(
            videoInfos: List<PlaybackVideoInfo>,
            playbackType: PlaybackType,
            streamType: PlaybackQualityEnum
        )

        /**
         * Time period continuous playback
         *
         * @param continueList time periods to continue with
         */
        fun continuePlayback(continueList: List<PlaybackVideoInfo>)

        /**
         * Recycle bin playback
         *
         * @param startTime startTime
         * @param spaceFile cloud space file
         */
        fun startPlayback(startTime: Long, spaceFile: CloudSpaceFile)

        /**
         * Pause playback
         */
        fun pausePlayback()

        /**
         * Restore playback
         */
        fun resumePlayback()

        /**
         * Stop playback
         */
        fun stopPlayback()

        /**
         * collect cloud video
         *
         * @param deviceSerial device serial
         * @param channelNo channel number
         * @param fileName file name
         * @param storageVersion storage version
         * @param cloudFiles video list
         */
        fun collectCloudVideo(
            deviceSerial: String?, channelNo: Int?, fileName: String,
            storageVersion: Int, cloudFiles: List<CloudFile>
        )

        /**
         * save to system album
         *
         * @param context context
         * @param filePath video path
         */
        fun saveToSystemAlbum(context: Context, filePath: String)

        /**
         * start device backup  时间戳
         *
         * @param beginTime video start time
         * @param endTime video end time
         */
        fun devBackup(beginTime: Long, endTime: Long)

        /**
         * device backup stop
         *
         * @param deviceSerial deviceSerial
         * @param channelNo channelNo
         */
        fun devBackupPause(deviceSerial: String, channelNo: Int)

        /**
         * device backup active
         *
         * @param deviceSerial deviceSerial
         * @param channelNo channelNo
         */
        fun devBackupActive(deviceSerial: String, channelNo: Int)

        /**
         * Ant infomation setting
         */
        fun antInfoSetting()

        /**
         * checkShowAntInfo
         */
        fun checkShowAntInfo()
    }

    /**
     * All but getPlayBackType return Unit, so the presenter can read the current PlaybackType from
     * the view.
     */
    interface view {
        fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo)

        fun showSaveAlbumSuccess()

        fun showSaveAlbumFailed()

        fun displayCollectVideoSuccess()

        /**
         * Collect failures carry the exception. Album-save failures carry no detail.
         */
        fun displayCollectVideoFailed(e: VideoGoNetSDKException)

        /**
         * Pairs with showWaitingDialog. Every show needs a later dismiss or the dialog stays up.
         */
        fun dismissWaitingDialog()

        fun showWaitingDialog(text: String)

        /**
         * Backup results arrive as bare Int codes, whose meaning is not defined in this contract.
         */
        fun onDevBackup(code: Int)

        fun onDevBackupPause(code: Int)

        fun onDevBackupActive(code: Int)

        fun showAntInfo()

        fun getPlayBackType(): PlaybackType
    }
}
