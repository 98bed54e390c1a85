package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.back.R
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.detect.DetectAllActivity
import com.videogo.playbackcomponent.ui.detect.DetectData
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.util.ArrayList
import java.util.Calendar

/**
 * View holder for the playback bar. It switches between cloud and local titles, shows expiry and
 * cloud-space tips, and fills the cloud and local list pages.
 */
class YsPlaybackBusHolder_old : YsBusHolderBase(), YsPlaybackBusContract.view,
        YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    var cloudExpireDay: Int = 0

    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView

    @BindView(R.id.cloud_reddot)
    lateinit var mCloudReddot: View

    @BindView(R.id.playback_cloudspace_btn)
    lateinit var mCloudSpaceBtn: ImageView

    @BindView(2131427638)
    lateinit var mCloudTitleLayout: ConstraintLayout

    @BindView(2131428600)
    lateinit var mFilterBtn: TextView

    @BindView(2131428293)
    lateinit var mLocalTitleLayout: ConstraintLayout

    @BindView(2131428635)
    lateinit var mPopupLayout: LinearLayout

    var mPopupView: View? = null
    var mVideoDays: ArrayList<ItemVideoDay>? = null
    var cloudFilterActive: Boolean = false
    val expireThreshold: Int
    val context: Context
    var playDataInfo: IPlayDataInfo
    var recordData: YsPlaybackRecordData
    val cloudCalendar: Calendar
    var sdCardStatus: String? = null
    var cloudSpaceVisibility: Int = 0
    var cloudStates: Int = 0
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    fun showCloudAd() {
        LogUtil.debugLog(
                "Playback_YsPlaybackBusHolder", "showCloudAd ${playDataInfo.getPlayDeviceSerial()}, " +
                        "mCloudStates $cloudStates, mSdStatus $sdCardStatus, " +
                        "playDataInfo.isShare ${playDataInfo.isShare()}")
        // Shared devices get the shared empty state instead of the hybrid layout.
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    fun showCloudExpireReddot() {
        if (CloudShareConfig.cloudExpiredTipsDay == 0) return
        // Shows only within the final cloudExpiredTipsDay days up to expireThreshold, both ends
        // inclusive: with threshold 7 and 3 tip days, cloudExpireDay 4 through 7 qualify. A
        // tip-day setting of 0 turns the red dot off.
        if (cloudExpireDay > expireThreshold ||
                cloudExpireDay < expireThreshold - CloudShareConfig.cloudExpiredTipsDay) {
            return
        }
        if (!needShowPopup(PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME, false, 1)) return

        mCloudReddot.visibility = View.VISIBLE
        HikStat.onEvent(13428)
    }

    fun showCloudExpireWithVideosPopup() {
        if (!needShowPopup(PlayBackVariable.CLOUD_EXPIREWITHVIDEOS_POPUP_SHOW_TIME, true, 1)) return
        HikStat.onEvent(13390)
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)
        popupView.setPadding(CommonUtils.dip2px(context, 15f),
                CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getText(R.string.playback_component_cloud_expired)
        tipsTv.setOnClickListener {
            // 到视频列表
            showCloudLayout()
        }
        val tipsClose = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        // Hides the container but leaves the popup view attached.
        tipsClose.setOnClickListener {
            mPopupLayout.visibility = View.GONE
        }


        val width = View.MeasureSpec.makeMeasureSpec(CommonUtils.dip2px(context, 100f), View.MeasureSpec.UNSPECIFIED)
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Removes the previous popup so the container holds at most one tip view.
        mPopupView?.let { mPopupLayout.removeView(it) }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        // The container is sized to the popup's unconstrained measure, plus 10dp of extra height.
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)

        // Requests layout again on the next frame, after the container has taken its new size.
        popupView.post {
            popupView.requestLayout()
        }
    }

    fun showCloudExpired() {
        LogUtil.debugLog(
                "Playback_YsPlaybackBusHolder", "showCloudExpired ${playDataInfo.getPlayDeviceSerial()}, " +
                        "mCloudStates $cloudStates, mSdStatus $sdCardStatus, " +
                        "playDataInfo.isShare ${playDataInfo.isShare()}")
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
        } else {
            showRNLayout()
        }
    }

    fun showCloudLayout() {
        if (mCloudReddot.visibility == View.VISIBLE) {
            mCloudReddot.visibility = View.GONE
            HikStat.onEvent(13429)
            // Records the dismissal time per device serial under the same key that
            // showCloudExpireReddot passes to needShowPopup.
            PlayBackVariable.CLOUD_EXPIRE_REDDOT_TIME.set(playDataInfo.getPlayDeviceSerial(), System.currentTimeMillis())
        }
        mPopupLayout.visibility = View.GONE

        // A loaded day list shows the button even if the list is empty; otherwise it shows only
        // when cloudStates is 1.
        mCloudListBtn.visibility = if (mVideoDays != null || cloudStates == 1) View.VISIBLE else View.GONE
        mFilterBtn.visibility = if (cloudFilterActive) View.VISIBLE else View.GONE
        // Stats are sent after visibility is set, so they count only buttons actually shown.
        if (mCloudListBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13431)
        }
        if (mFilterBtn.visibility == View.VISIBLE) {
            HikStat.onEvent(13432)
        }

        mCloudSpaceBtn.visibility = View.GONE

        mCloudTitleLayout.visibility = View.VISIBLE
        // Set to INVISIBLE rather than GONE, so the space is kept. showCloudSpaceEntry and
        // showCloudSpacePopup act only while this title is VISIBLE.
        mLocalTitleLayout.visibility = View.INVISIBLE
    }

    fun showCloudSpace() {
        // Shared devices get the shared empty state, and no card is built for them.
        if (playDataInfo.isShare()) {
            showShareEmpty(PlaybackType.CLOUD_PLAYBACK)
            return
        }

        val videoLayout = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val sdServerInfo = Bundle()
        // SD card status "9" counts as not active
        sdServerInfo.putBoolean("isSdCardActive", sdCardStatus != "9")
        sdServerInfo.putInt("channelNo", playDataInfo.getPlayChannelNo())
        sdServerInfo.putBoolean("withCloudBackup", true)
        val card = EZReactCardBean(LocalInfo.getInstance().getServAddr(),
                "ServiceAddIndex",
                "StatusHolder",
                LocalInfo.getInstance().getSessionID(), playDataInfo.getPlayDeviceSerial(),
                null, null, null, sdServerInfo)
        videoLayout.addView(EZReactCardView.initCard(context, card))

        // If the cloud list page is absent, the card is built but never shown.
        cloudVideoList?.showRnLayout(videoLayout)
    }

    override fun showCloudSpaceEntry() {
        // Stored even when the local title is hidden, so the entry's visibility can be applied
        // later.
        cloudSpaceVisibility = View.VISIBLE

        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            mCloudSpaceBtn.visibility = cloudSpaceVisibility
            HikStat.onEvent(13442)
        }
    }

    override fun showCloudSpacePopup() {
        if (mLocalTitleLayout.visibility == View.VISIBLE) {
            if (mCloudSpaceBtn.visibility == View.VISIBLE) {
                // The key is not per device, so once any timestamp is stored this popup never
                // shows again on any device.
                if (PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.get() > 0) return
                PlayDataVariable.CLOUDSPACE_CLOUDSPACE_POPUP.set(System.currentTimeMillis())

                val popupView = LayoutInflater.from(context).inflate(R.layout.playback_cloudspace_tips_layout, null)
                (popupView.findViewById<View>(R.id.tips_popup_tv)
                        as TextView).setText(context.getString(R.string.playback_cloudspace_entry_tips))
                val triangle: View = popupView.findViewById(R.id.tips_popup_triangle)
                PopupUtils.showDownView(context, mCloudSpaceBtn, triangle, popupView)
            }
        }
    }

    fun showCloudTipsPopup() {
        if (playDataInfo.isShare()) {
            return
        }
        // Any popup attached earlier, including the expiry popup, blocks this one. The close
        // button only hides the container and never clears mPopupView, so this tip appears at most
        // once per holder.
        if (mPopupView != null) {
            return
        }

        if (!needShowPopup(PlayBackVariable.PLAYBACK_CLOUDTIPS_SHOW_TIME, true, 10000)) {
            return
        }
        val popupView = LayoutInflater.from(context).inflate(R.layout.tips_popup_layout, null)

        popupView.setPadding(CommonUtils.dip2px(context, 15f),
                CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f), CommonUtils.dip2px(context, 5f))
        val tipsTv = popupView.findViewById<TextView>(R.id.tips_popup_tv)
        tipsTv.text = context.getString(R.string.playback_component_cloud_tips)
        tipsTv.setOnClickListener {
            showCloudSpace()
        }
        val tipsClose = popupView.findViewById<FrameLayout>(R.id.tips_popup_closebtn)
        tipsClose.setOnClickListener {
            mPopupLayout.visibility = View.GONE
        }


        val width = View.MeasureSpec.makeMeasureSpec(CommonUtils.dip2px(context, 100f), View.MeasureSpec.UNSPECIFIED)
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        mPopupView?.let { mPopupLayout.removeView(it) }
        mPopupLayout.addView(popupView)
        mPopupView = popupView
        mPopupLayout.visibility = View.VISIBLE
        mPopupLayout.layoutParams.width = popupView.measuredWidth
        mPopupLayout.layoutParams.height = popupView.measuredHeight + CommonUtils.dip2px(context, 10f)

        popupView.post {
            popupView.requestLayout()
        }
    }

    override fun showDetection(
            detections: List<DetectionInfo>,
            cloudFilesInCard: List<CloudFile>, playbackType: PlaybackType) {
        // Only cloud playback opens the detection list. Other types are ignored.
        if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
            HikStat.onEvent(13162)
            // The activity is started with only a context, so its inputs go through DetectData's
            // fields and must be assigned before the launch.
            DetectData.playDataInfo = playDataInfo
            DetectData.playbackRecordData = recordData
            DetectData.detectInfos = detections
            DetectData.calendar = cloudCalendar
            DetectData.cloudFilesInCard = cloudFilesInCard
            DetectAllActivity.activityStart(context)
        }
    }

    /**
     * Each call inflates a new tips view. Nothing is shown while localVideoList is null.
     */
    fun showDeviceBatteryMode() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_batterymode_layout, null)
        localVideoList?.showTipsLayout(tips)
    }

    fun showDeviceOffline() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_offline_layout, null)
        localVideoList?.showTipsLayout(tips)
    }

    fun showDeviceSleepMode() {
        val tips = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sleepmode_layout, null)
        localVideoList?.showTipsLayout(tips)
    }
}
