/*
 * Turns playback-view requests into calls on an IPlaybackController and into remote requests for
 * device backup, cloud collection, cloud space info and shunt authorization. Requests to start
 * playback are routed by the controller's current status. While playing, it seeks if the source
 * allows it; otherwise it stops and starts again. Remote calls run on the single thread pool and
 * deliver results on the main thread, where the nullable view is updated; a waiting dialog opened
 * before a call is dismissed on both success and error. The global set
 * GlobalVariable.SHUNT_CHECK_SET links antInfoSetting and checkShowAntInfo, so a device serial
 * already recorded is not queried again.
 */
package com.videogo.playbackcomponent.ui.PlaybackViewController

import android.app.Activity
import android.content.Context

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.data.cloudspace.CloudSpaceRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fileplay.OnDownloadVideoListener
import com.videogo.fileplay.PlaybackControl
import com.videogo.http.api.v3.CloudSpaceApi
import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.http.core.RetrofitFactory
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceBean
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.data.PlaybackQualityEnum
import com.videogo.playbackcomponent.http.data.PlaybackDeviceRepository
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackViewContract
import com.videogo.playbackcomponent.ui.core.IPlaybackController
import com.videogo.playbackcomponent.ui.core.YsPlaybackStatus
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.PlaybackVideoInfo
import com.videogo.ui.BasePresenter
import com.videogo.util.FilePathUtils
import com.videogo.util.GenerateFilePath
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashSet

/**
 * The view is nullable, so every UI callback goes through a safe call and does nothing once the
 * view is null. superPlayDataInfo is optional, and when present it takes over the seek decision in
 * canSeekPlayback.
 */
class YsPlaybackViewPresenter(
    private val view: YsPlaybackViewContract.view?,
    private val playDataInfo: IPlayDataInfo,
    private val superPlayDataInfo: IPlayDataInfo?,
    private val playbackController: IPlaybackController
) : BasePresenter(), YsPlaybackViewContract.presenter {
    private val TAG = "Playback_PlayView_Presenter"

    /**
     * 回放模式处理
     * @param playbackType
     * @return true => 可以直接seek
     *         false => 需要停止后重新开始播放
     */
    fun canSeekPlayback(playbackType: PlaybackType): Boolean {
        // Cloud playback is always seekable; other types depend on the device's capability. For
        // example, a non-cloud type with a superPlayDataInfo whose isSupportSeekPlayback is false
        // returns false, even if playDataInfo itself supports seeking.
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                true
            }
            else -> {
                //优先使用上级设备信息
                val list = superPlayDataInfo ?: playDataInfo
                list.isSupportSeekPlayback
            }
        }
    }

    /**
     * 设备回放模式处理
     * @param playbackType
     * @return true => 可以直接seek
     *         false => 需要停止后重新开始播放
     */
    fun canSeekDevicePlayback(playbackType: PlaybackType): Boolean {
        // Unlike canSeekPlayback, this ignores superPlayDataInfo and reads only playDataInfo; the
        // time-range startPlayback uses this variant.
        return when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                true
            }
            else -> {
                playDataInfo.isSupportSeekPlayback
            }
        }
    }

    override fun antInfoSetting() {
        // Enables shunt authorization for this device serial and channel. On any result value,
        // onNext records the serial in the global set, so later checkShowAntInfo calls return
        // without a server query.
        PlayerDeviceRepository.enableShuntAuth(playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
            .rxRemote().subscribeOn(
                Schedulers.from(
                    ThreadManager.getSinglePool().threadPool
                )
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(aBoolean: Boolean) {
                    LogUtil.d(
                        TAG,
                        "checkShowAntInfo, aBoolean $aBoolean"
                    )
                    //记录已设置过的设备
                    val set: HashSet<String> =
                        GlobalVariable.SHUNT_CHECK_SET.get()
                    set.add(playDataInfo.playDeviceSerial)
                    GlobalVariable.SHUNT_CHECK_SET.set(set)
                }

                // Errors are only logged; no serial is recorded, so the next checkShowAntInfo
                // queries the server again.
                override fun onError(e: Throwable) {
                    LogUtil.d(TAG, "checkShowAntInfo, error ")
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Three early returns come first, in order: shared devices, devices without smart
     * distribution, and serials already in the global set. Only a device that passes all three
     * triggers a server query.
     */
    override fun checkShowAntInfo() {
        if (playDataInfo.isShare) {
            return
        }
        if (!playDataInfo.supportSmartDistribution()) {
            LogUtil.d(TAG, "checkShowAntInfo, not supportSmartDistribution")
            return
        }
        if (GlobalVariable.SHUNT_CHECK_SET.get().contains(playDataInfo.playDeviceSerial)) {
            LogUtil.d(TAG, "checkShowAntInfo, GlobalVariable contains ")
            return
        }
        //信息没有记录过，从服务器获取一次
        PlayerDeviceRepository.getShuntAuthStatus(playDataInfo.playDeviceSerial)
            .rxRemote().subscribeOn(
                Schedulers.from(
                    ThreadManager.getSinglePool().threadPool
                )
            )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(aBoolean: Boolean) {
                    LogUtil.d(
                        TAG,
                        "checkShowAntInfo, getShuntAuthStatus $aBoolean"
                    )
                    // False means authorization is not enabled, so the view is asked to show the
                    // ant info and the serial stays unrecorded, which means the next check asks
                    // again. True records the serial so it is never asked again in this process.
                    if (!aBoolean) {
                        view?.showAntInfo()
                    } else {
                        val set: HashSet<String> =
                            GlobalVariable.SHUNT_CHECK_SET.get()
                        set.add(playDataInfo.playDeviceSerial)
                        GlobalVariable.SHUNT_CHECK_SET.set(set)
                    }
                }

                // The failure is not shown to the user and nothing is recorded, so a later call
                // retries.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }


    /**
     * Builds one CloudSpaceBean from the arguments, with a null channelNo defaulting to 1. Each
     * CloudFile becomes a Videos entry with its start and stop time strings and seqId, kept in
     * list order. An empty cloudFiles list still sends a request, with an empty videos list.
     */
    override fun collectCloudVideo(
        deviceSerial: String?,
        channelNo: Int?,
        fileName: String,
        storageVersion: Int,
        cloudFiles: List<CloudFile>
    ) {
        view?.showWaitingDialog("")
        val cloudSpaceBean = CloudSpaceBean()
        cloudSpaceBean.channelNo = channelNo ?: 1
        cloudSpaceBean.deviceSerial = deviceSerial
        cloudSpaceBean.storageVersion = storageVersion
        cloudSpaceBean.fileName = fileName
        val videosList: MutableList<CloudSpaceBean.Videos> = ArrayList<CloudSpaceBean.Videos>()
        for (file in cloudFiles) {
            val videos = CloudSpaceBean.Videos()
            videos.startTime = file.startTimeStr
            videos.seqId = file.seqId
            videos.stopTime = file.stopTimeStr
            videosList.add(videos)
        }
        cloudSpaceBean.videos = videosList
        // The timestamp is stored before the request is sent, so it marks the attempt even when
        // the request later fails.
        GlobalVariable.LAST_CLOUD_COLLECTION_TIME.set(System.currentTimeMillis())
        subscribeAsync(
            RetrofitFactory.createV3().create(CloudSpaceApi::class.java)
                .addCloudSpaceFile(cloudSpaceBean),
            object : Observer<BaseRespV3> {
                override fun onSubscribe(disposable: Disposable) {
                }

                // The dialog is dismissed on both success and error, so it never stays open after
                // a response.
                override fun onNext(baseRespV3: BaseRespV3) {
                    view?.dismissWaitingDialog()
                    view?.displayCollectVideoSuccess()
                }

                override fun onError(e: Throwable) {
                    view?.dismissWaitingDialog()
                    // An error without the SDK's exception (no network, timeout) reaches the view as one
                    // without a response object, which the view reports as -1 with an empty message.
                    view?.displayCollectVideoFailed(e as? VideoGoNetSDKException ?: VideoGoNetSDKException(e.message, -100))
                }

                override fun onComplete() {
                }
            })
    }


    /**
     * The continuation list is forwarded only while playing or paused; in any other status the
     * call is ignored.
     */
    override fun continuePlayback(continueList: List<PlaybackVideoInfo>) {

        when (playbackController.playbackStatus) {
            YsPlaybackStatus.PLAYING, YsPlaybackStatus.PAUSE -> {
                playbackController.continuePlayback(continueList)
            }
            else -> {
                return
            }
        }

    }

    override fun devBackup(
        beginTime: Long,
        endTime: Long
    ) {
        view?.showWaitingDialog("")
        // The encryption password is passed only when isEncrypt is 1 and encryptPwd is non-null;
        // in every other case an empty string is sent.
        PlaybackDeviceRepository.devBackup(
            playDataInfo.playDeviceSerial,
            playDataInfo.playChannelNo,
            beginTime,
            endTime,
            if (playDataInfo.isEncrypt == 1 && playDataInfo.encryptPwd != null) playDataInfo.encryptPwd else ""
        ).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                // The server's result code goes straight to the view.
                override fun onNext(code: Int) {
                    view?.dismissWaitingDialog()
                    view?.onDevBackup(code)
                }

                // Only a VideoGoNetSDKException carries a code to report. Other errors close the
                // dialog without calling onDevBackup.
                override fun onError(e: Throwable) {
                    view?.dismissWaitingDialog()
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        view?.onDevBackup(e.code)
                    }
                }

                override fun onComplete() {}
            })

    }

    override fun devBackupActive(deviceSerial: String, chanelNo: Int) {
        // The request is built from playDataInfo's serial and channel, and every callback is
        // empty, so neither the result nor a failure reaches the view.
        PlaybackDeviceRepository.devBackupActive(
            playDataInfo.playDeviceSerial,
            playDataInfo.playChannelNo
        ).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(code: Int) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    override fun devBackupPause(deviceSerial: String, chanelNo: Int) {
        // The request uses playDataInfo's serial and channel, like devBackupActive.
        PlaybackDeviceRepository.devBackupPause(
            playDataInfo.playDeviceSerial,
            playDataInfo.playChannelNo
        ).rxRemote().subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(code: Int) {
                    view?.onDevBackupPause(code)
                }

                override fun onError(e: Throwable) {
                    // On failure, a fixed code is passed, so the view always receives an
                    // onDevBackupPause callback, whether the request succeeds or fails.
                    view?.onDevBackupPause(380045)
                    LogUtil.d(TAG, "devBackupPause, onError()")
                }

                override fun onComplete() {
                    LogUtil.d(TAG, "devBackupPause, onComplete()")
                }
            })

    }

    override fun getCloudSpaceInfo() {
        // super.onError runs first, then the error code and description are logged; on success the
        // info is handed to the view unchanged.
        CloudSpaceRepository.getCloudSpaceInfo().asyncRemote(object : AsyncListener<CloudSpaceInfo, VideoGoNetSDKException>() {
            override fun onError(e: VideoGoNetSDKException?) {
                super.onError(e)
                LogUtil.e(
                    TAG,
                    "ErrorCode:" + e!!.errorCode + ",ResultDes:" + e.resultDes
                )
            }
            override fun onResult(cloudSpaceInfo: CloudSpaceInfo, from: From) {
                view?.getSpaceInfoSuccess(cloudSpaceInfo)
            }
        })
    }

    /**
     * PLAYING is paused in place, while the PLAY status is handled by stopping playback instead.
     * All other statuses are left untouched.
     */
    override fun pausePlayback() {
        when(playbackController.playbackStatus){
            YsPlaybackStatus.PLAYING -> {
                playbackController.pausePlayback()
            }
            YsPlaybackStatus.PLAY -> {
                stopPlayback()
            }
            else -> {}
        }
    }

    override fun resumePlayback() {
        // Forwarded with no status check; the controller decides what resuming means in its
        // current state.
        playbackController.resumePlayback()
    }

    override fun saveToSystemAlbum(context: Context, filePath: String) {
        // Runs on the download pool, keeping file copying off the caller's thread. The destination
        // folder is FilePathUtils.getFilePath plus "/YX/". For example, a source path ending in
        // "abc" without CAR_FILE_NAME_KEY becomes ".../YX/abc.mp4", while a path containing that
        // key keeps its name as is.
        ThreadManager.getDownloadPool().execute(
            Runnable {
                val file = File(filePath)
                val destPath: String =
                        if (filePath.contains(GenerateFilePath.CAR_FILE_NAME_KEY)) {
                            //文件名含CAR_FILE_NAME_KEY，直接使用原文件名
                            FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + file.name
                        } else {
                            //其他文件追加 .mp4 后缀
                            FilePathUtils.getFilePath(LocalInfo.getInstance().context) + "/YX/" + file.name + ".mp4"
                        }
                LogUtil.d(
                    TAG,
                    "filePath:$filePath, destPath $destPath"
                )
                PlaybackControl.downloadVideo(
                    filePath,
                    destPath,
                    object : OnDownloadVideoListener {
                        // The context is cast to Activity to post results to the UI thread, so the
                        // caller must pass an Activity.
                        override fun onDownloadVideoSuccess() {
                            (context as Activity).runOnUiThread(Runnable { view?.showSaveAlbumSuccess() })
                        }

                        override fun onDownloadVideoFailure() {
                            (context as Activity).runOnUiThread(Runnable { view?.showSaveAlbumFailed() })
                        }
                    })
            }
        )
    }

    /**
     * An empty or reversed range does nothing. For example, startTime 1000 with stopTime 1000
     * returns at once.
     */
    override fun startPlayback(
        startTime: Long,
        stopTime: Long,
        playbackType: PlaybackType,
        streamType: PlaybackQualityEnum,
    ) {
        if (startTime >= stopTime) {
            return
        }
        // Only PLAYING may seek within the current session, and only if canSeekDevicePlayback
        // allows it. Any other status, including PAUSE, stops first and starts a fresh session
        // with streamType.value, so a paused session is restarted, not resumed.
        when(playbackController.playbackStatus){
            YsPlaybackStatus.PLAYING -> {
                if (canSeekDevicePlayback(playbackType)) {
                    playbackController.seekPlayback(startTime, stopTime)
                }else {
                    stopPlayback()
                    playbackController.startPlayback(startTime, stopTime, playbackType, streamType.value)
                }
            }
            else -> {
                stopPlayback()
                playbackController.startPlayback(startTime, stopTime, playbackType, streamType.value)
            }
        }

    }

    override fun stopPlayback() {
        playbackController.stopPlayback()
    }

    /**
     * Same routing as the time-range overload, but the seek decision uses canSeekPlayback, which
     * prefers superPlayDataInfo when present.
     */
    override fun startPlayback(
        videoInfos: List<PlaybackVideoInfo>,
        playbackType: PlaybackType,
        streamType: PlaybackQualityEnum
    ) {
        when(playbackController.playbackStatus){
            YsPlaybackStatus.PLAYING -> {
                if (canSeekPlayback(playbackType)) {
                    playbackController.seekPlayback(videoInfos)
                }else {
                    stopPlayback()
                    playbackController.startPlayback(videoInfos, playbackType, streamType.value)
                }
            }
            else -> {
                stopPlayback()
                playbackController.startPlayback(videoInfos, playbackType, streamType.value)
            }
        }

    }

    /**
     * Wraps the cloud space file in one PlaybackVideoInfo: seqId from fileId, begin from
     * startTime, end from the file's videoStopTime.
     */
    override fun startPlayback(startTime: Long, spaceFile: CloudSpaceFile) {
        val playbackVideoInfo = PlaybackVideoInfo()
        playbackVideoInfo.setSeqId(spaceFile.fileId)
        playbackVideoInfo.setBeginTime(startTime)
        playbackVideoInfo.setEndTime(spaceFile.videoStopTime)
        // While PLAYING, this always seeks, with no capability check. Otherwise it stops and
        // starts a new session that also receives spaceFile.
        when(playbackController.playbackStatus){
            YsPlaybackStatus.PLAYING -> {
                playbackController.seekPlayback(arrayListOf(playbackVideoInfo))
            }
            else -> {
                stopPlayback()
                playbackController.startPlayback(arrayListOf(playbackVideoInfo), spaceFile)
            }
        }
    }



}
