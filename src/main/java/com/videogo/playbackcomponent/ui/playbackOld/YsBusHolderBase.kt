package com.videogo.playbackcomponent.ui.playbackOld

import android.content.res.Configuration
import android.view.View
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage
import com.videogo.playbackcomponent.ui.bus.YsPlaybackCallback
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playerdata.device.IPlayDataInfo
import java.util.Calendar

/**
 * The bus (record list) part of the playback screen, as YsPlaybackPlugin drives it: the holders
 * (YsPlaybackBusHolder, YsPlaybackBusHolder_old) inflate [mRootView] and answer the calls below.
 */
abstract class YsBusHolderBase {

    /** The holder's inflated view, set by the holder before anything reads it. */
    lateinit var mRootView: View

    abstract fun setPlaybackListener(listener: YsPlaybackCallback?)

    abstract fun setPlaybackVHListener(listener: YsPlaybackViewVHInterface?)

    abstract fun updateInfo(playDataInfo: IPlayDataInfo, superPlayDataInfo: IPlayDataInfo?, playbackRecordData: YsPlaybackRecordData)

    abstract fun updateLivePlayBtnNeeded(needed: Boolean)

    abstract fun updateCloudStatus(status: Int, validDay: Int)

    abstract fun updateStorageStatus()

    abstract fun updateCloudFilterRule()

    abstract fun updateFooterSize()

    abstract fun loadVideoList(calendar: Calendar?, dayPlay: Boolean)

    abstract fun getCloudCalendar(): Calendar?

    abstract fun getCloudDay(playbackType: PlaybackType): Calendar

    abstract fun getVideoListTime(playbackType: PlaybackType): Long

    abstract fun onGetDetailInfo(cloudFile: CloudFile)

    abstract fun scrollToTime(time: Long, playbackType: PlaybackType, withScroll: Boolean)

    /** Moves the list to [time] without scrolling the timeline view. */
    fun scrollToTime(time: Long, playbackType: PlaybackType) {
        scrollToTime(time, playbackType, false)
    }

    abstract fun onScrollToTime(time: Long, playbackType: PlaybackType)

    abstract fun quickPlayback()

    abstract fun showOsdView(playbackType: PlaybackType)

    abstract fun switchToPlayback()

    abstract fun switchToLivePlay()

    abstract fun showCloudSpaceEntry()

    abstract fun showCloudSpacePopup()

    abstract fun showFecSelectView()

    abstract fun closeFecSelectView()

    abstract fun setBusLayoutHeight(height: Int)

    abstract fun onBackPressed(): Boolean

    abstract fun onStart()

    abstract fun onStop()

    abstract fun release()

    /** Lays the bus view out again for the new orientation. */
    open fun onConfigurationChanged(newConfig: Configuration) {
        mRootView.requestLayout()
    }

    /** Whether the bus takes a vertical move of the play window; a holder without a drag layout never does. */
    open fun checkInterceptMoveEvent(direction: Int): Boolean {
        return false
    }

    open fun getMainLayoutRealHeight(): Int {
        return mRootView.height
    }

    /** Holders with a vertical timeline follow the play window's drag state; others ignore it. */
    open fun onPlayWindowVerticalDragStatusChange(flag: Int, playWindowType: Int) {
    }

    /** The incompatible-card notice is shown by the local list page of the holders that have one. */
    open fun showSdCardIncompatible() {
    }

    /** Holders that keep a first-load flag per list reset it here. */
    open fun updateFirstLoad(playbackType: PlaybackType) {
    }

    /** Holders with a vertical timeline redraw it at the new scale. */
    open fun updateVerticalTimelineData(playbackType: PlaybackType, timelineScale: Double) {
    }

    /** Holders with a recycle bin entry refresh it on a new status. */
    open fun updateRecyclerBinStatus(status: Int) {
    }

    /** Holders without a timeline list have no current time-line info to report. */
    open fun triggerGetCurrentTimeLineInfo(
        playbackType: PlaybackType?,
        listener: YsPlaybackBusVideoListPage.GetCurrentTimeLineInfoListener
    ) {
    }

    /**
     * The blue theme: the list page answers it (YsPlaybackBusVideoListPage.isBlueThemeSupported),
     * and it is off in this app, so the bus uses its default colours too.
     */
    fun isBlueThemeOn(): Boolean {
        return false
    }

    fun isBlueTimelineTheme(): Boolean {
        return isBlueThemeOn()
    }

    fun isBlueButtonStyle(): Boolean {
        return isBlueThemeOn()
    }

    fun useBlueTheme(): Boolean {
        return isBlueThemeOn()
    }
}
