package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.videogo.back.R
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.widget.FlipTouchListener
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator
import com.videogo.stat.HikStat
import com.videogo.util.JsonUtils
import com.videogo.util.LogUtil
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.flutter.plugin.common.MethodChannel
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holder for the playback bus area. It wires the cloud and local record title bars and filter
 * controls, and hosts a Flutter fragment whose list pages are driven over method channels.
 */
class YsPlaybackBusHolder : YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {
    @BindView(2131428595)
    lateinit var mCloudSpaceBtn: ImageView
    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView
    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton
    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView
    @BindView(2131428600)
    lateinit var mFilterBtn: TextView
    @BindView(2131427638)
    lateinit var mCloudTitleLayout: ConstraintLayout
    @BindView(2131427633)
    lateinit var mCloudRecordTitle: TextView
    @BindView(2131428293)
    lateinit var mLocalTitleLayout: ConstraintLayout
    @BindView(2131428291)
    lateinit var mLocalRecordTitle: TextView
    @BindView(2131428452)
    lateinit var native_timeline_top: FrameLayout
    var mVideoDays: ArrayList<ItemVideoDay>? = null
    var presenter: YsPlaybackBusContract.presenter

    var filterVisible = false
    var playbackCallback: YsPlaybackCallback? = null

    @JvmField
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    @JvmField
    var localVideoList: YsPlaybackBusVideoListPage? = null

    var flutterFragment: FlutterFragment? = null
    var methodChannel: MethodChannel? = null
    var flutterInitRetries = 0
    var filterData: CommonFilterData? = null
    var lastPlaybackTime: Long = 0
    var localFilterData: CommonFilterData? = null
    var deviceSerial: String? = null

    val playerIndex: Int
    val deviceSerial2: String
    val context: Context
    var playDataInfo: IPlayDataInfo
    var localPlayDataInfo: IPlayDataInfo? = null
    val cloudCalendar2: Calendar
    var cloudCalendar: Calendar? = null
    var cloudStatus = 0
    var recyclerBinStatus = 0
    var cloudExpireDay = 0
    var cloudEnabled = false
    val cloudEnable: Boolean
    val hasCloudSpace: Boolean
    var filterActive = false
    val cloudChannelName: String
    val cloudListChannelName: String
    val flutterLocalChannel: String
    val flutterLocalOnlyChannel: String
    val flutterViewPagerChannel: String
    var delayMillis: Long = 0

    fun openDiskFormatPage() {
        RNDeviceSettingNavigator.openDiskFormatPage(context, playDataInfo.playDeviceSerial)
    }

    fun initView() {
        mVideosSelector.setOnClickListener(this)
        mLivePlayBtn.setOnClickListener(this)
        mCloudListBtn.setOnClickListener(this)
        mFilterBtn.setOnClickListener(this)
        mCloudRecordTitle.setOnClickListener(this)
        mLocalRecordTitle.setOnClickListener(this)
        mCloudSpaceBtn.setOnClickListener(this)


        val listener = FlipTouchListener()
        listener.setListener(object : FlipTouchListener.FlipTouchListenerInterface {
            override fun onMove(i: Int) {
                // Only a move value of 3 triggers scroll-up, and other values are ignored. The one
                // listener instance is shared by both title layouts.
                if (i == 3) {
                    playbackCallback?.onScrollUp(true);
                }
            }
        })

        mCloudTitleLayout.setOnTouchListener(listener)
        mLocalTitleLayout.setOnTouchListener(listener)

        val textView: TextPaint = mCloudRecordTitle.paint
        textView.setFakeBoldText(true)
        val textView1: TextPaint = mLocalRecordTitle.paint
        textView1.setFakeBoldText(true)

        // The timeline background is set only while the selector is unselected, so a selected
        // selector keeps its current background.
        if (useBlueTheme()) {
            mVideosSelector.setImageResource(R.drawable.playback_component_videos_blue_selector)
            if (!mVideosSelector.isSelected) {
                native_timeline_top.setBackgroundResource(R.drawable.playback_timeline_top_bg)
            }
        }
    }

    override fun hasVideoDaysSuccess(videoDays: List<ItemVideoDay>) {
        // An empty result sets mVideoDays to null and returns early, so neither the filter-rule
        // nor the recycler-bin request is made.
        if (videoDays.isEmpty()) {
            LogUtil.debugLog("YsPlaybackBusHolder", "hasVideoDaysSuccess, videoDays empty")
            mVideoDays = null
            onCloudEmpty()
        } else {
            // A non-empty result reuses the existing list instance instead of replacing it.
            if (mVideoDays == null) {
                mVideoDays = ArrayList()
            } else {
                mVideoDays!!.clear()
            }
            mVideoDays!!.addAll(videoDays)

            // 是否有云录像
            var cloudVideoExist = false
            if (cloudEnabled) {
                // With cloudEnabled set, only the return of loadCloudVideos decides
                // cloudVideoExist, and the per-day flags are not read.
                if (loadCloudVideos()) {
                    cloudVideoExist = true
                }
            } else {
                for (videoDay in mVideoDays!!) {
                    if (videoDay.cloudStorage != null && videoDay.cloudStorage == 1 && videoDay.day != null) {
                        // The first cloud day points cloudCalendar2 at its date and triggers the
                        // single load. cloudCalendar is created only then, and every later
                        // matching day overwrites it, so it ends on the last cloud day in list
                        // order.
                        if (!cloudVideoExist) {
                            cloudCalendar2.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                            loadCloudVideos()
                            cloudCalendar = Calendar.getInstance()
                            cloudVideoExist = true
                        }
                        if (cloudCalendar != null) {
                            cloudCalendar!!.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                        }
                    }
                }
            }

            // 是否有云回收站录像
            if (!cloudVideoExist) {
                // With no cloud video, the first day with recycleBin == 2 still points
                // cloudCalendar2 at that date and loads cloud videos. onCloudEmpty runs afterwards
                // either way.
                for (videoDay in mVideoDays!!) {
                    if (videoDay.recycleBin != null && videoDay.recycleBin == 2 && videoDay.day != null) {
                        cloudCalendar2.timeInMillis = SimpleDateFormat("yyyy-MM-dd").parse(videoDay.day!!).time
                        loadCloudVideos()
                        break
                    }
                }
                onCloudEmpty()
            } else {
                checkLocalReddot()
                // The cloud list button and its stat event happen only while the selector is
                // unselected.
                if (!mVideosSelector.isSelected) {
                    mCloudListBtn.visibility = View.VISIBLE
                    HikStat.onEvent(13431)
                }
                playbackCallback?.onHasCloudVideo()
            }

            // 命中灰度，一比例灰度1，获取云服务过滤条件
            if (!playDataInfo.isShare &&
                GrayConfigType.FILTER_SHOW_CONFIG.intConfig == 1
            ) {
                presenter.getCloudFilterRule()
            }
            // The recycler-bin request is skipped when the status is already 1 or -2.
            if (recyclerBinStatus != 1 && recyclerBinStatus != -2) {
                presenter.getRecyclerBinInfo()
            }
        }
    }

    fun refreshCloudStatus() {
        // Shared devices never show the filter. The named model shows it when it lacks filter
        // support and the local info is not known to be online, and a null localPlayDataInfo
        // counts as not online. Otherwise the filter shows only once filterData is set.
        filterVisible = when {
            playDataInfo.isShare -> false
            playDataInfo.deviceType.equals("CS-C3Wi-3F2WFRL") && !playDataInfo.supportFilter() && localPlayDataInfo?.isOnline != true -> true
            else -> filterData != null
        }
        cloudStatus = playDataInfo.cloudStatus
        cloudExpireDay = playDataInfo.cloudExpireDay
        // When AppBus.isYX() is true, recyclerBinStatus keeps its previous value.
        if (!AppBus.isYX()) {
            recyclerBinStatus = playDataInfo.recyclerBinStatus
        }
        // Shared devices are forced to cloud status 1 unless the status is -2, which is kept.
        if (playDataInfo.isShare && cloudStatus != -2) {
            cloudStatus = 1
        }
    }

    fun initFlutterView() {
        val fm = (context as FragmentActivity).supportFragmentManager
        // The fragment is built and committed once, and later calls, including the retry, only
        // rebuild the channels.
        if (flutterFragment == null) {
            flutterFragment = FlutterFragment.withCachedEngine("flutter_engine_id_vertical")
                .renderMode(RenderMode.texture)
                .transparencyMode(TransparencyMode.transparent)
                .build()

            fm.beginTransaction()
                .replace(R.ViewIds.flutter_view, flutterFragment!!, "viewId" + R.ViewIds.flutter_view)
                .commit()
        }
        // commit() is asynchronous, so the engine is read only after delayMillis on the main
        // looper. A missing engine throws through !! into the catch.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                val cloudChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, cloudChannelName)
                val cloudListChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, cloudListChannelName)
                val localChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, flutterLocalChannel)
                val localOnlyChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, flutterLocalOnlyChannel)
                methodChannel = MethodChannel(flutterFragment!!.flutterEngine!!.dartExecutor.binaryMessenger, flutterViewPagerChannel)
                // A cloudStatus of -2 disables the cloud page in every branch. Cloud plus local
                // uses the split channels, cloud alone uses cloudListChannelName, and local alone
                // uses the local-only channel.
                if (cloudEnable && hasCloudSpace && cloudStatus != -2) {
                    getCloudVideoList()?.setFlutterChannel(cloudChannel)
                    getLocalVideoList()?.setFlutterChannel(localChannel)
                } else if (cloudEnable && cloudStatus != -2) {
                    getCloudVideoList()?.setFlutterChannel(cloudListChannel)
                } else if (hasCloudSpace) {
                    getLocalVideoList()?.setFlutterChannel(localOnlyChannel)
                }
                showSdCardIncompatible()
                methodChannel?.setMethodCallHandler { call, _ ->
                    when {
                        "onPageSelected" == call.method -> {
                            // Any page name other than "local" maps to cloud playback.
                            onPageChanged(
                                when (call.arguments.toString()) {
                                    "cloud" -> PlaybackType.CLOUD_PLAYBACK
                                    "local" -> PlaybackType.HISTORY_PLAYBACK
                                    else -> PlaybackType.CLOUD_PLAYBACK
                                }
                            )
                        }
                        "uploadUserActions" == call.method -> uploadUserActions(call.arguments.toString().toInt())
                    }
                }

                // initPageView
                HashMap<String, Any>().apply {
                    // Flags are added only when true, so a missing key means disabled, while
                    // isDeviceShared is always sent.
                    if (cloudEnable && cloudStatus != -2) {
                        put("cloudEnable", true)
                    }
                    if (hasCloudSpace) {
                        put("localEnable", true)
                    }
                    put("isDeviceShared", playDataInfo.isShare)
                }.let {
                    invokeFlutterMethod("initPageView", JsonUtils.toJson(it))
                }
            } catch (e: Exception) {
                LogUtil.e("retryTimesForInitFlutter", "retryTimesForInitFlutter")
                // This allows one retry, which reruns the whole setup with the same delay.
                if (flutterInitRetries < 1) {
                    initFlutterView()
                    flutterInitRetries++
                }
            }
        }, delayMillis)
    }

}
