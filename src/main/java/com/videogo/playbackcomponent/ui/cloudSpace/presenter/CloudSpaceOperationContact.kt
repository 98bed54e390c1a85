/*
 * Pairs the file-operation presenter with its view: the presenter deletes cloud-space files, saves
 * images and small videos locally, queues full video downloads and detaches from the download
 * helper in onRelease, while the view receives waiting dialogs, toasts, per-file success or
 * failure, and download progress and count updates.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.presenter

import android.graphics.Bitmap
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.ui.BaseContract
import java.io.File

class CloudSpaceOperationContact {
    interface View {
        fun showWaitingDialog(text: String?)
        fun showToast(id: Int)
        fun showToast(toast: String)
        fun dismissWaitingDialog()
        fun deleteFileSuccess(cloudSpaceFile: CloudSpaceFile)
        fun deleteFileFailed(cloudSpaceFile: CloudSpaceFile)
        fun downLoadVideoSuccess(cloudSpaceFile: CloudSpaceFile)

        fun downLoadFileSuccess(cloudSpaceFile: CloudSpaceFile)
        fun downLoadFileFailed(cloudSpaceFile: CloudSpaceFile)

        fun downloadProgressChanged(progress: Float)
        fun downloadFinished()
        fun updateDownloadCount(count: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun delCloudSpaceFile(cloudSpaceFile: CloudSpaceFile)
        /**
         * The bitmap may be null, and the implementation must handle that case; mResolution feeds
         * into the generated file path.
         */
        fun downloadImage(cloudSpaceFile: CloudSpaceFile, bitmap: Bitmap?, mResolution: String)
        fun downloadSmallVideo(cloudSpaceFile: CloudSpaceFile, cacheFile: File, mResolution: String)
        fun downloadVideo(cloudSpaceFile: CloudSpaceFile)
        fun getDownloadingCount(): Int
        fun onRelease()
    }
}
