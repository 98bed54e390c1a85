/*
 * Downloads a cloud video file, converts it into a local video, and reports the result to the
 * share dialog. startVideoDownload first checks an encrypted file's checksum against the device
 * password or the safe-mode password. It then calls startDownload, which builds a TaskBean path
 * with createTask and runs a CloudDownloader on the download pool. When the download finishes, a
 * second pool task calls PlaybackControl.downloadVideo to write the final file. cloudDownloader is
 * shared state: stopVideoDownload kills and nulls it, and the decode callbacks only notify the
 * view while it is still non-null.
 */
package com.videogo.playback.ui.downloadshare

import android.text.TextUtils
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.fileplay.OnDownloadVideoListener
import com.videogo.fileplay.PlaybackControl
import com.videogo.local.download.CloudDownloader
import com.videogo.local.download.MyDownloadListener
import com.videogo.local.download.TaskBean
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo
import com.videogo.playback.ui.download.DownloadPresenter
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

class DownloadSharePresenter(
    mView: DownloadShareContract.View,
    mDeviceCameraInfo: PlaybackDeviceCameraInfo
) : BasePresenter(), DownloadShareContract.Presenter {
    companion object {
        private val logTag = DownloadPresenter::class.java.simpleName
    }

    /**
     * Null means no download is active or the download was stopped. The decode callbacks check
     * this before reaching the view.
     */
    private var cloudDownloader: CloudDownloader? = null
    private val view: DownloadShareContract.View = mView
    private val deviceCameraInfo: PlaybackDeviceCameraInfo = mDeviceCameraInfo

    private fun startDownload(file: CloudFile) {
        cloudDownloader = CloudDownloader(2)
        val deviceSerial = deviceCameraInfo.deviceSerial
        val taskBean = createTask(deviceSerial, file)
        // An empty path means createTask could not build one. This is reported as failure code
        // 9999 and no download starts.
        if (TextUtils.isEmpty(taskBean.filePath)) {
            cloudDownloader = null
            view.onVideoDownloadFail(file, 9999)
            return
        }
        cloudDownloader!!.assignTask(taskBean, object : MyDownloadListener() {
            override fun canceled(bean: TaskBean?) {
                // Removes the partially downloaded file after a cancel. The view is not notified.
                FileUtil.deleteFile(bean!!.filePath)
            }

            override fun error(bean: TaskBean?, errorCode: Int) {
                FileUtil.deleteFile(bean!!.filePath)
                view.onVideoDownloadFail(bean.cloudVideo, errorCode)
            }

            override fun finished(bean: TaskBean?) {
                // 创建一个线程进行本地解密
                ThreadManager.getDownloadPool().execute(object : Runnable {
                    override fun run() {
                        val filePath: String =
                            bean!!.filePath
                        val file = File(filePath)
                        // Paths containing CAR_FILE_NAME_KEY keep the file name as it is. Any
                        // other name gets ".mp4" appended, for example "abc" becomes
                        // ".../YX/abc.mp4". Both go under the /YX folder instead of /YS.
                        val destPath = if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                            FilePathUtils.getFilePath(
                                LocalInfo.getInstance()
                                    .context
                            ) + "/YX/" + file.name
                        } else {
                            FilePathUtils.getFilePath(
                                LocalInfo.getInstance()
                                    .context
                            ) + "/YX/" + file.name + ".mp4"
                        }
                        LogUtil.d(
                            logTag,
                            "filePath:$filePath, destPath $destPath"
                        )
                        PlaybackControl.downloadVideo(
                            filePath, destPath, object : OnDownloadVideoListener {
                                override fun onDownloadVideoFailure() {
                                    // The downloaded source file is deleted whether the conversion
                                    // succeeds or fails; on failure the partial output is deleted
                                    // too.
                                    file.delete()
                                    FileUtil.deleteFile(destPath)
                                    if (cloudDownloader != null) {
                                        view.onVideoDownloadFail(bean.cloudVideo, 9999)
                                    }
                                }

                                override fun onDownloadVideoSuccess() {
                                    file.delete()
                                    if (cloudDownloader != null) {
                                        view.onVideoDownloadSuccess(bean.cloudVideo, destPath)
                                    }
                                }
                            }, 60000
                        )
                    }
                })
            }

            override fun onProgressChanged(bean: TaskBean?, currentSize: Long, totalSize: Long) {
                // Multiplying by 100 before dividing keeps integer precision: 300 of 1200 bytes
                // gives 25.
                view.displayDownloadingProgress(bean!!.cloudVideo, (currentSize * 100 / totalSize).toInt())
            }

            override fun ready(bean: TaskBean?) {}
            override fun onCoverDownloadFinished(bean: TaskBean?) {}
            override fun started(bean: TaskBean?) {}
            override fun paused(bean: TaskBean?) {}
            override fun resumed(bean: TaskBean?) {}
        })
        // The task and listener must be assigned before the downloader is run on the pool.
        ThreadManager.getDownloadPool().threadPool.execute(cloudDownloader!!)
    }

    /**
     * Builds the download target under the /YS folder. The name uses the file's seqId and the
     * aspect type "16-9" by default. If the device is cached locally, the type becomes its
     * supportResolution. If it also has a positive FEC ceiling or wall correction type, seqId
     * becomes FEC_DYNAMIC_FILE_NAME_KEY plus both values, for example ceiling 2 and wall 0 give
     * KEY-2-0. On IOException the path is left unset, so startDownload can report the failure.
     */
    fun createTask(deviceSerial: String, cloudFile: CloudFile): TaskBean {
        val taskBean = TaskBean(cloudFile.channelNo, cloudFile)
        try {
            var seqId: String = taskBean.cloudFile.seqId.toString()
            var type = "16-9"
            val deviceInfo = DeviceRepository.getDevice(deviceSerial, *DeviceDataSource.ALL_FILTER).local()
            if (deviceInfo != null) {
                if (deviceInfo.supports.supportFecCeilingCorrectType > 0 || deviceInfo.supports.supportFecWallCorrectType > 0) {
                    val supportFecCeilingCorrectType: Int =
                        deviceInfo.supports.supportFecCeilingCorrectType
                    seqId =
                        GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-" + supportFecCeilingCorrectType + "-" + deviceInfo.supports.supportFecWallCorrectType
                }
                type = deviceInfo.supports.supportResolution
            }
            taskBean.filePath = GenerateFilePath.createFilePath(
                FilePathUtils.getFilePath(
                    LocalInfo.getInstance().context
                ) + "/YS", seqId, type, ""
            )
            LogUtil.debugLog(logTag, "filePath = " + taskBean.filePath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return taskBean
    }

    override fun startVideoDownload(cloudFile: CloudFile) {
        // 如果加密文件，判断用户是否设置了自定义
        if (0 != cloudFile.crypt && !TextUtils.isEmpty(cloudFile.checksum)) {
            val password = deviceCameraInfo.password
            val passwordMd5 = MD5Util.getMD5String(MD5Util.getMD5String(password))
            //云监管安全模式密码
            val cloudSafeModePassword = deviceCameraInfo.getCloudSafeModePasswd(cloudFile.checksum)
            val cloudSafeModePasswordMd5 =
                MD5Util.getMD5String(MD5Util.getMD5String(cloudSafeModePassword))
            // Because && binds tighter than ||, this reads (password set and matches) or
            // (safe-mode password set and matches). Each candidate is MD5-hashed twice and
            // compared without regard to case.
            if (!TextUtils.isEmpty(password)
                && passwordMd5.equals(cloudFile.checksum, ignoreCase = true)
                || !TextUtils.isEmpty(cloudSafeModePassword)
                && cloudSafeModePasswordMd5.equals(cloudFile.checksum, ignoreCase = true)
            ) {
                // 密码或安全模式密码两次MD5后与加密文件的checksum一致时才下载
                startDownload(cloudFile)
            } else {
                view.onVideoDownloadFail(cloudFile, 9999)
            }
        } else {
            startDownload(cloudFile)
        }
    }

    /**
     * Nulling the field after kill is what stops a decode that is still in flight from reporting
     * to the view.
     */
    override fun stopVideoDownload() {
        if (cloudDownloader != null) {
            cloudDownloader!!.kill()
            cloudDownloader = null
        }
    }
}
