/*
 * Carries out user actions on cloud-space files and reports each outcome to the view: it deletes
 * files through the cloud-space API, saves a bitmap or a cached small video into local storage
 * with an image-store record, and queues full video downloads. Video downloads go through the
 * DownloadHelper instance, and init registers two listeners whose callbacks update addedCount,
 * completedCount, downloadingCount and downloadProgress. onRelease detaches those listeners. The
 * UI-thread hops and the permission dialog both cast the context to Activity, so the presenter
 * must be built with an Activity.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.presenter

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.videogo.back.R
import com.videogo.http.api.v3.CloudSpaceApi
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.RetrofitFactory
import com.videogo.local.download.DownloadHelper
import com.videogo.local.download.MyDownloadListener
import com.videogo.local.download.TaskBean
import com.videogo.local.filesmgt.Image
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.permission.PermissionHelper
import com.videogo.privacy.PrivacyResolver
import com.videogo.ui.BasePresenter
import com.videogo.util.FilePathUtils
import com.videogo.util.FileUtil
import com.videogo.util.GenerateFilePath
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.SDCardUtil
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Calendar

class CloudSpaceOperationPresenter(val view: CloudSpaceOperationContact.View, val context: Context) :
    BasePresenter(), CloudSpaceOperationContact.Presenter {
    /**
     * Counts tasks accepted by downloadVideo; it is reset to 0 when the helper reports a total of
     * zero tasks.
     */
    var addedCount: Int
    /**
     * Incremented on each success, cancel or error callback, and reset together with addedCount.
     */
    var completedCount: Int
    /**
     * Mirrors the total count the helper last reported through countChangged.
     */
    private var downloadingCount: Int
    /**
     * Fraction of the current task already downloaded; onProgressChanged keeps it between 0 and 1,
     * and a successful download sets it back to 0.
     */
    var downloadProgress: Float
    val cloudSpaceApi: CloudSpaceApi = RetrofitFactory.createV3().create(CloudSpaceApi::class.java)
    private var downloadHelper: DownloadHelper? = DownloadHelper.getInstance()


    /**
     * Held so that onRelease can unregister the same instance that was registered.
     */
    private var downloadListener: DownloadHelper.CloundDownloadListener? = null

    init {
        addedCount = 0
        completedCount = 0
        downloadingCount = 0
        downloadProgress = 0f

        downloadListener = object : DownloadHelper.CloundDownloadListener() {
            // The parameter downloadingCount shadows the property of the same name, so the
            // property writes here need the this@ qualifier.
            override fun countChangged(downloadingCount: Int, waitCount: Int, totalCount: Int) {
                // A total of zero means no tasks remain, so counters and progress return to 0 and
                // the view is told downloading finished; the count update below still runs
                // afterwards with 0.
                if (totalCount == 0) {
                    // 清除进度，状态等信息
                    this@CloudSpaceOperationPresenter.addedCount = 0
                    this@CloudSpaceOperationPresenter.downloadingCount = 0
                    this@CloudSpaceOperationPresenter.completedCount = 0
                    this@CloudSpaceOperationPresenter.downloadProgress = 0.0f
                    (context as Activity).runOnUiThread {
                        view.downloadFinished()
                    }
                }
                // Stores totalCount, not the downloadingCount parameter, so the view receives the
                // helper's total.
                this@CloudSpaceOperationPresenter.downloadingCount = totalCount
                (context as Activity).runOnUiThread {
                    view.updateDownloadCount(this@CloudSpaceOperationPresenter.downloadingCount)
                }

            }

            override fun onCloudDownloadSuccess(fileId: String) {
                super.onCloudDownloadSuccess(fileId)
                completedCount++
                downloadProgress = 0f
                notifyStateChanged()
            }
        }

        downloadHelper!!.setCloundDownloadListener(downloadListener!!)
        downloadHelper!!.setListener(object : MyDownloadListener() {
            override fun started(bean: TaskBean?) {
            }

            override fun ready(bean: TaskBean?) {
            }

            override fun paused(bean: TaskBean?) {
            }

            override fun resumed(bean: TaskBean?) {
            }

            override fun canceled(bean: TaskBean?) {
                // Cancelled and failed tasks also count as completed, so completedCount can reach
                // addedCount even when some downloads did not succeed.
                completedCount++
                notifyStateChanged()
            }

            override fun error(bean: TaskBean?, errorCode: Int) {
                completedCount++
                notifyStateChanged()
            }

            override fun onProgressChanged(bean: TaskBean?, currentSize: Long, totalSize: Long) {
                // Examples: 5 of 10 bytes gives 0.5; 0 of 0 gives NaN, which becomes 0; a positive
                // size over a total of 0 gives infinity, which is capped at 1.
                downloadProgress = (currentSize.toDouble() / totalSize).toFloat()
                if (downloadProgress.isNaN() || downloadProgress < 0) {
                    downloadProgress = 0f
                } else if (downloadProgress > 1) {
                    downloadProgress = 1f
                }
                notifyStateChanged()
            }

            override fun onCoverDownloadFinished(bean: TaskBean?) {

            }

            override fun finished(bean: TaskBean?) {
            }

        })

    }

    /**
     * Adds a row for a saved file to the local image store through PrivacyResolver and returns its
     * Uri. If the insert throws, the exception is logged and null is returned. Both cameraID and
     * deviceID receive the same device id.
     */
    fun insertImageRecord(deviceId: String, filePath: String, thumbPath: String, type: Int): Uri? {
        val values = ContentValues(7)
        values.put("cameraID", deviceId)
        values.put("deviceID", deviceId)
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMouth = calendar.get(Calendar.MONTH)
        val currentDay = calendar.get(Calendar.DATE)
        // Sets hour, minute and second to zero, so osdTime marks the start of the current day.
        calendar[currentYear, currentMouth, currentDay, 0, 0] = 0
        values.put("osdTime", calendar.timeInMillis)
        values.put("type", type)
        values.put("filePath", filePath)
        values.put("thumbPath", thumbPath)
        // A null or empty user name is stored as an empty string.
        val user = if (TextUtils.isEmpty(LocalInfo.getInstance().realUserName)) "" else LocalInfo.getInstance().realUserName
        values.put("user", user)
        var uri: Uri? = null
        try {
            uri = PrivacyResolver.insert(context.contentResolver, Image.ImageColumns.CONTENT_URI, values)
        } catch (e: Exception) {
            LogUtil.errorLog("insert image", "", e)
        }
        return uri
    }

    /**
     * Detaches both listeners set in init, after which helper events stop reaching this
     * presenter's counters and view. A second call finds downloadListener null and only clears the
     * general listener again.
     */
    override fun onRelease() {
        downloadListener?.let {
            downloadHelper?.removeCloundDownloadListener(it)
            downloadListener = null
        }
        downloadHelper?.setListener(null)
    }

    override fun delCloudSpaceFile(cloudSpaceFile: CloudSpaceFile) {
        // The dialog is dismissed in onNext, onError and onComplete, so a successful delete
        // dismisses it twice.
        view.showWaitingDialog("")
        subscribeAsync(cloudSpaceApi.delCloudSpaceFile(cloudSpaceFile.cloudSpaceFileId.toLong()), object : Observer<BaseRespV3> {
            override fun onComplete() {
                view.dismissWaitingDialog()
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: BaseRespV3) {
                view.dismissWaitingDialog()
                view.deleteFileSuccess(cloudSpaceFile)
            }

            override fun onError(e: Throwable) {
                view.dismissWaitingDialog()
                view.deleteFileFailed(cloudSpaceFile)
            }

        })
    }

    /**
     * Saves a bitmap the caller already holds as a JPEG plus a thumbnail, recorded with type 0.
     * The checks run in this order: missing bitmap, unusable SD card, then less than 10 * 1024 *
     * 1024 = 10,485,760 bytes free. Each failed check shows its own toast and stops.
     */
    override fun downloadImage(cloudSpaceFile: CloudSpaceFile, bitmap: Bitmap?, mResolution: String) {
        if (bitmap == null) {
            view.showToast(R.string.playback_common_save_failed)
            return
        }
        if (!SDCardUtil.isSDCardUseable()) {
            view.showToast(R.string.playback_download_sdcard_disable_use)
            return
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L) {
            view.showToast(R.string.playback_download_sdcard_full)
            return
        }
        // If either the file path or the thumbnail path is null, the call ends without any toast.
        val filePath = GenerateFilePath.generateFilePath(FilePathUtils.getFilePath(context), "", cloudSpaceFile.devId, mResolution) ?: return
        val thumFilePath = GenerateFilePath.generateThumbnailPath(filePath) ?: return
        val newFilePath = "$filePath.jpg"
        val newThumPath = "$thumFilePath.jpg"
        if (GenerateFilePath.saveBitmap2file(bitmap, newFilePath, newThumPath)) {
            val deviceId = cloudSpaceFile.devId
            insertImageRecord(deviceId, newFilePath, newThumPath, 0)
            view.showToast(R.string.playback_download_photo_saved)
        } else {
            view.showToast(R.string.playback_common_save_failed)
        }
    }

    /**
     * Copies a cache file that already exists instead of fetching anything. The copy gets a .sv
     * suffix and is recorded with type 2, and its thumbPath column holds the current time in
     * milliseconds as text.
     */
    override fun downloadSmallVideo(cloudSpaceFile: CloudSpaceFile, cacheFile: File, mResolution: String) {
        if (!cacheFile.exists()) {
            view.showToast(R.string.playback_common_save_failed)
            return
        }
        if (!SDCardUtil.isSDCardUseable()) {
            view.showToast(R.string.playback_download_sdcard_disable_use)
            return
        }
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024L) {
            view.showToast(R.string.playback_download_sdcard_full)
            return
        }
        val filePath = GenerateFilePath.generateFilePath(FilePathUtils.getFilePath(context), "", cloudSpaceFile.devId, mResolution)
        // Unlike downloadImage, an empty or null path here shows the failure toast.
        if (TextUtils.isEmpty(filePath)) {
            view.showToast(R.string.playback_common_save_failed)
            return
        }
        val newFilePath = "$filePath.sv"
        if (FileUtil.copyFile(cacheFile, File(newFilePath))) {
            val deviceId = cloudSpaceFile.devId
            insertImageRecord(deviceId, newFilePath, "" + System.currentTimeMillis(), 2)
            view.showToast(R.string.playback_download_photo_saved)
        } else {
            view.showToast(R.string.playback_common_save_failed)
        }
    }

    /**
     * A null helper makes this return silently. The task is queued only after external-storage
     * permission is granted; cancelling the dialog does nothing.
     */
    override fun downloadVideo(cloudSpaceFile: CloudSpaceFile) {
        if (null == downloadHelper) {
            return
        }
        PermissionHelper.showExternalStorageDialog(context as Activity, null, object : PermissionHelper.PermissionGetListener {
            override fun onPermissionGet() {
                val code = downloadHelper!!.addTask(cloudSpaceFile.devId, cloudSpaceFile)
                // Any result other than 1002 or 1001 counts as accepted: addedCount grows and the
                // view is told the download was added.
                if (code == 1002) {
                    view.showToast(R.string.already_downloading)
                } else if (code == 1001) {
                    view.showToast(R.string.downcount_max)
                } else {
                    addedCount++
                    notifyStateChanged()
                    view.downLoadVideoSuccess(cloudSpaceFile)
                }
            }

            override fun onPermissionCancel() {}
        })
    }

    /**
     * Returns the last total reported through countChangged, or 0 before the first report.
     */
    override fun getDownloadingCount(): Int {
        return downloadingCount
    }
    fun notifyStateChanged() {
    }
}
