package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloud.CloudAdvertisingInfo
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.http.model.CloudRuleInfo
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.filter.DeviceFilterPopupView
import com.videogo.playbackcomponent.ui.filter.FilterDialog
import com.videogo.playbackcomponent.ui.filter.FilterUtil
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import java.util.ArrayList
import java.util.Calendar
import org.aspectj.lang.JoinPoint

class YsPlaybackBusHolder_old(
    val context: Context,
    val playerActivity: BasePlayerActivity,
    var playDataInfo: IPlayDataInfo,
    var recordData: YsPlaybackRecordData,
    private var playbackViewVH: YsPlaybackViewVHInterface?, private var playbackCallback: YsPlaybackCallback?
) : YsBusHolderBase(), YsPlaybackBusContract.view,
    YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old,
    View.OnClickListener,
    ViewPager.OnPageChangeListener {

    @BindView(R2.id.mVideoListViewPager)
    lateinit var mVideoListViewPager: ViewPager

    @BindView(R2.id.mPopupLayout)
    lateinit var mPopupLayout: LinearLayout

    @BindView(R2.id.mVideosSelector)
    lateinit var mVideosSelector: ImageButton

    companion object {
        @JvmStatic
        fun handleViewClick(holder: YsPlaybackBusHolder_old, view: View?, point: JoinPoint?) {
            if (view == null) return
            when (view.id) {
                R.id.videos_selector -> {
                    // When selected, the pager goes to page 0 and cloud playback starts; otherwise
                    // it goes to the last page without starting playback.
                    if (holder.mVideosSelector.isSelected) {
                        HikStat.onEvent(13160)
                        holder.mVideoListViewPager.currentItem = 0
                        holder.switchToCloudPlayback()
                    }
                    else {
                        HikStat.onEvent(13381)
                        holder.mVideoListViewPager.currentItem = holder.pagerList.size - 1
                    }
                    // Any open popup is removed and nulled when the page switches, so a later
                    // switch does not try to remove it again.
                    if (holder.mPopupView != null) {
                        holder.mPopupLayout.removeView(holder.mPopupView)
                        holder.mPopupView = null
                        holder.mPopupLayout.visibility = View.GONE
                    }
                }
                R.id.cloud_list_button -> {
                    //切换到云录像日历界面
                    HikStat.onEvent(13163)
                    holder.openCloudCalendar()
                }
                R.id.playback_filter_tv -> {
                    //双重筛选功能逻辑处理
                    HikStat.onEvent(13164)
                    if (holder.mVideosSelector.isSelected) {
                        //先屏蔽设备横竖屏
                        holder.playerActivity.disableSensorOrientation()
                        // Only this device type gets the direction popup, and only while no common
                        // cloud filter data has loaded; otherwise the general filter dialog below
                        // is used.
                        if (holder.playDataInfo.deviceType == "CS-C3Wi-3F2WFRL" && holder.cloudFilterData == null) {
                            //展示方向交互过滤
                            val filterPopupView = DeviceFilterPopupView(
                                LayoutInflater.from(holder.context), holder.localVideoList?.deviceFilterInfo
                            )
                            filterPopupView.setListener(ClickListener2(holder))
                            filterPopupView.show((holder.context as Activity).window.decorView)
                        } else {
                            // Screen rotation has already been disabled before this early return.
                            if (holder.cloudFilterData == null) {
                                return
                            }
                            // filterData is copied from cloudFilterData on the first open only and
                            // then reused, so choices made in the dialog carry over to later
                            // opens.
                            if (holder.filterData == null) {
                                holder.filterData = holder.cloudFilterData?.copy()
                            }

                            //通用筛选
                            holder.mFilterPopupView = FilterDialog(holder.context, holder.filterData!!, holder.playDataInfo)
                            holder.mFilterPopupView!!.setListener(ClickListener3(holder))
                            holder.mFilterPopupView!!.show()
                        }
                    }
                    else {
                        //先屏蔽设备横竖屏
                        holder.playerActivity.disableSensorOrientation()
                        if (holder.allFilterData == null) {
                            return
                        }
                        // Same pattern as above: cloudFilter is copied once from allFilterData and
                        // kept as the backup the dialog edits. applyCloudFilter resets it to null
                        // when the filter yields no result list.
                        if (holder.cloudFilter == null) {
                            holder.cloudFilter = holder.allFilterData?.copy()
                        }
                        //通用筛选
                        holder.mFilterPopupView = FilterDialog(holder.context, holder.cloudFilter!!, holder.playDataInfo)
                        holder.mFilterPopupView!!.setListener(ClickListener4(holder))
                        holder.mFilterPopupView!!.updateFilterRule(holder.mCloudFilterErrorInfo)
                        holder.mFilterPopupView!!.show()
                    }
                }
                R.id.playback_cloudspace_btn -> {
                    HikStat.onEvent(13443)
                    //未激活套餐
                    if (!YsPlaybackPlugin.getPlaybackStaticInfo().activatedBackup) {
                        // With no backup plan activated and no activatedLinkto, the tap does
                        // nothing.
                        if (YsPlaybackPlugin.getPlaybackStaticInfo().activatedLinkto == null) {
                            return
                        }
                        holder.playbackCallback?.onShowCloudSpaceTry(false)
                    }
                    // 否则，跳转套餐详情
                    else {
                        RNUtils.openCloudSpaceDetail(holder.playerActivity, 11005)
                    }
                }
                //在线录像前往日历
                R.id.cloud_records_title -> {
                    HikStat.onEvent(13321)
                    holder.showCalendar(PlaybackType.CLOUD_PLAYBACK)
                }
                //本地录像前往日历
                R.id.local_records_title -> {
                    HikStat.onEvent(13384)
                    holder.showCalendar(PlaybackType.HISTORY_PLAYBACK)
                }
                //直播按钮
                R.id.liveplay_button -> {
                    HikStat.onEvent(13165)
                    holder.playbackCallback?.showLivePlayPlugin()
                }
            }

        }
    }

    private var dayPlayMode = false
    var localVideoList: YsPlaybackBusVideoListPage_old? = null
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    private var backupPlayDataInfo: IPlayDataInfo? = null
    val cloudCalendar: Calendar = Calendar.getInstance()
    val expireThreshold = 0
    private val endCalendar: Calendar = Calendar.getInstance()
    private var autoPlayback = false
    private var isFirstLoad = false
    val pagerList: ArrayList<View> = ArrayList()
    private var cloudFilterData: CommonFilterData? = null
    private var allFilterData: CommonFilterData? = null
    private var mCloudFilterErrorInfo: List<CloudRuleInfo.RuleErrorInfo>? = null

    //筛选弹窗对象
    var mFilterPopupView: FilterDialog? = null

    //实时通用筛选备份条件
    private var cloudFilter: CommonFilterData? = null

    //回放通用筛选备份条件
    private var filterData: CommonFilterData? = null

    var mPopupView: View? = null


    fun startPendingCloudPlayback() {
        // autoPlayback is a one-shot flag. It is cleared before anything else so the pending
        // playback runs at most once per arming.
        if (autoPlayback) {
            autoPlayback = false
            playbackCallback?.showPlaybackPlugin()

            //存在云录像，则跳转到录像时间并对齐，从该录像开始播放
            if (recordData.cloudFiles.size > 0) {
                // On first load playback starts at the last cloud file, otherwise at the first.
                // With files starting at 10:00, 11:00 and 12:00, a first load starts at 12:00 and
                // later calls start at 10:00.
                val startTime =
                    if (isFirstLoad) {
                        recordData.cloudFiles.last().startTime
                    } else {
                        recordData.cloudFiles.first().startTime
                    }

                cloudVideoList?.scrollToTime(startTime)
                cloudVideoList?.showOsdView(true)
                playbackViewVH?.onStopPlayback()
                // cloudType and checksum are taken from the last file in both cases, whichever
                // file supplied startTime.
                startPlaybackByType(
                    startTime,
                    PlaybackType.CLOUD_PLAYBACK,
                    recordData.cloudFiles.last().cloudType,
                    recordData.cloudFiles.last().checksum
                )
            }
            //不存在云录像，则停止播放
            else {
                playbackViewVH?.onStopPlayback()
                playbackViewVH?.onNoRecord(null, PlaybackType.CLOUD_PLAYBACK)
            }
        } else {
            recordData.cloudFiles.size
        }
    }

    /**
     * A null filter means "show all". Results are applied to recordData, the cloud list and the
     * shared static info (cloudFilter and hasCloudFile flags, osdTime) together so they stay in
     * step.
     */
    fun applyCloudFilter(commonFilterData: CommonFilterData?) {
        //没有云录像
        if (recordData.cloudFilesAll.isEmpty()) {
            showEmpty(PlaybackType.CLOUD_PLAYBACK)
        }
        //全部设置
        else if (commonFilterData == null) {
            YsPlaybackPlugin.getPlaybackStaticInfo().cloudFilter = false
            recordData.clearCloudFilter()
            cloudVideoList?.addVideoFiles(recordData.cloudFilesAll, cloudCalendar)
            cloudVideoList?.showVideoList()
            showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
            YsPlaybackPlugin.getPlaybackStaticInfo().hasCloudFile = recordData.cloudFilesAll.isNotEmpty()
            // osdTime of 0 is treated as unset. It is filled only once, from the last file of
            // recordData.cloudFiles as it stands after the filter is applied.
            if (YsPlaybackPlugin.getPlaybackStaticInfo().osdTime == 0L && !recordData.cloudFiles.isEmpty()) {
                YsPlaybackPlugin.getPlaybackStaticInfo().osdTime = recordData.cloudFiles.last().startTime
            }
        }
        //筛选条件
        else {
            val filterCloudFiles = FilterUtil.cloudFilter(recordData.cloudFilesAll, commonFilterData, playDataInfo)

            // A null result from FilterUtil is handled like "show all", and it also drops the
            // cloudFilter backup so the next dialog starts from allFilterData again.
            if (filterCloudFiles == null) {
                recordData.clearCloudFilter()
                val cloudFiles = recordData.cloudFilesAll
                cloudVideoList?.addVideoFiles(cloudFiles, cloudCalendar)
                cloudVideoList?.showVideoList()
                cloudFilter = null
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.getPlaybackStaticInfo().cloudFilter = false
                YsPlaybackPlugin.getPlaybackStaticInfo().hasCloudFile = recordData.cloudFilesAll.isNotEmpty()
                if (YsPlaybackPlugin.getPlaybackStaticInfo().osdTime == 0L && !recordData.cloudFiles.isEmpty()) {
                    YsPlaybackPlugin.getPlaybackStaticInfo().osdTime = recordData.cloudFiles.last().startTime
                }
            }
            //筛选结果为空
            else if (filterCloudFiles.isEmpty()) {
                // An empty list is still recorded as an active filter so recordData reports no
                // cloud files. autoPlayback is cleared so a pending start does not run against an
                // empty list.
                recordData.addCloudFilter(ArrayList())
                showFilterEmpty(PlaybackType.CLOUD_PLAYBACK)
                showLabelInfo("", PlaybackType.CLOUD_PLAYBACK)
                cloudVideoList?.showOsdView(false)
                autoPlayback = false
                YsPlaybackPlugin.getPlaybackStaticInfo().cloudFilter = true
                YsPlaybackPlugin.getPlaybackStaticInfo().hasCloudFile = false
            } else {
                recordData.addCloudFilter(filterCloudFiles)
                cloudVideoList?.addVideoFiles(filterCloudFiles, cloudCalendar)
                cloudVideoList?.showVideoList()
                showPlaybackLabel(PlaybackType.CLOUD_PLAYBACK)
                YsPlaybackPlugin.getPlaybackStaticInfo().cloudFilter = true
                YsPlaybackPlugin.getPlaybackStaticInfo().hasCloudFile = true
                if (YsPlaybackPlugin.getPlaybackStaticInfo().osdTime == 0L && !recordData.cloudFiles.isEmpty()) {
                    YsPlaybackPlugin.getPlaybackStaticInfo().osdTime = recordData.cloudFiles.last().startTime
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun loadRecyclerBinSuccess(cloudAdvertisingInfo: CloudAdvertisingInfo) {

    }

    /**
     * Pages are the prebuilt views in pagerList, so each view is its own page key. instantiateItem
     * adds it to the container and destroyItem removes it. Views are never inflated here.
     */
    inner class videoListPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return pagerList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pagerList[position])
            return pagerList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(pagerList[position])
        }
    }


}
