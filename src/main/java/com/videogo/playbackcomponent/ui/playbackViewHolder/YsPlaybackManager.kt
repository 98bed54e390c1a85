/*
 * Wraps a YsMediaPlayback and forwards most playback, sound, surface, display-region, speed and
 * reporting calls to it. It also keeps its own state: play state, abort flag, handler, remote file
 * search and the current playback file. When FEC is enabled, a FecMediaPlayer is created once and
 * attached to the playback. Recording and picture capture share one pattern: check the inputs,
 * build and pre-create the media and thumbnail files, hand both paths to the playback, then record
 * the result through DatabaseUtil. Any file left behind by a failed step is deleted.
 */
package com.videogo.playbackcomponent.ui.playbackViewHolder

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.SurfaceHolder
import com.videogo.camera.CameraInfoEx
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.BaseException
import com.videogo.exception.InnerException
import com.videogo.fecplay.FecMediaPlayer
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.local.DatabaseUtil
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.player.PlayState
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.IMediaPlayback
import com.videogo.remoteplayback.IRemotePlayBackManager
import com.videogo.remoteplayback.PlaybackSpeedEnum
import com.videogo.remoteplayback.RemoteFileInfo
import com.videogo.remoteplayback.RemoteFileSearch
import com.videogo.remoteplayback.RemotePlayBackFile
import com.videogo.remoteplayback.YsMediaPlayback
import com.videogo.report.playback.PlayBackReportInfo
import com.videogo.util.FileUtil
import com.videogo.util.GenerateFilePath
import com.videogo.util.LogUtil
import com.videogo.util.MediaStoreInterUtils
import java.io.File
import java.io.IOException
import java.util.Calendar

/**
 * 播放管理类 包括播放状态,截图,录像等信息
 */
class YsPlaybackManager(
    context: Context,
    private val playBackMode: Int,
    isFEC: Boolean,
    private var playDataInfo: IPlayDataInfo?,
    private var superPlayDataInfo: IPlayDataInfo?
) : IRemotePlayBackManager {

    private val logTag = "RemotePlayBackManager"
    /**
     * Kept here for getHandler and also passed to the playback in setHandler, so both hold the
     * same handler.
     */
    private var handler: Handler? = null
    /**
     * Assigned in init from applicationContext, so the manager keeps no reference to the caller's
     * Context.
     */
    private val context: Context

    /** 终端的通道号 */
    private var channelNo: Int = -1
    /** 播放状态 */
    private var currentState: PlayState = PlayState.STOP_STAGE

    /**
     * Created eagerly, so setAbort has a search to abort even if setRemoteFileSearch is never
     * called.
     */
    private var remoteFileSearch: RemoteFileSearch? = RemoteFileSearch()
    /**
     * Stays null until setFileInfo is called.
     */
    private var remotePlayBackFile: RemotePlayBackFile? = null

    /** 是否终止播放 */
    private var abort = false
    /** 是否是FEC播放 */
    private val _isFECCompat: Boolean = isFEC

    /**
     * Non-null and built once in init; every delegating method below goes through it.
     */
    private val mediaPlayback: IMediaPlayback
    /**
     * Non-null only when the FEC flag was passed to the constructor.
     */
    private var fecMediaPlayer: IFecMediaPlayer? = null

    /**
     * Inside init, the name context refers to the constructor parameter, so YsMediaPlayback
     * receives the Context as passed, not the application context.
     */
    init {
        this.context = context.applicationContext
        mediaPlayback = YsMediaPlayback(context, playDataInfo, superPlayDataInfo)
        // The FEC player is attached right after the playback is built, so it is in place before
        // any other call reaches the playback.
        if (_isFECCompat) {
            fecMediaPlayer = FecMediaPlayer()
            mediaPlayback.setFECMediaPlayer(fecMediaPlayer)
        }
    }

    /**
     * No code in this class assigns channelNo, so this returns its initial -1.
     */
    override fun getChannelNo(): Int = channelNo

    override fun getCurrentState(): PlayState = currentState

    override fun getPlayBackMode(): Int = playBackMode

    override fun getMediaPlayback(): IMediaPlayback? = mediaPlayback

    fun getFECMediaPlayer(): IFecMediaPlayer? = fecMediaPlayer

    override fun isAbort(): Boolean = abort

    /**
     * The flag is never cleared in this class, so after this call isAbort stays true for this
     * instance. The abort is also passed on to the current file search and to the playback.
     */
    override fun setAbort() {
        this.abort = true
        if (remoteFileSearch != null) {
            remoteFileSearch!!.setAbort()
        }
        mediaPlayback.setAbort()
    }

    /**
     * Any state is accepted; no transition is checked. The log includes the instance so that
     * several managers can be told apart.
     */
    override fun setCurrentState(currentState: PlayState) {
        LogUtil.debugLog(logTag, "setCurrentState. old state " + this.currentState + ", new state " + currentState + ". p = " + this)
        this.currentState = currentState
    }

    /**
     * Requires a non-null, non-empty rootPath and a non-null playDataInfo; otherwise it throws
     * InnerException with code 400001 or 400002. It returns the video path and the thumbnail path,
     * in that order.
     */
    @Throws(BaseException::class)
    override fun startRecord(rootPath: String?, resources: Resources, id: Int): Array<String> {
        LogUtil.debugLog(logTag, "startRecord")
        if (rootPath == null) {
            throw InnerException("obj == null", 400001)
        }
        if (rootPath.equals("", ignoreCase = true)) {
            throw InnerException("root path error", 400002)
        }
        // A missing playDataInfo is reported with the same message and code as an empty root path.
        val aPlayDataInfo = playDataInfo ?: throw InnerException("root path error", 400002)
        val cameraId = aPlayDataInfo.cameraId
        val deviceSerial = aPlayDataInfo.playDeviceSerial
        // The record file key only goes into the path in FEC mode; otherwise null is passed.
        val fecRecordFileKey = if (_isFECCompat) aPlayDataInfo.getRecordFileKey() else null
        val filePath = GenerateFilePath.generateFilePath(rootPath, cameraId, deviceSerial, fecRecordFileKey, aPlayDataInfo.supportResolution)
                ?: throw InnerException("file path == null", 400001)
        val thumbnailPath = GenerateFilePath.generateThumbnailPath(filePath)
                ?: throw InnerException("thumbnail path == null", 400001)
        // The video keeps the generated path as-is, while the thumbnail gets a .jpeg suffix.
        val thumbJpegPath = "$thumbnailPath.jpeg"
        val file: File?
        val thumbnailFile: File?
        var rlt = false
        // Example: the video file is created but the thumbnail creation returns false, so rlt
        // becomes false. An IOException on the video file leaves rlt at its initial false. If the
        // thumbnail already exists, rlt is just the video result.
        run {
            file = File(filePath)
            if (!file.exists()) {
                try {
                    rlt = file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            } else {
                rlt = true
            }
            thumbnailFile = File(thumbJpegPath)
            if (!thumbnailFile.exists()) {
                try {
                    rlt = thumbnailFile.createNewFile() && rlt
                } catch (e: IOException) {
                    e.printStackTrace()
                    rlt = false
                }

            }
        }

        // rlt is true only if the video file and, when it was missing, the thumbnail were both
        // created. On failure both paths are removed so no empty placeholder files stay
        // behind.
        if (!rlt) {
            FileUtil.deleteFile(file)
            FileUtil.deleteFile(thumbnailFile)
            throw InnerException("IO Exception")
        }
        LogUtil.debugLog(logTag, "try")
        try {
            // The recording starts before the database insert. If either step throws
            // BaseException, both files are deleted and the exception is rethrown.
            mediaPlayback.startRecord(filePath, thumbJpegPath, resources, id)

            // The OSD time is read after recording has started and can be null.
            val result = DatabaseUtil.insertImageDatabase(context, aPlayDataInfo.cameraId, aPlayDataInfo.playDeviceSerial,
                    getOSDTime(), filePath, thumbJpegPath, 1)
            LogUtil.debugLog(logTag, "startRecord insertImageDatabase:$result")
        } catch (e: BaseException) {
            FileUtil.deleteFile(file)
            FileUtil.deleteFile(thumbnailFile)
            throw e
        }

        return arrayOf(filePath, thumbJpegPath)
    }

    /**
     * Only stops the playback's recording; the files and the database row from startRecord stay in
     * place.
     */
    override fun stopRecord() {
        LogUtil.debugLog(logTag, "stopRecord")
        mediaPlayback.stopRecord()
    }


    /**
     * Replaces the search used by setAbort; the previous instance is not aborted here.
     */
    override fun setRemoteFileSearch(remoteFileSearch: RemoteFileSearch) {
        this.remoteFileSearch = remoteFileSearch
    }

    /**
     * Has no effect; getDeviceInfoEx, getCameraInfoEx and getSubordinateDeviceInfoEx return null
     * either way.
     */
    override fun setCameraInfo(cameraInfoEx: CameraInfoEx, deviceInfoEx: DeviceInfoEx) {

    }

    fun setCameraInfo(cameraInfoEx: CameraInfoEx, deviceInfoEx: DeviceInfoEx?, pRelChannelNo: Int, subordinateDeviceInfoEx: DeviceInfoEx) {

    }

    override fun getDeviceInfoEx(): DeviceInfoEx? {
        return null
    }

    override fun getCameraInfoEx(): CameraInfoEx? {
        return null
    }

    override fun getSubordinateDeviceInfoEx(): DeviceInfoEx? {
        return null
    }

    /**
     * Prefers superPlayDataInfo when present. Recording and capture, however, always build paths
     * from playDataInfo.
     */
    override fun getRealPlayDataInfo(): IPlayDataInfo? {
        return if (superPlayDataInfo != null) {
            superPlayDataInfo
        } else playDataInfo
    }

    override fun isSurfaceValid(): Boolean {
        return mediaPlayback.isSurfaceValid()
    }

    override fun getPlaySurface(): Any {
        return mediaPlayback.getPlaySurface()
    }

    override fun getPlayBackType(): Int {
        return mediaPlayback.getPlayBackType()
    }

    override fun setTemperatureMonitorStatus(pip: Boolean, highTemperature: Boolean) {
        mediaPlayback.setTemperaturePip(pip)
        mediaPlayback.setHighTemperatureAlarm(highTemperature)
    }

    /**
     * 设置显示区域信息
     *
     * @param enable   是否启用
     * @param original 原始区域
     * @param current  显示区域
     */
    @Throws(BaseException::class)
    override fun setDisplayRegion(enable: Boolean, original: RectF?, current: RectF?): Boolean {
        return mediaPlayback.setDisplayRegion(enable, original, current)
    }

    override fun setSurfaceSize(width: Int, height: Int) {
        mediaPlayback.setSurfaceSize(width, height)
    }


    /**
     * Sets only the flag, whereas openSound and closeSound act on the playback and return whether
     * that succeeded.
     */
    override fun setOpenSound(isOpenSound: Boolean) {
        mediaPlayback.isSoundOpen = isOpenSound
    }

    override fun openSound(): Boolean {
        return mediaPlayback.openSound()
    }

    override fun closeSound(): Boolean {
        return mediaPlayback.closeSound()
    }

    override fun isSoundOpen(): Boolean {
        return mediaPlayback.isSoundOpen()
    }

    /**
     * 获取OSD叠加时间
     */
    override fun getOSDTime(): Calendar? {
        return mediaPlayback.getOSDTime()
    }

    override fun getPlayInfo(): String {
        return mediaPlayback.getPlayInfo()
    }

    /**
     * Does nothing; getStreamFlow reads its value from the playback.
     */
    override fun setStreamFlow() {
    }

    override fun getStreamFlow(): Long {
        return mediaPlayback.getStreamFlow()
    }

    override fun setReportErrorCode(errorCode: Int, retryCount: Int) {
        mediaPlayback.setReportErrorCode(errorCode, retryCount)
    }

    override fun getPlayBackReportInfo(): PlayBackReportInfo {
        return mediaPlayback.getPlayBackReportInfo()
    }

    override fun getPlayDataInfo(): IPlayDataInfo? {
        return playDataInfo
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
        mediaPlayback.setHandler(handler)
    }

    override fun getHandler(): Handler? {
        return handler
    }

    override fun setPlaySurface(holder: SurfaceHolder?) {
        mediaPlayback.setPlaySurface(holder)
    }

    override fun setPlaySurfaceEx(texture: SurfaceTexture?) {
        mediaPlayback.setPlaySurfaceEx(texture)
    }

    @Throws(BaseException::class)
    override fun capturePicture(rootPath: String?, resources: Resources?, id: Int): String {
        if (rootPath == null) {
            throw InnerException("obj == null", 400001)
        }
        if (rootPath.equals("", ignoreCase = true)) {
            throw InnerException("root path error", 400002)
        }
        val aPlayDataInfo = playDataInfo ?: throw InnerException("root path error", 400002)
        val cameraId = aPlayDataInfo.cameraId
        val deviceSerial = aPlayDataInfo.playDeviceSerial
        val fecRecordFileKey = if (_isFECCompat) aPlayDataInfo.getRecordFileKey() else null
        val filePath = GenerateFilePath.generateFilePath(rootPath, cameraId, deviceSerial, fecRecordFileKey, aPlayDataInfo.supportResolution)
                ?: throw InnerException("generate file path == null", 400001)
        val thumbnailPath = GenerateFilePath.generateThumbnailPath(filePath)
                ?: throw InnerException("generate thumbnail file path == null", 400001)
        val jpgPath = "$filePath.jpg"
        val thumbJpgPath = "$thumbnailPath.jpg"
        val file = File(jpgPath)
        // Starts as true so that an existing picture file counts as ready without being recreated.
        var fileCreated = true
        if (!file.exists()) {
            try {
                fileCreated = file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                fileCreated = false
            }
        }
        var rlt = false
        val thumbnailFile = File(thumbJpgPath)
        if (!thumbnailFile.exists()) {
            try {
                rlt = thumbnailFile.createNewFile() && fileCreated
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            // An existing thumbnail leaves the decision to the picture file. A newly created
            // thumbnail must also be created successfully alongside the picture file.
            rlt = fileCreated
        }
        if (!rlt) {
            FileUtil.deleteFile(file)
            // Deleted directly rather than through FileUtil, so that a failed delete is logged.
            if (!thumbnailFile.delete()) {
                LogUtil.errorLog(logTag, "thumbnailFile delete failed")
            }
            throw InnerException("IOException creat file fail")
        }

        try {
            // Only a failed capture triggers cleanup. The database insert and the MediaStore
            // registration below run after the try block.
            mediaPlayback.capturePicture(jpgPath, thumbJpgPath, resources, id)
        } catch (e: BaseException) {
            FileUtil.deleteFile(file)
            FileUtil.deleteFile(thumbnailFile)
            throw e
        }

        val result = DatabaseUtil.insertImageDatabase(context, aPlayDataInfo.cameraId, aPlayDataInfo.playDeviceSerial, getOSDTime(),
                jpgPath, thumbJpgPath, 0)

        LogUtil.debugLog(logTag, "capturePictrue insertImageDatabase:$result")
        // Only the full picture is registered with MediaStore; the thumbnail is not.
        MediaStoreInterUtils.insertMediaStore(context, jpgPath, "image/jpeg")
        return jpgPath
    }

    @Throws(BaseException::class)
    fun capturePicture(picPath: String): Boolean {
        return mediaPlayback.capturePicture(picPath)
    }


    fun refreshPlay() {
        mediaPlayback.refreshPlay()
    }


    @Throws(BaseException::class)
    override fun getPictrue(): Bitmap {
        return mediaPlayback.getPicture()
    }

    override fun getRemoteFileSearch(): RemoteFileSearch? {
        return remoteFileSearch
    }

    override fun getRemotePlayBackFile(): RemotePlayBackFile? {
        return remotePlayBackFile
    }

    /**
     * The file is stored here and forwarded with both lists, either of which may be null.
     */
    override fun setFileInfo(remotePlayBackFile: RemotePlayBackFile, fileList: List<RemoteFileInfo>?, cloudFileList: List<CloudFile>?) {
        this.remotePlayBackFile = remotePlayBackFile
        mediaPlayback.setFileInfo(remotePlayBackFile, fileList, cloudFileList)
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeedEnum) {
        mediaPlayback.setPlaybackSpeed(speed)
    }
}
