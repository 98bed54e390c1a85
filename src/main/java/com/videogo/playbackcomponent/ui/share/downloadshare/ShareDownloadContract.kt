/*
 * Pairs a view and a presenter for downloading a CloudFile or CloudSpaceFile before it is shared,
 * with each file-specific operation overloaded for both file types.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.ui.BaseContract

class ShareDownloadContract {
    /**
     * The view starts a download, shows its progress as an Int and reports how it ended, either
     * with the file that failed or with the saved path.
     */
    interface View : BaseContract.View<Presenter> {
        fun startDownloadVideo(cloudFile: CloudFile)
        fun startDownloadVideo(spaceFile: CloudSpaceFile)
        fun displayDownloadingProgress(cloudFile: CloudFile, progress: Int)
        fun displayDownloadingProgress(spaceFile: CloudSpaceFile, progress: Int)
        fun onVideoDownloadFail(cloudFile: CloudFile, errorCode: Int)
        fun onVideoDownloadFail(spaceFile: CloudSpaceFile, errorCode: Int)
        /**
         * Password errors and success carry no file, so one method serves both file types.
         */
        fun onVideoDownloadPasswordError()
        fun onVideoDownloadSuccess(filePath: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun startVideoDownload(cloudFile: CloudFile)
        fun startVideoDownload(spaceFile: CloudSpaceFile)
        /**
         * Stops the running download; the dialog calls it whenever it is dismissed.
         */
        fun stopVideoDownload()
    }
}
