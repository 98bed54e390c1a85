package com.videogo.playbackcomponent.ui.bus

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
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.videogo.back.R
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.data.filter.CommonFilterData
import com.videogo.playbackcomponent.ui.Contract.YsPlaybackBusContract
import com.videogo.playbackcomponent.ui.fec.FecSelectFragment
import com.videogo.playbackcomponent.ui.fec.FecSelectOperationListener
import com.videogo.playbackcomponent.ui.playbackOld.YsBusHolderBase
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewVHInterface
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import java.util.Calendar

// This file shows part of the class YsPlaybackBusHolder_old. This part builds the empty-list and
// filter tips, the label text, the FEC selection view, the local red dot and the layout switches.
// Used here, declared in other parts:
//   needShowPopup(showType: PlayBackCacheData<Long>, needUpdate: Boolean, distance: Int): Boolean
//   closeFecSelectView()
//   showShareEmpty(playbackType: PlaybackType)
//   openCloudCalendar()
class YsPlaybackBusHolder_old : YsBusHolderBase() ,YsPlaybackBusContract.view, YsPlaybackBusVideoListPage_old.BusVideoListPageListener_old,View.OnClickListener,ViewPager.OnPageChangeListener{
    private val TAG = "Playback_YsPlaybackBusHolder"

    @BindView(R.id.playback_bus_fragment_layout)
    lateinit var mBusFragmentLayout : FrameLayout

    @BindView(R.id.cloud_list_back)
    lateinit var mCloudListBtn : ImageView

    @BindView(R.id.cloud_space)
    lateinit var mCloudSpaceBtn : ImageView

    @BindView(R.id.cloud_title_layout)
    lateinit var mCloudTitleLayout : ConstraintLayout

    @BindView(R.id.playback_videolist_localtitle_reddot)
    lateinit var mLocalReddot : View

    @BindView(R.id.local_title_layout)
    lateinit var mLocalTitleLayout : ConstraintLayout

    @BindView(R.id.cloud_time_tips)
    lateinit var mCloudVideosInfoTextView : TextView

    @BindView(R.id.playback_filter)
    lateinit var mFilterBtn : TextView

    @BindView(R.id.local_time_tips)
    lateinit var mLocalVideosInfoTextView : TextView
    lateinit var context: Context
    lateinit var playDataInfo: IPlayDataInfo
    lateinit var cloudCalendar: Calendar
    lateinit var endCalendar: Calendar
    var dayPlayMode: Boolean = false
    var cloudSpaceVisibility = View.VISIBLE
    var filterVisible = false
    var cloudStates = 0
    var playbackViewVH : YsPlaybackViewVHInterface? = null
    var cloudVideoList: YsPlaybackBusVideoListPage_old? = null
    var localVideoList: YsPlaybackBusVideoListPage_old? = null

    //回放数据列表
    fun showEmpty(playbackType: PlaybackType){
        var inflater = LayoutInflater.from(context)
        // The view is inflated with no parent, so layout params on the root of the layout file are
        // dropped and the list page decides how to place it.
        var tips: View = inflater.inflate(R.layout.playback_videolist_empty_layout, null as ViewGroup?)
        var empty_lastday = tips.findViewById<View>(R.id.empty_lastday) as TextView
        var empty_nextDay = tips.findViewById<View>(R.id.empty_nextDay) as TextView
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((cloudCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( cloudCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( cloudCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                cloudVideoList?.showTipsLayout(tips)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((endCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( endCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( endCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE

                localVideoList?.showTipsLayout(tips)
            }

            else -> {
            }
        }
        // The listeners read cloudVideoList or localVideoList when clicked, not when created. A
        // page that is null by then makes the click do nothing, and any other playback type is
        // also ignored.
        empty_lastday.setOnClickListener(ShowEmptyLastDayListener(this, playbackType))
        empty_nextDay.setOnClickListener(ShowEmptyNextDayListener(this, playbackType))

    }
    class ShowEmptyLastDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.lastDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.lastDayClick()
                }

                else -> {
                }
            }
        }
    }
    class ShowEmptyNextDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.nextDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.nextDayClick()
                }

                else -> {
                }
            }
        }
    }

    var fecSelectFragment: FecSelectFragment? = null
    var allFilterData: CommonFilterData? = null
    var hasFilterChanged = false
    /**
     * Works as a toggle. A non-null fecSelectFragment means the panel is open, so a second call
     * closes it.
     */
    override fun showFecSelectView() {
        if (fecSelectFragment != null) {
            closeFecSelectView()
        } else {
            mBusFragmentLayout.visibility = View.VISIBLE
            fecSelectFragment = FecSelectFragment()
            // The fragment starts from the last correction and place modes and the supported types
            // of the current device.
            fecSelectFragment!!.setFecInfo(playDataInfo.lastFecCorrectMode, playDataInfo.lastFecPlaceMode, playDataInfo.supportFecCeilingCorrectType(), playDataInfo.supportFecWallCorrectType())
            fecSelectFragment!!.setFecSelectOperationListener(object : FecSelectOperationListener {
                override fun onFecModeCheck(placeMode: Int, correctMode: Int) {
                    playbackViewVH?.changeFecMode(placeMode, correctMode)
                }

                override fun onFecSelectClose() {
                    closeFecSelectView()
                }
            })
            try {
                // The context must be a FragmentActivity. A failed cast or transaction is only
                // logged, and the panel state that follows does not change.
                val fm = (context as FragmentActivity).supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.add(
                    R.id.playback_bus_fragment,
                    fecSelectFragment!!
                )
                transaction.show(fecSelectFragment!!)
                // commitAllowingStateLoss does not throw after the activity has saved its state,
                // but such a commit can be lost if the activity is restored.
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            playbackViewVH?.setFecViewShow(true)
        }
    }

    //回放数据列表
    fun showFilterEmpty(playbackType: PlaybackType){
        var inflater = LayoutInflater.from(context)
        var tips: View = inflater.inflate(R.layout.playback_videolist_empty_layout, null as ViewGroup?)
        var empty_lastday = tips.findViewById<View>(R.id.empty_lastday) as TextView
        var empty_nextDay = tips.findViewById<View>(R.id.empty_nextDay) as TextView
        var ivImage = tips.findViewById<View>(R.id.tips_imgview) as ImageView
        var tvTitle = tips.findViewById<View>(R.id.videolist_empty_title) as TextView
        var tvSubTitle = tips.findViewById<View>(R.id.videolist_empty_subtitle) as TextView
        tvTitle.text = context.getString(R.string.playback_filter_nocloud)
        // The image is hidden by default and shown again only for history playback. The subtitle
        // is shown only for cloud playback.
        ivImage.visibility = View.GONE
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((cloudCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( cloudCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( cloudCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                tvSubTitle.visibility = View.VISIBLE
                cloudVideoList?.showTipsLayout(tips)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                var nowCal = Calendar.getInstance()
                //Calendar用于比较天数是否相同
                if((endCalendar.get(Calendar.YEAR)==nowCal.get(Calendar.YEAR))&&( endCalendar.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH))&&( endCalendar.get(Calendar.DATE)==nowCal.get(Calendar.DATE)))
                    empty_nextDay.visibility = View.GONE
                // The drawable is set as the background, not the image source.
                ivImage.setBackgroundResource(R.drawable.choose_empty_2x)
                ivImage.visibility = View.VISIBLE

                localVideoList?.showTipsLayout(tips)
            }

            else -> {
            }
        }
        empty_lastday.setOnClickListener(ShowFilterEmptyLastDayListener(this, playbackType))
        empty_nextDay.setOnClickListener(ShowFilterEmptyNextDayListener(this, playbackType))

    }
    class ShowFilterEmptyLastDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.lastDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.lastDayClick()
                }

                else -> {
                }
            }
        }
    }
    class ShowFilterEmptyNextDayListener(var mBusHolder: YsPlaybackBusHolder_old, var playbackType: PlaybackType):View.OnClickListener{
        override fun onClick(v: View?) {
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mBusHolder.cloudVideoList?.nextDayClick()
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mBusHolder.localVideoList?.nextDayClick()
                }

                else -> {
                }
            }
        }
    }

    fun showLabelInfo(strLabel: String, playbackType: PlaybackType){
        if (strLabel.length > 0) {
            val controlStr = context.getString(R.string.playback_clickto_cloudlist)
            val index = strLabel.indexOf(controlStr)
            // The click span is added only when the link text starts after index 0, so a label
            // that is just that text, or starts with it, goes to the digit-colouring branch
            // instead.
            if (index > 0) {
                val builder = SpannableStringBuilder()
                builder.append(strLabel)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openCloudCalendar()
                    }

                    //设置文件颜色
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(
                            context,
                            R.color.color_select
                        )
                        ds.isUnderlineText = false
                    }
                }
                // The span starts one character after the match and runs to the end of the label.
                // For a 20-character label with the link text at index 12, characters 13 to 19 are
                // clickable.
                builder.setSpan(
                    clickableSpan,
                    index + 1,
                    strLabel.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                when (playbackType) {
                    PlaybackType.CLOUD_PLAYBACK -> {
                        mCloudVideosInfoTextView .text = builder
                        // Only the cloud text view gets LinkMovementMethod, which is what passes
                        // taps to a ClickableSpan. The history view shows the same coloured text
                        // without that movement method.
                        mCloudVideosInfoTextView .movementMethod = LinkMovementMethod.getInstance()
                    }
                    PlaybackType.HISTORY_PLAYBACK -> {
                        mLocalVideosInfoTextView .text = builder
                    }

                    else -> {
                    }
                }
            } else {
                val builder = SpannableStringBuilder()
                builder.append(strLabel)
                // Each digit gets its own one-character colour span. For "12 clips", spans cover
                // 0..1 and 1..2, and the other characters keep the default colour.
                for (i in strLabel.indices) {
                    if (Character.isDigit(strLabel[i])) {
                        val colorSpan = ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.c33
                            )
                        )
                        builder.setSpan(colorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                when (playbackType) {
                    PlaybackType.CLOUD_PLAYBACK -> {
                        mCloudVideosInfoTextView .text = builder
                    }

                    PlaybackType.HISTORY_PLAYBACK -> {
                        mLocalVideosInfoTextView .text = builder
                    }

                    else -> {
                    }
                }
            }
        } else {
            // An empty label is set as-is, which clears any earlier spanned text from the view.
            when (playbackType) {
                PlaybackType.CLOUD_PLAYBACK -> {
                    mCloudVideosInfoTextView .text = strLabel
                }

                PlaybackType.HISTORY_PLAYBACK -> {
                    mLocalVideosInfoTextView .text = strLabel
                }

                else -> {
                }
            }
        }
    }

    fun showLocalExceptionReddot() {
        // needShowPopup reads LOACL_DEVICEEXCEPTION_REDDOT_TIME with a distance of 1 and decides
        // whether the dot is due again. If it returns false, the dot keeps its current visibility.
        if (!needShowPopup(PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME, false, 1)) {
            return
        }
        mLocalReddot.visibility = View.VISIBLE
    }

    /** 显示本地回放界面  */
    fun showLocalLayout(){
        // The dismiss time is stored per device serial only when the dot was actually showing.
        // needShowPopup reads this time later, so opening the local tab again without a dot does
        // not move the next showing.
        if (mLocalReddot.getVisibility() == View.VISIBLE) {
            mLocalReddot.setVisibility(View.GONE)
            PlayBackVariable.LOACL_DEVICEEXCEPTION_REDDOT_TIME.set(
                playDataInfo.getPlayDeviceSerial(), System.currentTimeMillis()
            )
        }

        mCloudListBtn.setVisibility(View.GONE)

        mFilterBtn.setVisibility(if (filterVisible) View.VISIBLE else View.GONE)

        mCloudSpaceBtn.setVisibility(cloudSpaceVisibility)
        if (cloudSpaceVisibility == View.VISIBLE) {
            // This stat event fires each time the local layout opens with the cloud-space button
            // visible, not once per session.
            HikStat.onEvent(13442)
        }

        // INVISIBLE keeps the cloud title's space in the layout, unlike GONE, so the local title
        // takes its place without a shift.
        mCloudTitleLayout.setVisibility(View.INVISIBLE)
        mLocalTitleLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Shows a React card in the cloud list in place of the empty tips. cloudStates is only logged
     * here.
     */
    fun showNoCloudVideoRNLayout() {
        LogUtil.debugLog(
            TAG,
            "showNoCloudVideoRNLayout " + playDataInfo.getPlayDeviceSerial() + ", mCloudStates " + cloudStates
        )
        val inflater = LayoutInflater.from(context)
        val tips: ViewGroup =
            inflater.inflate(R.layout.playback_videolist_rn_layout, null) as ViewGroup
        val initialProperties = Bundle()
        // These properties reach the card as its initial props: the current channel, and a flag
        // that asks it to show the introduction.
        initialProperties.putInt("channelNo", playDataInfo.getPlayChannelNo())
        initialProperties.putBoolean("isShowIntroduce", true)
        val reactBean = EZReactCardBean(
            LocalInfo.getInstance().servAddr, "ServiceAddIndex", "StatusHolder", null,
            playDataInfo.getPlayDeviceSerial(), null, null, null, initialProperties
        )
        tips.addView(EZReactCardView.initCard(context, reactBean))
        cloudVideoList?.showRnLayout(tips)
    }

    fun showNoSDCard() {
        // Checks run in a fixed order: pet feeder first, then shared device, then hard disk versus
        // SD card. A shared pet feeder therefore gets the no-support view.
        if (playDataInfo.isPetFeeder()) {
            showNoSupportLocal()
            return
        }
        if (playDataInfo.isShare) {
            showShareEmpty(PlaybackType.HISTORY_PLAYBACK)
            return
        }
        HikStat.onEvent(13391)
        val inflater = LayoutInflater.from(context)
        val nosd =
            inflater.inflate(R.layout.playback_videolist_local_sdtips, null as ViewGroup?)
        val tvTips = nosd.findViewById<View>(R.id.tips_layout_tvmain) as TextView
        val tvTipssub = nosd.findViewById<View>(R.id.tips_layout_tvsub) as TextView
        val btnBind = nosd.findViewById<View>(R.id.tips_layout_btn) as Button
        // Devices with a hard disk get a single main message, with the subtitle and the bind
        // button removed.
        if (playDataInfo.isHardDisk()) {
            tvTips.text = context.getString(R.string.local_sd_nodisk)
            tvTipssub.setVisibility(View.GONE)
            btnBind.setVisibility(View.GONE)
        } else {
            btnBind.setOnClickListener(YsPlaybackBusHolder_old.ShowNoSDCardListener(this))
        }
        localVideoList?.showTipsLayout(nosd)
    }
    class ShowNoSDCardListener(var mBusHolder: YsPlaybackBusHolder_old):View.OnClickListener{
        override fun onClick(v: View?) {
        }
    }

    /**
     * Replaces the local list content with a fixed no-support layout, which has no buttons to
     * wire.
     */
    fun showNoSupportLocal() {
        val inflater = LayoutInflater.from(context)
        val nosdLayout: View = inflater.inflate(
            R.layout.playback_videolist_nosupportlocal_layout,
            null
        )

        localVideoList?.showTipsLayout(nosdLayout)
    }

    /**
     * Always passes true, so this only turns the OSD view on for the chosen list. Other playback
     * types are ignored.
     */
    override fun showOsdView(playbackType: PlaybackType) {
        when (playbackType) {
            PlaybackType.CLOUD_PLAYBACK -> {
                 cloudVideoList?.showOsdView(true)
            }

            PlaybackType.HISTORY_PLAYBACK -> {
                 localVideoList?.showOsdView(true)
            }

            else -> {
            }
        }
    }
}
