/*
 * Binds one DVR playback tile's views and turns player-state calls into visibility and status
 * changes on them. It forwards taps and texture lifecycle events to a listener. ButterKnife
 * binding in the init block must run before any view field is read. The listener is set later and
 * may be absent, so every forward uses safe calls. A Handler shared by showDeviceName,
 * hideDeviceName and release drives a five-second auto-hide of the floating name. The cover stays
 * over the video until playSuccess fades it out.
 */
package com.videogo.live.dvr.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationType
import com.videogo.live.widget.PlayItemSelectView
import com.videogo.live.widget.PlayItemStatusView

class DvrPlayerItemViewHolder(private val mActivity: Activity, override val rootView: View) : DvrItemViewHolder, TextureView.SurfaceTextureListener, PlayItemStatusView.OnStatusClickListener {

    @BindView(R2.id.selectView)
    lateinit var selectView: PlayItemSelectView

    @BindView(R2.id.textureView)
    lateinit var textureView: TextureView

    @BindView(R2.id.cover)
    lateinit var cover: ImageView

    @BindView(R2.id.playStatusView)
    lateinit var playStatusView: PlayItemStatusView

    @BindView(R2.id.debugInfo)
    lateinit var debugInfo: TextView

    @BindView(R2.id.recordStatus)
    lateinit var recordStatus: TextView

    @BindView(R2.id.floatName)
    lateinit var floatName: TextView

    /**
     * The previous selection and window count are cached so changeItemStatus touches selectView
     * only when a value actually changes; floatShowFlag records whether the floating name is up,
     * for itemConfirm's toggle.
     */
    private var selected = false
    private var windowCount = 1
    private var floatShowFlag = false

    /**
     * One shared instance is needed so removeCallbacks in showDeviceName can cancel an earlier
     * pending hide.
     */
    private val hideName: Runnable = Runnable {
        hideDeviceName()
    }

    /**
     * Handler() binds to the looper of whichever thread first reads this property.
     */
    private val mainHandler by lazy {
        Handler()
    }

    private var listener: DvrPlayerItemViewListener? = null

    init {
        // Must precede the next two lines, because reading a lateinit view before binding throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, rootView)

        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    /**
     * Resets the tile to an idle look: a blank cover tinted with the item background, no record or
     * debug text and an empty name. It then runs changeItemStatus(false, 1), which also schedules
     * a name auto-hide.
     */
    override fun init() {
        debugInfo.visibility = View.GONE
        cover.visibility = View.VISIBLE
        cover.setImageDrawable(null)
        cover.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.live_dvr_player_item_bg))
        recordStatus.visibility = View.GONE
        playStatusView.setStatusType(2)
        floatName.text = ""

        changeItemStatus(false, 1)
    }

    override fun showDeviceName() {
        floatShowFlag = true
        // Cancelling before posting restarts the 5000 ms timer, so repeated calls extend the
        // display instead of stacking hides.
        mainHandler.removeCallbacks(hideName)
        floatName.visibility = View.VISIBLE
        mainHandler.postDelayed(hideName, 5000)
    }

    override fun hideDeviceName() {
        floatShowFlag = false
        // Passing null clears every pending callback on this handler, not only hideName.
        mainHandler.removeCallbacksAndMessages(null)
        floatName.visibility = View.GONE
    }

    override fun setPlayerItemViewListener(listener: DvrPlayerItemViewListener) {
        this.listener = listener
    }

    override fun release() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    override val playSurfaceView: SurfaceView?
        get() = null

    override val playerTextureView: TextureView?
        get() = textureView

    override val fecView: Array<TextureView>
        get() = arrayOf()

    override fun changeFecView(correctMode: Int) {

    }

    /**
     * A null bitmap clears the image but keeps the cover visible over its background colour.
     */
    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = View.VISIBLE
        cover.setImageBitmap(bitmap)
    }

    /**
     * TextureView.getBitmap returns a snapshot of the current frame, or null when the surface is
     * not available.
     */
    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap

    override fun itemConfirm() {
        if (floatShowFlag) {
            hideDeviceName()
        } else {
            showDeviceName()
        }
    }

    /**
     * Example: moving from 1 to 4 windows shows selectView, and a later call with 4 again leaves
     * its visibility alone. The window mode is 101 for 1 or 4 windows and 100 otherwise, so 9
     * windows gives 100. Every call also re-shows the name.
     */
    override fun changeItemStatus(selected: Boolean, windowCount: Int) {
        if (windowCount != this.windowCount) {
            selectView.visibility = if (windowCount != 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // True only when the new selection differs from the stored one.
        if (this.selected == !selected) {
            selectView.isSelected = selected
        }
        this.selected = selected
        this.windowCount = windowCount

        playStatusView.setWindowMode(if (windowCount != 1 && windowCount != 4) 100 else 101)
        showDeviceName()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Ignores callbacks for any SurfaceTexture other than the one this view currently holds.
        if (textureView.surfaceTexture == surface) {
            listener?.textureUpdate(true)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (textureView.surfaceTexture == surface) {
            listener?.textureSizeChanged(width, height)
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (textureView.surfaceTexture == surface) {
            listener?.textureUpdate(false)
        }
        // Returning false means TextureView does not release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * The listener hears requestSelect before onPlayClick, so the tile asks to be selected before
     * playback starts; retry below skips the select request.
     */
    override fun onPlayClick() {
        listener?.requestSelect()
        listener?.onPlayClick()
    }

    override fun onDecryptClick() {
        listener?.requestSelect()
        listener?.onDecryptClick()
    }

    override fun onRetryClick() {
        listener?.onPlayClick()
    }

    override fun onRetryClick_Talk() {

    }

    override fun onPrivacyClick() {

    }

    override fun onOfflineNoticeClick() {

    }

    override fun onFailureHelpClick(helpType: Int) {

    }

    override fun onPlayCountLimitClick(retry: Boolean) {

    }

    override fun onLimitContinueClick() {

    }

    override fun onWakeUpClick() {

    }

    override fun onBatteryContinueClick(operationType: OperationType?) {

    }

    override fun onBatteryRestartClick(operationType: OperationType?) {

    }

    override fun onBatteryStopClick(operationType: OperationType?) {

    }

    override fun onPageScrollEnd() {
        showDeviceName()
    }

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int) {

    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
    }

    override fun updateTalkStatus(on: Boolean) {
    }

    /**
     * Example: 125000 ms gives 125 seconds, then minute 2 and realSecond 5, shown as "02:05". From
     * 100 minutes on, the minute field grows past two digits.
     */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            val second = recordTime / 1000
            val minute = (second / 60).toInt()
            val realSecond = (second % 60).toInt()
            val recordText = String.format("%02d:%02d", minute, realSecond)
            recordStatus.text = recordText
            recordStatus.visibility = View.VISIBLE
        } else {
            recordStatus.visibility = View.GONE
        }
    }

    /**
     * Shows the privacy hint as fail info with the same arguments as playPrivacy when on;
     * otherwise it returns to the status code used after init.
     */
    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        cover.setImageDrawable(null)
        if (on) {
            playStatusView.setStatusType(5)
            val playFailInfo = mActivity.getString(R.string.live_play_privacy_hint)
            playStatusView.setPlayFailInfo(playFailInfo, -1, false)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
        if (show) {
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(countDown, experience)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun updateScale(scale: Float) {

    }

    override fun updateFloatName(name: String) {
        floatName.text = name
    }

    /**
     * Once shown, the debug text stays visible until init hides it again.
     */
    override fun showPlayDebugInfo(info: String) {
        this.debugInfo.visibility = View.VISIBLE
        this.debugInfo.text = info
    }

    override fun playPrivacy(operable: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        val playFailInfo = mActivity.getString(R.string.live_play_privacy_hint)
        playStatusView.setPlayFailInfo(playFailInfo, -1, false)
    }

    override fun playStop(isAuto: Boolean) {
    }

    override fun playStop() {
        playStatusView.setStatusType(3)
    }

    override fun playSuccess() {
        // Fades the cover over 300 ms and sets it GONE only in onAnimationEnd. If the cover is
        // already hidden, only the status type changes.
        if (cover.visibility == View.VISIBLE) {
            //播放成功，隐藏封面图
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 300
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    cover.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            cover.startAnimation(animation)
        }
        playStatusView.setStatusType(2)
    }

    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
    }

    override fun playFail(reason: String?, helpType: Int) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        // A null reason becomes an empty string. The true flag differs from the false passed for
        // the privacy and sleep hints.
        playStatusView.setPlayFailInfo(reason ?: "", -1, true)
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setStatusType(5)
        val playFailInfo = mActivity.getString(R.string.live_play_sleep_hint)
        playStatusView.setPlayFailInfo(playFailInfo, -1, false)
    }

    override fun deviceStandby(batteryStatus: Int) {
        // The battery status is set before switching the view to the standby type.
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
    }

    override fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int) {
        // The status type is switched before the countdown for the operation is set.
        playStatusView.setStatusType(8)
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    /**
     * Reformats offlineTime when it has the shape year-month-day, a space, then a time of at least
     * five characters. It becomes year, year label, month, month label, day, day label and the
     * first five time characters. A missing part or short time throws before the reassignment, so
     * the raw string is kept. Empty input is skipped and the offline label appears alone.
     */
    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.setImageDrawable(null)
        var offlineTime = offlineTime
        try {
            if (!TextUtils.isEmpty(offlineTime)) {
                val dateSplits = offlineTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val year = dateSplits[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                offlineTime = year[0] + mActivity.getString(R.string.live_year) + year[1] + mActivity.getString(R.string.month) + year[2] + mActivity.getString(R.string.day) + dateSplits[1].substring(0, 5)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        playStatusView.setOfflineTime(true, false, mActivity.getString(R.string.live_offline_time) + offlineTime)
        playStatusView.setStatusType(7)
    }

    override fun showLoadingPercent(percent: Int) {
        // The percent is stored before the loading status type is applied.
        playStatusView.setLoadingPercent(percent)
        playStatusView.setStatusType(1)
    }

    override fun showTalkLoadingPercent() {

    }

    override fun showNetNoGood() {

    }

    override fun showNetNoGoodDelayHide() {

    }

    override fun showTalkFailPercent() {

    }

    override fun getBabayAvatarPath(avatarPath: String) {

    }
}
