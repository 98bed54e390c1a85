/*
 * Runs remote and cloud playback operations for an IRemotePlayBackManager on background
 * single-thread pools and reports each outcome to the manager's Handler as a Message whose what
 * field carries a numeric code. The three start tasks follow the same staged pipeline. They drop
 * the request if the manager is already starting, playing or exiting, then mark PLAY_STAGE and
 * honour the abort flag. Next they reject spans shorter than one second, resolve the file, check
 * passwords through verifyPlayPassword, wait up to about 20 seconds for a valid surface, call the
 * media playback and finish in PLAYING_STAGE or STOP_STAGE. Playback, record and stop tasks share
 * playbackPool, so they run one at a time in submission order, while display-region commands use
 * the separate cmdExecutorService. The object also holds state used by every manager: the
 * Application passed to password saving and the traceId handed to each start.
 */
package com.videogo.remoteplayback

import android.app.Application
import android.content.res.Resources
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.ez.stream.VideoStreamInfo
import com.videogo.data.share.ShareRepository
import com.videogo.eventbus.playevent.SavePasswordEvent
import com.videogo.exception.BaseException
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.player.PlayState
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.token.CloudSpaceTicketMng
import com.videogo.util.DevPwdUtil
import com.videogo.util.EZDateFormat
import com.videogo.util.FilePathUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MD5Util
import com.videogo.util.ThreadManager
import java.text.SimpleDateFormat
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * A process-wide singleton, so every playback manager shares the same two pools, the same traceId
 * and the same Application reference.
 */
object YsPlaybackHelper {
    private const val TAG = "YsPlaybackHelper"
    private var mApplication: Application? = null
    private var traceId: String? = null
    /**
     * Single-thread pool named after TAG. Capture, record, speed, pause, resume, seek, start and
     * stop tasks are all submitted here, so a stop queued after a start runs only once that start
     * task returns. Every submit site uses !!. shutDownExecutorService calls stop on this pool
     * but, unlike the command pool, does not replace it.
     */
    private var playbackPool: ThreadManager.ThreadPoolProxy? = ThreadManager.getSinglePool(TAG)

    /**
     * Separate single-thread pool used only by setDisplayRegionTask. A region change therefore
     * does not wait behind a start task, which can block for up to 20 seconds in its surface-wait
     * loop.
     */
    private var cmdExecutorService: ThreadManager.ThreadPoolProxy? =
        ThreadManager.getSinglePool("SEND_DEVICE_CMD_POOL")

    /**
     * Calls LocalInfo.getInstance() on first use of the object; the capture and record tasks later
     * read its context to build the output file path.
     */
    init {
        LocalInfo.getInstance()
    }

    /**
     * Maps each PlaybackVideoInfo to a VideoStreamInfo in the same order, copying seqId and
     * turning beginTime and endTime (epoch milliseconds) into text. The pattern puts Z in quotes,
     * so it is a literal character: the time is formatted in the device's default zone, not
     * converted to UTC, and milliseconds are dropped. An empty input gives an empty list.
     */
    private fun convertVideoList(videoInfos: List<PlaybackVideoInfo>): MutableList<VideoStreamInfo> {
        val list = mutableListOf<VideoStreamInfo>()
        // One Calendar is reused for every item; only its timeInMillis is read back, and that
        // value is passed to the formatter as a Long.
        val timeNow = Calendar.getInstance()
        // A new SimpleDateFormat is created on each call, so no formatter instance is shared
        // between pool threads.
        val fmt = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'")
        videoInfos.forEach {
            val info = VideoStreamInfo()
            info.seqId = it.seqId
            timeNow.timeInMillis = it.beginTime
            info.beginTime = fmt.format(timeNow.timeInMillis)
            timeNow.timeInMillis = it.endTime
            info.endTime = fmt.format(timeNow.timeInMillis)
            list.add(info)
        }
        return list
    }

    /**
     * Decides whether playback may go ahead and, as a side effect, may update the stored device
     * password or a safe-mode password. The branches are tested in order and only the first one
     * that applies runs: V17 device with an encrypted remote file, V17 device with an unencrypted
     * file, cloud file with a checksum, encrypted cloud-space file, then local (non-cloud) or type
     * 1 playback on an encrypted device. If no branch applies, the result is true. The start tasks
     * in this object pass null for remoteFileInfo.
     */
    fun verifyPlayPassword(
        playDataInfo: IPlayDataInfo?,
        password: String?,
        remoteFileInfo: RemoteFileInfo?,
        cloudFile: CloudFile?,
        cloudSpaceFile: CloudSpaceFile?,
        type: Int
    ): Boolean {
        // Only the two checksum branches set this flag; the other branches return false directly
        // or fall through to success.
        var isVertify = false
        if (playDataInfo != null && playDataInfo.supportV17() && remoteFileInfo != null
            && remoteFileInfo.isCrypt != 0 && !TextUtils.isEmpty(
                remoteFileInfo.checkSum
            )
        ) {
            // Uses the elvis operator, so only null falls back to the stored device password. An
            // empty typed password stays empty and then fails the isEmpty test below, whereas the
            // two encrypt-password branches treat an empty string like null.
            val pwd: String? = password ?: playDataInfo.password
            // Both twice-MD5 values are computed before any emptiness check; only a hash whose
            // source passes the isEmpty guard is ever compared.
            val twiceMD5 = MD5Util.getTwiceMD5String(pwd)
            val safePWD = playDataInfo.localSafeModePasswd
            val localTwiceMD5 = MD5Util.getTwiceMD5String(safePWD)
            val checkSum = remoteFileInfo.checkSum
            // The candidate's twice-MD5 is compared with the file checksum case-insensitively; the
            // encryptPwd comparisons below use == and are case-sensitive.
            if (!TextUtils.isEmpty(pwd) && twiceMD5.equals(checkSum, ignoreCase = true)) {
                isVertify = true
                // A checksum match alone does not make pwd the device password. It is stored and
                // saved only if the device has an encryptPwd, pwd differs from the current
                // password ignoring case, and pwd's twice-MD5 equals encryptPwd. Otherwise a typed
                // password is kept only as the local safe-mode password used for later encrypted
                // files.
                if (playDataInfo.encryptPwd != null && !pwd.equals(
                        playDataInfo.password, ignoreCase = true
                    ) && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(pwd)
                ) {
                    // pwd cannot be null here because the isEmpty check on the enclosing condition
                    // passed.
                    playDataInfo.password = pwd!!
                    DevPwdUtil.savePwd(
                        mApplication,
                        playDataInfo.playDeviceSerial,
                        pwd,
                        playDataInfo.supportChangeSafePasswd()
                    )
                } else if (password != null) {
                    playDataInfo.localSafeModePasswd = pwd!!
                }
            } else if (!TextUtils.isEmpty(safePWD)
                && localTwiceMD5.equals(checkSum, ignoreCase = true)
            ) {
                isVertify = true
                if (playDataInfo.encryptPwd != null
                    && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(safePWD)
                ) {
                    // The safe-mode password is promoted to the device password only when its
                    // twice-MD5 also equals encryptPwd.
                    playDataInfo.password = safePWD!!
                    DevPwdUtil.savePwd(
                        mApplication,
                        playDataInfo.playDeviceSerial,
                        safePWD,
                        playDataInfo.supportChangeSafePasswd()
                    )
                }
            }
            // Neither the candidate nor the safe-mode password matched the checksum.
            if (!isVertify) {
                return false
            }
        } else if (playDataInfo != null && playDataInfo.supportV17() && remoteFileInfo != null && remoteFileInfo.isCrypt == 0 && (playDataInfo.isEncrypt == 1 || !TextUtils.isEmpty(password))) {
            val pwd: String? =
                if (!TextUtils.isEmpty(password)) password else playDataInfo.password
            // Because && binds tighter than ||, this reads as "encryptPwd empty, or (pwd non-empty
            // and its twice-MD5 equals encryptPwd)". With no encryptPwd on record, the candidate
            // is accepted without comparison; with one, it must hash to it exactly.
            if (TextUtils.isEmpty(playDataInfo.encryptPwd) || !TextUtils.isEmpty(pwd)
                && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(pwd)
            ) {
                // On acceptance the password is written both to playDataInfo and, through
                // DevPwdUtil, to storage for the device serial.
                playDataInfo.password = pwd!!
                DevPwdUtil.savePwd(
                    mApplication,
                    playDataInfo.playDeviceSerial,
                    pwd,
                    playDataInfo.supportChangeSafePasswd()
                )
            } else {
                return false
            }
        } else if (playDataInfo != null && cloudFile != null && cloudFile.isCloud && !TextUtils.isEmpty(
                cloudFile.checksum
            )
        ) {
            val pwd: String? = password ?: playDataInfo.password
            val twiceMD5 = MD5Util.getTwiceMD5String(pwd)
            val checkSum = cloudFile.checksum
            // The cloud safe-mode password is looked up by the file's checksum.
            val cloudSafePwd = playDataInfo.getCloudSafeModePasswd(checkSum)
            //文件安全模式
            val localTwiceMD5 = MD5Util.getTwiceMD5String(cloudSafePwd)

            if (!TextUtils.isEmpty(pwd) && twiceMD5.equals(checkSum, ignoreCase = true)) {
                isVertify = true
                if (playDataInfo.encryptPwd != null && !pwd.equals(
                        playDataInfo.password,
                        ignoreCase = true
                    ) && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(pwd)
                ) {
                    playDataInfo.password = pwd!!
                    DevPwdUtil.savePwd(
                        mApplication,
                        playDataInfo.playDeviceSerial,
                        pwd,
                        playDataInfo.supportChangeSafePasswd()
                    )
                } else if (password != null) {
                    // A typed password that matches the checksum but is not the device password is
                    // stored as the cloud safe-mode password.
                    playDataInfo.setCloudSafeModePasswd(pwd!!)
                }
            } else if (!TextUtils.isEmpty(cloudSafePwd)
                && localTwiceMD5.equals(checkSum, ignoreCase = true)
            ) {
                isVertify = true
                if (playDataInfo.encryptPwd != null
                    && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(cloudSafePwd)
                ) {
                    playDataInfo.password = cloudSafePwd!!
                    DevPwdUtil.savePwd(
                        mApplication,
                        playDataInfo.playDeviceSerial,
                        cloudSafePwd,
                        playDataInfo.supportChangeSafePasswd()
                    )
                }
            }
            if (!isVertify) {
                return false
            }
        } else if (cloudSpaceFile != null && cloudSpaceFile.crypt != 0 && !TextUtils.isEmpty(
                cloudSpaceFile.checkSum
            )
        ) {
            val pwd = RemoteListUtil.getEncryptRemoteListPicPasswd(
                cloudSpaceFile.devId,
                cloudSpaceFile.checkSum
            )
            if (TextUtils.isEmpty(pwd)) {
                return false
            }
        } else if (playDataInfo != null && (cloudFile != null && !cloudFile.isCloud || type == 1) && playDataInfo.isEncrypt == 1) {
            val pwd: String? =
                if (!TextUtils.isEmpty(password)) password else playDataInfo.password
            if (TextUtils.isEmpty(playDataInfo.encryptPwd) || !TextUtils.isEmpty(pwd)
                && playDataInfo.encryptPwd == MD5Util.getTwiceMD5String(pwd)
            ) {
                playDataInfo.password = pwd!!
                DevPwdUtil.savePwd(
                    mApplication,
                    playDataInfo.playDeviceSerial,
                    pwd,
                    playDataInfo.supportChangeSafePasswd()
                )
            } else {
                return false
            }
        }
        // Posted whenever a password was typed and device info exists, whichever branch ran,
        // including when none applied.
        if (password != null && playDataInfo != null) {
            val event = SavePasswordEvent(
                playDataInfo.playDeviceSerial,
                playDataInfo.playChannelNo
            )
            EventBus.getDefault().post(event)
        }
        // Reached when a branch succeeded or no branch applied, such as when all file arguments
        // are null.
        return true
    }

    /**
     * A null manager is ignored. The speed change is queued on playbackPool, so it takes effect
     * only after earlier queued tasks, such as a start, have finished.
     */
    fun adjustPlaySpeed(
        playBackManager: IRemotePlayBackManager?,
        speed: PlaybackSpeedEnum
    ) {
        if (playBackManager == null) return
        val task = AdjustPlaySpeedRunnable(playBackManager, speed)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "$playBackManager executorService.submit ret:$ret")

    }

    /**
     * Captures a picture into the directory from FilePathUtils on the playback pool. It posts 202
     * with the returned path on success or 203 with the BaseException error code on failure; other
     * exception types are not caught here.
     */
    fun capturePictureTask(playBackManager: IRemotePlayBackManager?) {
        if (playBackManager == null) {
            return
        }
        val task = Runnable {
            try {
                val context = LocalInfo.getInstance().context
                val url = playBackManager.capturePicture(FilePathUtils.getFilePath(context), null, 0)
                postHandlerMessageWithObj(playBackManager.handler, 202, url)
            } catch (e: BaseException) {
                postHandlerMessage(playBackManager.handler, 203, e.errorCode)
            }
        }
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "capturePictureTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * A null manager or an empty segment list is ignored; otherwise continuation of playback over
     * the given segments is queued behind earlier tasks.
     */
    fun continuePlaybackTask(
        playbackManager: IRemotePlayBackManager?, videoInfos: MutableList<PlaybackVideoInfo>
    ) {
        if (playbackManager == null || videoInfos.isEmpty()) {
            return
        }
        //播放器回放切片播放
        ContinuePlaybackRunnable(videoInfos, playbackManager).let {
            val ret = playbackPool!!.submit(it)
            LogUtil.infoLog(TAG, "continuePlaybackTask: $playbackManager executorService.submit ret $ret")
        }
    }

    /**
     * Stores the Application passed to DevPwdUtil.savePwd. Until this is called, savePwd receives
     * null.
     */
    fun initApplication(application: Application) {
        mApplication = application
    }

    /**
     * Sound is closed immediately on the caller's thread, while the pause itself waits its turn on
     * the playback pool.
     */
    fun pauseRemotePlayBackTask(playBackManager: IRemotePlayBackManager?) {
        if (playBackManager == null) return
        playBackManager.closeSound()
        val task = PauseRemotePlayBackRunnable(playBackManager)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "pauseRemotePlayBackTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * Unlike most tasks here, the manager is non-null by type, so no null check is needed.
     */
    fun resumeRemotePlayBackTask(playBackManager: IRemotePlayBackManager) {
        val task = ResumeRemotePlayBackRunnable(playBackManager)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "resumeRemotePlayBackTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * A null manager is ignored; otherwise a seek to seekTime is queued on the playback pool.
     */
    fun seekCloudPlayBackTask(
        playBackManager: IRemotePlayBackManager?,
        seekTime: Calendar
    ) {
        if (playBackManager == null) return
        val task = SeekCloudPlayBackRunnable(playBackManager, seekTime)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "seekCloudPlayBackTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * A null manager or an empty list is ignored. Message 225 is posted once before queuing and
     * again after a successful seek. On BaseException, 226 is posted with the error code in arg1
     * and the requested segments in obj.
     */
    fun seekPlaybackTask(
        playbackManager: IRemotePlayBackManager?, videoInfos: List<PlaybackVideoInfo>
    ) {
        if (playbackManager == null || videoInfos.isEmpty()) {
            return
        }
        postHandlerMessage(playbackManager.handler, 225, 0)
        val task = Runnable {
            try {
                videoInfos.forEach {
                    LogUtil.debugLog(TAG,
                        "seekPlaybackTask list: start ${it.beginTime}, stop ${it.endTime}, seq ${it.seqId}, time space ${it.endTime - it.beginTime}"
                    )
                }
                playbackManager.mediaPlayback
                    .seekCloudPlayback(convertVideoList(videoInfos))

                // The state becomes PLAYING_STAGE only after seekCloudPlayback returns without
                // throwing.
                playbackManager.currentState = PlayState.PLAYING_STAGE
                postHandlerMessage(playbackManager.handler, 225, 0)
            } catch (ex: BaseException) {
                postHandlerMessageWithArg(
                    playbackManager.handler, 226,
                    ex.errorCode, videoInfos
                )
            }
        }
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "seekCloudPlaybackTask: $playbackManager executorService.submit ret:$ret")
    }


    /**
     * A null manager is ignored. The task is submitted to cmdExecutorService instead of
     * playbackPool.
     */
    fun setDisplayRegionTask(
        playBackManager: IRemotePlayBackManager?,
        enable: Boolean,
        original: RectF?,
        current: RectF?
    ) {
        if (playBackManager == null) return
        LogUtil.d("setDisplayRegionTask before Thread start", "" + System.currentTimeMillis())
        val task = SetDisplayRegionRunnable(playBackManager, enable, original, current)
        val ret = cmdExecutorService!!.submit(task)
        LogUtil.infoLog(TAG, "setDisplayRegionTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * The value is read by every later start task on any manager until it is replaced.
     */
    fun setTraceId(traceId: String) {
        YsPlaybackHelper.traceId = traceId
    }

    /**
     * Stops the current command pool, then asks ThreadManager again for a pool under the same
     * name, so later setDisplayRegionTask calls still find a non-null pool.
     */
    fun shutDownCmdExecutorService() {
        cmdExecutorService?.let {
            it.stop()
            cmdExecutorService = null
        }
        cmdExecutorService = ThreadManager.getSinglePool("SEND_DEVICE_CMD_POOL")
    }

    /**
     * Stops the playback pool and resets the command pool; tasks queued after this still submit to
     * the same playbackPool object.
     */
    fun shutDownExecutorService() {
        playbackPool?.stop()
        shutDownCmdExecutorService()
    }

    /**
     * Forwards a cloud recording to startPlaybackInternal with no remote file info or cloud-space
     * file; mStreamType is passed in the playbackType position.
     */
    fun startCloudPlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String,
        cloudFile: CloudFile,
        startTime: Calendar,
        mStreamType: Int,
    ) {
        startPlaybackInternal(playBackManager, password, null, cloudFile, null, startTime, mStreamType)
    }

    /**
     * Forwards a cloud-space file to startPlaybackInternal; startTime may be null.
     */
    fun startCloudSpacePlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String,
        cloudSpaceFile: CloudSpaceFile,
        startTime: Calendar?,
        iStreamType: Int,
    ) {
        startPlaybackInternal(playBackManager, password, null, null, cloudSpaceFile, startTime, iStreamType)
    }

    /**
     * Starts cloud-space playback of the given segments on the playback pool. Each early exit sets
     * STOP_STAGE and, except after an abort, posts a code to the handler.
     */
    fun startCloudSpacePlayTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?,
        videoInfos: MutableList<PlaybackVideoInfo>,
        cloudSpaceFile: CloudSpaceFile
    ) {
        if (playBackManager == null) {
            return
        }
        val task = Runnable {
            // Guard against duplicate starts: a request arriving while the manager is starting,
            // playing or exiting is silently dropped.
            if (playBackManager.currentState == PlayState.PLAY_STAGE || playBackManager.currentState == PlayState.PLAYING_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE) {
                return@Runnable
            }
            // videoInfos must be non-empty, because first() throws NoSuchElementException on an
            // empty list; this method does not check for that before queuing.
            LogUtil.d(
                TAG,
                "startCloudSpacePlayTask start ${videoInfos.first().beginTime} , stop ${videoInfos.first().endTime}"
            )

            val playBackReportInfo = playBackManager.playBackReportInfo
            // Records in the report whether the user typed a password: 1 if one was typed,
            // otherwise 0.
            playBackReportInfo.setInputVc(if (!TextUtils.isEmpty(password)) 1 else 0)
            // PLAY_STAGE is set before the abort check, so a second start queued meanwhile is
            // dropped by the guard above.
            playBackManager.currentState = PlayState.PLAY_STAGE
            LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread start!")
            // isAbort is set synchronously by stopRemotePlayBackTask, so a stop issued before this
            // task ran ends it here without posting anything.
            if (playBackManager.isAbort) {
                playBackManager.currentState = PlayState.STOP_STAGE
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG,
                "${playBackManager.realPlayDataInfo?.playDeviceSerial} startCloudSpacePlayTask: $playBackManager"
            )

            //时长不足一秒时不播放
            if (videoInfos.first().beginTime + 1000 > videoInfos.last().endTime) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 201, 0)
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            // The ticket is fetched synchronously, blocking the pool thread. On failure the task
            // posts 205 with 400045 in arg1.
            if (CloudSpaceTicketMng.getTicketSync() == null) {
                LogUtil.debugLog(TAG, "getTicketSync failed")
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(
                    playBackManager.handler,
                    205, 400045
                )
                return@Runnable
            }
            // The cloud-space file is wrapped in a RemotePlayBackFile and read back through the
            // manager, so remotePlayBackFile reflects what setFileInfo kept.
            playBackManager.setFileInfo(toPlayBackFile(cloudSpaceFile), null, null)
            val remotePlayBackFile = playBackManager.remotePlayBackFile
            if (remotePlayBackFile == null || remotePlayBackFile.cloudSpaceFile == null) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 213, 0)
                LogUtil.infoLog(
                    TAG, "startCloudSpacePlayTask search no file: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            LogUtil.infoLog(
                TAG,
                "startCloudSpacePlayTask: $playBackManager, remote playback file check"
            )

            // Verification uses only the cloud-space file branch of verifyPlayPassword. On
            // failure, 207 is posted with a null obj.
            if (!verifyPlayPassword(
                    playBackManager.playDataInfo, password, null, null, cloudSpaceFile, 0
                )
            ) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessageWithObj(playBackManager.handler, 207, null)
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startCloudSpacePlayTask: $playBackManager, password check"
            )
            // Polls every 100 ms while the surface is invalid and no abort is set. The
            // post-increment lets count take the values 0 to 199, so there are at most 200 sleeps,
            // roughly 20 seconds. An interrupt only cuts one sleep short.
            var count = 0
            while (!playBackManager.isSurfaceValid && !playBackManager.isAbort
                && count++ < 200
            ) {
                LogUtil.infoLog(
                    TAG, "startCloudSpacePlayTask: $playBackManager, surface wait"
                )
                try {
                    Thread.sleep(100)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }
            // The loop also ends on abort or timeout, so the surface is checked again. If it is
            // still invalid, 205 is posted with 400041 in arg1.
            if (!playBackManager.isSurfaceValid) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(
                    playBackManager.handler,
                    205, 400041
                )
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startCloudSpacePlayTask: $playBackManager, surface check"
            )

            // Message 214 goes out before the blocking start call and 216 after it succeeds.
            postHandlerMessage(playBackManager.handler, 214, 0)
            //开始播放时间计时
            playBackManager.mediaPlayback.setStartTime()

            try {
                // The shared traceId is attached just before starting, so a setTraceId call made
                // after queuing but before this line still applies.
                playBackManager.mediaPlayback.setTraceId(traceId)
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager, start play")
                playBackManager.mediaPlayback
                    .startCloudSpacePlay(password, convertVideoList(videoInfos))
                LogUtil.debugLog(TAG, "startCloudSpacePlayTask: $playBackManager play success")
                playBackManager.currentState = PlayState.PLAYING_STAGE
                postHandlerMessage(playBackManager.handler, 216, 0)
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
            } catch (e: BaseException) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, e.errorCode)
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
            } catch (e: Exception) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, 0)
                LogUtil.infoLog(TAG, "startCloudSpacePlayTask: $playBackManager Thread exist!")
            }
        }
        playbackPool!!.submit(task)
    }

    /**
     * Starts device or cloud playback of a list of segments. It follows the same staged pipeline
     * as startCloudSpacePlayTask, adding a share-permission check and, for playbackType 0, file
     * resolution and a cloud stream-URL lookup. videoInfos must be non-empty, because first() and
     * last() throw on an empty list.
     */
    fun startPlaybackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?,
        videoInfos: MutableList<PlaybackVideoInfo>,
        iStreamType: Int,
        playbackType: Int
    ) {
        if (playBackManager == null) {
            return
        }
        val task = Runnable {
            if (playBackManager.currentState == PlayState.PLAY_STAGE || playBackManager.currentState == PlayState.PLAYING_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE) {
                return@Runnable
            }
            LogUtil.d(
                TAG,
                "startRemotePlayBakTask start ${videoInfos.first().beginTime} , stop ${videoInfos.last().endTime}"
            )
            videoInfos.forEach {
                LogUtil.debugLog(TAG,
                    "startRemotePlayBakTask list: start ${it.beginTime}, stop ${it.endTime}, seq ${it.seqId}, time space ${it.endTime - it.beginTime}"
                )
            }

            val playBackReportInfo = playBackManager.playBackReportInfo
            playBackReportInfo.inputVc = if (!TextUtils.isEmpty(password)) 1 else 0
            playBackManager.currentState = PlayState.PLAY_STAGE
            LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread start!")
            if (playBackManager.isAbort) {
                playBackManager.currentState = PlayState.STOP_STAGE
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG,
                "${playBackManager.realPlayDataInfo?.playDeviceSerial} startRemotePlayBackTask: $playBackManager"
            )
            //如果当前播放的不属于自己的设备，需要进行权限的再一次验证，主要是验证用户的权限是否已经收回
            if (playBackManager.realPlayDataInfo.isShare && playBackManager.playDataInfo != null && playBackManager.realPlayDataInfo != null) {
                try {
                    var deviceSerial = playBackManager.playDataInfo.playDeviceSerial
                    var channelNo = playBackManager.playDataInfo.playChannelNo
                    //判斷当前播放是否属于nvr代理播放，
                    if (playbackType == 1 && !deviceSerial.equals(playBackManager.realPlayDataInfo.playDeviceSerial)) {
                        deviceSerial = playBackManager.realPlayDataInfo.playDeviceSerial
                        val channel = playBackManager.playDataInfo.playSuperChannelNo()
                        channel?.let {
                            channelNo = it
                        }
                    }
                    // A refused or failed check surfaces as a BaseException, caught below; normal
                    // return means permission holds.
                    ShareRepository.checkSharePermission(deviceSerial, channelNo).remote()
                } catch (ex: BaseException) {
                    ex.printStackTrace()
                    playBackManager.currentState = PlayState.STOP_STAGE
                    if (ex.errorCode == 101048) {
                        postHandlerMessageWithArg(
                            playBackManager.handler,
                            223,
                            ex.errorCode,
                            ex.resultDes
                        )
                    } else {
                        postHandlerMessageWithArg(
                            playBackManager.handler,
                            233,
                            ex.errorCode,
                            ex.resultDes
                        )
                    }
                    LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                    return@Runnable
                }
            } else {
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager, owner device")
            }

            //时长不足一秒时不播放
            if (videoInfos.first().beginTime + 1000 > videoInfos.last().endTime) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 201, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }

            // Set only in the playbackType 0 path. It is then passed to verifyPlayPassword and
            // returned in obj with 207 if verification fails.
            var cloudFile: CloudFile? = null
            // The run block lets return@run skip the trailing log once a cloud URL lookup has
            // succeeded, while return@Runnable still ends the whole task.
            run {
                if (playbackType == 0) {
                    val remoteFileSearch = playBackManager.remoteFileSearch

                    val startTime = Calendar.getInstance()
                    val stopTime = Calendar.getInstance()
                    startTime.timeInMillis = videoInfos.first().beginTime
                    stopTime.timeInMillis = videoInfos.last().endTime

                    // Resolves the file covering the first segment's begin time to the last
                    // segment's end time, clamped by getRemotePlayBackFile. Inside this block
                    // playbackType is always 0, so both conditionals pass the times.
                    playBackManager.setFileInfo(
                        getRemotePlayBackFile(
                            playBackManager,
                            if (playbackType == 0) startTime else null,
                            if (playbackType == 0) stopTime else null,
                            playbackType
                        ), null, remoteFileSearch.cloudFileList
                    )
                    val remotePlayBackFile = playBackManager.remotePlayBackFile
                    // Rejected with 213 when no file was found or the clamped span is shorter than
                    // stopTimeOffset. Example: start 0, stop 500 and offset 1000 gives 1000 > 500,
                    // so the request is rejected.
                    if (remotePlayBackFile == null || remotePlayBackFile.startTime.timeInMillis + playBackManager.mediaPlayback.stopTimeOffset > remotePlayBackFile.stopTime.timeInMillis) {
                        playBackManager.currentState = PlayState.STOP_STAGE
                        postHandlerMessage(playBackManager.handler, 213, 0)
                        LogUtil.infoLog(
                            TAG, "startRemotePlayBackTask search no file: $playBackManager Thread exist!"
                        )
                        return@Runnable
                    }
                    LogUtil.infoLog(
                        TAG,
                        "startRemotePlayBackTask: $playBackManager, remote playback file check"
                    )
                    val cloudPlaybackFile = remotePlayBackFile.cloudFile
                    cloudFile = cloudPlaybackFile
                    // A cloud recording without a stream URL is looked up first. A result of 0
                    // continues, -1 posts 213, and any other value posts 212 with that value in
                    // arg1.
                    if (cloudPlaybackFile != null && cloudPlaybackFile.isCloud && TextUtils.isEmpty(cloudPlaybackFile.streamUrl) && playBackManager.playDataInfo != null) {
                        //云录像没有取流地址时需要先查询
                        val errorCode = playBackManager.mediaPlayback.searchCloudFileInfo(
                            cloudPlaybackFile,
                            playBackManager.playDataInfo.playDeviceSerial,
                            playBackManager.playDataInfo.playChannelNo
                        )
                        LogUtil.d("startFilePlayBackTask: ", "errorCode:$errorCode")
                        if (errorCode != 0) { //仅在查询url失败时立即停止并返回
                            playBackManager.currentState = PlayState.STOP_STAGE
                            if (errorCode == -1) {
                                postHandlerMessage(
                                    playBackManager.handler, 213,
                                    0
                                )
                            } else {
                                postHandlerMessage(
                                    playBackManager.handler,
                                    212, errorCode
                                )
                            }
                            LogUtil.infoLog(
                                TAG, "startFilePlayBackTask: $playBackManager Thread exist!"
                            )
                            return@Runnable
                        }
                        return@run
                    }
                    LogUtil.infoLog(
                        TAG, "startRemotePlayBackTask: $playBackManager, cloud file check. cloudFile null? ${cloudPlaybackFile == null}"
                    )
                }
            }

            // For playbackType 1, when the real device differs from the play device and supports
            // NVR encryption, the real device's credentials are verified; otherwise the play
            // device's are. The != comparison uses equals.
            val playDataInfo = playBackManager.playDataInfo
            var verifyDevice =
                if (playbackType == 1 && playBackManager.realPlayDataInfo != playBackManager.playDataInfo
                    && playBackManager.realPlayDataInfo.supportNvrEncrypt()
                ) playBackManager.realPlayDataInfo else playDataInfo

            // The playbackType is passed as verifyPlayPassword's type, so type 1 can reach the
            // local-playback branch even when cloudFile is null.
            if (!verifyPlayPassword(verifyDevice, password, null, cloudFile, null, playbackType)) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessageWithObj(playBackManager.handler, 207, cloudFile)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, password check"
            )
            var count = 0
            while (!playBackManager.isSurfaceValid && !playBackManager.isAbort
                && count++ < 200
            ) {
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, surface wait"
                )
                try {
                    Thread.sleep(100)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }
            if (!playBackManager.isSurfaceValid) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(
                    playBackManager.handler,
                    205, 400041
                )
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, surface check"
            )

            postHandlerMessage(playBackManager.handler, 214, 0)
            //开始播放时间计时
            playBackManager.mediaPlayback.setStartTime()

            try {
                playBackManager.mediaPlayback.setTraceId(traceId)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager, start play")
                // Unlike the time-range start, the segment list is converted and handed to
                // startPlay.
                playBackManager.mediaPlayback
                    .startPlay(password, iStreamType, playbackType, convertVideoList(videoInfos))
                LogUtil.debugLog(TAG, "startRemotePlayBackTask: $playBackManager play success")
                playBackManager.currentState = PlayState.PLAYING_STAGE
                postHandlerMessage(playBackManager.handler, 216, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            } catch (e: BaseException) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, e.errorCode)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            } catch (e: Exception) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            }
        }
        playbackPool!!.submit(task)
    }

    /**
     * Records into the FilePathUtils directory on the playback pool. Success posts 209 with the
     * second element of the result; a BaseException posts 210 with its error code.
     */
    fun startRecordTask(playBackManager: IRemotePlayBackManager, resources: Resources, resId: Int) {
        val task = Runnable {
            try {
                val context = LocalInfo.getInstance().context
                val result = playBackManager.startRecord(FilePathUtils.getFilePath(context), resources, resId)
                postHandlerMessageWithObj(playBackManager.handler, 209, result[1])
            } catch (ex: BaseException) {
                postHandlerMessage(playBackManager.handler, 210, ex.errorCode)
            }
        }
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "startRecordTask: $playBackManager executorService.submit ret:$ret")

    }

    /**
     * Starts playback for an explicit time range instead of a segment list. Unlike
     * startPlaybackTask, it resolves the file for every playbackType and calls startPlay without
     * segments; the cloud stream-URL lookup still applies only to type 0.
     */
    fun startRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?,
        startTime: Calendar,
        stopTime: Calendar,
        iStreamType: Int,
        playbackType: Int
    ) {
        if (playBackManager == null) {
            return
        }
        val task = Runnable {
            if (playBackManager.currentState == PlayState.PLAY_STAGE || playBackManager.currentState == PlayState.PLAYING_STAGE || playBackManager.currentState == PlayState.EXIT_STAGE) {
                return@Runnable
            }
            LogUtil.d(
                TAG + " startRemotePlayBakTask",
                EZDateFormat.format(
                    "yyyy-MM-dd HH:mm:ss", startTime
                ) + "    " + EZDateFormat.format("yyyy-MM-dd HH:mm:ss", stopTime)
            )

            val playBackReportInfo = playBackManager.playBackReportInfo
            playBackReportInfo.inputVc = if (!TextUtils.isEmpty(password)) 1 else 0
            playBackManager.currentState = PlayState.PLAY_STAGE
            LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread start!")
            if (playBackManager.isAbort) {
                playBackManager.currentState = PlayState.STOP_STAGE
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG,
                "${playBackManager.realPlayDataInfo?.playDeviceSerial} startRemotePlayBackTask: $playBackManager"
            )

            //如果当前播放的不属于自己的设备，需要进行权限的再一次验证，主要是验证用户的权限是否已经收回
            if (playBackManager.realPlayDataInfo.isShare && playBackManager.playDataInfo != null && playBackManager.realPlayDataInfo != null) {
                try {
                    var deviceSerial = playBackManager.playDataInfo.playDeviceSerial
                    var channelNo = playBackManager.playDataInfo.playChannelNo
                    //判斷当前播放是否属于nvr代理播放，
                    if (playbackType == 1 && !deviceSerial.equals(playBackManager.realPlayDataInfo.playDeviceSerial)) {
                        deviceSerial = playBackManager.realPlayDataInfo.playDeviceSerial
                        val channel = playBackManager.playDataInfo.playSuperChannelNo()
                        channel?.let {
                            channelNo = it
                        }
                    }
                    ShareRepository.checkSharePermission(deviceSerial, channelNo).remote()
                } catch (ex: BaseException) {
                    ex.printStackTrace()
                    playBackManager.currentState = PlayState.STOP_STAGE
                    if (ex.errorCode == 101048) {
                        postHandlerMessageWithArg(
                            playBackManager.handler,
                            223,
                            ex.errorCode,
                            ex.resultDes
                        )
                    } else {
                        postHandlerMessageWithArg(
                            playBackManager.handler,
                            233,
                            ex.errorCode,
                            ex.resultDes
                        )
                    }
                    LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                    return@Runnable
                }
            } else {
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager, owner device")
            }

            //时长不足一秒时不播放
            if (startTime.timeInMillis + 1000 > stopTime.timeInMillis) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 201, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }

            val remoteFileSearch = playBackManager.remoteFileSearch

            // stopTime is non-null here, so getRemotePlayBackFile searches within the requested
            // range and clamps the result to it.
            playBackManager.setFileInfo(
                getRemotePlayBackFile(
                    playBackManager,
                    startTime,
                    stopTime,
                    playbackType
                ), null, remoteFileSearch.cloudFileList
            )
            val remotePlayBackFile = playBackManager.remotePlayBackFile
            // The same rejection rule as in startPlaybackTask: a missing file, or a clamped span
            // shorter than stopTimeOffset, posts 213.
            if (remotePlayBackFile == null || remotePlayBackFile.startTime.timeInMillis + playBackManager.mediaPlayback.stopTimeOffset > remotePlayBackFile.stopTime.timeInMillis) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 213, 0)
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask search no file: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, remote playback file check"
            )
            // Remains null for playbackType 1, so password verification then relies on the type ==
            // 1 branch of verifyPlayPassword.
            var cloudPlaybackFile: CloudFile? = null
            if (playbackType == 0) {
                cloudPlaybackFile = remotePlayBackFile.cloudFile
                if (cloudPlaybackFile != null && cloudPlaybackFile.isCloud && TextUtils.isEmpty(cloudPlaybackFile.streamUrl) && playBackManager.playDataInfo != null) {
                    //云录像没有取流地址时需要先查询
                    val errorCode = playBackManager.mediaPlayback.searchCloudFileInfo(
                        cloudPlaybackFile,
                        playBackManager.playDataInfo.playDeviceSerial,
                        playBackManager.playDataInfo.playChannelNo
                    )
                    LogUtil.d("startFilePlayBackTask: ", "errorCode:$errorCode")
                    if (errorCode != 0) { //仅在查询url失败时立即停止并返回
                        playBackManager.currentState = PlayState.STOP_STAGE
                        if (errorCode == -1) {
                            postHandlerMessage(
                                playBackManager.handler,
                                213, 0
                            )
                        } else {
                            postHandlerMessage(
                                playBackManager.handler,
                                212, errorCode
                            )
                        }
                        LogUtil.infoLog(
                            TAG, "startFilePlayBackTask: $playBackManager Thread exist!"
                        )
                        return@Runnable
                    }
                } else {
                    LogUtil.infoLog(
                        TAG, "startRemotePlayBackTask: $playBackManager, cloud file check"
                    )
                }
            }
            val playDataInfo = playBackManager.playDataInfo
            var verifyDevice =
                if (playbackType == 1 && playBackManager.realPlayDataInfo != playBackManager.playDataInfo
                    && playBackManager.realPlayDataInfo.supportNvrEncrypt()
                ) playBackManager.realPlayDataInfo else playDataInfo

            // When verification fails, the cloud file, which may be null, goes back in obj with
            // 207.
            if (!verifyPlayPassword(verifyDevice, password, null, cloudPlaybackFile, null, playbackType)) {
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessageWithObj(playBackManager.handler, 207, cloudPlaybackFile)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, password check"
            )
            //等待surface是否可用
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, surface check begin"
            )
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, surface check begin"
            )
            // The same bounded wait as the other start tasks: at most 200 sleeps of 100 ms, ending
            // early on a valid surface or on abort.
            var count = 0
            while (!playBackManager.isSurfaceValid && !playBackManager.isAbort
                && count++ < 200
            ) {
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, surface wait"
                )
                try {
                    Thread.sleep(100)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, surface check end"
            )
            if (!playBackManager.isSurfaceValid) {
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager, surface unvalid"
                )
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(
                    playBackManager.handler,
                    205, 400041
                )
                LogUtil.infoLog(
                    TAG, "startRemotePlayBackTask: $playBackManager Thread exist!"
                )
                return@Runnable
            }
            LogUtil.infoLog(
                TAG, "startRemotePlayBackTask: $playBackManager, surface check"
            )
            postHandlerMessage(playBackManager.handler, 214, 0)
            //开始播放时间计时
            playBackManager.mediaPlayback.setStartTime()

            try {
                playBackManager.mediaPlayback.setTraceId(traceId)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager, start play")
                playBackManager.mediaPlayback.startPlay(password, iStreamType, playbackType)
                LogUtil.debugLog(TAG, "startRemotePlayBackTask: $playBackManager play success")
                playBackManager.currentState = PlayState.PLAYING_STAGE
                postHandlerMessage(playBackManager.handler, 216, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            } catch (e: BaseException) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, e.errorCode)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            } catch (e: Exception) {
                e.printStackTrace()
                playBackManager.currentState = PlayState.STOP_STAGE
                postHandlerMessage(playBackManager.handler, 205, 0)
                LogUtil.infoLog(TAG, "startRemotePlayBackTask: $playBackManager Thread exist!")
            }
        }
        playbackPool!!.submit(task)
    }

    /**
     * Queued on the playback pool, so recording stops only after tasks submitted earlier have run.
     */
    fun stopRecordTask(playBackManager: IRemotePlayBackManager) {
        val task = StopRecordRunnable(playBackManager)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(TAG, "stopRecordTask: $playBackManager executorService.submit ret:$ret")
    }

    /**
     * Calling this more than once is harmless: a manager already marked aborted, or a null one,
     * returns at once. The remaining steps run on the caller's thread before the stop itself is
     * queued.
     */
    fun stopRemotePlayBackTask(playBackManager: IRemotePlayBackManager?) {
        if (playBackManager == null || playBackManager.isAbort) {
            LogUtil.debugLog(TAG, "stopRemotePlayBackTask has been stoped")
            return
        }
        // Setting abort first ends a running start task's surface wait and makes a queued start
        // exit at its abort check.
        playBackManager.setAbort()
        //清空surface引用
        playBackManager.playSurface = null
        //清空handler引用
        playBackManager.handler = null
        //停止播放后及时记下停止播放时间
        playBackManager.playBackReportInfo.setStopTime()
        // The actual stop runs on playbackPool after any task already queued. Because the handler
        // was cleared above, no messages from that task or from earlier ones reach the UI.
        val task = StopRemotePlayBackRunnable(playBackManager)
        val ret = playbackPool!!.submit(task)
        LogUtil.infoLog(
            TAG, "${playBackManager.playDataInfo?.playDeviceSerial} stopRemotePlayBackTask: $playBackManager executorService.submit ret:$ret"
        )
    }

    /**
     * Same as the variant above with a null start time.
     */
    fun startCloudSpacePlayBackTask(
        playBackManager: IRemotePlayBackManager,
        password: String,
        cloudSpaceFile: CloudSpaceFile,
        iStreamType: Int,
    ) {
        startCloudSpacePlayBackTask(
            playBackManager, password, cloudSpaceFile,
            null, iStreamType
        )
    }

    fun startRemotePlayBackTask(
        playBackManager: IRemotePlayBackManager?,
        password: String?,
        startTime: Calendar?,
        stopTime: Calendar?,
        iStreamType: Int
    ) {

    }

    private fun startPlaybackInternal(
        playBackManager: IRemotePlayBackManager,
        password: String?,
        remoteFileInfo: RemoteFileInfo?,
        cloudFile: CloudFile?,
        cloudSpaceFile: CloudSpaceFile?,
        startTime: Calendar?,
        playbackType: Int
    ) {

    }

    /**
     * Finds the file to play and narrows its times to the requested window. With a start time, it
     * searches from startTime to stopTime, using the search's current day end when stopTime is
     * null; without one, it takes the first file of the given type. Returns null when nothing is
     * found.
     */
    private fun getRemotePlayBackFile(
        playBackManager: IRemotePlayBackManager,
        startTime: Calendar?,
        stopTime: Calendar?,
        type: Int
    ): RemotePlayBackFile? {
        var result: RemotePlayBackFile?
        val remoteFileSearch = playBackManager.remoteFileSearch
        var realStartTime = startTime
        var realStopTime = stopTime
        if (startTime != null) {
            result = RemotePlayBackFile.getRemotePlayBackFile(
                remoteFileSearch,
                startTime, stopTime ?: remoteFileSearch.currentDayEnd, type
            )
        } else {
            result = RemotePlayBackFile.getFirstRemotePlaybackFile(remoteFileSearch, type)
        }
        //计算真实的开始、结束时间
        if (result != null) {
            if (result.startTime != null) {
                // Takes the later of the requested start and the file start, or the file start
                // when none was requested. Example: request 1000 to 5000 against a file from 2000
                // to 8000 gives a start of 2000.
                realStartTime = if (realStartTime != null) (if (realStartTime.timeInMillis < result.startTime.timeInMillis)  result.startTime else realStartTime) else result.startTime
            }
            if (result.stopTime != null) {
                // Takes the earlier of the requested stop and the file stop; the same example
                // gives a stop of 5000, so the result is 2000 to 5000.
                realStopTime = if (realStopTime != null) (if (realStopTime.timeInMillis > result.stopTime.timeInMillis) result.stopTime else realStopTime) else result.stopTime
            }
            // The result's start and stop are set to the clamped times, which may be the caller's
            // own Calendar objects rather than copies.
            result.startTime = realStartTime
            result.stopTime = realStopTime
            //如果时间还不对
            if (result.startTime != null && result.stopTime != null) {
                // If clamping inverts the range, the requested times are restored, provided both
                // were given. Example: request 1000 to 5000 against a file from 6000 to 8000
                // clamps to 6000 to 5000, so the range is reset to 1000 to 5000.
                if (result.startTime.timeInMillis > result.stopTime.timeInMillis && startTime != null && stopTime != null) {
                    result.startTime = startTime
                    result.stopTime = stopTime
                }
            }
        }
        return result
    }


    /**
     * Only the cloudSpaceFile field is set; the start and stop times keep whatever defaults
     * RemotePlayBackFile gives them.
     */
    private fun toPlayBackFile(value: CloudSpaceFile): RemotePlayBackFile {
        return RemotePlayBackFile().apply {
            cloudSpaceFile = value
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    //辅助函数
    fun postHandlerMessage(handler: Handler?, what: Int, arg1: Int) {
        // With a null handler nothing is sent, which is how stopRemotePlayBackTask silences tasks
        // still running. Message.obtain takes a message from Android's shared pool instead of
        // allocating a new one.
        handler?.let {
            val mes = Message.obtain()
            mes.what = what
            mes.arg1 = arg1
            it.sendMessage(mes)
        }

    }

    /**
     * Same as postHandlerMessage but also sets obj, used for error descriptions and segment lists;
     * does nothing when the handler is null.
     */
    fun postHandlerMessageWithArg(handler: Handler?, what: Int, arg1: Int, obj: Any?) {
        handler?.let {
            val mes = Message.obtain()
            mes.what = what
            mes.arg1 = arg1
            mes.obj = obj
            it.sendMessage(mes)
        }
    }

    /**
     * Sets only what and obj, leaving arg1 at its default of 0; does nothing when the handler is
     * null.
     */
    fun postHandlerMessageWithObj(handler: Handler?, what: Int, obj: Any?) {
        handler?.let {
            val mes = Message.obtain()
            mes.what = what
            mes.obj = obj
            it.sendMessage(mes)
        }
    }


}
