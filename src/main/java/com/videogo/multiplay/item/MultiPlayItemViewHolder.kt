/*
 * Drives one tile of a multi-window live view by switching its status overlay, fading its cover,
 * and showing the record, talk, selection and capture marks as callers report playback events.
 * Views are bound by ButterKnife in the first init block, which then registers this holder as the
 * surface listener and the status-click listener. Taps in the status overlay come back through
 * OnStatusClickListener and are passed on to the IMultiPlayItemListener given to
 * setPlayerItemViewListener. Until that call, each forwarded event is dropped, since every call
 * goes through a null-safe reference. Surface lifecycle callbacks from the main TextureView and
 * from the four lazily inflated fec views are told apart by SurfaceTexture identity and reported
 * to that same listener.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.multiplay.widget.AutoRatioContainer
import com.videogo.multiplay.widget.MultiPlayItemStatusView
import com.videogo.mutilplay.R
import com.videogo.mutilplay.R2
import com.videogo.play.component.base.ext.showToast
import com.videogo.play.component.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil

/**
 * The holder implements SurfaceTextureListener for more than one TextureView, so each callback
 * below has to work out which view its SurfaceTexture belongs to. It is also the listener for its
 * own status view.
 */
internal class MultiPlayItemViewHolder(private val mActivity: Activity, override val rootView: View) :
    IMultiPlayItemViewHolder, TextureView.SurfaceTextureListener,
    MultiPlayItemStatusView.OnStatusClickListener {
    /**
     * This is loaded once in the constructor and shown by setPlayCover whenever no bitmap is
     * supplied.
     */
    private var defaultCoverDrawable: Drawable? = null
    /**
     * Stays empty until the fecView getter first inflates the stub, so the surface callbacks skip
     * their fec loops before then. After inflation it holds exactly four views, in the order ptz_1
     * to ptz_4, and that position is the index reported to the listener.
     */
    private val fecViews: MutableList<TextureView> = ArrayList()
    /**
     * Kotlin runs property initializers and init blocks in source order. Binding must come first,
     * because the lateinit views are read on the next lines. The second init block near the end
     * runs after this one.
     */
    init {
        ButterKnife.bind(this, rootView)
        textureView.surfaceTextureListener = this
        defaultCoverDrawable = ContextCompat.getDrawable(
            mActivity,
            R.drawable.playview_default_cover
        )
        playStatusView.setOnStatusClickListener(this)
    }

    @BindView(R2.id.play_status_view)
    lateinit var playStatusView: MultiPlayItemStatusView

    @BindView(R2.id.cover)
    lateinit var cover: ImageView

    @BindView(R2.id.texture_view)
    lateinit var textureView: TextureView

    @BindView(R2.id.item_operation_btn_ll)
    lateinit var itemOperationBtnLl: View

    @BindView(R2.id.record_time_layout)
    lateinit var recordLayout: LinearLayout

    @BindView(R2.id.talk_status_layout)
    lateinit var talkLayout: LinearLayout

    @BindView(R2.id.record_time_text)
    lateinit var recordStatus: TextView

    @BindView(R2.id.select_status_view)
    lateinit var selectStatusView: View

    @BindView(R2.id.capture_anim)
    lateinit var captureAnim: View

    @BindView(R2.id.texture_container)
    lateinit var fecContainer: AutoRatioContainer

    @BindView(R2.id.fec_texture_vs)
    lateinit var fecStub: ViewStub

    /**
     * This stays null until the stub is inflated, and it doubles as the flag that keeps the stub
     * from being inflated twice.
     */
    private var fecLayout: LinearLayout? = null
    private var ptzBottomLayout: LinearLayout? = null

    /**
     * Null until setPlayerItemViewListener is called.
     */
    private var itemListener: IMultiPlayItemListener? = null

    /**
     * Resets a reused tile to a black, empty cover with the record, talk and select marks hidden.
     * It uses the same status type that showLoadingPercent sets, starting at 25 percent.
     */
    override fun init() {
        cover.visibility = View.VISIBLE
        selectStatusView.visibility = View.GONE
        cover.setImageDrawable(null)
        cover.setBackgroundColor(Color.BLACK)
        playStatusView.setStatusType(1)
        playStatusView.setLoadingPercent(25)
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
    }

    /**
     * The fade runs only if the cover is currently visible. The cover is set to GONE when the 300
     * ms animation ends, not at once. The status type changes straight away either way.
     */
    override fun playSuccess() {
        if (cover.visibility == View.VISIBLE) {
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 300
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    cover.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            cover.startAnimation(animation)
        }
        playStatusView.setStatusType(2)
    }

    /**
     * The isAuto flag is ignored, so both stop variants end in the same state.
     */
    override fun playStop(isAuto: Boolean) = playStop()

    override fun playStop() {
        playStatusView.setStatusType(3)
    }

    /**
     * A null reason is passed on as an empty string. The cover image is cleared so that no stale
     * frame shows behind the failure message.
     */
    override fun playFail(reason: String?, retry: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", retry)
    }

    override fun playFail(
        reason: String?, helpType: Int,
        retry: Boolean
    ) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(5)
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
    }

    override fun playEncrypt() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(4)
    }

    override fun onDecryptClick() {
        itemListener?.onDecryptClick()
    }

    override fun onFailureHelpClick(helpType: Int) {
        itemListener?.onFailureHelpClick(helpType)
    }

    override fun onRetryClick() {
        itemListener?.onFailRetryClick()
    }

    override fun onPlayClick() {
        itemListener?.onPlayClick()
    }

    override fun playPrivacy(operable: Boolean) {
        cover.setImageDrawable(null)
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(10)
    }

    /**
     * The stat event fires only on the call where countDown is exactly 5, so it is counted once
     * per countdown. Hiding the limit layout restores the status type that playSuccess sets.
     */
    override fun updateLimitLayout(
        show: Boolean, countDown: Int, total: Int,
        experience: Boolean
    ) {
        if (show) {
            if (countDown == 5) {
                HikStat.onEvent(18150)
            }
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(experience, countDown)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun updateLimitStatus() {
        playStatusView.hideLimitStatus()
    }

    override fun onLimitGetMoreClick() {
        itemListener?.onLimitGetMoreClick()
    }

    override fun onLimitContinueClick() {
        itemListener?.onLimitContinueClick()
    }

    override fun onLimitStopClick(operationType: OperationType?) {
        itemListener?.onLimitStopOperation(operationType)
    }

    override fun onConnectServiceClick() {
        itemListener?.onConnectServiceClick()
    }

    override fun playConnectionOutOfLimit(
        hint: String, retry: Boolean,
        buy: Boolean
    ) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(12)
    }

    /**
     * When privacy is turned off, the tile goes back to the playSuccess status type. The cover
     * image is cleared in both branches.
     */
    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        cover.setImageDrawable(null)
        if (on) {
            playStatusView.setPrivacyInfo(operable)
            playStatusView.setStatusType(10)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun sharePlayFail(reason: String, icon: Int) {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(13)
        playStatusView.setSharePlayFail(reason, icon)
    }

    /**
     * The status type is set before the percentage on every call, so that progress shows even if
     * another overlay was active.
     */
    override fun showLoadingPercent(percent: Int) {
        playStatusView.setStatusType(1)
        playStatusView.setLoadingPercent(percent)
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {}
    fun showInfraredCoveredHint() {}

    /** A multi-play window has no assistant picture. */
    override fun showAssistant(visible: Boolean) {}

    /** A multi-play window shows no network-quality or talk-loading hints (the page shows talk). */
    override fun showNetNoGood() {}

    override fun showNetNoGoodDelayHide() {}

    override fun showTalkFailPercent() {}

    override fun showTalkLoadingPercent() {}
    override val playerTextureView: TextureView?
        get() = textureView
    override val assistantTextureView: TextureView?
        get() = null
    override val playSurfaceView: SurfaceView?
        get() = null

    /**
     * ViewStub.inflate can run only once, because the stub removes itself from its parent, so the
     * null check on fecLayout guards the inflation. Each fec view gets this holder as its surface
     * listener, so its callbacks route to fecTextureUpdate with an index. Each call returns a new
     * array copied from fecViews.
     */
    override val fecView: Array<TextureView> get() {
        if (fecLayout == null) {
            val layout = fecStub.inflate() as LinearLayout
            ptzBottomLayout = layout.findViewById(R.id.ptz_bottom)
            fecViews.add(layout.findViewById(R.id.ptz_1))
            fecViews.add(layout.findViewById(R.id.ptz_2))
            fecViews.add(layout.findViewById(R.id.ptz_3))
            fecViews.add(layout.findViewById(R.id.ptz_4))
            for (textureView in fecViews) {
                textureView.surfaceTextureListener = this
            }
            fecLayout = layout
        }
        return fecViews.toTypedArray()
    }

    /**
     * Reading fecView forces the stub to inflate before visibility is changed. Mode 0 shows all
     * four views and the bottom row. Modes 1, 2, 3, 8 and 9 keep only the first view. Modes -1 and
     * -2 hide the whole layout, and any other value leaves visibility as it was. The scale array
     * is cleared on every call, whatever the mode.
     */
    override fun changeFecView(correctMode: Int) {
        if (fecLayout == null) {
            fecView
        }
        if (fecLayout != null && fecViews.size >= 4) {
            when (correctMode) {
                0 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    fecViews[0].visibility = View.VISIBLE
                    fecViews[1].visibility = View.VISIBLE
                    fecViews[2].visibility = View.VISIBLE
                    fecViews[3].visibility = View.VISIBLE
                    ptzBottomLayout?.visibility = View.VISIBLE
                }
                1, 2, 3, 8, 9 -> {
                    fecLayout!!.visibility = View.VISIBLE
                    fecViews[0].visibility = View.VISIBLE
                    fecViews[1].visibility = View.GONE
                    fecViews[2].visibility = View.GONE
                    fecViews[3].visibility = View.GONE
                    ptzBottomLayout?.visibility = View.GONE
                }
                -1, -2 ->
                    fecLayout!!.visibility = View.GONE
            }
        }
        fecScaleArray.clear()
    }

    override fun changeRatio(widthRatio: Int, heightRatio: Int) {
        fecContainer.changeRatio(widthRatio, heightRatio, 2)
    }

    fun changeScreen(vertical: Boolean) {
        LogUtil.debugLog(TAG, "screenOrientation = $vertical")
    }

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int) {}
    fun ptzCommandEnd() {}
    fun ptzDirectionEnd(direction: Int) {}
    override fun updatePtzDirection(show: Boolean, direction: Int) {}
    override fun updateScale(scale: Float) {}
    /**
     * The layout changes only on a real transition, so repeated calls with the same flag do
     * nothing. The closing toast appears only when a visible talk layout is hidden.
     */
    override fun updateTalkStatus(on: Boolean) {
        if (on && talkLayout.visibility == View.GONE) {
            talkLayout.visibility = View.VISIBLE
        } else if (!on && talkLayout.visibility == View.VISIBLE) {
            talkLayout.visibility = View.GONE
            showToast(R.string.liveplay_talking_close)
        }
    }

    override fun updateFloatName(name: String) {}
    override fun onOffLineClick() {}
    /**
     * The offline time is expected as a date part and a time part separated by a space, with the
     * date split on dashes. For example, "A-B-C hh:mm:ss" becomes A, year, B, month, C, day, then
     * "hh:mm". An empty string skips the parsing. Any parse failure, such as too few parts or a
     * time shorter than five characters, is caught, and the raw string is used instead.
     */
    override fun deviceOffline(simple: Boolean, openNotice: Boolean,
        offlineTime: String
    ) {
        cover.setImageDrawable(null)
        var afterAlarmTime = offlineTime
        try {
            if (!TextUtils.isEmpty(offlineTime)) {
                val dateTimes = offlineTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ds = dateTimes[0].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val ts = dateTimes[1].substring(0, 5)
                afterAlarmTime = (ds[0] + mActivity.getString(R.string.year) + ds[1]
                        + mActivity.getString(R.string.month) + ds[2]
                        + mActivity.getString(R.string.day) + ts)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The notice argument is inverted here, so openNotice set to true reaches the status view
        // as false.
        playStatusView.setOfflineTime(simple, !openNotice, mActivity.getString(R.string.liveplay_offline_time) + afterAlarmTime)
        playStatusView.setStatusType(7)
    }

    override fun deviceBlackList() {
        playStatusView.setStatusType(15)
    }

    override fun onBlackListClick() {
        itemListener?.onBlackListClick()
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(11)
    }

    override fun onWakeUpClick() {
        itemListener?.onWakeUpClick()
    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(9)
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        itemListener?.onBatteryRestartOperation(operationType)
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        itemListener?.onBatteryStopOperation(operationType)
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        itemListener?.onBatteryDelaySleep(operationType)
    }

    /**
     * The status overlay switches only while the countdown is positive. The count itself is always
     * forwarded, including zero or negative values.
     */
    override fun updateBatterOperationCountDown(
        operationType: OperationType?, countDown: Int
    ) {
        if (countDown > 0) {
            playStatusView.setStatusType(8)
        }
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    override fun onOfflineNoticeClick() {
        itemListener?.onOfflineNoticeClick()
    }

    override fun onPrivacyClick() {
        itemListener?.onPrivacyClick()
    }

    override fun showLowBatterydHint(percent: Int) {}
    /**
     * The stat event is recorded only when the activity is in portrait orientation.
     */
    override fun showLowBatteryMode() {
        cover.setImageDrawable(null)
        playStatusView.setStatusType(14)
        val configuration = mActivity.resources.configuration
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18348)
        }
    }

    override fun onPlayCountLimitClick(retry: Boolean) {}
    override fun onSharePlayFailClick() {}
    override fun onSelected(select: Boolean) {
        if (select) {
            selectStatusView.visibility = View.VISIBLE
            selectStatusView.setBackgroundResource(R.drawable.moreview_item_selected_flag)
        } else {
            selectStatusView.visibility = View.GONE
        }
    }

    /**
     * The capture flash is made visible first, faded out over 800 ms, and then set to GONE when
     * the animation ends.
     */
    override fun showCaptureAnim() {
        captureAnim.visibility = View.VISIBLE
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 800
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                captureAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        captureAnim.startAnimation(animation)
    }

    /**
     * recordTime is in milliseconds. For example, 125500 becomes 125 seconds and is shown as
     * "02:05". Minutes are not wrapped into hours, so 3600000 shows as "60:00".
     */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            recordLayout.visibility = View.VISIBLE
            val second = recordTime / 1000
            val minutes = (second / 60).toInt()
            val leftsen = (second % 60).toInt()
            val str = String.format("%02d:%02d", minutes, leftsen)
            recordStatus.text = str
        } else {
            recordLayout.visibility = View.GONE
        }
    }

    /**
     * The surface is compared by reference with the main view and with each fec view. A match on
     * the main view reports textureUpdate(true), and a match on fec view i reports
     * fecTextureUpdate(i, true).
     */
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture, width: Int,
        height: Int
    ) {
        LogUtil.debugLog(
            TAG,
            "onSurfaceTextureAvailable"
        )
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureUpdate(true)
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureUpdate(i, true)
            }
        }
    }

    /**
     * This uses the same identity routing as onSurfaceTextureAvailable, passing along the new
     * width and height.
     */
    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture, width: Int,
        height: Int
    ) {
        LogUtil.debugLog(
            TAG,
            "onSurfaceTextureSizeChanged"
        )
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureSizeChanged(width, height)
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureSizeChanged(i, width, height)
            }
        }
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself, which leaves the
     * release to whoever holds the surface. The listener is told that the surface is gone before
     * that happens.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        LogUtil.debugLog(
            TAG,
            "onSurfaceTextureDestroyed"
        )
        if (textureView.surfaceTexture === surface) {
            itemListener?.textureUpdate(false)
        }
        for (i in fecViews.indices) {
            if (fecViews[i].surfaceTexture === surface) {
                itemListener?.fecTextureUpdate(i, false)
            }
        }
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Assigned in the second init block, because a val without an initializer must be set in an
     * init block that follows its declaration. changeFecView clears it.
     */
    private val fecScaleArray: SparseArray<Float>

    /**
     * This returns null when no listener has been set yet.
     */
    override fun onStatusClickCheck(): Boolean? {
        return itemListener?.onItemClickCheck()
    }

    /**
     * The cover is made visible again even if an earlier playSuccess fade had hidden it. A null
     * bitmap falls back to the default drawable.
     */
    override fun setPlayCover(bitmap: Bitmap?) {
        cover.visibility = View.VISIBLE
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        } else {
            cover.setImageDrawable(defaultCoverDrawable)
        }
    }

    /**
     * Returns null until the main TextureView's surface is available. Otherwise the frame is
     * grabbed at two thirds of each view dimension, rounded down, so a 900 by 600 view yields a
     * 600 by 400 bitmap.
     */
    override val playerTextureBitmap: Bitmap?
        get() = if (textureView.isAvailable) {
            val width = textureView.width
            textureView.getBitmap(width * 2 / 3, textureView.height * 2 / 3)
        } else {
            null
        }

    override fun showPlayDebugInfo(info: String) {}
    /**
     * Every forwarded click and surface event goes to this listener, and a later call replaces the
     * earlier one.
     */
    override fun setPlayerItemViewListener(listener: IMultiPlayItemListener) {
        itemListener = listener
    }

    override fun release() {}

    companion object {
        private const val TAG = "MultiPlayItemViewHolder"
    }

    /**
     * This runs after the first init block. The attach-state listener is added once per holder,
     * and each time the root view is detached it reports onItemInVisible, provided a listener has
     * been set.
     */
    init {
        fecScaleArray = SparseArray()
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                LogUtil.debugLog(
                    TAG,
                    "rootview onViewAttachedToWindow"
                )
            }

            override fun onViewDetachedFromWindow(v: View?) {
                LogUtil.debugLog(
                    TAG,
                    "rootview onViewDetachedFromWindow"
                )
                if (itemListener != null) {
                    itemListener!!.onItemInVisible()
                }
            }
        })
    }
}
