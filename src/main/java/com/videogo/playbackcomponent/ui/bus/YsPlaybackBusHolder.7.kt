package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.BindView
import com.videogo.back.R
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.detect.DetectAllActivity
import com.videogo.playbackcomponent.ui.detect.DetectData
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.fec.FecSelectOperationListener
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import java.util.Calendar

/**
 * Drives the playback bus area: the cloud tips popup, the empty, offline, sleep and battery
 * placeholders in the cloud and local video lists, the detection screen launch and the FEC
 * selection fragment.
 */
class YsPlaybackBusHolder(override val mvpView: View?) : YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {
    private lateinit var context: Context
    private var playbackView: YsPlaybackViewVHInterface? = null
    private lateinit var localCalendar: Calendar
    private lateinit var cloudDateCalendar: Calendar
    private lateinit var recordData: YsPlaybackRecordData
    private lateinit var playDataInfo: IPlayDataInfo
    private var fecSelectFragment: FecSelectFragment? = null
    private var cloudCalendar: Calendar? = null
    private var cloudAdClickUrl: String? = null
    private var lastPlaybackTime: Long = 0
    private lateinit var deviceSerial: String
    var cloudVideoList: YsPlaybackBusVideoListPage? = null
    var localVideoList: YsPlaybackBusVideoListPage? = null
    var mPopupView: View? = null
    @BindView(2131428590)
    lateinit var mBusFragmentLayout: FrameLayout
    @BindView(2131428635)
    lateinit var mPopupLayout: LinearLayout

    /**
     * Shows at most one cloud tips popup. Shared devices never get it, and PopupUtils decides
     * whether it is due for this time key.
     */
    fun showCloudTipsPopup() {
        if (playDataInfo.isShare) {
            return
        }
        // mPopupView is non-null while a popup is attached. Tapping the text or closing it clears
        // the field, so a later call can show it again.
        if (mPopupView != null) {
            return
        }
        if (!PopupUtils.needShowPopup(
                playDataInfo, PlayBackVariable.PLAYBACK_CLOUDTIPS_SHOW_TIME, true, 10 * 1000)) {
            return
        }
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(
            CommonUtils.dip2px(context, 15.toFloat()), CommonUtils.dip2px(context, 5.toFloat()),
            CommonUtils.dip2px(context, 5.toFloat()), CommonUtils.dip2px(context, 5.toFloat()))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_component_cloud_tips)
        tipsTv.setOnClickListener {
            // The popup is removed before the cloud message opens, so it does not stay on top when
            // the user returns.
            mPopupLayout.removeView(mPopupView)
            mPopupView = null
            playbackView?.openCloudMessage()
            HikStat.onEvent(11569)
        }
        val closeBtn = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        closeBtn.setOnClickListener {
            mPopupLayout.removeView(mPopupView)
            mPopupView = null
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.dip2px(context, 100f), 0)
        // Measured with both specs UNSPECIFIED (0), so measuredWidth and measuredHeight give the
        // content size that mPopupLayout is sized to below.
        popupView.measure(0, 0)
        if (mPopupView != null) {
            mPopupLayout.removeView(mPopupView)
        }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        val layoutParams = mPopupLayout.layoutParams
        layoutParams.width = popupView.measuredWidth
        // The container is 10dp taller than the measured content.
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)
        // Posted so it runs after layout; the image's right edge and the popup height read below
        // are only set once the view has been laid out.
        popupView.post {
            // Slides the image right by 70% of its own width and back. It loops forever because
            // repeatCount -1 is INFINITE, and REVERSE makes each 1000 ms pass alternate direction.
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0.7f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            animation.repeatCount = -1
            animation.duration = 1000
            animation.interpolator = LinearInterpolator()
            animation.repeatMode = Animation.REVERSE
            popupView.findViewById<View>(R.id.tips_popup_img).startAnimation(animation)
            // This background depends on the laid-out image position and popup height, so it has
            // to stay inside the post block.
            popupView.setBackgroundDrawable(
                PopupBackgroundDrawable(
                    Color.parseColor("#1da1f2"),
                    popupView.findViewById<View>(R.id.tips_popup_img).right, popupView.height,
                    CommonUtils.dip2px(popupView.context, 5f).toFloat()))
        }
    }

    override fun showDetection(detections: List<DetectionInfo>,
                               cloudFilesInCard: List<CloudFile>, playbackType: PlaybackType) {
        // Only cloud playback opens the detection screen; other types do nothing. All inputs are
        // stored in DetectData before DetectAllActivity is started.
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            HikStat.onEvent(13162)
            DetectData.setPlayDataInfo(playDataInfo)
            DetectData.setPlaybackRecordData(recordData)
            DetectData.setDetectInfos(detections)
            DetectData.setCalendar(cloudDateCalendar)
            DetectData.setCloudFilesInCard(cloudFilesInCard)
            DetectAllActivity.activityStart(context)
        }
    }

    fun showDeviceBatteryMode() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_batterymode_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                deviceSerial)
        // When the local list page does not exist, the inflated tip is dropped and nothing is
        // shown.
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    fun showDeviceOffline() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_offline_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                deviceSerial)
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    fun showDeviceSleepMode() {
        val popupView = LayoutInflater.from(context)
            .inflate(R.layout.playback_videolist_sleepmode_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial)
            .addToPlatformView(
                popupView, PlaybackType.HISTORY_PLAYBACK,
                deviceSerial)
        if (localVideoList != null) {
            localVideoList!!.showTipsLayout(popupView)
        }
    }

    /**
     * Builds the "no recordings" placeholder for the selected day. Types other than cloud and
     * history build the view but never attach it.
     */
    fun showEmpty(playbackType: PlaybackType) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_empty_layout, null)
        val lastDayTv = popupView.findViewById<TextView>(R.id.empty_lastday)
        val nextDayTv = popupView.findViewById<TextView>(R.id.empty_nextDay)
        val nextLayout = popupView.findViewById<LinearLayout>(R.id.next_layout)
        val viewDetailTv = popupView.findViewById<TextView>(R.id.viewdetail_tv)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (isBlueButtonStyle()) {
                    lastDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    nextDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    viewDetailTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                }
                val calendar = cloudCalendar
                // When cloudCalendar is set, the selected cloud date is earlier than it, and an ad
                // URL exists, day navigation is replaced by a purchase prompt. A null
                // cloudCalendar or an empty URL always falls through to the plain empty view.
                if (calendar != null && cloudDateCalendar.before(calendar) &&
                    !TextUtils.isEmpty(cloudAdClickUrl)) {
                    nextLayout.visibility = View.GONE
                    viewDetailTv.visibility = View.VISIBLE
                    val tipsImg = popupView.findViewById<ImageView>(R.id.tips_imgview)
                    tipsImg.visibility = View.GONE
                    val subTitle = popupView.findViewById<TextView>(R.id.videolist_empty_subtitle)
                    subTitle.text = context.getString(R.string.playback_recycler_buy)
                    subTitle.visibility = View.VISIBLE
                } else {
                    // 选择的就是当天的回放,且没有云录像,下一天应该隐藏.
                    val now = Calendar.getInstance()
                    // Compares year, month and day of month only, so time of day is ignored. For
                    // example, 23:59 on the selected day still matches today, and the next-day
                    // button is hidden because no later day can have recordings.
                    if ((cloudDateCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                                && cloudDateCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                        && cloudDateCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                        nextDayTv.visibility = View.GONE
                    }
                }
                NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.CLOUD_PLAYBACK, deviceSerial)
                // The tip is only shown when the cloud list page exists; it gets the taller height
                // limit.
                if (cloudVideoList != null) {
                    cloudVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // 选择的就是当天的回放,且没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((localCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && localCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && localCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial)
                    .addToPlatformView(
                        popupView, PlaybackType.HISTORY_PLAYBACK,
                        deviceSerial)
                if (localVideoList != null) {
                    localVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            else -> {
            }
        }
        lastDayTv.setOnClickListener { // 前一天
            playbackView?.onLastDay(playbackType)
        }
        nextDayTv.setOnClickListener { // 后一天
            playbackView?.onNextDay(playbackType)
        }
        /*购买查看全部*/
        viewDetailTv.setOnClickListener {
            // The URL is checked again at click time. In branches that leave viewDetailTv hidden,
            // this listener is still attached.
            if (!TextUtils.isEmpty(cloudAdClickUrl)) {
                playbackView?.openCommonPage(cloudAdClickUrl)
            }
        }
    }

    /**
     * Acts as a toggle: a second call while the fragment exists closes it instead of opening
     * another.
     */
    override fun showFecSelectView() {
        if (fecSelectFragment != null) {
            closeFecSelectView()
            return
        }
        mBusFragmentLayout.visibility = View.VISIBLE
        fecSelectFragment = FecSelectFragment()
        // The fragment gets the last used correction and placement modes plus the ceiling and wall
        // support flags, so it can preselect and enable options.
        fecSelectFragment?.setFecInfo(playDataInfo.lastFecCorrectMode,
            playDataInfo.lastFecPlaceMode,
            playDataInfo.supportFecCeilingCorrectType(),
            playDataInfo.supportFecWallCorrectType())
        fecSelectFragment?.setFecSelectOperationListener(object : FecSelectOperationListener {
            override fun onFecSelectClose() {
                closeFecSelectView()
            }

            override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                playbackView?.changeFecMode(placeMode, correctMode)
            }
        })
        // If the context is not a FragmentActivity, the cast throws. The exception is only
        // printed, and setFecViewShow(true) is still called.
        try {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.playback_bus_fragment, fecSelectFragment!!)
            fragmentTransaction.show(fecSelectFragment!!)
            // Allows committing after the activity state is saved; the fragment then may not
            // survive a state restore.
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playbackView?.setFecViewShow(true)
    }

    /**
     * Variant of showEmpty for when a filter leaves nothing to show. It never offers the purchase
     * prompt, and it replaces the title text.
     */
    fun showFilterEmpty(playbackType: PlaybackType) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_empty_layout, null)
        val lastDayTv = popupView.findViewById<TextView>(R.id.empty_lastday)
        val nextDayTv = popupView.findViewById<TextView>(R.id.empty_nextDay)
        val tipsImg = popupView.findViewById<ImageView>(R.id.tips_imgview)
        val titleText = popupView.findViewById<TextView>(R.id.videolist_empty_title)
        val subTitleText = popupView.findViewById<TextView>(R.id.videolist_empty_subtitle)
        // The image is hidden by default and shown again only for history playback, with a
        // different drawable.
        tipsImg.visibility = View.GONE
        titleText.text = context.getString(R.string.playback_filter_nocloud)
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                if (isBlueButtonStyle()) {
                    lastDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                    nextDayTv.setBackgroundResource(R.drawable.playback_common_btn_blue_shape)
                }

                // 选择的就是当天的回放,且当天没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((cloudDateCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && cloudDateCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && cloudDateCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                subTitleText.visibility = View.VISIBLE
                NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.CLOUD_PLAYBACK, deviceSerial)
                if (cloudVideoList != null) {
                    cloudVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // 选择的就是当天的回放,且当天没有云录像,下一天应该隐藏.
                val now = Calendar.getInstance()
                if ((localCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                            && localCalendar[Calendar.MONTH] == now[Calendar.MONTH])
                    && localCalendar[Calendar.DATE] == now[Calendar.DATE]) {
                    nextDayTv.visibility = View.GONE
                }
                tipsImg.visibility = View.VISIBLE
                tipsImg.setBackgroundResource(R.drawable.choose_empty_2x)
                NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial)
                    .addToPlatformView(
                        popupView,
                        PlaybackType.HISTORY_PLAYBACK, deviceSerial)
                if (localVideoList != null) {
                    localVideoList!!.showTipsLayout(
                        popupView, YsPlaybackBusVideoListPage.LIMIT_TIPSLAYOUT_HEIGHT_HIGH)
                }
            }

            else -> {}
        }
        lastDayTv.setOnClickListener { // 前一天
            playbackView?.onLastDay(playbackType)
        }
        nextDayTv.setOnClickListener { // 后一天
            playbackView?.onNextDay(playbackType)
        }
    }

}
