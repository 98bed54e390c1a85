/*
 * Declares the two sides of the cloud video download-and-share flow: the presenter starts or stops
 * downloading a CloudFile, and the view receives progress, a failure with an error code, or
 * success with a local file path.
 */
package com.videogo.playback.ui.downloadshare

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.ui.BaseContract

class DownloadShareContract {
    interface Presenter : BaseContract.Presenter {
        fun startVideoDownload(cloudFile: CloudFile)

        fun stopVideoDownload()
    }

    interface View : BaseContract.View<Presenter> {
        fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int)

        /**
         * @param errorCode 错误码
         */
        fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int)

        /**
         * @param cloudFile 视频资源码流信息
         * @param filePath 视频路径
         */
        fun onVideoDownloadSuccess(cloudFile: CloudFile, filePath: String)

        /**
         * Entry point for the host; the dialog checks network state here before handing off to the
         * presenter.
         */
        fun startDownloadVideo(cloudFile: CloudFile)
    }
}
