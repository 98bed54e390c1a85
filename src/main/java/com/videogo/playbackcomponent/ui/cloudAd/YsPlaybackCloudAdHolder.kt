/*
 * Shows a one-line cloud storage banner on the playback panel, either warning that the service is
 * about to expire or that it has expired. The constructor inflates and binds the view, copies the
 * status and day count from playDataInfo, hides the banner, and then picks at most one popup. Each
 * popup first asks needShowPopup, which limits display to once per calendar day per device serial
 * using timestamps kept in PlayBackVariable caches. Tapping the text or the close button writes
 * the current time into that cache, so the banner stays hidden for the rest of the day.
 */
package com.videogo.playbackcomponent.ui.cloudAd

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.cache.PlayBackCacheData
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.config.bean.CloudShareConfig
import com.videogo.playbackcomponent.ui.holder.YsCommonHolder
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil

import java.util.Calendar

class YsPlaybackCloudAdHolder (private val context: Context, private val playDataInfo: IPlayDataInfo, inflater: LayoutInflater, parent: ViewGroup) :
    YsCommonHolder() {

    @BindView(R2.id.main_layout)
    lateinit var mMainLayout: FrameLayout

    @BindView(R2.id.cloud_ad_tv)
    lateinit var mCloudAdTv: TextView

    @BindView(R2.id.close_btn)
    lateinit var mCloseBtn: ImageView

    private val TAG = "Playback_YsPlaybackCloudAdHolder"

    // 过期天数下限
    private val EXPIRED_MIN_DAY = -30

    // 过期天数上限
    private val EXPIRED_MAX_DAY = -7;

    /**
     * Snapshot filled by initData; 1 leads to the will-expire popup and 2 to the expired popup,
     * and other values show nothing.
     */
    private var CloudStatus = 1
    private var CloudValidDays = 0

    /**
     * ButterKnife.bind must run after mRootView is inflated, because every lateinit view below is
     * read from it.
     */
    init {
        mRootView = inflater.inflate(R.layout.playback_cloudad_view, parent, false)

        ButterKnife.bind(this, mRootView)

        initData()

        mMainLayout.visibility =  View.GONE
        if (CloudStatus == 1 && CloudValidDays <= CloudShareConfig.cloudWillExpireTipsDay) {
            showCloudWillExpirePopup(playDataInfo.cloudExpireDay)
        }
        else if (CloudStatus == 2 && CloudValidDays >= EXPIRED_MAX_DAY) {
            showCloudExpirePopup()
        }
    }

    /**
     * true：可以弹窗
     * false：不弹窗
     *
     */
    private fun needShowPopup(
        showType: PlayBackCacheData<Long?>,
        needUpdate: Boolean,
        distance: Int
    ): Boolean {
        if (playDataInfo.isShare) {
            return false
        }
        if (distance <= 0) {
            return false
        }
        val showTimeKey: String? = playDataInfo.getPlayDeviceSerial()
        // A null serial falls back to an empty key, so all devices without a serial share one
        // timestamp.
        val tipsShowTime = showType[showTimeKey ?: ""] as Long
        val currentTime = System.currentTimeMillis()
        var canShowPopup = false
        if (tipsShowTime == 0L) {
            // 从来没有弹过窗口，可以弹窗
            canShowPopup = true
        } else {
            // Measures from the end of today rather than from now, so with distance 1 any time
            // stored before today qualifies. For example, a timestamp from yesterday at 10:00 is
            // about 38 h old, which is at least 24 h, so the popup shows. A timestamp from today
            // at 10:00 is about 14 h old, so it does not.
            val tipsShowCalendar = Calendar.getInstance()
            tipsShowCalendar.timeInMillis = currentTime
            // 将当前时间设置成23:59:59
            tipsShowCalendar[Calendar.HOUR_OF_DAY] = 23
            tipsShowCalendar[Calendar.MINUTE] = 59
            tipsShowCalendar[Calendar.SECOND] = 59
            val timeDiff = tipsShowCalendar.timeInMillis - tipsShowTime
            // 距离上次设置时间不少于distance天才可以展示
            if (timeDiff >= 1000 * 60 * 60 * 24 * distance) {
                canShowPopup = true
            }
        }
        return canShowPopup
    }

    /**
     * 云存储即将过期弹窗（CloudStatus == 1的情况）
     * @param cloudExpiredDays 距离过期天数
     */
    fun showCloudWillExpirePopup(cloudExpiredDays: Int) {
        // 设置不提示，则返回
        if (CloudShareConfig.cloudWillExpireTipsDay == 0) return
        // Expired or zero-day values go through showCloudExpirePopup instead.
        if (cloudExpiredDays <= 0) return
        if (!needShowPopup(PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME, true, 1)) return

        HikStat.onEvent(13444)
        mCloudAdTv.setText(context.getString(R.string.playback_component_cloud_will_expire, cloudExpiredDays))
        // Tapping the banner hides it at once with no animation, opens the cloud service page, and
        // starts the one-day suppression.
        mCloudAdTv.setOnClickListener {
            HikStat.onEvent(13445)
            mMainLayout.visibility =  View.GONE
            startCloudService()
            PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.getPlayDeviceSerial(),
                System.currentTimeMillis()
            )
        }
        // Closing collapses the banner with an animation and records the same timestamp, so
        // dismissing also suppresses it until the next day.
        mCloseBtn.setOnClickListener {
            HikStat.onEvent(13446)
            hideWithAnimation()
            PlayBackVariable.CLOUD_WILLEXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.getPlayDeviceSerial(),
                System.currentTimeMillis()
            )
        }
        mMainLayout.visibility = View.VISIBLE
    }

    /**
     * 读取云存储状态和剩余天数
     */
    fun initData() {
        // Only the constructor calls this, so these fields do not change if playDataInfo changes
        // later.
        CloudStatus = playDataInfo.cloudStatus
        CloudValidDays = playDataInfo.cloudExpireDay

        LogUtil.debugLog(TAG, "initData. cloudStatus $CloudStatus, cloudValidDays $CloudValidDays")
    }

    fun startCloudService() {
        RNUtils.startCloudService(context, 31, 2043, playDataInfo)
    }

    /**
     * 回看面板弹出云存储过期弹窗
     */
    fun showCloudExpirePopup() {
        if (!needShowPopup(PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME, true, 1)) {
            return
        }

        HikStat.onEvent(13447)
        mCloudAdTv.setText(context.getText(R.string.playback_component_cloud_expired_on_locallayout))
        mCloudAdTv.setOnClickListener {
            HikStat.onEvent(13448)
            mMainLayout.visibility =  View.GONE
            startCloudService()
            PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.getPlayDeviceSerial(),
                System.currentTimeMillis()
            )
        }
        mCloseBtn.setOnClickListener {
            HikStat.onEvent(13449)
            hideWithAnimation()
            PlayBackVariable.CLOUD_EXPIRE_POPUP_SHOW_TIME.set(
                playDataInfo.getPlayDeviceSerial(),
                System.currentTimeMillis()
            )
        }
        mMainLayout.visibility = View.VISIBLE
    }

    /**
     * Meant to be called from outside. It covers the part of the expired range that the
     * constructor skips.
     */
    fun showExpireByHasCloud() {
        LogUtil.debugLog(TAG, "showExpireByHasCloud. cloudStatus $CloudStatus, cloudValidDays $CloudValidDays")
        // Matches expiries between 8 and 30 days old. For example, -10 qualifies, while -5
        // (handled in the constructor) and -31 do not.
        if (CloudStatus == 2 && CloudValidDays < EXPIRED_MAX_DAY && CloudValidDays >= EXPIRED_MIN_DAY) {
            // 过期天数在范围内时，由 needShowPopup 判断是否弹出过期窗口
            showCloudExpirePopup()
        }
    }

    fun hideWithAnimation() {
        // Animates from the current measured height to 0 over 300 ms. Each frame writes the value
        // back into layoutParams.height, so the layout shrinks step by step.
        val animator = ValueAnimator.ofInt(mMainLayout.height,0)
        animator.duration = 300
        animator.addUpdateListener {
            val layoutParams = mMainLayout.layoutParams
            layoutParams.height = it.animatedValue as Int
            mMainLayout.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Sets the banner to GONE only after the collapse finishes, so the shrinking stays
            // visible until the end.
            override fun onAnimationEnd(animation: Animator) {
                mMainLayout.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        animator.start()
    }
}
