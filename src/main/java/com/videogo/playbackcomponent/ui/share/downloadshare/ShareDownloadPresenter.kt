/*
 * Downloads a shared cloud video (either a CloudFile or a CloudSpaceFile) to local storage and
 * reports progress and results to the share-page view. For encrypted files, the start methods
 * first check a password against the file's checksum, then call a download method. That method
 * builds a TaskBean with a temporary path under "/YS", attaches a listener and runs a
 * CloudDownloader on the download thread pool. When the download finishes,
 * PlaybackControl.downloadVideo converts the temporary file into a file under "/YX/". The
 * downloader field is the shared state: stopVideoDownload clears it, and the conversion callbacks
 * report to the view only while it is still set.
 */
package com.videogo.playbackcomponent.ui.share.downloadshare

import android.text.TextUtils
import com.videogo.fileplay.OnDownloadVideoListener
import com.videogo.fileplay.PlaybackControl
import com.videogo.local.download.CloudDownloader
import com.videogo.local.download.MyDownloadListener
import com.videogo.local.download.TaskBean
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.FilePathUtils
import com.videogo.util.FileUtil
import com.videogo.util.GenerateFilePath
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.ThreadManager
import java.io.File
import java.io.IOException

/**
 * <p>
 * 文件描述：分享页下载实现类<br/>
 *
 * <p>
 */

class ShareDownloadPresenter(mView: ShareDownloadContract.View, playDataInfo: IPlayDataInfo?) : BasePresenter(), ShareDownloadContract.Presenter {

    /**
     * Receives every progress, success, failure and password-error callback from both download
     * paths.
     */
    private val view: ShareDownloadContract.View = mView
    /**
     * Holds the downloader for the current download and is null when idle, aborted or stopped. The
     * conversion callbacks read it to decide whether to report at all.
     */
    private var downloader: CloudDownloader? = null
    /**
     * May be null. In that case no password check is done, the serial comes from the file, and
     * createTask keeps its default name and resolution.
     */
    private val playDataInfo: IPlayDataInfo? = playDataInfo


    /**
     * Files with crypt 0 or an empty checksum download at once. Otherwise, with play info present,
     * the download starts only if the double MD5 of the device password, or of the safe-mode
     * password looked up by the checksum, equals the checksum, ignoring case.
     */
    override fun startVideoDownload(cloudFile: CloudFile) {
        if (cloudFile.crypt == 0 || TextUtils.isEmpty(cloudFile.checksum)) {
            downloadCloudFile(cloudFile)
        } else {
            if (playDataInfo != null) {
                val devicePwd = playDataInfo.password
                // The hash is applied twice, MD5 of the MD5 hex string, and is compared
                // case-insensitively against the stored checksum.
                val devicePwdMD5 = MD5Util.getMD5String(MD5Util.getMD5String(devicePwd))
                val checksum = cloudFile.checksum
                val sddcodePwd = playDataInfo.getCloudSafeModePasswd(checksum)
                val sddcodePwdMD5 = MD5Util.getMD5String(MD5Util.getMD5String(sddcodePwd))

                // An empty password is rejected even when its hash would match, so a blank
                // password never unlocks a file.
                if (!TextUtils.isEmpty(devicePwd) && devicePwdMD5.equals(cloudFile.checksum, true)) {
                    downloadCloudFile(cloudFile)
                } else if (!TextUtils.isEmpty(sddcodePwd) && sddcodePwdMD5.equals(cloudFile.checksum, true)) {
                    downloadCloudFile(cloudFile)
                } else {
                    // Neither candidate matches, so no downloader is created and the view only
                    // gets the password error.
                    view.onVideoDownloadPasswordError()
                }
            } else {
                // Without play info there is nothing to check against, so the file downloads
                // without verification.
                downloadCloudFile(cloudFile)
            }
        }
    }

    /**
     * Kills the running downloader and clears the field. Because the finish callbacks check this
     * field, stopping also silences a success or failure report from a conversion already under
     * way. With no downloader, this does nothing.
     */
    override fun stopVideoDownload() {
        downloader?.let {
            it.kill()
            downloader = null
        }
    }

    private fun downloadCloudFile(file: CloudFile) {
        // Each call creates a new downloader and stores it in the field, replacing any earlier
        // reference.
        downloader = CloudDownloader(2)
        //下载
        val deviceSerial = if (playDataInfo != null) playDataInfo.playDeviceSerial else file.deviceSerial
        val task: TaskBean = createTask(deviceSerial, file)
        // A null or empty path, for example when createTask caught an IOException, aborts before
        // any download: the field is cleared and the view gets failure code 9999.
        if (TextUtils.isEmpty(task.filePath)) {
            downloader = null
            view.onVideoDownloadFail(file, 9999)
            return
        }
        downloader!!.assignTask(task, object : MyDownloadListener() {
            // On cancel the partial file is deleted and the view is not notified.
            override fun canceled(task: TaskBean?) {
                FileUtil.deleteFile(task!!.filePath)
            }

            // On error the partial file is deleted and the downloader's own error code is
            // forwarded to the view.
            override fun error(task: TaskBean?, errorCode: Int) {
                FileUtil.deleteFile(task!!.filePath)
                view.onVideoDownloadFail(task.cloudVideo, errorCode)
            }

            // Conversion runs as a separate job on the download pool. The destination is the
            // temporary file's name under "/YX/", with ".mp4" appended unless the path contains
            // CAR_FILE_NAME_KEY; a temp file "abc" becomes ".../YX/abc.mp4".
            override fun finished(task: TaskBean?) {
                ThreadManager.getDownloadPool().execute(Runnable {
                    val filePath = task!!.filePath
                    val originFile = File(filePath)
                    val destPath: String = if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                        FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + originFile.name
                    } else {
                        FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + originFile.name + ".mp4"
                    }
                    LogUtil.d(TAG, "filePath:" + filePath + ", destPath " + destPath)

                    // Converts filePath into destPath, passing 60000L as the final argument.
                    // Exactly one of the two listener methods decides the outcome.
                    PlaybackControl.downloadVideo(filePath, destPath, object : OnDownloadVideoListener {
                        override fun onDownloadVideoSuccess() {
                            // The temporary file is removed on both outcomes, so only the
                            // converted file remains after success.
                            originFile.delete()

                            downloader?.let {
                                view.onVideoDownloadSuccess(destPath)
                            }
                        }

                        override fun onDownloadVideoFailure() {
                            originFile.delete()
                            // On failure both the temporary and the partial destination file are
                            // removed, and 9999 is reported.
                            FileUtil.deleteFile(destPath)

                            downloader?.let {
                                view.onVideoDownloadFail(task.cloudVideo, 9999)
                            }
                        }

                    }, 60000L)
                })
            }

            override fun onProgressChanged(task: TaskBean?, currentSize: Long, totalSize: Long) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25 percent.
                val progress = (currentSize * 100 / totalSize).toInt()
                view.displayDownloadingProgress(task!!.cloudVideo, progress)
            }

            // The remaining lifecycle events need no action here.
            override fun onCoverDownloadFinished(task: TaskBean?) {
            }

            override fun paused(task: TaskBean?) {
            }

            override fun ready(task: TaskBean?) {
            }

            override fun resumed(task: TaskBean?) {
            }

            override fun started(task: TaskBean?) {
            }
        })
        // The downloader is started only after its task and listener are assigned, so no event is
        // missed.
        ThreadManager.getDownloadPool().getThreadPool().execute(downloader!!);
    }

    /**
     * Builds the task for the file's channel. The name part is the file's seqId unless play info
     * reports a ceiling or wall correction type above 0; then it is FEC_DYNAMIC_FILE_NAME_KEY plus
     * both types, for example ceiling 1 and wall 0 give KEY-1-0. Resolution defaults to "16-9". An
     * IOException is printed and the task is returned with filePath unset, which callers treat as
     * failure.
     */
    fun createTask(deviceSerial: String, cloudFile: CloudFile): TaskBean {
        val task = TaskBean(cloudFile.channelNo, cloudFile)
        try {
            val videoFile = task.cloudFile
            var resolutionStr = videoFile.seqId.toString()
            var deviceResolution = "16-9"
            playDataInfo?.also {
                if (it.supportFecCeilingCorrectType() > 0 || it.supportFecWallCorrectType() > 0) {
                    resolutionStr = GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" + it.supportFecCeilingCorrectType() + "-" + it.supportFecWallCorrectType()
                }
                deviceResolution = it.supportResolution
            }
            task.filePath = GenerateFilePath.createFilePath(FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YS", resolutionStr, deviceResolution, "");
            LogUtil.debugLog(TAG, "filePath = " + task.filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return task
    }

    /**
     * Same password rules as the CloudFile variant, but the null play-info case is handled first
     * with an early return.
     */
    override fun startVideoDownload(spaceFile: CloudSpaceFile) {
        if (playDataInfo == null) {
            downloadSpaceFile(spaceFile)
            return
        }
        // Inside this block play info is known to be non-null, so the crypt, checksum and
        // double-MD5 checks match the CloudFile variant.
        playDataInfo?.run {
            if (spaceFile.crypt == 0 || TextUtils.isEmpty(spaceFile.checkSum)) {
                downloadSpaceFile(spaceFile)
            } else {

                val devicePwd = playDataInfo.password
                val devicePwdMD5 = MD5Util.getMD5String(MD5Util.getMD5String(devicePwd))
                val checksum = spaceFile.checkSum
                val sddcodePwd = playDataInfo.getCloudSafeModePasswd(checksum)
                val sddcodePwdMD5 = MD5Util.getMD5String(MD5Util.getMD5String(sddcodePwd))

                if (!TextUtils.isEmpty(devicePwd) && devicePwdMD5.equals(spaceFile.checkSum, true)) {
                    downloadSpaceFile(spaceFile)
                } else if (!TextUtils.isEmpty(sddcodePwd) && sddcodePwdMD5.equals(spaceFile.checkSum, true)) {
                    downloadSpaceFile(spaceFile)
                } else {
                    view.onVideoDownloadPasswordError()
                }
            }
        }
    }

    /**
     * Mirrors downloadCloudFile, except that the serial always comes from the file's devId and
     * callbacks report the task's spaceVideo.
     */
    private fun downloadSpaceFile(spaceFile: CloudSpaceFile) {
        downloader = CloudDownloader(2)
        //下载
        val deviceSerial = spaceFile.devId
        val task: TaskBean = createTask(deviceSerial, spaceFile)
        if (TextUtils.isEmpty(task.filePath)) {
            downloader = null
            view.onVideoDownloadFail(spaceFile, 9999)
            return
        }
        downloader!!.assignTask(task, object : MyDownloadListener() {
            override fun canceled(task: TaskBean?) {
                FileUtil.deleteFile(task!!.filePath)
            }

            override fun error(task: TaskBean?, errorCode: Int) {
                FileUtil.deleteFile(task!!.filePath)
                // Reports the space file held by the task, not a CloudFile, so the view gets the
                // same object it started with.
                view.onVideoDownloadFail(task.spaceVideo, errorCode)
            }

            override fun finished(task: TaskBean?) {
                ThreadManager.getDownloadPool().execute(Runnable {
                    val filePath = task!!.filePath
                    val originFile = File(filePath)
                    val destPath: String = if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                        FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + originFile.name
                    } else {
                        FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + originFile.name + ".mp4"
                    }
                    LogUtil.d(TAG, "filePath:" + filePath + ", destPath " + destPath)

                    PlaybackControl.downloadVideo(filePath, destPath, object : OnDownloadVideoListener {
                        override fun onDownloadVideoSuccess() {
                            originFile.delete()

                            downloader?.let {
                                view.onVideoDownloadSuccess(destPath)
                            }
                        }

                        override fun onDownloadVideoFailure() {
                            originFile.delete()
                            FileUtil.deleteFile(destPath)

                            downloader?.let {
                                view.onVideoDownloadFail(task.spaceVideo, 9999)
                            }
                        }

                    }, 60000L)
                })
            }

            override fun onProgressChanged(task: TaskBean?, currentSize: Long, totalSize: Long) {
                val progress = (currentSize * 100 / totalSize).toInt()
                view.displayDownloadingProgress(task!!.spaceVideo, progress)
            }

            override fun onCoverDownloadFinished(task: TaskBean?) {
            }

            override fun paused(task: TaskBean?) {
            }

            override fun ready(task: TaskBean?) {
            }

            override fun resumed(task: TaskBean?) {
            }

            override fun started(task: TaskBean?) {
            }
        })
        ThreadManager.getDownloadPool().getThreadPool().execute(downloader!!);
    }

    /**
     * Space-file counterpart of createTask with identical naming and resolution rules. It reads
     * seqId from the task's cloudFile after constructing the task with the space file.
     */
    fun createTask(deviceSerial: String, spaceFile: CloudSpaceFile): TaskBean {
        val task = TaskBean(spaceFile.channelNo, spaceFile)
        try {
            val videoFile = task.cloudFile
            var resolutionStr = videoFile.seqId.toString()
            var deviceResolution = "16-9"
            playDataInfo?.also {
                if (it.supportFecCeilingCorrectType() > 0 || it.supportFecWallCorrectType() > 0) {
                    resolutionStr = GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" + it.supportFecCeilingCorrectType() + "-" + it.supportFecWallCorrectType()
                }
                deviceResolution = it.supportResolution
            }
            task.filePath = GenerateFilePath.createFilePath(FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YS", resolutionStr, deviceResolution, "");
            LogUtil.debugLog(TAG, "filePath = " + task.filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return task
    }

    companion object {
        /**
         * Tag for this class's log lines, including the source and destination paths written on
         * each conversion.
         */
        val TAG = ShareDownloadPresenter::class.java.simpleName;
    }
}
