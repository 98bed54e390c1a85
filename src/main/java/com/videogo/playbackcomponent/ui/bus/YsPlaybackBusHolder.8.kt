package com.videogo.playbackcomponent.ui.bus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.util.PopupUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Drives the cloud and local video list pages and switches the title bar between them. Each show
 * method inflates a tips or card layout, wraps it through NativeFlutterLayout, then hands it to
 * the matching page. When that page is null, the inflated view is dropped.
 */
class YsPlaybackBusHolder @SuppressLint("InflateParams") constructor(view: View, playbackType: PlaybackType) :
    YsBusHolderBase(), YsPlaybackBusContract.view, YsPlaybackBusVideoListPage.BusVideoListPageListener, View.OnClickListener {
    private lateinit var context: Context
    private lateinit var playerActivity: BasePlayerActivity
    private lateinit var playDataInfo: IPlayDataInfo
    private lateinit var deviceSerial2: String
    private var cloudStatus = 0
    private lateinit var storageStatus: String
    private var cloudVideoList: YsPlaybackBusVideoListPage? = null
    private var localVideoList: YsPlaybackBusVideoListPage? = null
    private var flagPending: Boolean = false
    private var filterVisible: Boolean = false
    private lateinit var localFilterData: CommonFilterData
    private var cloudSpaceVisibility = 0
    @BindView(R.id.cloud_record_title)
    internal lateinit var mCloudRecordTitle: TextView
    @BindView(R.id.cloud_videos_info_textview)
    internal lateinit var mCloudVideosInfoTextView: TextView
    @BindView(R.id.cloud_list_btn)
    internal lateinit var mCloudListBtn: ImageView
    @BindView(R.id.cloud_filter_button)
    internal lateinit var mFilterBtn: TextView
    @BindView(R.id.cloud_space_btn)
    internal lateinit var mCloudSpaceBtn: ImageView
    @BindView(R.id.local_record_title)
    internal lateinit var mLocalRecordTitle: TextView
    @BindView(R.id.local_videos_info_textview)
    internal lateinit var mLocalVideosInfoTextView: TextView
    @BindView(R.id.local_reddot_layout)
    internal lateinit var mLocalReddot: View
    @BindView(R.id.cloud_title_layout)
    internal lateinit var mCloudTitleLayout: ConstraintLayout
    @BindView(R.id.local_title_layout)
    internal lateinit var mLocalTitleLayout: ConstraintLayout

    /**
     * A label containing the cloud-list prompt at an index above 0 gets a tappable span. A label
     * where the prompt is absent or sits at index 0 gets its digits coloured instead. An empty
     * label is set as-is, which clears the previous text. Types other than cloud and history leave
     * both views unchanged.
     */
    fun showLabelInfo(strLabel: String, playbackType: PlaybackType) {
        if (strLabel.isNotEmpty()) {
            val obiPoint = context.getString(R.string.playback_clickto_cloudlist)
            val nPos = strLabel.indexOf(obiPoint)
            if (nPos > 0) {
                val mSpannableStringBuilder = SpannableStringBuilder()
                mSpannableStringBuilder.append(strLabel)
                mSpannableStringBuilder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openCloudCalendar()
                    }

                    // The theme is read each time the span is drawn, so a theme change recolours
                    // the link on the next redraw. The underline is removed.
                    override fun updateDrawState(ds: TextPaint) {
                        if (isBlueThemeOn()) {
                            ds.color = ContextCompat.getColor(context, R.color.color_blue_timeline_theme)
                        } else {
                            ds.color = ContextCompat.getColor(context, R.color.color_select)
                        }
                        ds.isUnderlineText = false
                    }
                }, nPos + 1, strLabel.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                    mCloudVideosInfoTextView.text = mSpannableStringBuilder
                    // Only the cloud view gets LinkMovementMethod, so taps on the span are
                    // delivered only there.
                    mCloudVideosInfoTextView.movementMethod = LinkMovementMethod.getInstance()
                } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                    mLocalVideosInfoTextView.text = mSpannableStringBuilder
                }
            } else {
                val mSpannableStringBuilder = SpannableStringBuilder()
                mSpannableStringBuilder.append(strLabel)
                // Each digit gets its own one-character span. For example, "12 clips" gets spans
                // at 0..1 and 1..2.
                for (i in 0 until strLabel.length) {
                    if (Character.isDigit(strLabel[i])) {
                        mSpannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.c33)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                    mCloudVideosInfoTextView.text = mSpannableStringBuilder
                } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                    mLocalVideosInfoTextView.text = mSpannableStringBuilder
                }
            }
        } else {
            if (playbackType == PlaybackType.CLOUD_PLAYBACK) {
                mCloudVideosInfoTextView.text = strLabel
            } else if (playbackType == PlaybackType.HISTORY_PLAYBACK) {
                mLocalVideosInfoTextView.text = strLabel
            }
        }
    }

    fun showLocalExceptionReddot() {
        if (!PopupUtils.needShowPopup(playDataInfo, PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME, false, 1)) {
            return
        }

        mLocalReddot.visibility = VISIBLE
    }

    fun showLocalLayout() {
        if (mLocalReddot.visibility == VISIBLE) {
            mLocalReddot.visibility = GONE
            // Stores the dismissal time under this device's serial in the same store that
            // showLocalExceptionReddot passes to PopupUtils.needShowPopup.
            val sharedUtil = PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME
            sharedUtil[playDataInfo.playDeviceSerial] = System.currentTimeMillis()
        }
        mCloudListBtn.visibility = GONE
        mFilterBtn.visibility = if (filterVisible) VISIBLE else GONE
        mCloudSpaceBtn.visibility = cloudSpaceVisibility
        // 埋点: 本地录像显示云空间按钮
        if (cloudSpaceVisibility == 0) {
            HikStat.onEvent(13442)
            loadCloudSpaceImage()
        }
        // INVISIBLE rather than GONE keeps the cloud title's space in the layout.
        mCloudTitleLayout.visibility = INVISIBLE
        mLocalTitleLayout.visibility = VISIBLE
    }

    fun showNoCloudVideoRNLayout() {
        LogUtil.debugLog("YsPlaybackBusHolder", "showNoCloudVideoRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $cloudStatus")
        // Inflating with a null parent means the root's layout_ attributes are not applied until
        // the page attaches it.
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        // The cast throws if the layout's root is not a ViewGroup. The card view is added to that
        // root.
        val pRnParent = pView as ViewGroup
        val bundle = Bundle().apply {
            putInt("channelNo", playDataInfo.playChannelNo)
            putBoolean("isShowIntroduce", true)
            putString("fromKey", "flutter")
            putBoolean("isBlueThemeOn", isBlueThemeOn())
        }
        // No session ID is passed, and isShowIntroduce is true, for the no-cloud-video card.
        val rnCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", null, playDataInfo.playDeviceSerial, null, null, null, bundle)
        pRnParent.addView(EZReactCardView.initCard(context, rnCardBean))
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial2).addToPlatformView(pRnParent, PlaybackType.CLOUD_PLAYBACK, deviceSerial2)
        cloudVideoList?.showRnLayout(pRnParent)
    }

    fun showNoSDCard() {
        // The pet-feeder check comes before the share check, so a shared pet feeder shows the
        // unsupported view.
        if (playDataInfo.isPetFeeder) {// 智能投喂(宠物喂食)不支持本地录像
            showNoSupportLocal()
        } else if (playDataInfo.isShare) {//如果是分享的设备，显示无本地录像
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            HikStat.onEvent(13391)
            val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_local_sdtips, null)
            val pText = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_tvmain)
            val pSubText = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_tvsub)
            val pButton = pView.findViewById<Button>(com.videogo.back.R.id.tips_layout_btn)
            // The hard-disk variant hides the sub-text and the button, so no click listener is
            // attached to them.
            if (playDataInfo.isHardDisk) {
                pText.text = context.getString(R.string.local_sd_nodisk)
                pSubText.visibility = GONE
                pButton.visibility = GONE
            } else {
                pButton.setOnClickListener { clickStartSDCardManageActivity() }
            }
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, deviceSerial2)
            localVideoList?.showTipsLayout(pView)
        }
    }

    fun showNoSupportLocal() {
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_nosupportlocal_layout, null)
        NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, deviceSerial2)
        localVideoList?.showTipsLayout(pView)
    }

    override fun showOsdView(playbackType: PlaybackType) {
        // === on enum constants compares identity, which for enums is the same as equality.
        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            cloudVideoList?.showOsdView(true)
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            localVideoList?.showOsdView(true)
        }
    }

    fun showRNLayout() {
        LogUtil.debugLog("YsPlaybackBusHolder", "showRNLayout ${playDataInfo.playDeviceSerial}, mCloudStates $cloudStatus, mSdStatus $storageStatus")
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_rn_layout, null)
        val pRnParent = pView as ViewGroup
        val bundle = Bundle().apply {
            // Any storage status other than "9" is passed to the card as an active SD card.
            putBoolean("isSdCardActive", storageStatus != "9")
            putInt("channelNo", playDataInfo.playChannelNo)
            putBoolean("withCloudBackup", false)
            putBoolean("isShowIntroduce", false)
            putString("fromKey", "flutter")
            putBoolean("isBlueThemeOn", isBlueThemeOn())
        }
        // Unlike showNoCloudVideoRNLayout, this card gets the session ID, withCloudBackup false
        // and isShowIntroduce false.
        val rnCardBean = EZReactCardBean(LocalInfo.getInstance().servAddr, "ServicePreviewOperation",
                "StatusHolder", LocalInfo.getInstance().sessionID, playDataInfo.playDeviceSerial, null, null, null, bundle)
        pRnParent.addView(EZReactCardView.initCard(context, rnCardBean))
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial2).addToPlatformView(pRnParent, PlaybackType.CLOUD_PLAYBACK, deviceSerial2)
        cloudVideoList?.showRnLayout(pRnParent)
    }

    fun showRecyclerLayout() {
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_recycler_layout, null)
        val pButton = pView.findViewById<TextView>(com.videogo.back.R.id.tips_layout_btn)
        pButton.setOnClickListener { openCloudStoragePackage() }
        NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.CLOUD_PLAYBACK, deviceSerial2)
        cloudVideoList?.showTipsLayout(pView)
    }

    fun showSDCardError() {
        // A shared device shows the empty layout instead of the SD error.
        if (playDataInfo.isShare) {//如果是分享的设备，显示无本地录像
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
        } else {
            val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_sd_error, null)
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, deviceSerial2)
            localVideoList?.showTipsLayout(pView)
        }
    }

    override fun showSdCardIncompatible() {
        // The base holder runs first, then the local list page.
        super.showSdCardIncompatible()
        localVideoList?.showSdCardIncompatible()
    }

    fun showSearchDate(calendar: Calendar, playbackType: PlaybackType) {
        var text: String
        val currentDay = Calendar.getInstance()
        // Today is matched on year, month and day, so the time of day does not matter.
        if (calendar[Calendar.YEAR] == currentDay[Calendar.YEAR] && calendar[Calendar.MONTH] == currentDay[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == currentDay[Calendar.DAY_OF_MONTH]) {
            text = context.getString(R.string.playback_component_totay_records)
        } else {
            // Other days show month and day only, with no year. For example, 5 March gives "03-05"
            // in any year. The default time zone is used.
            text = SimpleDateFormat("MM-dd").format(calendar.timeInMillis)
        }

        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            mCloudRecordTitle.text = text
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            mLocalRecordTitle.text = text
        }

    }

    fun showShareEmpty(playbackType: PlaybackType) {
        LogUtil.debugLog("YsPlaybackBusHolder", "showShareEmpty, playbackType $playbackType")
        val pView = LayoutInflater.from(context).inflate(R.layout.playback_videolist_novideos_layout, null)

        if (playbackType === PlaybackType.CLOUD_PLAYBACK) {
            NativeFlutterLayout(context, PlaybackType.CLOUD_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.CLOUD_PLAYBACK, deviceSerial2)
            cloudVideoList?.showTipsLayout(pView)
        } else if (playbackType === PlaybackType.HISTORY_PLAYBACK) {
            NativeFlutterLayout(context, PlaybackType.HISTORY_PLAYBACK, deviceSerial2).addToPlatformView(pView, PlaybackType.HISTORY_PLAYBACK, deviceSerial2)
            localVideoList?.showTipsLayout(pView)
        }
    }
}
