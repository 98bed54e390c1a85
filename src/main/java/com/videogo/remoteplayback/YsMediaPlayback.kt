/*
 * Plays recorded video for one device channel, cloud file or cloud-space file through an
 * EZMediaPlayer, and reports progress to a caller-supplied Handler as numbered messages. Each
 * start method builds an InitParam with the stream source, cloud server address, ticket and
 * decryption key, then waits up to about ten seconds for a valid surface. It then creates a plain
 * or FEC player, binds the shared listeners and starts the stream. Player errors go through
 * handlePlayFail, which either reports failure or refreshes VTM info, token or ticket on the play
 * pool. After a refresh it calls restartPlay, which stops the player and reruns the same start
 * path. The stopStatus flag, raised by setAbort, is checked by most methods and background tasks
 * so that work arriving after an abort is dropped.
 */
package com.videogo.remoteplayback

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder

import com.bumptech.glide.Glide
import com.ez.player.EZFECMediaPlayer
import com.ez.player.EZMediaPlayer
import com.ez.player.EZMediaPlayer.OnCompletionListener
import com.ez.player.EZMediaPlayer.OnErrorListener
import com.ez.player.EZMediaPlayer.OnInfoListener
import com.ez.player.EZMediaPlayer.OnStreamDataListener
import com.ez.stream.InitParam
import com.ez.stream.VideoStreamInfo
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.videogo.camera.CameraInfoEx
import com.videogo.constant.Config
import com.videogo.data.cloud.CloudRepository
import com.videogo.data.datasource.PlayerDeviceRepository
import com.videogo.data.device.CameraRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.BaseException
import com.videogo.exception.EZStreamClientException
import com.videogo.exception.InnerException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.local.DatabaseUtil
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.model.v3.device.TicketInfo
import com.videogo.model.v3.device.VTMInfo
import com.videogo.player.PlayerTokenHelper
import com.videogo.player.StreamClientManager
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.token.CloudSpaceTicketMng
import com.videogo.report.playback.PlayBackReportInfo
import com.videogo.restful.VideoGoNetSDK
import com.videogo.util.BitmapUtil
import com.videogo.util.CommonUtils
import com.videogo.util.ConnectionDetector
import com.videogo.util.DateTimeUtil
import com.videogo.util.EZDateFormat
import com.videogo.util.FilePathUtils
import com.videogo.util.FileUtil
import com.videogo.util.GlobalVariable
import com.videogo.util.JsonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.PlayUtils
import com.videogo.util.ThreadManager

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class YsMediaPlayback(private val context: Context, playDataInfo: IPlayDataInfo?, private val superPlayDataInfo: IPlayDataInfo?) : IMediaPlayback {
    private var thumbnailPath: String? = null
    private var recordFilePath: String? = null
    private var temperaturePip = false
    private var highTemperatureAlarm = false
    private var handler: Handler? = null
    private var errorListener: OnErrorListener? = null
    private var infoListener: OnInfoListener? = null
    private var completionListener: OnCompletionListener? = null
    private var streamDataListener: OnStreamDataListener? = null
    private val saveStreamData = false
    /**
     * Opened by bindPlayerListeners only when stream dumping is enabled, written from the
     * save-stream pool by streamDataListener, and flushed and closed in stopPlay.
     */
    private var streamDataOutput: FileOutputStream? = null
    /**
     * Stays null until a start method creates it. Every start method refuses to run while it is
     * non-null, so restartPlay must clear it after stopPlay before starting again.
     */
    private var player: EZMediaPlayer? = null
    /**
     * Set to true by setAbort, which sendPlayFailure and sendPlayFinish also call, and nothing in
     * this class sets it back to false. Once it is raised, listeners, queued tasks, restarts and
     * most public calls return without acting.
     */
    private var stopStatus = false
    /**
     * Rebuilt on every start by createInitParam, createInitParamForType or createLightPlayer, then
     * filled in by setCloudServerInfo and the password helpers before it is passed to the player
     * constructor. The VTM retry in handlePlayFail compares fresh VTM info against its IP and
     * port.
     */
    private var initParam: InitParam? = null
    private var remotePlayBackFile: RemotePlayBackFile? = null

    private var playDataInfo: IPlayDataInfo? = null

    private var fecMediaPlayer: IFecMediaPlayer? = null
    /**
     * Set by setFileInfo; setCloudServerInfo reads it to choose the storage version and the
     * reported cloud type.
     */
    private var mCloudFileList: List<CloudFile>? = null
    /**
     * Segment list from the last start. restartPlay replays these segments when it is non-null and
     * uses the time-range startPlay when it is null, which the three-argument startPlay ensures by
     * clearing it.
     */
    private var mStreamInfos : List<VideoStreamInfo>? = null

    /**
     * Holds a SurfaceHolder or a SurfaceTexture. It is kept even while no player exists, so a
     * later start can attach it through applyDisplay.
     */
    private var playSurface: Any? = null
    /**
     * Last known OSD time. getOSDTime refreshes it from the player, and setOSDTime overwrites it
     * on start and seek, so a time can still be returned when the player reports none.
     */
    private var osdCalendar: Calendar? = null
    /**
     * Counts VTM refresh attempts made by handlePlayFail, which stops retrying once the count
     * reaches 3.
     */
    private var vtmRetryCount = 0
    /**
     * Raised after a token refresh is queued and cleared only in handlePlaySuccess. While it is
     * raised, refreshTokenAndRestart reports the failure instead of queueing a second refresh.
     */
    private var tokenRefreshing = false
    /**
     * Raised after a ticket fetch is queued and cleared only in handlePlaySuccess. While it is
     * raised, handlePlayFail reports code 380422 as a failure instead of fetching again.
     */
    private var ticketFetching = false
    /**
     * Plain password that matched a checksum in applyPlaybackPassword or applyCloudSpacePassword.
     * The start methods give it to the player in preference to their secretKey argument.
     */
    private var secretKey: String? = null

    /**
     * Client type read from the player once playback starts (see handlePlaySuccess). It is
     * separate from playType, which holds the type the caller asked for.
     */
    private var playBackType = 0

    override fun getPlayBackType(): Int = playBackType

    override fun setPlayBackType(playBackType: Int) {
        this.playBackType = playBackType
    }

    /**
     * streamType and playType keep the last requested values so that restartPlay can repeat the
     * same start. playType 0 routes pause and resume to the cloud variants, and 2 marks
     * cloud-space playback for restart and ticket refresh.
     */
    private var streamType = -1
    private var playType = -1


    /**
     * Set in handlePlaySuccess and cleared in stopPlay; setTemperaturePip and
     * setHighTemperatureAlarm only push their settings to the player while it is true.
     */
    private var isDisplay = false // 是否已经开始播放

    private var isCompleted = false

    /**
     * Requested sound state. When MEDIA_INFO_PLAY_PREPARED arrives and this is true, the info
     * listener calls openSound.
     */
    private var soundOpen = true

    override fun isSoundOpen(): Boolean = soundOpen

    override fun setSoundOpen(soundOpen: Boolean) {
        this.soundOpen = soundOpen
    }

    /**
     * Set when openSound queues playSound and cleared by the init-param builders. closeSound only
     * queues stopSound while it is set.
     */
    private var mIsSoundOpenPending = false
    /**
     * resultArg1 and resultArg2 hold the last nonzero video width and height, which are sent as
     * arg1 and arg2 of the start-success message.
     */
    private var resultArg1 = 0

    private var resultArg2 = 0
    /**
     * Collects report data: the start time is set by each start method, the stop time by failures
     * and finishes, and player statistics by reportPlaybackStatistics during stopPlay.
     */
    private val playBackReportInfo: PlayBackReportInfo

    override fun getPlayBackReportInfo(): PlayBackReportInfo = playBackReportInfo

    /**
     * Summary of serial, channel, NAT type and the current client play type, built from live
     * fields each time it is called.
     */
    override fun getPlayInfo(): String = ("$deviceSerial ${channelNo} | " + playDataInfo?.getDeviceNatType()
                + " 取流方式：" + describeCurrentPlayType())

    /**
     * Both offsets are fixed at 0, so getCurrentPlayTime adds nothing to the OSD time.
     */
    private val startTimeOffset: Int = 0
    private val stopTimeOffset: Int = 0

    override fun getStartTimeOffset(): Int = startTimeOffset

    override fun getStopTimeOffset(): Int = stopTimeOffset

    /**
     * Captures the current frame into the Capture/Temp file under the app path, then decodes it
     * with Glide. submit().get() blocks the calling thread until decoding ends. A nonzero capture
     * result or any decode exception gives null, and a missing player throws.
     */
    override fun getPicture(): Bitmap? {
        this.player ?: throw InnerException("player is null", 400001)
        val appContext = LocalInfo.getInstance().getContext()
        val fileName = FilePathUtils.getFilePath(appContext) + "/Capture/Temp"
        val pictureFile = File(fileName)
        if (player!!.capture(fileName) != 0) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = Glide.with(context).asBitmap().load(pictureFile).submit().get() as Bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    /**
     * Maps the player state to 0 when there is no player or it is neither paused nor playing, 2
     * when playback is paused and 1 when playing. Paused is checked first, so a player reporting
     * both states counts as 2.
     */
    override fun getStatus(): Int {
        if (player == null) {
            return 0
        }
        var status = 0
        if (player!!.isPlaybackPaused) {
            status = 2
        } else if (player!!.isPlaying) {
            status = 1
        }
        return status
    }
    /**
     * Bytes of stream traffic reported by the player, or 0 when no player exists yet.
     */
    override fun getStreamFlow(): Long = player?.streamFlow ?: 0

    private val iPlayDataInfo: IPlayDataInfo?
    private val mSoundPool: ThreadManager.ThreadPoolProxy
    /**
     * iPlayDataInfo keeps the channel's own info, while the playDataInfo field prefers the super
     * info. Serial and NAT type therefore come from the super device when one is given, and
     * channel-level data such as VTM, ticket and human detection comes from iPlayDataInfo.
     */
    init {
        iPlayDataInfo = playDataInfo
        this.playDataInfo = superPlayDataInfo ?: playDataInfo

        initListeners()

        // The save-stream pool is only looked up here; streamDataListener fetches it again by name
        // for each write, whereas the sound pool is kept in mSoundPool.
        ThreadManager.getSinglePool(SINGLE_POOL_NAME_SAVE_STREAM_DATA)
        mSoundPool = ThreadManager.getSinglePool(SINGLE_POOL_NAME_SET_SOUND)
        playBackReportInfo = PlayBackReportInfo()
        playBackReportInfo.deviceNatType = this.playDataInfo?.getDeviceNatType() ?: 0
        playBackReportInfo.deviceSN = this.playDataInfo?.getPlayDeviceSerial() ?: ""
        playBackReportInfo.deviceChannel = this.playDataInfo?.getPlayChannelNo() ?: 0
    }

    /**
     * Attaches the surface to the current player: a SurfaceTexture goes through setDisplayEx, a
     * SurfaceHolder through setDisplay, and null clears the display. Surfaces of other types are
     * ignored. Once aborted, nothing is attached.
     */
    fun applyDisplay(surface: Any?) {
        if (stopStatus) {
            return
        }
        LogUtil.debugLog(TAG, "setDisplay. this $this, EZMediaPlayer ${player} synchronized")
        if (surface != null) {
            LogUtil.debugLog(TAG, "setDisplay. this $this, EZMediaPlayer ${player} playSurface $surface")
            if (surface is SurfaceTexture) {
                player?.setDisplayEx(surface)
            } else if (surface is SurfaceHolder) {
                player?.setDisplay(surface)
            }
        } else {
            LogUtil.debugLog(TAG, "setDisplay. this $this, EZMediaPlayer ${player} playSurface null")
            player?.setDisplay(null)
        }
    }

    /**
     * Applies the rate to the player and mirrors the result to the Handler. On success, message
     * 217 carries the new rate. On failure, 217 carries the PLAY_RATE_0 rate and message 218
     * carries false.
     */
    override fun adjustPlaySpeed(playbackSpeedEnum: PlaybackSpeedEnum): Boolean {
        if (player == null || stopStatus) {
            return false
        }
        LogUtil.debugLog(TAG, "adjustPlaySpeed start:" + playbackSpeedEnum.playRateStr)
        val playRate = playbackSpeedEnum.ezPlayRate
        val result = player!!.setPlaybackRate(playRate)
        return if (result) {
            LogUtil.debugLog(TAG, "adjustPlaySpeed success:" + playbackSpeedEnum.playRateStr)
            sendMessageWithArg(217, playbackSpeedEnum.ezPlayRate)
            true
        } else {
            LogUtil.debugLog(TAG, "adjustPlaySpeed fail:" + playbackSpeedEnum.playRateStr)
            sendMessageWithArg(217, PlaybackSpeedEnum.PLAY_RATE_0.ezPlayRate)
            sendMessageWithObj(218, false)
            false
        }

    }

    //super channelno
    val channelNo: Int
        get() {
            // With a super info present, the channel comes from iPlayDataInfo's super channel
            // number and falls back to its own channel number, then to 0; without a super info it
            // is the plain channel number.
            if (superPlayDataInfo != null){
                return this.iPlayDataInfo?.playSuperChannelNo() ?: this.iPlayDataInfo?.getPlayChannelNo() ?: 0
            }
            else{
                return this.iPlayDataInfo?.getPlayChannelNo() ?: 0
            }
        }

    //super device serial
    val deviceSerial: String
        get() = playDataInfo?.getPlayDeviceSerial() ?: ""

    /**
     * Captures to filePath, decodes the file with Glide and, when a thumbnail path is given,
     * writes a thumbnail through BitmapUtil. Any exception inside the try, including the
     * nonzero-capture InnerException, is caught and ends in the final "capture fail" throw, so
     * this either returns true or throws.
     */
    @Throws(BaseException::class)
    override fun capturePicture(filePath: String, thumbnailFilePath: String?,
                                context: Resources?, decodeResourceId: Int): Boolean {
        if (player == null) {
            throw InnerException("player is null", 400001)
        }
        try {
            val pictureFile = File(filePath)
            if (player!!.capture(filePath) != 0) {
                throw InnerException("capture fail", 400001)
            }

            val bitmap = Glide.with(this.context).asBitmap().load(pictureFile).submit().get() as Bitmap
            if (thumbnailFilePath != null) {
                BitmapUtil.decodeThumbnail(bitmap, bitmap.width, bitmap.height, thumbnailFilePath, context, decodeResourceId)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        throw InnerException("capture fail", 400001)
    }

    /**
     * Returns false on a nonzero capture code or on any exception; only a missing player throws.
     */
    @Throws(BaseException::class)
    override fun capturePicture(filePath: String): Boolean {
        if (player == null) {
            throw InnerException("player is null", 400001)
        }
        try {
            val ret = player!!.capture(filePath)
            LogUtil.d(TAG + "capturePicture", "$filePath  $ret")
            if (ret != 0) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Requires a playing, not-aborted player. stopSound is queued on the sound pool only when
     * openSound has queued playSound, which keeps the two calls in order on that pool. soundOpen
     * is cleared even when nothing was queued.
     */
    override fun closeSound(): Boolean {
        if (player == null || !player!!.isPlaying || stopStatus) {
            return false
        }
        LogUtil.debugLog(TAG, "stopSound")
        if (mIsSoundOpenPending) {
            mSoundPool.execute {
                if (player != null && player!!.isPlaying && !stopStatus) {
                    player!!.stopSound()
                }
            }
            mIsSoundOpenPending = false
        }
        soundOpen = false
        return true
    }

    /**
     * Appends segments to the running playback. An empty list or an aborted state is ignored, and
     * the player's return code is only logged.
     */
    @Throws(InnerException::class)
    override fun continuePlayback(videoInfos: MutableList<VideoStreamInfo>) {
        if (player == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus || videoInfos.isEmpty()) {
            return
        }

        val ret = player!!.continuePlayback(videoInfos)
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " continuePlayback videoInfos :" + videoInfos.first().beginTime + ",ret:" + ret)
        for (videoInfo in videoInfos) {
            LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " continuePlayback videoInfo : " + videoInfo.beginTime + " to " + videoInfo.endTime)
        }
    }

    /**
     * Routes a converted error code either to a recovery that ends in restartPlay or straight to
     * sendPlayFailure. Message 205 is then sent and the instance is aborted. Codes not listed fall
     * through to failure.
     */
    fun handlePlayFail(playFailError: Int) {
        LogUtil.debugLog(TAG, this.toString() + ":" + playDataInfo + "/" + channelNo + " handlePlayFail:" + playFailError)
        when (playFailError) {
            // These codes trigger a VTM refresh. It is skipped, and the failure reported, when
            // there is no channel info, no play info, the play info is marked as an experience
            // device, or three attempts have already been made.
            241006, 241007, 241008, 241009, 245530 -> {
                //请求VTMInfo重试
                if (iPlayDataInfo == null) {
                    sendPlayFailure(playFailError)
                    return
                }
                val playInfo = playDataInfo
                if (playInfo == null) {
                    sendPlayFailure(playFailError)
                    return
                }
                if (playInfo.isExperience) {
                    sendPlayFailure(playFailError)
                    return
                }
                if (vtmRetryCount >= 3) {
                    sendPlayFailure(playFailError)
                    return
                }
                vtmRetryCount++
                LogUtil.debugLog(TAG, this.toString() + ":" + playInfo.getPlayDeviceSerial() + "/" + channelNo + " refreshVTMInfoPlay:" + vtmRetryCount)
                // Fetches VTM info from the server. onResult stores it in iPlayDataInfo and
                // restarts only if the IP or the port differs from the InitParam used for this
                // attempt. An unchanged address, a null result or a missing InitParam reports the
                // original code.
                PlayerDeviceRepository.getVTMInfo(playInfo.getPlayDeviceSerial(), channelNo)
                        .asyncRemote(object : AsyncListener<VTMInfo, VideoGoNetSDKException> {
                            override fun onResult(vtmInfo: VTMInfo?, from: From) {
                                if (vtmInfo != null && initParam != null) {
                                    iPlayDataInfo!!.updateVtmInfo(vtmInfo)
                                    if (!TextUtils.equals(iPlayDataInfo!!.getVtmIp(), initParam!!.szVtmIP)) {
                                        restartPlay()
                                        return
                                    }
                                    if (iPlayDataInfo!!.getVtmPort() != initParam!!.iVtmPort) {
                                        restartPlay()
                                        return
                                    }
                                }
                                sendPlayFailure(playFailError)
                            }

                            override fun onError(e: VideoGoNetSDKException?) {
                                // The failure reported here is the SDK exception's own code, not
                                // playFailError.
                                sendPlayFailure(e!!.errorCode)
                            }
                        })

            }
            // Both codes refresh the token and restart; 260008 below also restarts but passes
            // false as the setToken argument.
            245411, 260007 -> {
                //请求Token
                refreshTokenAndRestart(true, true, playFailError)
            }
            260008 -> refreshTokenAndRestart(true, false, playFailError)
            // The ticket source depends on playType: 2 resets and refetches the cloud-space
            // ticket, others fetch the device ticket. A fetch already in progress makes a repeated
            // 380422 a failure.
            380422 -> if (!ticketFetching) {
                //获取票据
                if (playType == 2) { //云空间
                    refreshTicketThenRestart(playFailError)
                } else {
                    fetchTicketThenRestart(playFailError)
                }
            } else {
                sendPlayFailure(playFailError)
            }
            // Message 207 carries the error code so the UI can ask for a password; the player is
            // stopped asynchronously, and the instance is not aborted.
            260021 -> {
                // 密码错误
                sendMessageWithArg(207, playFailError)

                // 密码错误时不再重新起流
                stopPlayerAsync()
            }
            else -> sendPlayFailure(playFailError)
        }
    }

    /**
     * Sends what with arg1 0 and arg2 0.
     */
    fun sendPlayMessage(what:Int) {
        // 发送播放相应的消息
        sendMessageWithArg(what, 0)
    }

    /**
     * Builds the four listeners once in the constructor; bindPlayerListeners attaches them to each
     * new player. Each listener first checks stopStatus, so events from a player that is being
     * torn down are ignored.
     */
    fun initListeners() {
        // Returns true, meaning the error was handled, for every error while not aborted. Each
        // branch ends in a restart path, a failure message or a stop.
        errorListener= OnErrorListener { mp, error, detailErrorCode ->
            if (stopStatus) {
                return@OnErrorListener false
            }
            LogUtil.debugLog(TAG, this.toString() + ":" + playDataInfo?.getPlayDeviceSerial() + "/" + channelNo + " onError error:" + error + ", detailErrorCode:" + detailErrorCode)
            when (error) {
                // No-surface errors wait for a surface on the play pool and restart, or fail with
                // the converted code.
                EZMediaPlayer.MediaError.MEDIA_ERROR_NO_SURFACE -> {
                    //没有播放图层错误事件
                    val playErrorErrorCode = EZStreamClientException.convertErrorCode(detailErrorCode)
                    recoverSurfaceThenRetry(playErrorErrorCode)
                }
                EZMediaPlayer.MediaError.MEDIA_ERROR_OUTOF_MEMORY ->
                    sendPlayFailure(269999)

                EZMediaPlayer.MediaError.MEDIA_ERROR_TIMEOUT ->
                    sendPlayFailure(260015)

                // A token error refreshes and restarts, reporting 260007 if the refresh fails.
                EZMediaPlayer.MediaError.MEDIA_ERROR_INVALID_TOKEN -> {
                    refreshTokenAndRestart(true, true, 260007)
                }
                // A key error sends message 207 with the converted code and stops the player, as
                // handlePlayFail does for 260021.
                EZMediaPlayer.MediaError.MEDIA_ERROR_SECRET_KEY -> {
                    sendMessageWithArg(207,
                            EZStreamClientException.convertErrorCode(detailErrorCode))
                    // 密码错误时不再重新起流
                    stopPlayerAsync()
                }
                EZMediaPlayer.MediaError.MEDIA_ERROR_UNKNOWN -> {
                    val playError = EZStreamClientException.convertErrorCode(detailErrorCode)
                    handlePlayFail(playError)
                }
                else -> {
                    val playError = EZStreamClientException.convertErrorCode(detailErrorCode)
                    handlePlayFail(playError)
                }
            }
            true
        }

        infoListener = OnInfoListener { mp, info ->
            if (stopStatus) {
                return@OnInfoListener false
            }

            LogUtil.debugLog(TAG, this.toString() + ":" + playDataInfo?.getPlayDeviceSerial() + "/" + channelNo + " onInfo info:" + info)
            when (info) {
                // Playback start reports success, sizes and client type through handlePlaySuccess.
                EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING -> {
                    LogUtil.d(TAG + " video_size_changed", mp.videoWidth.toString() + "*" + mp.videoHeight);
                    handlePlaySuccess(mp,info)
                }
                // Sound is enabled on prepare only when the caller left soundOpen true.
                EZMediaPlayer.MediaInfo.MEDIA_INFO_PLAY_PREPARED ->
                    if (soundOpen) {
                        openSound()
                    }
                EZMediaPlayer.MediaInfo.MEDIA_INFO_CLOUD_IFRAME_CHANGE -> sendPlayMessage(231)
                // Passing false and 0 refreshes the token without restarting and without any
                // failure message.
                EZMediaPlayer.MediaInfo.MEDIA_INFO_NEED_TOKENS ->
                    refreshTokenAndRestart(false, false, 0)
                else -> {
                }
            }
            true
        }

        // End of stream is reported as a normal finish: sendPlayFinish(0) always gives message 201
        // and aborts.
        completionListener = OnCompletionListener {
            if (stopStatus) {
                return@OnCompletionListener
            }
            LogUtil.debugLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " onCompletion : " + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", getOSDTime()))
            sendPlayFinish(0)
        }

        // Only data of types 1 and 2 is written. Writes run on the save-stream pool and skip when
        // the output stream is null or playback has been aborted.
        streamDataListener = OnStreamDataListener { type, streamData, dataLen ->
            if (stopStatus) {
                return@OnStreamDataListener
            }
            if (type != 1 && type != 2) {
                return@OnStreamDataListener
            }

            ThreadManager.getSinglePool(SINGLE_POOL_NAME_SAVE_STREAM_DATA).execute(Runnable {
                try {
                    if (streamDataOutput != null && !stopStatus) {
                        streamDataOutput!!.write(streamData, 0, dataLen)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            })
        }
    }


    /**
     * Returns null without a player, or when neither the player nor the cache has a time.
     * Otherwise it updates osdCalendar from the player's time when one is present and returns a
     * fresh Calendar with the cached millis, so callers cannot change the cache.
     */
    override fun getOSDTime(): Calendar? {
        this.player ?: return null
        val osdTime = player!!.osdTime
        return if (osdTime == null && osdCalendar == null) {
            null
        } else {
            if (osdCalendar == null) {
                osdCalendar = Calendar.getInstance()
            }
            if (osdTime != null) {
                // The player's month is one-based while Calendar months are zero-based, so a
                // reported month of 3 becomes Calendar.MARCH, whose value is 2.
                osdCalendar!!.set(osdTime.year, osdTime.month - 1, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec)
            }

            val resultCalendar = Calendar.getInstance()
            resultCalendar.timeInMillis = osdCalendar!!.timeInMillis
            resultCalendar
        }
    }

    override fun getPlaySurface(): Any? {
        return playSurface
    }

    override fun refreshPlay() {
        if (player != null) {
            player!!.refreshPlay()
        }
    }


    /**
     * playType 0 uses the cloud resume call and throws EZStreamClientException with the converted
     * code when it returns nonzero; other types call resumePlayback and ignore its result.
     */
    @Throws(BaseException::class)
    override fun resumePlay() {

        if (player == null) {
            throw InnerException("player is null", 400001)
        }

        if (stopStatus) {
            return
        }

        if (playType == 0) {
            LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " resumeCloudPlayback")
            val ret = player!!.resumeCloudPlayback()
            return if (ret != 0) {
                throw EZStreamClientException("resumeCloudPlayback fail", EZStreamClientException.convertErrorCode(ret))
            } else {

            }
        }

        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " resumePlay")
        player?.resumePlayback()

    }

    /**
     * Fetches details for one cloud file and copies the first result into acquireCloudFile,
     * returning 0, or -1 when nothing was fetched. setCloudServerInfo calls it when the file has
     * no stream URL.
     */
    override fun searchCloudFileInfo(acquireCloudFile: CloudFile, devSerial: String, channel: Int): Int {
        LogUtil.d(TAG + "  searchCloudFileInfo", "$devSerial/$channel")
        var tempCloudFileList: List<CloudFile>? = null
        // At most two attempts; an abort stops further attempts, a success ends the loop, and only
        // VideoGoNetSDKException is caught, so other exceptions propagate.
        for (k in 0..1) {
            if (stopStatus) {
                break
            }

            try {

                val list = ArrayList<CloudFile>()
                list.add(acquireCloudFile)
                tempCloudFileList = CloudRepository.getCloudVideoDetail(devSerial, channel, list).get() as List<CloudFile>
                break
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                LogUtil.d(TAG + "  searchCloudFileInfo", e.getResultDes() + "  " + e.getErrorCode())
                //重试两次
            }

        }

        if (tempCloudFileList != null && tempCloudFileList.size > 0) {
            acquireCloudFile.copy(tempCloudFileList[0])
        } else {
            return -1
        }

        if (acquireCloudFile.getLocalFilter() && acquireCloudFile.getCoverPic() != null
                && acquireCloudFile.getLabelList() != null) {
            val labelList = acquireCloudFile.getLabelList()
            if (labelList != null && labelList.isNotEmpty()) {
                val firstLabel = labelList[0]
                val labelPlayUrl = acquireCloudFile.getCoverPic() + "&fileType=1&startTime=" + firstLabel.labelTime + "&storageVersion=" + acquireCloudFile.getStorageVersion()
            }
        }
        return 0
    }

    /**
     * Seeks the running cloud playback to seekTime, converted to the player's time text by
     * RemoteListUtil. On a zero return the OSD cache jumps to seekTime, so getOSDTime reports the
     * new position before the player's OSD catches up.
     */
    @Throws(BaseException::class)
    override fun seekCloudPlayback(seekTime: Calendar?) {
        this.player ?: throw InnerException("player is null", 400001)
        if (stopStatus) {
            return
        }
        val ret = player!!.seekCloudPlayback(RemoteListUtil.converTime(seekTime))
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " seekCloudPlayback:" + seekTime + ",ret:" + ret)
        if (ret != 0) {
            throw EZStreamClientException("seekCloudPlayback fail", EZStreamClientException.convertErrorCode(ret))
        }
        setOSDTime(seekTime)
    }

    /**
     * Raises stopStatus and forwards the abort to the FEC wrapper when one is set.
     */
    override fun setAbort() {
        stopStatus = true
        fecMediaPlayer?.setAbort()
    }

    /**
     * Turns a zoomed view into a crop of the video frame. With enable false, -1 values reset the
     * region. Otherwise the zoom factor is original size over current size and the shift is the
     * edge offset scaled to video pixels. Returns false without a playing player; a missing rect
     * throws.
     */
    @Throws(BaseException::class)
    override fun setDisplayRegion(enable: Boolean, originaRect: RectF?,
                                  currentRect: RectF?): Boolean {
        if (player != null && player!!.isPlaying) {
            if (!enable) {
                val ret = player!!.setDisplayRegion(-1, -1, -1, -1)
                return ret
            } else {
                if (originaRect != null && currentRect != null) {
                    val playWidth = player!!.videoWidth
                    val playHeight = player!!.videoHeight
                    // Example: video 1920 wide, original rect 1000 wide at left 0, current rect
                    // 2000 wide at left -500. xZoom is 0.5 and xMove is 1920*500/2000 = 480, so
                    // the crop runs from 480 to 1920*0.5+480 = 1440, the middle half.
                    val xZoom = (originaRect.width() * 1.0 / currentRect.width()).toFloat()
                    val yZoom = (originaRect.height() * 1.0 / currentRect.height()).toFloat()
                    val xMove = (playWidth * Math.abs(currentRect.left - originaRect.left) * 1.0 / currentRect.width()).toFloat()
                    val yMove = (playHeight * Math.abs(currentRect.top - originaRect.top) * 1.0 / currentRect.height()).toFloat()
                    val originalDisplayRegion = Rect()
                    originalDisplayRegion.left = 0
                    originalDisplayRegion.top = 0
                    originalDisplayRegion.right = playWidth
                    originalDisplayRegion.bottom = playHeight
                    val displayRegion = Rect()
                    displayRegion.left = xMove.toInt()
                    displayRegion.top = yMove.toInt()
                    displayRegion.right = (playWidth * xZoom + xMove).toInt()
                    displayRegion.bottom = (playHeight * yZoom + yMove).toInt()
                    // PlayUtils.judgeRect is given the full-frame rect and the computed crop
                    // before the crop is sent to the player.
                    PlayUtils.judgeRect(originalDisplayRegion, displayRegion)
                    val ret = player!!.setDisplayRegion(displayRegion.left.toLong(), displayRegion.top.toLong(), displayRegion.right.toLong(), displayRegion.bottom.toLong())
                    return ret
                } else {
                    throw InnerException("original/current is null", 400001)
                }
            }
        }
        return false
    }

    override fun setFECMediaPlayer(fecMediaPlayer: IFecMediaPlayer?) {
        this.fecMediaPlayer = fecMediaPlayer
    }

    /**
     * Only the playback file and the cloud file list are kept; start methods require the file, and
     * setCloudServerInfo reads both.
     */
    override fun setFileInfo(file: RemotePlayBackFile?, fileList: List<RemoteFileInfo>?,
                             cloudFileList: List<CloudFile>?) {
        remotePlayBackFile = file
        this.mCloudFileList = cloudFileList
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    /**
     * b!! throws NullPointerException for a null argument before the Boolean overload runs.
     */
    override fun setHighTemperatureAlarm(b: Boolean?) {
        setHighTemperatureAlarm(b!!)
    }

    /**
     * Stores the flag always. The player gets setSubText(1) and setIntelData(1) on the play pool
     * only when the flag is true, playback is displayed and not aborted; handlePlaySuccess calls
     * this again so a flag set before playback takes effect later.
     */
    fun setHighTemperatureAlarm(highTemperatureAlarm: Boolean) {
        this.highTemperatureAlarm = highTemperatureAlarm
        if (player != null && !stopStatus && highTemperatureAlarm && isDisplay) {
            ThreadManager.getPlayPool().execute {
                if (player != null && !stopStatus) {
                    player!!.setSubText(1)
                    player!!.setIntelData(1)
                }
            }
        }

    }

    /**
     * The holder is stored even without a player so that a later start can attach it; with a
     * player it is attached at once, or cleared when aborted. The FEC wrapper receives the holder
     * first.
     */
    override fun setPlaySurface(holder: SurfaceHolder?) {
        if (fecMediaPlayer != null) {
            fecMediaPlayer!!.setPlaySurface(holder)
        }
        playSurface = holder

        if (player == null) {
            return
        }
        val surface = if (stopStatus) null else holder
        applyDisplay(surface)
        LogUtil.infoLog(TAG, this.toString() + " :" + deviceSerial + "/" + channelNo + " setPlaySurface done")
    }

    /**
     * Same flow as setPlaySurface for a SurfaceTexture, which applyDisplay attaches through
     * setDisplayEx.
     */
    override fun setPlaySurfaceEx(holder: SurfaceTexture?) {
        if (fecMediaPlayer != null) {
            fecMediaPlayer!!.setPlaySurface(holder)
        }
        playSurface = holder
        if (player == null) {
            return
        }
        val surface = if (stopStatus) null else holder
        applyDisplay(surface)
        LogUtil.infoLog(TAG, this.toString() + " : " + deviceSerial + ", " + channelNo + " setPlaySurface done")
    }

    /**
     * The queued task reads the field again when it runs, so a value changed in between is what
     * reaches setSubWindow. Nothing is queued when the flag is false or playback is not displayed.
     */
    fun setTemperaturePip(temperaturePip: Boolean) {
        this.temperaturePip = temperaturePip
        if (player != null && !stopStatus && temperaturePip && isDisplay) {
            ThreadManager.getPlayPool().execute {
                if (player != null && !stopStatus) {
                    player!!.setSubWindow(if (this@YsMediaPlayback.temperaturePip) 1 else 0)
                }
            }
        }
    }


    override fun setReportErrorCode(reportErrorCode: Int, reportCount: Int) {
    }

    override fun setStartTime() {
        playBackReportInfo.setStartTime(System.currentTimeMillis())
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        if (fecMediaPlayer != null) {
            fecMediaPlayer!!.setSurfaceSize(width, height)
        }
    }

    /**
     * b!! throws NullPointerException for a null argument.
     */
    override fun setTemperaturePip(b: Boolean?) {
        setTemperaturePip(b!!)
    }

    override fun setTraceId(traceId: String?) {
        playBackReportInfo.traceId = traceId ?: ""
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeedEnum?) {
    }

    /**
     * Starts cloud-space playback of streamInfos. A player that already exists throws, and so does
     * a missing cloud-space file. createLightPlayer leaves initParam null when there is no
     * session, and that makes this return quietly. A missing ticket throws 400045, and a surface
     * that stays invalid throws 400041.
     */
    @Throws(BaseException::class)
    override fun startCloudSpacePlay(secretKey: String?,
                                     streamInfos: MutableList<VideoStreamInfo>?) {
        LogUtil.debugLog(TAG, "startCloudSpacePlay. startTime " + streamInfos?.first()?.beginTime + " ")
        playType = 2
        mStreamInfos = streamInfos

        if (player != null) {
            throw InnerException("player is null", 400001)
        }

        if (remotePlayBackFile == null || remotePlayBackFile!!.cloudSpaceFile == null) {
            LogUtil.debugLog(TAG, "startCloudSpacePlay. cloudSpaceFile null ")
            throw InnerException("file is null", 400001)
        }

        playBackReportInfo.playbackType = 2
        playBackReportInfo.setStartTime(System.currentTimeMillis())
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS"))
        sendMessageWithArg(215, 0)

        LogUtil.debugLog(TAG, "startCloudSpacePlay. createEZMediaPlayer")

        val cloudSpaceFile = remotePlayBackFile!!.cloudSpaceFile
        createLightPlayer(cloudSpaceFile!!)
        if (initParam == null) {
            LogUtil.debugLog(TAG, "startCloudSpacePlay. param error")
            return
        }
        setCloudServerInfo()
        val ticket = CloudSpaceTicketMng.getTicketSync()
        if (ticket == null) {
            LogUtil.debugLog(TAG, "startCloudSpacePlay. getTicketSync failed")
            throw InnerException("file is null", 400045)
        }

        initParam!!.szTicketToken = ticket
        var isFinish = true
        // An explicit secretKey is checked against the file checksum only; without one, the
        // channel's stored passwords are tried. A false result has already sent message 207.
        if (secretKey != null) {
            isFinish = applyCloudSpacePassword(secretKey)
        } else if (iPlayDataInfo != null) {
            isFinish = applyPlaybackPassword(iPlayDataInfo)
        }
        if (!isFinish) {
            LogUtil.debugLog(TAG, "startCloudSpacePlay. param error")
            return
        }

        LogUtil.debugLog(TAG, "startCloudSpacePlay. waitSurfacePlay before")
        if (!isSurfaceValid()) {
            waitForSurface()
            if (!isSurfaceValid()) {
                throw InnerException("surface is null", 400041)
            }
        }

        LogUtil.debugLog(TAG, "startCloudSpacePlay. waitSurfacePlay end")
        if (stopStatus) {
            LogUtil.debugLog(TAG, "startCloudSpacePlay. mStopStatus is true")
            return
        }
        // With an FEC wrapper, an EZFECMediaPlayer is created and handed to it; otherwise a plain
        // EZMediaPlayer. Both use the same manager and InitParam.
        if (fecMediaPlayer != null) {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            val fecPlayer = EZFECMediaPlayer(manager, initParam!!)
            player = fecPlayer
            fecMediaPlayer?.setFecMediaPlayer(fecPlayer, 2)
        } else {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            player = EZMediaPlayer(manager, initParam!!)
        }


        if (highTemperatureAlarm) {
            player!!.setOverlayFontPath(PlayUtils.getFontPath())
        }

        // A password matched by the helpers wins over the argument; an argument alone is used only
        // if no match stored one.
        if (!TextUtils.isEmpty(this.secretKey)) {
            player!!.setSecretKey(this.secretKey)
        } else if (!TextUtils.isEmpty(secretKey)) {
            player!!.setSecretKey(secretKey)
        }

        // The surface, then the listeners, must be attached before startPlayback so that the first
        // frames and events have a target.
        applyDisplay(playSurface)
        bindPlayerListeners()



        LogUtil.debugLog(TAG, "startCloudSpacePlay. start begin")

        player!!.startPlayback(streamInfos)

        LogUtil.debugLog(TAG, "startCloudSpacePlay. start end")
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlayback done")
    }

    @Throws(BaseException::class)
    override fun startPlay(streamType: Int) {
        startPlay(null, streamType)
    }

    @Throws(BaseException::class)
    override fun startPlay(secretKey: String?, streamType: Int) {
        startPlay(secretKey, streamType, -1, -1)
    }


    /**
     * Throws when there is no player or a recording is already running, and returns quietly when
     * aborted. The thumbnail is captured first, so a capture failure throws before recording
     * starts. The paths are kept for stopRecord.
     */
    @Throws(BaseException::class)
    override fun startRecord(filePath: String, thumbnailPath: String, context: Resources,
                             decodeResourceId: Int) {
        if (player == null || player!!.isRecording) {
            throw InnerException("is recording", 400001)
        }
        if (stopStatus) {
            return
        }
        capturePicture(thumbnailPath, null, context, decodeResourceId)
        player!!.startRecordingEx(filePath)
        this.thumbnailPath = thumbnailPath
        recordFilePath = filePath

    }

    /**
     * Tears down in a fixed order. The dump file is closed, recording is stopped while the player
     * can still finish it, and the player is stopped. Statistics are read before release frees the
     * player. The player field is not cleared here; restartPlay does that.
     */
    override fun stopPlay() {
        if (player == null) {
            return
        }
        val osdTime = getOSDTime()
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " stopPlay:" + (osdTime?.toString() ?: "end"))

        try {
            if (streamDataOutput != null) {
                streamDataOutput!!.flush()
                streamDataOutput!!.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        stopRecord()
        if (null != player) {
            player!!.stop()
        }

        reportPlaybackStatistics()

        if (null != player) {
            player!!.release()
        }
        isDisplay = false
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " stopPlay release")

    }

    /**
     * Runs only while recording with a known path. An empty result file is removed together with
     * its thumbnail and media-database entry; otherwise message 232 carries the file path. Both
     * paths are cleared either way.
     */
    override fun stopRecord() {
        if (player != null && player!!.isRecording && recordFilePath != null) {
            player!!.stopRecordingEx()
            if (FileUtil.isFileEmpty(recordFilePath)) {
                DatabaseUtil.deleteImage(context, recordFilePath)
                FileUtil.deleteFile(recordFilePath)
                FileUtil.deleteFile(thumbnailPath)
            } else {
                sendMessageWithArgAndObj(232, 0, recordFilePath)
            }
            thumbnailPath = null
            recordFilePath = null
        }
    }


    /**
     * Prefixes the readable name that RemotePlayBackConstant gives for the type, and logs the
     * request.
     */
    fun describePlayType(playbackType: Int): String {
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " getPlayType:" + playbackType)
        return "时间轴回放->" + RemotePlayBackConstant.getPlayBackType(playbackType)
    }

    fun describeCurrentPlayType(): String {
        return describePlayType(playBackType)
    }


    /**
     * Attaches the shared error, info and completion listeners to the current player. The
     * stream-data listener and dump file are set up only when logging and stream saving are both
     * on.
     */
    fun bindPlayerListeners() {
        player?.setOnErrorListener(errorListener)
        player?.setOnInfoListener(infoListener)
        player?.setCompletionListener(completionListener)

        if (Config.LOGGING && saveStreamData) {
            val appContext = LocalInfo.getInstance().getContext()
            val fileName = FilePathUtils.getFilePath(appContext) + "/Temp/PlayBackStreamData_" + deviceSerial + "_" + channelNo + "_" + System.currentTimeMillis()
            val saveFile = File(fileName)
            if (!saveFile.parentFile.exists()) {
                saveFile.parentFile.mkdirs()
            }
            try {
                streamDataOutput = FileOutputStream(saveFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            player?.setOnStreamDataListener(streamDataListener)
        }
    }


    /**
     * Points InitParam at the cloud server taken from the file URL. A cloud file without a URL is
     * fetched first through searchCloudFileInfo. For cloud files it also sets the storage version
     * and video type and records the cloud type; cloud-space files only set the address.
     */
    fun setCloudServerInfo() {
        if (remotePlayBackFile == null || initParam == null) {
            return
        }
        val file = remotePlayBackFile!!.cloudFile
        val spaceFile = remotePlayBackFile!!.cloudSpaceFile
        if (file != null && file.isCloud) {
            var strUrl = file.streamUrl
            if (TextUtils.isEmpty(strUrl)) {
                LogUtil.debugLog(TAG, "setCloudServerInfo stream url null")

                val ret = searchCloudFileInfo(file, deviceSerial, channelNo)
                if (ret == 0) {
                    strUrl = file.streamUrl
                }
            }

            if (!TextUtils.isEmpty(strUrl)) {
                // The URL must split into exactly two parts. For "cloudhost:6000", the host is not
                // an IP, so it is resolved, and 6000 is numeric, so it becomes the port.
                // "cloudhost:" leaves one part after trailing empties are dropped and changes
                // nothing.
                val str = strUrl!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (str.size == 2) {
                    if (!CommonUtils.isIp(str[0])) {
                        initParam!!.szCloudServerIP = ConnectionDetector.getInetAddress(str[0], 5 * 60 * 1000L)
                    } else {
                        initParam!!.szCloudServerIP = str[0]
                    }
                    if (CommonUtils.isNumeric(str[1])) {
                        initParam!!.iCloudServerPort = Integer.parseInt(str[1])
                    }
                }
            }

            // Storage version: one file uses its own version; several files use the first version
            // when the first and last agree, and 0 otherwise.
            if (mCloudFileList == null) {
                return
            }

            if (mCloudFileList!!.size == 1) {
                initParam!!.iStorageVersion = mCloudFileList!![0].storageVersion

            } else if (mCloudFileList!![0].storageVersion == mCloudFileList!![mCloudFileList!!.size - 1].storageVersion) {
                initParam!!.iStorageVersion = mCloudFileList!![0].storageVersion

            } else {
                initParam!!.iStorageVersion = 0

            }
            initParam!!.iVideoType = -1
            playBackReportInfo.cloudType = mCloudFileList!![0].cloudType
        } else if (spaceFile != null) {
            val strUrl1 = spaceFile.fileUrl
            if (!TextUtils.isEmpty(strUrl1)) {
                val str = strUrl1!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (str.size == 2) {
                    if (!CommonUtils.isIp(str[0])) {
                        initParam!!.szCloudServerIP = ConnectionDetector.getInetAddress(str[0])
                    } else {
                        initParam!!.szCloudServerIP = str[0]
                    }
                    if (CommonUtils.isNumeric(str[1])) {
                        initParam!!.iCloudServerPort = Integer.parseInt(str[1])
                    }
                }
            }
        } else {
            LogUtil.debugLog(TAG, "setCloudServerInfo cloudFile null? " + (file == null))
        }
    }


    /**
     * Time-range playback of remotePlayBackFile. It throws when the file is missing or a player
     * already exists. The InitParam, server info and password are prepared before waiting for a
     * surface; the start and stop times and stream type are set after it. Aborting at any
     * checkpoint returns without creating a player.
     */
    @Throws(BaseException::class)
    override fun startPlay(secretKey: String?, streamType: Int, playbackType: Int) {
        LogUtil.debugLog(TAG, "startPlay. streamType $streamType, playbackType $playbackType")
        this.streamType = streamType
        playType = playbackType
        mStreamInfos = null

        if (remotePlayBackFile == null || player != null) {
            throw InnerException("player is null", 400001)
        }

        if (stopStatus) {
            LogUtil.debugLog(TAG, "startPlay. mStopStatus is true")
            return
        }

        playBackReportInfo.playbackType = playbackType
        playBackReportInfo.setStartTime(System.currentTimeMillis())
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS"))
        sendMessageWithArg(215, 0)

        LogUtil.debugLog(TAG, "startPlay. createEZMediaPlayer playbackType $playbackType")
        createInitParam(playbackType)
        setCloudServerInfo()

        // For playback type 1, the super device's passwords are used when it supports NVR
        // encryption; otherwise the channel's own info is used.
        var org = iPlayDataInfo
        if (playbackType == 1 && superPlayDataInfo != null && superPlayDataInfo.supportNvrEncrypt()) {
            org = superPlayDataInfo
        }
        if (initParam != null && !applyPlaybackPassword(org)) {
            LogUtil.debugLog(TAG, "startPlay. param error")
            return
        }

        if (!isSurfaceValid()) {
            waitForSurface()
            if (!isSurfaceValid()) {
                throw InnerException("surface is null", 400041)
            }
        }

        if (stopStatus) {
            LogUtil.debugLog(TAG, "startPlay. mStopStatus is true")
            return
        }

        val beginTime = RemoteListUtil.converTime(remotePlayBackFile!!.startTime)
        val endTime = RemoteListUtil.converTime(remotePlayBackFile!!.stopTime)

        if (initParam != null) {
            initParam!!.szStartTime = beginTime
            initParam!!.szStopTime = endTime
            initParam!!.iStreamType = streamType
            LogUtil.d(TAG, "iStreamType:$streamType")
            LogUtil.debugLog(TAG, this.toString() + ":setDataSource")
        }

        LogUtil.debugLog(TAG, this.toString() + ":startTime:" + beginTime + ", stopTime:" + endTime)
        // The OSD cache starts at the file start time, so getOSDTime has a value before the player
        // reports one.
        setOSDTime(remotePlayBackFile!!.startTime)

        if (stopStatus) {
            return
        }
        if (fecMediaPlayer != null) {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            val fecPlayer = EZFECMediaPlayer(manager, initParam)
            player = fecPlayer
            fecMediaPlayer?.setFecMediaPlayer(fecPlayer, 2)
        } else {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            player = EZMediaPlayer(manager, initParam)
        }


        if (highTemperatureAlarm) {
            player!!.setOverlayFontPath(PlayUtils.getFontPath())
        }
        if (!TextUtils.isEmpty(this.secretKey)) {
            player!!.setSecretKey(this.secretKey)
        } else if (!TextUtils.isEmpty(secretKey)) {
            player!!.setSecretKey(secretKey)
        }

        applyDisplay(playSurface)
        bindPlayerListeners()

        LogUtil.debugLog(TAG, "startPlay. start begin")

        player!!.start()

        LogUtil.debugLog(TAG, "startPlay. start end")

        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlay done")
    }

    @Throws(BaseException::class)
    override fun startPlay(secretKey: String?, streamType: Int, playbackType: Int, videoType: Int) {
        // nothing to do
    }

    /**
     * Stops the player on the play pool under the instance lock, and rechecks the player and
     * stopStatus there. The quick return covers only the case where the player is null and the
     * instance is aborted.
     */
    fun stopPlayerAsync() {
        if (player == null && stopStatus) {
            return
        }
        ThreadManager.getPlayPool().execute {
            synchronized(this@YsMediaPlayback) {
                if (player == null || stopStatus) {
                    return@synchronized
                }
                if (player != null){
                    player!!.stop()
                }
            }
        }

    }

    override fun switchToHard(switchToHard: Boolean): Boolean {
        return false
    }






    /**
     * Runs only when the player has root statistics. It stamps the stop time, stores the root and
     * sub statistics JSON in the report, logs every report string and hands them to
     * OblatixLog.group.
     */
    fun reportPlaybackStatistics() {
        if (player?.getRootStatistics() == null) {
            return
        }

        playBackReportInfo.setStopTime()
        val rootStaticJson = player!!.getRootStatistics()
        LogUtil.e(TAG, "rootStaticJson:$rootStaticJson")
        playBackReportInfo.setRootStaticJson(rootStaticJson)

        // 设置子静态信息JSON
        val allSubStatisticeJson = player!!.getSubStatistics()
        for (json in allSubStatisticeJson) {
            LogUtil.e(TAG, "allSubStatisticeJson:$json")
        }

        playBackReportInfo.addPlayBackInfo(allSubStatisticeJson)

        val array = playBackReportInfo.allJSONString
        for (i in array.indices) {
            LogUtil.e(TAG + " PlayBackReportInfo:" + i, array[i])
        }
        OblatixLog.group(playBackReportInfo.allJSONString)
    }

    /**
     * A zero size keeps the previous value, so the success message still carries the last known
     * width and height.
     */
    fun setResultArgs(width: Int, height: Int) {
        if (width != 0) {
            resultArg1 = width
        }
        if (height != 0) {
            resultArg2 = height
        }
    }

    /**
     * Segment playback. A null or empty list throws 400002, and a player that already exists
     * throws. The InitParam comes from createInitParamForType, and the OSD cache is set from the
     * first segment's begin time before the player starts.
     */
    @Throws(BaseException::class)
    override fun startPlay(secretKey: String?, streamType: Int, playbackType: Int, streamInfos: MutableList<VideoStreamInfo>?) {
        LogUtil.debugLog(TAG, "startPlayback. streamType " + streamType + ", playbackType " + playbackType + ", stremInfos size " + streamInfos?.size)
        this.streamType = streamType
        playType = playbackType
        this.mStreamInfos = streamInfos
        if (player != null) {
            throw InnerException("player is null", 400001)
        }
        if (streamInfos == null || streamInfos.isEmpty()) {
            throw InnerException("playback time param error", 400002)
        }

        playBackReportInfo.playbackType = playbackType
        playBackReportInfo.setStartTime(System.currentTimeMillis())
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlay start time:" + DateTimeUtil.getNowTime("HH:mm:ss:SSS"))
        sendMessageWithArg(215, 0)

        //createPlayer: create EZMediaPlayer
        LogUtil.debugLog(TAG, "startPlayback. createEZMediaPlayer playbackType $playbackType")
        createInitParamForType(playbackType)
        setCloudServerInfo()

        var org = iPlayDataInfo
        if (playbackType == 1 && superPlayDataInfo!=null && superPlayDataInfo.supportNvrEncrypt()) {
            org = superPlayDataInfo
        }
        if (initParam != null && !applyPlaybackPassword(org)) {
            LogUtil.debugLog(TAG, "startPlayback. param error")
            return
        }

        if (!isSurfaceValid()) {
            waitForSurface()
            if (!isSurfaceValid()) {
                throw InnerException("surface is null", 400041)
            }
        }

        if (stopStatus) {
            LogUtil.debugLog(TAG, "startPlayback. mStopStatus is true")
            return
        }

        if (initParam != null) {
            initParam!!.iStreamType = streamType
            LogUtil.d(TAG, "iStreamType:$streamType")
            LogUtil.debugLog(TAG, this.toString() + ":setDataSource")
        }


        LogUtil.debugLog(TAG, "startPlayback, " + this.toString() + ":startTime:" + streamInfos.first().beginTime + ", stopTime:" + streamInfos.last().endTime + ", streamInfos size " + streamInfos.size)
        for (videoInfo in streamInfos) {
            LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlayback videoInfo : " + videoInfo.beginTime + " to " + videoInfo.endTime)
        }

        try {
            val calendarStartTime = Calendar.getInstance()
            // The quoted Z is matched as literal text, so the begin time is read in the device's
            // default time zone. A parse error leaves the OSD cache unchanged.
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
            calendarStartTime.time = simpleDateFormat.parse(streamInfos.first().beginTime)
            setOSDTime(calendarStartTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (stopStatus) {
            return
        }
        if (fecMediaPlayer != null) {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            val fecPlayer = EZFECMediaPlayer(manager, initParam)
            player = fecPlayer
            fecMediaPlayer?.setFecMediaPlayer(fecPlayer, 2)
        } else {
            val manager = StreamClientManager.getInstance().getEZStreamClientManager()
            player = EZMediaPlayer(manager, initParam)
        }


        if (highTemperatureAlarm) {
            player!!.setOverlayFontPath(PlayUtils.getFontPath())
        }
        if (!TextUtils.isEmpty(this.secretKey)) {
            player!!.setSecretKey(this.secretKey)
        } else if (!TextUtils.isEmpty(secretKey)) {
            player!!.setSecretKey(secretKey)
        }

        applyDisplay(playSurface)
        bindPlayerListeners()

        LogUtil.debugLog(TAG, "startPlayback. start begin")

        player!!.startPlayback(streamInfos)

        LogUtil.debugLog(TAG, "startPlayback. start end")

        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " startPlayback done")
    }

    /**
     * Clears the token and ticket flags so later errors can trigger fresh refreshes, and queues
     * human detection when the channel asks for it. It records the client type and sends 204 for a
     * start event or 206 otherwise, with the size. isDisplay is set before the temperature
     * settings are reapplied, because both setters require it.
     */
    fun handlePlaySuccess(mp:EZMediaPlayer,info:EZMediaPlayer.MediaInfo) {
        fecMediaPlayer?.setActive()
        ticketFetching = false
        tokenRefreshing = false

        ThreadManager.getPlayPool().execute {
            try {
                if (iPlayDataInfo?.getHumanDetectStatus() ?: false) {
                    player?.openHumanDetect(1)
                }
            }catch (error:Throwable){
                error.printStackTrace()
            }
        }

        playBackType = getClientPlayBackType()
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " handlePlaySuccess client type:" + describePlayType(playBackType) + ", mCompleted:" + isCompleted + ", mIsDisplay:" + isDisplay)
        setResultArgs(mp.videoWidth, mp.videoHeight)
        sendMessage(if (info === EZMediaPlayer.MediaInfo.MEDIA_INFO_START_PLAYING) 204 else 206, resultArg1, resultArg2)

        isDisplay = true
        val osdTime = getOSDTime()
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " handlePlaySuccess:" + if (osdTime != null) osdTime.toString() else "start")
        setTemperaturePip(temperaturePip)
        setHighTemperatureAlarm(highTemperatureAlarm)
    }

    fun sendMessageWithArg(what: Int, arg1: Int) {
        sendMessage(what, arg1, 0)
    }
    fun sendMessageWithArgAndObj(what: Int, arg1: Int, obj: Any?) {
        sendMessageFull(what,arg1,0,obj)
    }

    /**
     * Does nothing except log when no Handler is set; arg1 and arg2 go into the message as given.
     */
    fun sendMessage(what: Int, arg1: Int, arg2: Int) {
        // 如果handler为空，就不发送消息
        if (this.handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:$what")
            return
        }
        val msg = this.handler!!.obtainMessage()
        msg.what = what
        msg.arg1 = arg1
        msg.arg2 = arg2
        this.handler!!.sendMessage(msg)
    }

    /**
     * Same as sendMessage but also sets obj; sendMessageWithArgAndObj uses it with arg2 0.
     */
    fun sendMessageFull(what: Int, arg1: Int, arg2: Int, obj: Any?) {
        // 如果handler为空，就不发送消息
        if (this.handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:$what")
            return
        }
        val msg = this.handler!!.obtainMessage()
        msg.what = what
        msg.arg1 = arg1
        msg.arg2 = arg2
        msg.obj = obj
        this.handler!!.sendMessage(msg)
    }

    /**
     * Sends only what and obj, leaving arg1 and arg2 at their defaults.
     */
    fun sendMessageWithObj(what: Int, obj: Any) {
        // 如果handler为空，就不发送消息
        if (this.handler == null) {
            LogUtil.errorLog(TAG, "sendMessage mHandler is null:$what")
            return
        }
        val msg = this.handler!!.obtainMessage()
        msg.what = what
        msg.obj = obj
        this.handler!!.sendMessage(msg)
    }

    /**
     * Resets the cloud-space ticket and fetches a new one on the play pool. A null or empty ticket
     * reports the original code, a BaseException reports its own code, and a good ticket restarts.
     * ticketFetching is raised on the calling thread right after queueing.
     */
    fun refreshTicketThenRestart(playFailError: Int) {
        ThreadManager.getPlayPool().execute {
            var playFailError = playFailError
            try {
                CloudSpaceTicketMng.resetTicket()

                val ticket = CloudSpaceTicketMng.getTicketSync()
                if (ticket == null || ticket.isEmpty()) {
                    //获取ticket失败处理
                    sendPlayFailure(playFailError)
                    return@execute
                }
                restartPlay()
            } catch (e: BaseException) {
                e.printStackTrace()
                playFailError = e.errorCode
                //获取ticket失败处理
                sendPlayFailure(playFailError)
            }
        }
        ticketFetching = true
    }

    /**
     * Synchronized so that two recovery tasks cannot tear down and rebuild the player at once.
     * After stopPlay, player must be nulled, or every start method throws. The start variant is
     * chosen from mStreamInfos and playType, and a BaseException from it goes back through
     * handlePlayFail.
     */
    @Synchronized
    fun restartPlay() {
        LogUtil.debugLog(TAG, "restartPlay")
        if (stopStatus) {
            return
        }
        //停止播放
        stopPlay()
        //开始播放
        try {
            player = null
            if (mStreamInfos!=null){
                if (playType == 2) startCloudSpacePlay(null, mStreamInfos as MutableList<VideoStreamInfo>) else startPlay(null, streamType, playType, mStreamInfos as MutableList<VideoStreamInfo>)
            }
            else
            {
                startPlay(null, streamType, playType)
            }
        } catch (ex: BaseException) {
            handlePlayFail(ex.errorCode)
        }
    }

    /**
     * Aborts the instance first, so events after the failure are ignored, then stamps the stop
     * time and sends message 205 with the code.
     */
    fun sendPlayFailure(playFailError: Int) {
        LogUtil.debugLog(TAG, this.toString() + ":" + playDataInfo?.getPlayDeviceSerial() + "/" + channelNo)
        setAbort()
        playBackReportInfo.setStopTime()
        sendMessageWithArg(205, playFailError)
        LogUtil.debugLog(TAG, this.toString() + ":" + playDataInfo?.getPlayDeviceSerial() + "/" + channelNo + " sendPlayFailMsg:" + playFailError)
    }

    /**
     * A SurfaceTexture is wrapped in a new Surface only to read isValid, and that wrapper is
     * released; a SurfaceHolder's own surface is checked and left alone. No surface, or any other
     * type, counts as invalid.
     */
    override fun isSurfaceValid(): Boolean {
        if (playSurface != null) {
            var surface: Surface? = null
            var ownSurface = false
            if (playSurface is SurfaceTexture) {
                surface = Surface(playSurface as SurfaceTexture?)
                ownSurface = true
            } else if (playSurface is SurfaceHolder) {
                surface = (playSurface as SurfaceHolder).surface
            }
            val valid = surface != null && surface.isValid
            if (ownSurface) {
                surface?.release()
            }
            if (valid) {
                return true
            } else {
                LogUtil.debugLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " is not valid")
            }
        }
        return false
    }

    /**
     * Polls every 100 ms for up to 100 rounds, about ten seconds, and stops early once the surface
     * is valid or playback is aborted. Callers must check validity again afterwards.
     */
    fun waitForSurface() {
        var count = 0
        while (!isSurfaceValid() && !stopStatus && count < 100) {
            LogUtil.debugLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " waitting for surfaceview " + (if (playSurface == null) "not create," else "is playing,") + "waitCount:"
                    + count + ",mEZMediaPlayer: " + player)

            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            ++count
        }
    }

    override fun setCameraInfo(deviceInfoEx: DeviceInfoEx?, cameraInfoEx: CameraInfoEx?, channelNo: Int, subordinateDeviceInfoEx: DeviceInfoEx?) {

    }

    /**
     * Requires a playing, not-aborted player; playSound runs on the sound pool after the same
     * checks are repeated there. soundOpen is set through its property setter.
     */
    override fun openSound(): Boolean {
        if (player == null || !player!!.isPlaying || stopStatus) {
            return false
        }

        mSoundPool.execute {
            if (player != null && player!!.isPlaying && !stopStatus) {
                player!!.playSound()
                LogUtil.d(TAG, "openSound")
            }
        }
        mIsSoundOpenPending = true

        LogUtil.debugLog(TAG, "openSound playSound:")
        isSoundOpen = true
        return true
    }

    /**
     * playType 0 uses the cloud pause call and throws with the converted code on a nonzero return;
     * other types call pausePlayback. The OSD time is read only for the log.
     */
    @Throws(BaseException::class)
    override fun pausePlay() {
        if (player == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus) {
            return
        }
        val osdTime = getOSDTime()
        if (playType == 0) {
            LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " pauseCloudPlayback:" + (osdTime?.toString() ?: "end"))
            val ret = player!!.pauseCloudPlayback()
            return if (ret != 0) {
                throw EZStreamClientException("pauseCloudPlayback fail", EZStreamClientException.convertErrorCode(ret))
            } else {
            }
        }

        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " pausePlay:" + (osdTime?.toString() ?: "end"))
        player?.pausePlayback()
    }

    /**
     * Seeks to a new segment list. An empty list or aborted state is ignored. A nonzero return
     * throws, and a zero return moves the OSD cache to the first segment's begin time.
     */
    @Throws(BaseException::class)
    override fun seekCloudPlayback(videoInfos: List<VideoStreamInfo>) {
        if (player == null) {
            throw InnerException("player is null", 400001)
        }
        if (stopStatus || videoInfos.isEmpty()) {
            return
        }

        val ret =  player!!.seek(videoInfos)
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " seekPlayback videoInfos :" + videoInfos.first().beginTime + ",ret:" + ret)
        for (videoInfo in videoInfos) {
            LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " seekPlayback videoInfo : " + videoInfo.beginTime + " to " + videoInfo.endTime)
        }

        if (ret != 0) {
            throw EZStreamClientException("seekCloudPlayback fail", EZStreamClientException.convertErrorCode(ret))
        } else {
            val calendarStartTime = Calendar.getInstance()
            try {
                val simpleDateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
                calendarStartTime.time = simpleDateFormat.parse(videoInfos.first().beginTime)
                setOSDTime(calendarStartTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Builds InitParam for time-range playback. Type 0 uses the channel info for both sources;
     * other types use playDataInfo first, which is the super info when there is one. Type 1 then
     * overrides the channel number with channelNo.
     */
    fun createInitParam(playBackType: Int) {
        LogUtil.debugLog(TAG, "createEZMediaPlayer : " + deviceSerial + " + / + " + channelNo + " playbackType " + playBackType + " @this")
        mIsSoundOpenPending = false
        initParam = null
        initParam = PlayUtils.getStreamInitParam(
            if (playBackType == 0) iPlayDataInfo else playDataInfo, iPlayDataInfo,
            if (playBackType != 0) 2 else 3, 30)
        if (playBackType == 1) {
            initParam?.iChannelNumber=channelNo
        }
    }

    /**
     * Same as createInitParam for segment playback, which passes 8 or 9 to getStreamInitParam
     * where the time-range path passes 2 or 3.
     */
    fun createInitParamForType(playbackType: Int) {
        LogUtil.debugLog(TAG, "createEZMediaPlayer : " + deviceSerial + " + / + " + channelNo + " playbackType " + playbackType + " @this")
        mIsSoundOpenPending = false
        this.initParam = null
        this.initParam = PlayUtils.getStreamInitParam(if (playbackType == 0) iPlayDataInfo else playDataInfo, iPlayDataInfo,
                if (playbackType != 0) 8 else 9, 30)
        if (playbackType == 1) {
            initParam?.iChannelNumber=channelNo
        }
    }

    /**
     * Prefers a copy of the cached OSD time and falls back to getOSDTime, then adds
     * stopTimeOffset.
     */
    fun getCurrentPlayTime(): Calendar? {
        var currentTime: Calendar? = null
        if (osdCalendar != null) {
            currentTime = Calendar.getInstance()
            currentTime.timeInMillis = osdCalendar!!.timeInMillis
        } else {
            currentTime = getOSDTime()
        }
        currentTime?.add(Calendar.MILLISECOND, stopTimeOffset)
        return currentTime
    }

    /**
     * A zero code is a normal finish, 201. A nonzero code counts as finished, 201, only when the
     * current play time has reached the file's stop time; otherwise, or without a time, it is 205.
     * Either way the instance is aborted before the message is sent.
     */
    fun sendPlayFinish(playFailError: Int) {
        val what: Int
        if (playFailError != 0 && remotePlayBackFile != null) {
            val currentTime = getCurrentPlayTime()
            if (currentTime != null) {
                what = if (currentTime.timeInMillis >= remotePlayBackFile!!.stopTime.timeInMillis) {
                    // 播放到时间了,正常播放完成
                    201
                } else {
                    // 播放错误
                    205
                }
            } else {
                what = 205
            }

        } else {
            what = 201

        }

        setAbort()
        playBackReportInfo.setStopTime()
        sendMessageWithArg(what, playFailError)
        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " sendPlayFinishMsg:" + what)
    }

    /**
     * A null time is ignored; otherwise the cache takes the same millis, and later getOSDTime
     * calls return it until the player reports its own time.
     */
    fun setOSDTime(osdTime: Calendar?) {
        osdTime ?: return
        if (this.osdCalendar == null) {
            this.osdCalendar = Calendar.getInstance()
        }

        LogUtil.infoLog(TAG, this.toString() + ":" + deviceSerial + "/" + channelNo + " setOSDTime:" + osdTime.toString())
        this.osdCalendar!!.timeInMillis = osdTime.timeInMillis
    }

    /**
     * The player's client type is converted by RemotePlayBackConstant; without a player, 0 is
     * converted.
     */
    fun getClientPlayBackType(): Int {
        return RemotePlayBackConstant.covertPlayBackType(if (player != null) player!!.clientType else 0)
    }

    /**
     * Picks the decryption key for the file or device. The stored password, then the safe-mode
     * password, is double-MD5 hashed and compared, ignoring case, with the checksum. On a match,
     * the checksum goes into InitParam and the plain password into secretKey; on no match, message
     * 207 is sent and false returned.
     */
    fun applyPlaybackPassword(playDataInfo: IPlayDataInfo?): Boolean {
        playDataInfo ?: return false
        initParam ?: return false
        secretKey = null
        initParam!!.szPermanetkey = null

        val acquireCloudFile = if (remotePlayBackFile != null) remotePlayBackFile!!.cloudFile else null

        val cloudSpaceFile = if (remotePlayBackFile != null) remotePlayBackFile!!.cloudSpaceFile else null

        // Cloud files take this branch when they are marked as cloud. An empty checksum skips the
        // check and returns true with no key.
        if (remotePlayBackFile != null && acquireCloudFile != null && acquireCloudFile.isCloud) {
            if (!TextUtils.isEmpty(acquireCloudFile.checksum)) {
                val pwd = playDataInfo.getPassword()
                val md5PWd = MD5Util.getMD5String(MD5Util.getMD5String(pwd))
                val pwdSafe = playDataInfo.getCloudSafeModePasswd(acquireCloudFile.checksum!!)
                val md5PWdRProc = MD5Util.getMD5String(MD5Util.getMD5String(pwdSafe))
                if (!TextUtils.isEmpty(pwd) && md5PWd.equals(acquireCloudFile.checksum, ignoreCase = true)) {
                    initParam!!.szPermanetkey = acquireCloudFile.checksum
                    secretKey = pwd
                } else if (!TextUtils.isEmpty(pwdSafe) && md5PWdRProc.equals(acquireCloudFile.checksum, ignoreCase = true)) {
                    initParam!!.szPermanetkey = acquireCloudFile.checksum
                    secretKey = pwdSafe
                } else {
                    sendMessageWithObj(207, acquireCloudFile)
                    return false
                }
            }
        } else if (cloudSpaceFile != null) {
            // Cloud-space files are checked only when crypt is nonzero and a checksum exists;
            // message 207 carries the file object.
            if (cloudSpaceFile.crypt != 0 && !TextUtils.isEmpty(cloudSpaceFile.checkSum)) {
                val pwd = playDataInfo.getPassword()
                val md5PWd = MD5Util.getMD5String(MD5Util.getMD5String(pwd))
                val pwdSafe = playDataInfo.getCloudSafeModePasswd(cloudSpaceFile.checkSum!!)
                val md5PWdRProc = MD5Util.getMD5String(MD5Util.getMD5String(pwdSafe))
                if (!TextUtils.isEmpty(pwd) && md5PWd.equals(cloudSpaceFile.checkSum, ignoreCase = true)) {
                    initParam!!.szPermanetkey = cloudSpaceFile.checkSum
                    secretKey = pwd
                } else if (!TextUtils.isEmpty(pwdSafe) && md5PWdRProc.equals(cloudSpaceFile.checkSum, ignoreCase = true)) {
                    initParam!!.szPermanetkey = cloudSpaceFile.checkSum
                    secretKey = pwdSafe
                } else {
                    sendMessageWithObj(207, cloudSpaceFile)
                    return false
                }
            }
        } else if (playDataInfo.isEncrypt == 1) {
            val pwd = playDataInfo.getPassword()
            val md5PWd = MD5Util.getMD5String(MD5Util.getMD5String(pwd))
            val pwdSafe = playDataInfo.getLocalSafeModePasswd()
            val md5PWdRProc = MD5Util.getMD5String(MD5Util.getMD5String(pwdSafe))
            if (!TextUtils.isEmpty(pwd) && md5PWd.equals(playDataInfo.getEncryptPwd(), ignoreCase = true)) {
                initParam!!.szPermanetkey = playDataInfo.getEncryptPwd()
                secretKey = pwd
            } else if (!TextUtils.isEmpty(pwdSafe) && md5PWdRProc.equals(playDataInfo.getEncryptPwd(), ignoreCase = true)) {
                initParam!!.szPermanetkey = playDataInfo.getEncryptPwd()
                secretKey = pwdSafe
            } else {
                sendPlayMessage(207)
                return false
            }
        }
        return true
    }

    /**
     * isGoon decides whether a successful token set restarts playback, and isRest is passed on to
     * setToken. A zero playFailError suppresses every failure message. The flag is raised after
     * queueing and cleared by handlePlaySuccess, so a refresh that does not end in playback keeps
     * later calls on the failure path.
     */
    fun refreshTokenAndRestart(isGoon: Boolean, isRest: Boolean, playFailError: Int) {
        if (tokenRefreshing) {
            if (playFailError != 0) {
                sendPlayFailure(playFailError)
            }
            return
        }

        ThreadManager.getPlayPool().execute {
            if (stopStatus) {
                return@execute
            }
            val setSuccess = PlayerTokenHelper.getInstance().setToken(isRest)
            if (setSuccess && isGoon) {
                restartPlay()
            } else if (playFailError != 0) {
                sendPlayFailure(playFailError)
            }
        }

        tokenRefreshing = true
    }

    /**
     * Checks only the given password against the cloud-space checksum. A file that is not
     * encrypted, or has no checksum, passes with no key. An empty or wrong password sends 207 with
     * the file and returns false.
     */
    fun applyCloudSpacePassword(q: String): Boolean {
        if (remotePlayBackFile == null || initParam == null) {
            return false
        }
        secretKey = null
        initParam!!.szPermanetkey = null
        val cloudSpaceFile = remotePlayBackFile!!.cloudSpaceFile
        if (cloudSpaceFile != null && cloudSpaceFile.crypt != 0 && !TextUtils.isEmpty(cloudSpaceFile.checkSum)) {
            val md5PWd = MD5Util.getMD5String(MD5Util.getMD5String(q))
            if (TextUtils.isEmpty(q) || !md5PWd.equals(cloudSpaceFile.checkSum, ignoreCase = true)) {
                sendMessageWithObj(207, cloudSpaceFile)
                return false
            } else {
                initParam!!.szPermanetkey = cloudSpaceFile.checkSum
                secretKey = q
            }
        }
        return true
    }

    /**
     * Builds the InitParam for cloud-space playback straight from the file: serial, channel, file
     * ID, session, user and hardware code. It leaves initParam null when the SDK has no session
     * ID, and startCloudSpacePlay returns quietly in that case.
     */
    fun createLightPlayer(file: CloudSpaceFile) {
        LogUtil.debugLog(TAG, "createEZMediaPlayerLight : " + deviceSerial + " + / + " + channelNo + " @this")
        mIsSoundOpenPending = false
        initParam = null

        val sb = VideoGoNetSDK.getInstance()
        val sessionID = sb.sessionID
        if (TextUtils.isEmpty(sessionID)) {
            return
        }

        initParam = InitParam()
        initParam!!.iStreamSource = 9
        initParam!!.szDevSerial = file.devId
        initParam!!.iChannelNumber = file.channelNo
        initParam!!.szLid = OblatixLog.getLifecycleId()
        initParam!!.szUserID = GlobalVariable.USER_ID.get()
        initParam!!.szHardwareCode = LocalInfo.getInstance().getHardwareCode()
        initParam!!.szClientSession = sessionID
        initParam!!.szFileID = file.fileId
        initParam!!.iStorageVersion = 2
    }

    /**
     * Fetches a device ticket on the play pool, stores it in the channel info and restarts.
     * Missing channel info, an empty ticket or a BaseException reports failure, using the
     * exception's code when there was one. ticketFetching is raised right after queueing.
     */
    fun fetchTicketThenRestart(playFailError: Int) {
        ThreadManager.getPlayPool().execute {
            var playFailError = playFailError
            if (iPlayDataInfo == null) {
                sendPlayFailure(playFailError)
                return@execute
            }
            var ticketInfo: TicketInfo? = null
            try {

                ticketInfo = CameraRepository.getTicketInfo(iPlayDataInfo.getPlayDeviceSerial(), iPlayDataInfo.getPlayChannelNo()).get() as TicketInfo
            } catch (e: BaseException) {
                e.printStackTrace()
                playFailError = e.errorCode
            }

            if (ticketInfo == null || ticketInfo.getTicket().isNullOrEmpty()) {
                //获取ticket失败处理
                sendPlayFailure(playFailError)
                return@execute
            }
            iPlayDataInfo.updateTicket(ticketInfo.getTicket())
            restartPlay()
        }
        ticketFetching = true
    }

    /**
     * Waits on the play pool for the surface. It does nothing if aborted meanwhile, restarts if
     * the surface became valid, and otherwise fails with the given code.
     */
    fun recoverSurfaceThenRetry(playFailError: Int) {
        ThreadManager.getPlayPool().execute {
            waitForSurface()
            if (stopStatus) {
                return@execute
            }
            if (!isSurfaceValid()) {
                sendPlayFailure(playFailError)
            } else {
                restartPlay()
            }
        }
    }

    /**
     * TAG prefixes every log line from this class; the two names select the single pools used for
     * dumping stream data and for sound calls.
     */
    companion object {
        val TAG = "Playback-" + YsMediaPlayback::class.java.simpleName
        val SINGLE_POOL_NAME_SAVE_STREAM_DATA = "SINGLE_POOL_NAME_SAVE_STREAM_DATA"
        val SINGLE_POOL_NAME_SET_SOUND = "SINGLE_POOL_NAME_SET_SOUND"

    }
}
