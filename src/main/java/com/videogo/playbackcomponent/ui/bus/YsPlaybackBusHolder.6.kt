package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playbackcomponent.widget.calendar.CloudCalenderPopupWindow
import com.videogo.playbackcomponent.widget.calendar.LocalCalenderPopupWindow
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.util.ArrayList
import java.util.Calendar

/**
 * Title bar for playback: switches between the cloud and local title layouts, opens the date
 * calendars and shows the cloud-expiry red dot, popup and cloud-space entry.
 */
class YsPlaybackBusHolder : YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {
    @BindView(R2.id.native_timeline_top)
    lateinit var native_timeline_top: FrameLayout
    @BindView(R2.id.videos_selector)
    lateinit var mVideosSelector: ImageButton
    @BindView(R2.id.liveplay)
    lateinit var mLivePlayBtn: TextView
    @BindView(R2.id.filter_btn)
    lateinit var mFilterBtn: TextView
    @BindView(R2.id.popup_layout)
    lateinit var mPopupLayout: LinearLayout
    @BindView(R2.id.cloud_title_layout)
    lateinit var mCloudTitleLayout: ConstraintLayout
    @BindView(R2.id.local_title_layout)
    lateinit var mLocalTitleLayout: ConstraintLayout
    @BindView(R2.id.cloud_list_btn)
    lateinit var mCloudListBtn: ImageView
    @BindView(R2.id.cloud_space_btn)
    lateinit var mCloudSpaceBtn: ImageView
    @BindView(R2.id.cloud_reddot)
    lateinit var mCloudReddot: View
    /**
     * Stays GONE until showCloudSpaceEntry runs; holds the entry's wanted visibility even while
     * the local title is hidden.
     */
    var cloudSpaceVisibility = View.GONE
    val context: Context
    val playerActivity: BasePlayerActivity
    var playDataInfo: IPlayDataInfo
    var localPlayDataInfo: IPlayDataInfo? = null
    val deviceSerial: String
    val cloudCalendar: Calendar
    val localCalendar: Calendar
    var storageStatus: String? = null
    var cloudStatus = 0
    var mCloudExpireDay = 0
    val mCloudExpireDay2: Int
    var mAutoPlayback = false

    var filterShown = false

    var playbackCallback: YsPlaybackCallback? = null
    var playbackView: YsPlaybackViewVHInterface? = null
    var mVideoDays: ArrayList<ItemVideoDay>? = null
    var mPopupView: View? = null
    var handler: Handler? = null
    var backupTipsRunnable: Runnable? = null
    var localFilterData: CommonFilterData? = null
    var cloudVideoList: YsPlaybackBusVideoListPage? = null

    override fun setPlaybackListener(listener: YsPlaybackCallback?) {
        playbackCallback = listener
    }

    /**
     * Only CLOUD_PLAYBACK and HISTORY_PLAYBACK change anything. The blue-theme backgrounds are set
     * only for cloud, while history always resets to the default look.
     */
    fun setPlaybackType(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                mVideosSelector.isSelected = false
                if (isBlueThemeOn()) {
                    mLivePlayBtn.setBackgroundResource(R.drawable.playback_component_liveplay_blue_bg)
                    native_timeline_top.setBackgroundResource(R.drawable.playback_timeline_top_bg)
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                mVideosSelector.isSelected = true
                mLivePlayBtn.setBackgroundResource(R.drawable.playback_component_liveplay_bg)
                native_timeline_top.setBackgroundColor(Color.WHITE)
            }
            else -> {
            }
        }
    }

    override fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?) {
        playbackView = listener
    }

    /**
     * The context must be an Activity or the casts throw. Sensor orientation is switched off while
     * a calendar is open and switched back on both on date selection and on dismiss.
     */
    override fun showCalendar(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                playerActivity.disableSensorOrientation()
                val calenderPopupWindow = CloudCalenderPopupWindow(
                    context as Activity, (context as Activity).window.decorView,
                    playDataInfo, cloudCalendar.time
                )
                calenderPopupWindow.setItemVideoDays(mVideoDays)
                calenderPopupWindow.setDateChangeCallback(object :
                    CloudCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        cloudCalendar.time = calendar.time
                        calenderPopupWindow.dismiss()
                        playerActivity.enableSensorOrientation()
                        // Marks the reload as caused by the user picking a date.
                        mAutoPlayback=true
                        // A new video list is fetched only once the day list is known; otherwise
                        // only the chosen date is shown.
                        if (mVideoDays != null) {
                            loadCloudVideos()
                        } else {
                            showSearchDate(cloudCalendar, PlaybackType.CLOUD_PLAYBACK)
                        }
                    }

                    override fun onDismiss() {
                        playerActivity.enableSensorOrientation()
                    }
                })
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                HikStat.onEvent(13073)
                playerActivity.disableSensorOrientation()

                val calenderPopupWindow = LocalCalenderPopupWindow(
                    context as Activity, (context as Activity).window.decorView,
                    localPlayDataInfo ?: playDataInfo, localCalendar.time
                )
                calenderPopupWindow.setDateChangeCallback(object :
                    LocalCalenderPopupWindow.OnDateChangeCallback {
                    override fun onDateSelected(calendar: Calendar) {
                        localCalendar.time = calendar.time
                        calenderPopupWindow.dismiss()
                        playerActivity.enableSensorOrientation()
                        mAutoPlayback=true
                        // Reapplies the saved local filter so picking a new date does not drop it.
                        if(localFilterData!=null){
                            applyLocalFilter(localFilterData!!)
                        }else{
                            loadLocalVideos()
                        }

                    }

                    override fun onDismiss() {
                        playerActivity.enableSensorOrientation()
                    }
                })
            }
            else -> {
            }
        }
    }

    fun showCloudAd() {
        LogUtil.debugLog(
            "YsPlaybackBusHolder",
            "showCloudAd " + playDataInfo.playDeviceSerial + ", mCloudStates " + cloudStatus + ", mSdStatus " + storageStatus + ", playDataInfo.isShare " + playDataInfo.isShare
        )
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
        showRNLayout()}
    }

    /**
     * The dot shows while mCloudExpireDay is within cloudExpiredTipsDay below mCloudExpireDay2,
     * inclusive. For example, with mCloudExpireDay2 = 7 and a tips value of 3, days 4 to 7
     * qualify. A tips value of 0 turns it off.
     */
    fun showCloudExpireReddot() {
        if (CloudShareConfig.cloudExpiredTipsDay == 0) { //关闭云服务过期提示
            return
        }
        if (mCloudExpireDay <= mCloudExpireDay2 && mCloudExpireDay >= mCloudExpireDay2 - CloudShareConfig.cloudExpiredTipsDay) { //运营配置时间内红点显示提示
            // Further gated by the red-dot time, which showCloudLayout stores when the dot is
            // cleared.
            if (!PopupUtils.needShowPopup(
                    playDataInfo,
                    PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME,
                    false,
                    1
                )
            ) { return }
            mCloudReddot.visibility = View.VISIBLE
            HikStat.onEvent(13428)
        }
    }

    /**
     * Same time-based gate as the red dot, but keyed by its own stored show time.
     */
    fun showCloudExpireWithVideosPopup() {
        if (!PopupUtils.needShowPopup(
                playDataInfo,
                PlayBackVariable.CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME,
                true,
                1
            )
        ) { return }

        HikStat.onEvent(13390)
        val popupView =
            LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(
            CommonUtils.dip2px(context, 15f),
            CommonUtils.dip2px(context, 5f),
            CommonUtils.dip2px(context, 5f),
            CommonUtils.dip2px(context, 5f)
        )
        val textView = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        textView.text =
            context.getText(R.string.playback_component_cloud_expired)
        textView.setOnClickListener(CloudExpireTipsClickListener(this))
        val popupClose =
            popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        popupClose.setOnClickListener(DismissExpirePopupListener(this))
        val spec = View.MeasureSpec.makeMeasureSpec(
            CommonUtils.dip2px(
                context,
                100f
            ), View.MeasureSpec.UNSPECIFIED
        )
        // Measured unconstrained so the popup takes its natural size; the host layout is then
        // sized from it, with 10dp of extra height.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Drops any earlier popup so the layout holds one at most.
        if (mPopupView != null) {
            mPopupLayout.removeView(mPopupView)
        }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height =
            popupView.measuredHeight + CommonUtils.dip2px(context, 10f)
        popupView.post(ExpirePopupPostRunnable(popupView))
    }

    fun showCloudExpired() {
        LogUtil.debugLog(
            "YsPlaybackBusHolder",
            "showCloudExpired " + playDataInfo.playDeviceSerial + ", mCloudStates " + cloudStatus + ", mSdStatus " + storageStatus + ", playDataInfo.isShare " + playDataInfo.isShare
        )
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    /**
     * Opening the cloud title clears the red dot and stores the time per device, which feeds the
     * red-dot gate.
     */
    fun showCloudLayout() {
        if (mCloudReddot.visibility == View.VISIBLE) {
            mCloudReddot.visibility = View.GONE
            HikStat.onEvent(13429)
            PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME.set(
                playDataInfo.playDeviceSerial,
                System.currentTimeMillis()
            )
        }
        mPopupLayout.visibility = View.GONE
        // The list button hides only when no day list is loaded and cloudStatus is not 1.
        if (mVideoDays == null&&cloudStatus!=1) {
            mCloudListBtn.visibility = View.GONE
        } else {
            mCloudListBtn.visibility = View.VISIBLE
        }
        if (filterShown) {
            mFilterBtn.visibility = View.VISIBLE
        } else {
            mFilterBtn.visibility = View.GONE
        }
        // Stats are sent after the visibilities are set, so they count only buttons really shown.
        if (mCloudListBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13431)
        }
        if (mFilterBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13432)
        }
        mCloudSpaceBtn.visibility = View.GONE
        mCloudTitleLayout.visibility = View.VISIBLE
        // INVISIBLE, not VISIBLE, so showCloudSpaceEntry and showCloudSpacePopup do nothing while
        // the cloud title is up.
        mLocalTitleLayout.visibility = View.INVISIBLE
    }

    // 显示云空间
    fun showCloudSpace() {
        // Shared devices get the share-empty view in place of the cloud-space card.
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }
        val rnView =
            LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        val container = rnView as ViewGroup
        val launchParams = Bundle()
        // False only for exactly "9"; a null status counts as active.
        launchParams.putBoolean("isSdCardActive", storageStatus != "9")
        launchParams.putInt("channelNo", playDataInfo.playChannelNo)
        launchParams.putBoolean("withCloudBackup", true)
        launchParams.putString("fromKey", "flutter")
        launchParams.putBoolean("isBlueThemeOn", isBlueThemeOn())
        val reactCardBean = EZReactCardBean(
            LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
            "StatusHolder",
            LocalInfo.getInstance().sessionID,
            playDataInfo.playDeviceSerial, null, null, null, launchParams
        )
        container.addView(EZReactCardView.initCard(context, reactCardBean))
        // The Flutter view goes into the same container after the React card.
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial).addToPlatformView(
            container,
            PlaybackType.CLOUD_PLAYBACK,
            deviceSerial
        )
        cloudVideoList?.showRnLayout(container)

    }
    /**
     * The button shows at once only if the local title is visible; otherwise only the wanted
     * visibility is kept.
     */
    override fun showCloudSpaceEntry() {
        cloudSpaceVisibility = View.VISIBLE
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            mCloudSpaceBtn.visibility = cloudSpaceVisibility
            HikStat.onEvent(13442)
            loadCloudSpaceImage()
        }
    }

    /**
     * The tip shows only while the local title and the cloud-space button are visible, and only if
     * no show time is stored yet, so it appears at most once.
     */
    override fun showCloudSpacePopup() {
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            if (mCloudSpaceBtn.visibility == View.VISIBLE) {
                if (PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.get() > 0) {
                    return
                } else {
                    // A non-null handler means a tip is already pending, so repeated calls do not
                    // queue a second one. Handler() binds to the calling thread's looper, so this
                    // must run on a looper thread.
                    if (handler == null) {
                        handler = Handler()
                        backupTipsRunnable = Runnable {
                            // The show time is stored when the tip really appears, not when it is
                            // scheduled.
                            PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.set(System.currentTimeMillis())
                            val tipsView = LayoutInflater.from(context)
                                .inflate(R.layout.playback_cloudspace_tips_layout, null)
                            val textView = tipsView.findViewById<TextView>(R.id.tips_popup_tv)
                            textView.text =
                                context.getString(R.string.playback_cloudspace_entry_tips)
                            val tipsTriangle = tipsView.findViewById<View>(
                                R.id.tips_popup_triangle
                            )
                            PopupUtils.showDownView(
                                context,
                                mCloudSpaceBtn, tipsTriangle, tipsView
                            )
                            // Cleared so the null check above no longer blocks; the stored time
                            // still prevents another showing.
                            backupTipsRunnable = null
                            handler = null
                        }
                        // The tip appears 3 seconds after the entry is shown.
                        handler!!.postDelayed(backupTipsRunnable!!, 3000)

                    }
                }
            }
        }
    }
}
