/*
 * Hosts a Flutter fragment that draws the landscape timeline and record list, and links it to the
 * native playback screen. onCreateView commits the Flutter fragment with its own engine and
 * schedules setupFlutterChannel, which retries until that engine exists and then opens the method
 * channel with a BridgeMessageHandler bound to this fragment. onFlutterChannelCompleted serializes
 * the cloud or local records into a JSON array and sends it as initCloudFile, and later pushes
 * such as scrollToTime and displayCloudVideoDetail use the same channel. Timeline positions come
 * back through onScrollToTime, which picks a record and start time and passes them on to the
 * LandTimeAxisListener through notifyLandScrollToTime.
 */
package com.videogo.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.tekartik.sqflite.SqflitePlugin
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.TimeLine
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerrouter.R
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.stat.HikStat
import com.videogo.util.JsonUtils
import com.videogo.util.LogUtil

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.TransparencyMode
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.pathprovider.PathProviderPlugin

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

/**
 * Landscape time-axis panel whose list and timeline are drawn by a Flutter fragment. Native and
 * Dart talk over the "oblatix_flutter_horizontal" method channel. Only CLOUD_PLAYBACK and
 * HISTORY_PLAYBACK are handled; other playback types are ignored.
 */
class YsPlaybackLandTimeAxisFragment(
    private val context: Context,
    private val playDataInfo: IPlayDataInfo,
    private val playbackRecordData: YsPlaybackRecordData,
    private var playbackType: PlaybackType?,
    private val timeLine: TimeLine?,
    var onDismissListener: OnDismissListener
) :
    Fragment(), VideosAdapter.VideosAdapterListener {
    private val TAG = "PlaybackLandTimeAxis"
    private val CHANNEL_NAME = "oblatix_flutter_horizontal"
    /**
     * Set through setListener and null until then; every callback goes through a safe call, so
     * events that arrive before a listener is set are dropped.
     */
    private var listener: LandTimeAxisListener? = null
    var mTimeAxisTitle: TextView? = null
    /**
     * Null until setupFlutterChannel finds a ready engine, and every invoke uses a safe call, so
     * pushes to Flutter made before then silently do nothing.
     */
    var methodChannelLand: MethodChannel? = null
    /**
     * Cleared in onDestroyView, so the next onCreateView builds a new fragment with a new engine
     * instead of reusing the removed one.
     */
    private var flutterFragment: FlutterFragment? = null
    var fl_land_timeaxis_video_list: FrameLayout? = null
    var view_flutter_transparent: View? = null
    private val simpleDateFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Returns false, so every initCloudFile payload carries isBlueThemeOn = false.
     */
    private fun isBlueThemeOn(): Boolean{
        return false
    }

    fun YsPlaybackLandTimeAxisFragment() {
    }

    fun setListener(listener: LandTimeAxisListener?) {
        this.listener = listener
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
    }




    /**
     * The Flutter fragment is added with commit(), which only schedules the transaction, so its
     * engine may not exist yet when onCreateView returns. The 100 ms delay gives the transaction
     * time to run. If the engine is still null by then, setup is scheduled again while the view exists.
     */
    private fun scheduleFlutterSetup() {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                setupFlutterChannel()
            }
        }, 100)
    }

    private fun setupFlutterChannel() {
        // A null view means the view was destroyed, which ends the retry loop instead of letting
        // it run on for a detached fragment.
        if (view == null) return
        // A fragment that is built but whose commit has not run yet is not added, so it counts as
        // not ready and setup is retried.
        val engine = flutterFragment?.takeIf { it.isAdded }?.flutterEngine
        if (engine == null) {
            scheduleFlutterSetup()
            return
        }
        engine.plugins.add(PathProviderPlugin())
        engine.plugins.add(SqflitePlugin())
        // The channel is bound to this engine's messenger, so a new engine after the view is
        // recreated needs a new channel, which the next run of this method opens.
        methodChannelLand = MethodChannel(
            engine.dartExecutor.binaryMessenger, CHANNEL_NAME
        )
        methodChannelLand?.setMethodCallHandler(BridgeMessageHandler(this))
    }

    //flutter側准备完毕
    fun onFlutterChannelCompleted() {
        LogUtil.i("jordan", "onFlutterChannelCompleted playbackType=$playbackType")
        if (playbackType != null) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    val jsonArray = StringBuilder()
                    jsonArray.append("[")
                    LogUtil.i("jordan", "onFlutterChannelCompleted playbackRecordData.getCloudFiles()=${playbackRecordData.cloudFiles}")
                    for (cloudFile in playbackRecordData.cloudFiles) {
                        // The URL is written onto the CloudFile objects held by
                        // playbackRecordData, so they keep it after this call.
                        cloudFile.coverPicFlutter = buildCoverPicUrl(cloudFile)
                        jsonArray.append(cloudFile.toJson()).append(",")
                    }
                    if (jsonArray.substring(jsonArray.length - 1) == ",") {
                        jsonArray.delete(jsonArray.length - 1, jsonArray.length)
                    }
                    jsonArray.append("]")
                    LogUtil.i("jordan", "onFlutterChannelCompleted jsonData=$jsonArray")
                    // MethodChannel calls must run on the platform (main) thread; posting to the
                    // main looper makes that hold whichever thread this method is called on.
                    Handler(Looper.getMainLooper()).post(Runnable {
                        invokeFlutterMethod("initCloudFile", JsonUtils.toJson(HashMap<String, Any>().apply {
                            put("data", jsonArray.toString())
                            put("isBlueThemeOn", isBlueThemeOn())
                        }))
                    })
                    // The title date comes from the first file's start time; with no files the
                    // title is left as it was.
                    if(playbackRecordData.cloudFiles.size > 0){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(playbackRecordData.cloudFiles.first().startTime)
                        showSearchDate(calendar)
                    }
                }

                // Local files get no cover URL and are sent under the same initCloudFile method
                // name as cloud files.
                PlaybackType.HISTORY_PLAYBACK -> {
                    val jsonArray = StringBuilder()
                    jsonArray.append("[")
                    for (localFile in playbackRecordData.localFiles) {
                        jsonArray.append(localFile.toJson()).append(",")
                    }
                    if (jsonArray.substring(jsonArray.length - 1) == ",") {
                        jsonArray.delete(jsonArray.length - 1, jsonArray.length)
                    }
                    jsonArray.append("]")

                    Handler(Looper.getMainLooper()).post(Runnable {
                        invokeFlutterMethod("initCloudFile", JsonUtils.toJson(HashMap<String, Any>().apply {
                            put("data", jsonArray.toString())
                            put("isBlueThemeOn", isBlueThemeOn())
                        }))
                    })

                    if(playbackRecordData.localFiles.size > 0){
                        val calendar: Calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(playbackRecordData.localFiles.first().startTime)
                        showSearchDate(calendar)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Unlike initCloudFile, the list is serialized directly rather than wrapped in a map, and the
     * call is not posted to the main looper, so it must be made on the main thread.
     */
    fun displayCloudVideoDetail(cloudFiles: List<CloudFile>) {
        for (cloudFile in cloudFiles) {
            cloudFile.coverPicFlutter = buildCoverPicUrl(cloudFile)
        }
        invokeFlutterMethod("updateVideoUrl", JsonUtils.toJson(cloudFiles))
    }

    interface LandTimeAxisListener {
        /**
         * Flutter转原生
         */
        fun onGetDetailInfo(cloudFile: CloudFile)

        /**
         * 缩放时间刻度
         */
        fun onTimelineScaleChanged(playbackType: PlaybackType, scale: Double)

        /**
         * 获取录像类型对应的录像日期
         */
        fun onGetCloudDay(playbackType: PlaybackType): Calendar

        /**
         * 获取录像类型的过滤开状态
         */
        fun onGetFilterStatus(playbackType: PlaybackType): Boolean

        /**
         * 回调无录像文件
         */
        fun onLandNoRecord(time: Long?, playbackType: PlaybackType)

        /**
         * 过滤开，获取播放文件
         */
        fun onLandScrollToTime(cloudFiles: List<CloudFile>, startTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?)

        /**
         * 过滤关获取开始时间+结束时间
         */
        fun onLandScrollToTime(startTime: Long, stopTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.playback_land_timeaxis_layout, container, false)

        mTimeAxisTitle = view.findViewById<TextView>(R.id.land_timeaxis_title)
        fl_land_timeaxis_video_list = view.findViewById<FrameLayout>(R.id.fl_land_timeaxis_video_list)
        view_flutter_transparent = view.findViewById<View>(R.id.view_flutter_transparent)
        // Tapping the transparent overlay closes the panel through onDismissListener.
        view_flutter_transparent?.setOnClickListener(View.OnClickListener {
            onDismissListener.onDismiss()
        })


        // The host context is cast to FragmentActivity, and the cast throws for any other context.
        // The Flutter fragment goes into the activity's manager even though its container lies
        // inside this fragment's view, which is why onDestroyView removes it from that same
        // manager.
        val fragmentManager: FragmentManager = ( getContext() as FragmentActivity).supportFragmentManager
        // The Flutter fragment is created and committed once per view. Channel setup is
        // still scheduled on every onCreateView.
        if (flutterFragment == null) {
            // The timeline is passed in the initial route as JSON text after the "?".
            flutterFragment = FlutterFragment.withNewEngine()
                .initialRoute("TimeLineHorizontalWidget?" + JsonUtils.toJson(timeLine))
                .transparencyMode(TransparencyMode.transparent)
                .build()

            fragmentManager.beginTransaction()
                .replace(R.id.fl_land_timeaxis_video_list, flutterFragment!!, "viewId" + R.id.fl_land_timeaxis_video_list)
                .commit()
        }
        scheduleFlutterSetup()
        return view
    }

    //flutter点击云视频列表
    override fun onGetDetailInfo(cloudFile: CloudFile) {
        listener?.onGetDetailInfo(cloudFile)
    }

    //flutter滑动时间刻度
    fun onScrollToTime(time: Long) {
        LogUtil.debugLog(TAG, "land onScrollToTime time $time")
        if (time >= playbackRecordData.getTotalEndTime(playbackType!!)) {
            listener?.onLandNoRecord(time, playbackType!!)
            return
        } else if (time >= playbackRecordData.getTotalEndTime(playbackType!!)) {
            listener?.onLandNoRecord(time, playbackType!!)
        } else {
            val cloudFile = playbackRecordData.timeAfterCloudFile(playbackType!!, time)
            if (cloudFile != null) {
                LogUtil.debugLog(TAG, "land onScrollToTime cloudFile. startTime " + cloudFile.startTime)
                val mTime =  if(time < cloudFile.startTime) cloudFile.startTime else time
                notifyLandScrollToTime(mTime, playbackType!!, cloudFile.cloudType?.toIntOrNull() ?: 0, cloudFile.checksum);
            } else {
                listener?.onLandNoRecord(time, playbackType!!)
            }
        }
    }

    /**
     * 通知flutter側定位到指定时间
     */
    fun scrollToTime(time: Long){
        HashMap<String, Any>().apply {
            put("time", time)
        }.let {
            LogUtil.i(TAG, "scrollToTime，methodChannelLand")
            methodChannelLand?.invokeMethod("scrollToTime", JsonUtils.toJson(it), object : MethodChannel.Result {
                override fun success(result: Any?) {
                    LogUtil.i(TAG, "methodChannelLand调用flutter成功" + result)
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    LogUtil.i(TAG, "methodChannelLand调用flutter失败,scrollToTime")
                }

                override fun notImplemented() {}
            })
        }
    }


    /**
     * 根据给定的 cloudFile 构建封面图片的 URL
     * @param cloudFile 云存储文件对象（可为空）
     * @return 封面图片的 URL 字符串，若 cloudFile 为空或条件不满足则返回空字符串
     */
    private fun buildCoverPicUrl(cloudFile: CloudFile?): String {
        if (cloudFile == null) return ""

        // The password is looked up before the checks below, even for files without a checksum,
        // where it is not used.
        val encryptPwd = RemoteListUtil.getEncryptRemoteListPicPasswd(playDataInfo.deviceInfoEx, cloudFile.checksum)

        if (TextUtils.isEmpty(cloudFile.coverPic) || (TextUtils.isEmpty(cloudFile.checksum).not() && TextUtils.isEmpty(encryptPwd))) {
            return ""
        }
        return if (TextUtils.isEmpty(cloudFile.checksum).not()) {
            StringBuilder().append(cloudFile.coverPic).append("&x=200&decodekey=").append(encryptPwd).toString()
        } else {
            StringBuilder().append(cloudFile.coverPic).append("&x=200").toString()
        }
    }
    /**
     * Only year, month and day are compared with the current date. For today the fixed today
     * string is shown; any other day shows only month and day, so 3 March of any year shows
     * "03-03".
     */
    fun showSearchDate(calendar: Calendar) {
        val today = Calendar.getInstance()
        val isToday = (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))

        if (isToday) {
            mTimeAxisTitle?.text = context.getString(R.string.playback_component_totay_records)
        } else {
            val simpleDateFormat = SimpleDateFormat("MM-dd")
            mTimeAxisTitle?.text = simpleDateFormat.format(calendar.getTimeInMillis())
        }
    }

    /**
     * 根据给定点位 key 上传用户行为数据
     * @param key 埋点标识
     */
    fun uploadUserActions(key: Int) {
        HikStat.onEvent(key)
    }
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * 调用 Flutter 方法
     *
     * @param method 方法名称
     * @param data   传递给 Flutter 的数据
     */
    private fun invokeFlutterMethod(method: String, data: String) {
        // Results are only logged, and notImplemented is ignored. The method returns silently when
        // the channel is still null.
        LogUtil.i(TAG, "methodChannelLand,methodName=$method")
        methodChannelLand?.invokeMethod(method, data, object : MethodChannel.Result {
            override fun notImplemented() {
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                LogUtil.i(TAG, "methodChannelLand调用flutter失败,$method")
            }

            override fun success(result: Any?) {
                LogUtil.i(TAG, "methodChannelLand调用flutter成功$result")
            }

        })
    }
    /**
     * The filter status defaults to false when no listener is set. For cloud playback with the
     * filter off, the file sharing the checksum at mTime gives the stop time, so playback runs
     * from mTime to that file's end; with the filter on, the file list from mTime is sent instead.
     * For history playback with the filter off, the range runs from mTime to the end of all local
     * records, with cloudType 0 and no checksum. When a lookup returns null, nothing is reported.
     */
    fun notifyLandScrollToTime(mTime: Long, playbackType: PlaybackType, cloudType: Int, checksum: String?) {
        val listBoolean: Boolean = listener?.onGetFilterStatus(playbackType) ?: false
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (!listBoolean) {
                    val cloudFileForCheckSum = playbackRecordData.getSameCheckSumCloud(mTime)
                    if (cloudFileForCheckSum != null) {
                        listener?.onLandScrollToTime(mTime, cloudFileForCheckSum.stopTime, playbackType, cloudType, checksum)
                    }
                } else {
                    val localFiles = playbackRecordData.getListPlayCloudFiles(mTime)
                    if (localFiles != null) {
                        listener?.onLandScrollToTime(localFiles, mTime, playbackType, cloudType, checksum)
                    }
                }
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                if (!listBoolean) {
                    val stopTime = playbackRecordData.getTotalEndTime(playbackType)
                    listener?.onLandScrollToTime(mTime, stopTime, playbackType, 0, null)
                } else {
                    val localFiles = playbackRecordData.getListPlayLocalFiles(mTime)
                    if (localFiles != null) {
                        listener?.onLandScrollToTime(localFiles, mTime, PlaybackType.HISTORY_PLAYBACK, 0, null)
                    }
                }
            }

            else -> {}
        }
    }


    override fun onDestroyView() {
        // The fragment was committed to the activity's manager in onCreateView, so it has to be
        // removed from that manager here, since it is not a child of this fragment.
        flutterFragment?.let {
            // A manager being destroyed takes the fragment down itself; a commit there would throw.
            activity?.supportFragmentManager?.takeIf { fm -> !fm.isDestroyed }
                ?.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
        }
        flutterFragment = null
        super.onDestroyView()
    }

    /**
     * Both adapter callbacks are empty, so clicks on detections and covers have no effect in this
     * panel.
     */
    override fun onClickDetection(detections: List<DetectionInfo>, cloudFileInCard: List<CloudFile>) {
    }

    override fun onClickCover(playTime: Long) {
    }
}
