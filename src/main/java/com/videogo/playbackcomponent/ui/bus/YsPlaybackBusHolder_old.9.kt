package com.videogo.playbackcomponent.ui.bus

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.PageActionEvent
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.playbackcomponent.data.filter.CloudFilterEnum
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.ItemVideoDay
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusPresenter
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import java.util.Calendar

/**
 * @description: 录像回放overlayer布局
 */
class YsPlaybackBusHolder_old : YsBusHolderBase(), YsPlaybackBusContract.view,
        YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old, View.OnClickListener,
        ViewPager.OnPageChangeListener {

    lateinit var busTag: String
    lateinit var cloudPageName: String
    lateinit var context: Context
    lateinit var playerActivity: BasePlayerActivity
    lateinit var playDataInfo: IPlayDataInfo
    lateinit var recordData: YsPlaybackRecordData
    var expireThreshold: Int = 0
    val cloudCalendar: Calendar = Calendar.getInstance()
    val endCalendar: Calendar = Calendar.getInstance()
    var mVideoDays: ArrayList<ItemVideoDay>? = null
    var lastPlayTime: Long = 0
    var cloudLoaded = false
    var dayPlayMode = false
    var cloudFilter: CommonFilterData? = null
    var hasFilterChanged = false
    var sdCardStatus: String? = null
    var cloudStates = 0
    var cloudExpireDay = 0
    lateinit var presenter: YsPlaybackBusPresenter
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null
    var playbackCallback: YsPlaybackCallback? = null

    var channelKey: String? = null
    @BindView(2131428591)
    lateinit var mSupernatantLayout: LinearLayout
    @BindView(2131428273)
    lateinit var mLivePlayBtn: TextView
    @BindView(2131427631)
    lateinit var mCloudListBtn: ImageView
    @BindView(2131429105)
    lateinit var mVideosSelector: ImageButton

    var backupPlayDataInfo: IPlayDataInfo? = null


    /**
     * 切换到回放：显示浮层并记录页面进入
     */
    override fun switchToPlayback() {
        mSupernatantLayout.visibility = View.VISIBLE
        // The cloud list button is hidden only when no video days are loaded and cloudStates is
        // not 1; the stat event fires only when the button ends up visible.
        if (!mVideosSelector.isSelected) {
            mCloudListBtn.visibility = if (mVideoDays == null
                && cloudStates != 1) View.GONE else View.VISIBLE
            if (mCloudListBtn.visibility == View.VISIBLE) {
                HikStat.onEvent(13431)
            }
        }
        // A lastPlayTime of 0 means no page timing is running, so entry (action 1) is logged once
        // and repeated calls do not restart the timer.
        if (lastPlayTime == 0L) {
            lastPlayTime = System.currentTimeMillis()
            // The page name follows the selector state: cloudPageName when the selector is
            // selected, otherwise busTag.
            val pageName = if (mVideosSelector.isSelected) cloudPageName else busTag
            OblatixLog.log(PageActionEvent(pageName, 1))
        }
    }

    fun showSDCardFormat() {
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }
        HikStat.onEvent(13393)
        val layout: View = LayoutInflater.from(context)
                .inflate(R.layout.playback_videolist_sdcard_format, null)
        val tipsLayoutBtn: Button? = layout.findViewById(R.id_2.tips_layout_btn)
        tipsLayoutBtn!!.setOnClickListener { onClick(it) }
        localVideoList?.showTipsLayout(layout)
    }

    fun switchToCloudPlayback() {
        // Closes the running page timer. Exit (action 2) is logged only for stays over 1000 ms,
        // e.g. 1500 ms is logged and 800 ms is not. lastPlayTime is reset to 0 either way.
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) cloudPageName else busTag
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlayTime = 0L
        }
        setPlaybackType(PlaybackType.CLOUD_PLAYBACK)
        // Cloud data is requested only while the presenter reports it unloaded and cloudStates is
        // not -1, so switching back and forth does not refetch it.
        if (!presenter.isCloudLoaded() && cloudStates != -1) {
            presenter.hasVideoDays()
            // Shared devices never request the cloud filter rule.
            if (!playDataInfo.isShare) {
                presenter.getCloudFilterRule()
            }
        }
        showCloudLayout()
        // 回放开启时重新开始页面计时
        if (playbackCallback != null && playbackCallback!!.isPlaybackOn()) {
            lastPlayTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(busTag, 1))
        }
    }

    override fun updateCloudFilterRule() {
        if (!playDataInfo.isShare) {
            presenter.getCloudFilterRule()
        }
    }

    override fun updateCloudStatus(status: Int, validDay: Int) {
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "updateCloudStatus. status $status")
        // The list is reloaded only when the status or the valid day count differs from the stored
        // values; a repeat of both is ignored.
        if (cloudStates == status && cloudExpireDay == validDay) {
            return
        }
        cloudStates = status
        cloudExpireDay = validDay
        loadVideoList(null, false)

    }

    override fun updateFooterSize() {
        cloudVideoList?.updateFooterSize()
        localVideoList?.updateFooterSize()
    }

    override fun updateInfo(
        playDataInfo: IPlayDataInfo,
        superPlayDataInfo: IPlayDataInfo?,
        playbackRecordData: YsPlaybackRecordData
    ) {
        this.playDataInfo = playDataInfo
        this.backupPlayDataInfo = superPlayDataInfo
        this.recordData = playbackRecordData
        // Runs after the new playDataInfo and recordData are stored, so it sees the new values.
        refreshCloudStatus()
        // A new presenter is built on every call so it holds the current playDataInfo and record
        // data.
        this.presenter = YsPlaybackBusPresenter(
            playerActivity,
            this,
            playDataInfo,
            superPlayDataInfo,
            playbackRecordData
        )

        // Each list gets its own adapter instance; the cloud and local lists never share one.
        val videosAdapter: VideosAdapter = VideosAdapter(context, playDataInfo)
        cloudVideoList?.updateInfo(videosAdapter)

        val videosAdapterLocal: VideosAdapter = VideosAdapter(context, playDataInfo)
        localVideoList?.updateInfo(videosAdapterLocal)
    }

    override fun updateLivePlayBtnNeeded(needed: Boolean) {
        mLivePlayBtn.visibility = if (needed) View.VISIBLE else View.GONE
    }

    override fun updateStorageStatus() {
        val status = playDataInfo.deviceStorageStatus
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "updateStorageStatus status $status")
        // Uses Kotlin's null-aware String?.equals, so a null stored status matches a null device
        // status and triggers no reload.
        if (!sdCardStatus.equals(status)) {
            sdCardStatus = status
            // A status change reloads the local list only if it was already loaded; otherwise the
            // new status is just stored.
            if (presenter.isLocalLoaded()) {
                loadLocalVideos()
            }
        }
    }

    fun switchToLocalPlayback() {
        // Same exit logging and reset as switchToCloudPlayback: logged only above 1000 ms, and
        // lastPlayTime always goes back to 0.
        if (lastPlayTime > 0) {
            val duration = System.currentTimeMillis() - lastPlayTime
            if (duration > 1000) {
                val pageName = if (mVideosSelector.isSelected) cloudPageName else busTag
                OblatixLog.log(PageActionEvent(pageName, 2, duration))
            }
            lastPlayTime = 0L
        }
        setPlaybackType(PlaybackType.HISTORY_PLAYBACK)
        showLocalLayout()
        if (playbackCallback != null && playbackCallback!!.isPlaybackOn()) {
            lastPlayTime = System.currentTimeMillis()
            OblatixLog.log(PageActionEvent(cloudPageName, 1))
        }
    }

    fun openCloudCalendar() {
        // The shared calendar info is cleared before every launch.
        YsPlaybackPlugin.getPlaybackCalendarStaticInfo().clear()
        val intent = Intent(context, CloudVideoCalendarActivityEx::class.java)
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", playDataInfo.playDeviceSerial)
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", playDataInfo.playChannelNo)
        intent.putExtra("com.videogo.EXTRA_FROM_PLAYBACK", true)
        context.startActivity(intent)
    }

    fun showPlaybackLabel(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                // While a cloud filter is set, the label is blank.
                if (cloudFilter != null) {
                    showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                } else {
                    // With no cloud files the label is blank.
                    if (recordData.cloudFilesCount <= 0) {
                        showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                    } else {
                        var string: String =
                            context.getString(
                                R.string.num_of_face_videos, recordData.cloudFilesCount
                            )
                        val labelSum = recordData.getLabelSum(PlaybackType.CLOUD_PLAYBACK)
                        // A labelSum of 0 adds the hint to open the cloud list. Shared devices
                        // with labels get only the total count.
                        if (labelSum == 0) {
                            string += context.getString(R.string.playback_clickto_cloudlist)
                        } else if (labelSum > 0 && !playDataInfo.isShare) {
                            val faceCount = recordData.getLabelCount(
                                CloudFilterEnum.CLOUD_FACE_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val personCount = recordData.getLabelCount(
                                CloudFilterEnum.CLOUD_PERSON_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val carCount = recordData.getLabelCount(
                                CloudFilterEnum.CLOUD_CAR_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )
                            val petCount = recordData.getLabelCount(
                                CloudFilterEnum.CLOUD_PETS_VIDEOS, PlaybackType.CLOUD_PLAYBACK
                            )

                            // i counts the label parts already appended. At most two are shown, in
                            // the order face, person, car, pet. The first uses the "1" string and
                            // the second uses the "2" string. Example: face 0, person 3, car 2,
                            // pet 5 gives person1(3) + car2(2), and pets are left out.
                            var i = 0

                            // Face is checked first, so it needs no i check and never uses a "2"
                            // string.
                            if (faceCount > 0) {
                                string += context.getString(
                                    R.string.playback_face_number, faceCount
                                )
                                i++
                            }
                            if (i < 2 && personCount > 0) {
                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_person_number2, personCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_person_number1, personCount
                                    )
                                }
                                i++
                            }
                            if (i < 2 && carCount > 0) {

                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_car_number2, carCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_car_number1, carCount
                                    )
                                }
                                i++
                            }
                            if (i < 2 && petCount > 0) {

                                string += if (i == 1) {
                                    context.getString(
                                        R.string.playback_pets_number2, petCount
                                    )
                                } else {
                                    context.getString(
                                        R.string.playback_pets_number1, petCount
                                    )
                                }
                            }
                            // Stat events fire for every positive count, including ones cut from
                            // the label by the two-part limit.
                            if (faceCount > 0) {
                                HikStat.onEvent(13378)
                            }
                            if (personCount > 0) {
                                HikStat.onEvent(13405)
                            }
                            if (carCount > 0) {
                                HikStat.onEvent(13379)
                            }
                            if (petCount > 0) {
                                HikStat.onEvent(13380)
                            }
                        }
                        showLabelInfo(string, PlaybackType.CLOUD_PLAYBACK)
                    }
                }
            }
            PlaybackType.HISTORY_PLAYBACK -> {
                // After a local filter is applied, the history label stays blank instead of
                // showing the total.
                if (hasFilterChanged) {
                    showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                } else {
                    if (recordData.localFilesCount > 0) {
                        showLabelInfo(
                            "共" + recordData.localFilesCount + "个录像",
                            PlaybackType.HISTORY_PLAYBACK
                        )
                    } else {
                        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
                    }
                }
            }
            else -> {}
        }
    }

    fun applyLocalFilter(data: CommonFilterData?) {
        // A null filter, or one that yields no JSON, falls back to the unfiltered local load.
        if (data == null) {
            loadLocalVideos()
            return
        }
        val localFilterJson: String? = FilterUtil.getLocalFilterJson(data)
        if (TextUtils.isEmpty(localFilterJson)) {
            loadLocalVideos()
            return
        }
        LogUtil.debugLog("Playback_YsPlaybackBusHolder", "local filter $localFilterJson")
        // The flag is set before the device check, so the history label stays blank even when the
        // filtered load is skipped.
        hasFilterChanged = true
        YsPlaybackPlugin.getPlaybackStaticInfo().setHasLocalFile(false)

        if (!checkDeviceAvailable()) {
            return
        }
        localVideoList?.showMistyCard()

        showLabelInfo("", PlaybackType.HISTORY_PLAYBACK)
        // localFilterJson is non-null here because the isEmpty check above returned early for
        // null.
        presenter.loadLocalFilterVideo(endCalendar, localFilterJson!!)
    }

    // 横屏时关闭方向感应
    fun onOrientationChanged(isPortrait: Boolean) {
        // Portrait restores sensor orientation through updateSensorOrientation.
        if (isPortrait) {
            updateSensorOrientation()
        } else {
            playerActivity.disableSensorOrientation()
        }
    }

}
