/*
 * Shows a bottom banner ad over a playing preview once the user has stopped touching the screen
 * for a wait period. Touch, orientation and play-state calls from the host either cancel or
 * reschedule one delayed runnable on a Handler. When that runnable fires, showAd asks AdSdk to
 * load into a container view that was added to the activity at construction. Load and close
 * callbacks slide the container in or out and update adEnable and adShowFlag, which gate every
 * public entry point. Closing the ad stores today's date, so an instance created later that day
 * starts with adEnable at 1 and never schedules.
 */
package com.videogo.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.videogo.adsdk.AdSdk
import com.videogo.adview.CommonAdView
import com.videogo.commonad.CommonAdViewConfig
import com.videogo.commonad.CommonAdViewHolder
import com.videogo.listener.LoadCommonAdViewListener
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerrouter.R
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class YsPreviewBackAdComponent(val activity: Activity) {
    /**
     * Only state 0 lets touches or play changes schedule the ad. State 1 is set after a close or a
     * failed load, and only setAdEnable moves between 0 and 2.
     */
    private var adEnable: Int //0开启，1关闭后展示广告，2广告彻底关闭，用户可设置不展示广告
    private var playStatus: Int = 3 //3暂停 1 播放
    /**
     * AdSdk is created on first use, through getAdSdk, when an ad is first loaded.
     */
    private val adSdkLazy = lazy {
        AdSdk()
    }
    private var vertical: Boolean
    private val adContainer: ViewGroup
    private val handler = Handler()
    /**
     * Set in init to at least 5000 ms.
     */
    private var adWaitTime = 0L
    /**
     * True from posting hideRunnable until it runs or is removed; ACTION_MOVE checks it so that it
     * cancels only when a show is pending.
     */
    private var adTaskExecute = false
    /**
     * Loading is asynchronous, so the flag is already false before any load callback arrives.
     */
    private val hideRunnable: Runnable = Runnable {
        showAd()
        adTaskExecute = false
    }
    /**
     * True while the ad is on screen; while it is set, touches and play changes schedule nothing.
     */
    private var adShowFlag = false
    /**
     * Today as yyyy-MM-dd, compared as a string against the stored close date.
     */
    private val todayDate: String

    /**
     * Binds the ad to adContainer at full screen width and hands the config to AdSdk; the
     * container only becomes visible through the callbacks below.
     */
    private fun showAd() {
        val config = CommonAdViewConfig.Builder().setAdContainer(adContainer)
            .setAdLayout(CommonAdViewHolder.COMMON_AD_STYLE_A).setSlotId(396).setAdPos(2)
            .setAdWidth(LocalInfo.getInstance().screenWidth).setShowAdLabel(false)
            .setOnAdCloseListener(object : CommonAdViewConfig.OnAdCloseListener {
                override fun onAdClose() {
                    // Slides the container down by 150 dp, the same offset the slide-in starts
                    // from, before hiding it.
                    val translateAnimation = TranslateAnimation(
                        0f, 0f, 0f,
                        CommonUtils.dip2px(activity, 150f).toFloat()
                    )
                    translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            adContainer.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                    })
                    translateAnimation.duration = 600
                    // Made visible first so the slide-out is drawn; onAnimationEnd then hides the
                    // container.
                    adContainer.visibility = View.VISIBLE
                    adContainer.startAnimation(translateAnimation)
                    adShowFlag = false
                    // Persisting the date makes init start in state 1 for any instance created
                    // later the same day.
                    PlayDataVariable.PREVIEW_BACK_AD_CLOSE.set(todayDate)
                    adEnable = 1
                    HikStat.onEvent(18193)
                }

            }).setShowAdReasonPopup(false).setLoadCommonAdViewListener(object :
                LoadCommonAdViewListener() {
                override fun onShowAD(commonAdViewList: MutableList<CommonAdView>?) {
                }

                override fun onADLoaded() {
                    adTaskExecute = false
                    // A load that finishes in landscape shows nothing and leaves adShowFlag false,
                    // so a later touch-up in portrait can schedule another load.
                    if (!vertical) {
                        return
                    }
                    val translateAnimation = TranslateAnimation(
                        0f, 0f,
                        CommonUtils.dip2px(activity, 150f).toFloat(), 0f
                    )
                    translateAnimation.duration = 600
                    adContainer.visibility = View.VISIBLE
                    adContainer.startAnimation(translateAnimation)
                    adShowFlag = true
                }

                // No ad is available, so state 1 blocks further scheduling for this instance;
                // nothing is persisted, so the next instance tries again.
                override fun onNoShowAD() {
                    adTaskExecute = false
                    adEnable = 1
                }

                override fun onADClicked() {
                    super.onADClicked()
                    HikStat.onEvent(18192)
                }
            }).build()
        getAdSdk().loadCommonAdView(activity, config)
    }

    /**
     * adContainer and todayDate are vals that are assigned here, and they must be set before
     * anything in this block reads them.
     */
    init {
        val layoutInflater = LayoutInflater.from(activity)
        adContainer =
            layoutInflater.inflate(R.layout.preview_back_ad_layout, null, false) as ViewGroup
        val timeInt = GrayConfigType.LIVE_PLAY_AD_WAIT_TIME.getIntConfig()
        // Example: a configured 3000 ms becomes 5000 ms, while 8000 ms stays 8000 ms.
        adWaitTime = if (timeInt > 5 * 1000) timeInt.toLong() else 5 * 1000L
        val height = CommonUtils.dip2px(activity, 100f)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        // The margins are 10 dp at each side and 50 dp at the bottom; with bottom gravity, the 100
        // dp container sits 50 dp above the bottom edge.
        layoutParams.setMargins(
            CommonUtils.dip2px(activity, 10f),
            CommonUtils.dip2px(activity, 150f),
            CommonUtils.dip2px(activity, 10f),
            CommonUtils.dip2px(activity, 50f)
        )
        layoutParams.gravity = Gravity.BOTTOM
        activity.addContentView(adContainer, layoutParams)
        val previewCloseDate = PlayDataVariable.PREVIEW_BACK_AD_CLOSE.get()
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        todayDate = df.format(Date())
        // If the ad was already closed today, start in state 1; otherwise start enabled.
        adEnable = if (TextUtils.equals(previewCloseDate, todayDate)) 1 else 0
        vertical = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Stays hidden until an ad actually loads in portrait.
        adContainer.visibility = View.GONE
    }

    /**
     * Ignored unless adEnable is 0, so vertical is only updated while enabled. Turning back to
     * portrait re-shows an ad that is already loaded without reloading it.
     */
    fun changeScreen(isVertical: Boolean) {
        if (adEnable != 0) {
            return
        }
        vertical = isVertical
        if (vertical && adShowFlag) {
            adContainer.visibility = View.VISIBLE
        } else {
            adContainer.visibility = View.GONE
        }
        // Landscape drops any pending show; returning to portrait does not reschedule by itself,
        // which waits for the next touch-up or play change.
        if (!isVertical) {
            handler.removeCallbacks(hideRunnable)
            adTaskExecute = false
        }
    }

    /**
     * DOWN and MOVE cancel a pending show, and UP or CANCEL restart the wait; nothing happens
     * while disabled or while an ad is already shown.
     */
    fun onTouch(touchEvent: MotionEvent?) {
        if (adEnable != 0) {
            return
        }
        if (adShowFlag) {
            return
        }
        if (touchEvent?.action == MotionEvent.ACTION_DOWN) {
            //触摸之后停止广告
            handler.removeCallbacks(hideRunnable)
            adTaskExecute = false
        }
        if (touchEvent?.action == MotionEvent.ACTION_MOVE) {
            //触摸之后停止广告, 防止delay移动没有改变状态
            if (adTaskExecute) {
                handler.removeCallbacks(hideRunnable)
                adTaskExecute = false
            }
        }
        // Example: with adWaitTime at 5000, lifting a finger at time t while playing in portrait
        // shows the ad at t+5000, unless another touch cancels it first.
        if (touchEvent?.action == MotionEvent.ACTION_CANCEL || touchEvent?.action == MotionEvent.ACTION_UP) {
            //回到播放中, 等待adWaitTime后展示，暂停状态不展示
            if (this.playStatus == 1 && vertical) {
                // Removing first keeps a single pending runnable, so each touch-up restarts the
                // full wait.
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(hideRunnable, adWaitTime)
                adTaskExecute = true
            }
        }
    }

    fun getAdSdk(): AdSdk {
        return adSdkLazy.value
    }

    /**
     * Only cancels a pending show; the container stays attached to the activity.
     */
    fun release() {
        handler.removeCallbacks(hideRunnable)
        adTaskExecute = false
    }

    /**
     * Toggles only between 0 and 2, so state 1 is left unchanged. Re-enabling schedules nothing;
     * the next touch-up or play change does that.
     */
    fun setAdEnable(enable: Boolean) {
        if (adEnable == 2 && enable) {
            adEnable = 0
        } else if (adEnable == 0 && !enable) {
            adEnable = 2
            handler.removeCallbacks(hideRunnable)
            adTaskExecute = false
            adContainer.visibility = View.GONE
        }
    }

    /**
     * The new status is stored even while disabled, so later touch-ups see it. Repeating the same
     * status does nothing, and only a change to 1 in portrait, with no ad shown, schedules the ad.
     */
    fun updatePlayStatus(playStatus: Int) {
        if (this.playStatus == playStatus) return
        this.playStatus = playStatus
        if (adEnable != 0) {
            return
        }
        if (adShowFlag) {
            return
        }
        if (this.playStatus == 1 && vertical) {
            //回到播放中, 等待adWaitTime后展示，暂停状态不展示
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, adWaitTime)
            adTaskExecute = true
        }
    }

}
