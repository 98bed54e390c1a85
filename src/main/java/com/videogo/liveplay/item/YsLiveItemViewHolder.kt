package com.videogo.liveplay.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayItemStatusView
import com.videogo.play.component.base.item.OperationType
import java.text.DecimalFormat

/**
 * One live view window: the player's TextureView, its cover, the play status overlay (loading,
 * stopped, failed, offline, limits ...) and the record, talk, alarm and trace marks. User actions
 * go to the item's listener.
 */
class YsLiveItemViewHolder(val activity: Activity, override val rootView: View) :
    YsItemViewHolder, TextureView.SurfaceTextureListener, PlayItemStatusView.OnStatusClickListener {

    lateinit var textureView: TextureView
    lateinit var assistantVs: ViewStub
    lateinit var assistantParentView: RelativeLayout
    lateinit var debugInfo: TextView
    lateinit var scaleInfo: TextView
    lateinit var cover: ImageView
    lateinit var playStatusView: PlayItemStatusView
    lateinit var fecStub: ViewStub
    lateinit var ptzControlStub: ViewStub
    lateinit var perationStatusView: LinearLayout
    lateinit var recordLayout: LinearLayout
    lateinit var talkLayout: LinearLayout
    lateinit var alarmLayout: LinearLayout
    lateinit var traceStatusLayout: LinearLayout
    lateinit var alarmCount: TextView
    lateinit var recordStatus: TextView
    lateinit var captureAnim: View

    private var listener: YsLiveItemListener? = null
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val hideCaptureAnim = Runnable { captureAnim.visibility = View.GONE }

    init {
        ButterKnife.bind(this, rootView)
        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    override val playSurfaceView: SurfaceView? = null

    override val playerTextureView: TextureView?
        get() = textureView

    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap

    override val fecView: Array<TextureView> = arrayOf()

    override val assistantTextureView: TextureView? = null

    override fun setPlayerItemViewListener(listener: YsLiveItemListener) {
        this.listener = listener
    }

    // ---------------------------------------------------------------- surface

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.textureUpdate(true)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.textureSizeChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        listener?.textureUpdate(false)
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    // ---------------------------------------------------------------- play states

    override fun init() {
        cover.visibility = View.VISIBLE
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
        alarmLayout.visibility = View.GONE
        scaleInfo.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
    }

    override fun showAssistant(visible: Boolean) {
        assistantParentView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun playSuccess() {
        cover.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_NONE)
    }

    override fun playStop() {
        playStop(false)
    }

    override fun playStop(isAuto: Boolean) {
        cover.visibility = View.VISIBLE
        recordLayout.visibility = View.GONE
        talkLayout.visibility = View.GONE
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
    }

    override fun playFail(reason: String?, helpType: Int, retry: Boolean) {
        cover.visibility = View.VISIBLE
        playStatusView.setPlayFailInfo(reason ?: "", helpType, retry)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_FAIL)
    }

    override fun playEncrypt() {
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_ENCRYPT)
    }

    override fun playPrivacy(operable: Boolean) {
        playStatusView.setPrivacyInfo(operable)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_PRIVACY)
    }

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
        if (on) {
            playPrivacy(operable)
        } else {
            playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_STOPPED)
        }
    }

    override fun showPlayDebugInfo(info: String) {
        debugInfo.text = info
    }

    override fun setPlayCover(bitmap: Bitmap?) {
        if (bitmap != null) {
            cover.setImageBitmap(bitmap)
        }
    }

    override fun updateFloatName(name: String) {}

    override fun showTalkFailPercent() {}

    override fun showLoadingPercent(percent: Int) {
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_LOADING)
        playStatusView.setLoadingPercent(percent)
    }

    override fun showNetNoGood() {}

    override fun showNetNoGoodDelayHide() {}

    override fun showTalkLoadingPercent() {}

    override fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String) {
        cover.visibility = View.VISIBLE
        playStatusView.setOfflineTime(simple, openNotice, offlineTime)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_OFFLINE)
    }

    override fun deviceStandby(batteryStatus: Int) {
        playStatusView.setStandbyStatus(batteryStatus)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_STANDBY)
    }

    override fun deviceSleep(simple: Boolean) {
        playStatusView.setSleepStyle(simple)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_DEVICE_SLEEP)
    }

    override fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int) {
        playStatusView.setBatteryOperationCountDown(operationType, countDown)
    }

    /** The play limit countdown: shown while counting, the limit prompt once it runs out. */
    override fun updateLimitLayout(show: Boolean, countDown: Int, total: Int, experience: Boolean) {
        if (show) {
            playStatusView.setLimitCountDown(experience, countDown)
            playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_FLOW_LIMIT)
        } else {
            playStatusView.hideLimitStatus()
        }
    }

    /** The record mark shows the time recorded so far, as mm:ss. */
    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        recordLayout.visibility = if (on) View.VISIBLE else View.GONE
        if (on) {
            val format = DecimalFormat("00")
            recordStatus.text = "${format.format(recordTime / 60)}:${format.format(recordTime % 60)}"
        }
    }

    override fun updateTalkStatus(on: Boolean) {
        talkLayout.visibility = if (on) View.VISIBLE else View.GONE
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
        alarmLayout.visibility = if (on) View.VISIBLE else View.GONE
        alarmCount.text = countDown.toString()
    }

    override fun changeFecView(correctMode: Int) {}

    override fun updatePtzDirection(show: Boolean, direction: Int) {}

    override fun updatePtzAngle(show: Boolean, infinityMode: Boolean, horizontal: Boolean, start: Int, end: Int, current: Int) {}

    override fun updateScale(scale: Float) {
        if (scale > 1.0f) {
            scaleInfo.visibility = View.VISIBLE
            scaleInfo.text = DecimalFormat("0.0").format(scale) + "X"
        } else {
            scaleInfo.visibility = View.GONE
        }
    }

    override fun release() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    // ---------------------------------------------------------------- live marks

    override fun showTvMode(videoLevel: Int) {}

    /** A short flash over the picture when a capture is taken. */
    override fun showCaptureAnim() {
        captureAnim.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideCaptureAnim)
        mainHandler.postDelayed(hideCaptureAnim, 300)
    }

    override fun showShuntGuideHint() {}

    override fun updateLimitStatus() {
        playStatusView.hideLimitStatus()
    }

    override fun updateTvDefinition(videoLevel: Int) {}

    override fun updateTraceStatus(on: Boolean) {
        traceStatusLayout.visibility = if (on) View.VISIBLE else View.GONE
    }

    override fun showLowBatterydHint(percent: Int) {}

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        playStatusView.setPlayLimitInfo(hint, retry, buy)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_PLAY_COUNT_LIMIT)
    }

    override fun showLowBatteryMode() {
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_LOW_BATTERY_MODE)
    }

    override fun handlePlayDelay(delay: Float) {}

    override fun showIncorrectAreaHint() {}

    /** The record, talk, alarm and trace marks. */
    override fun itemClick(v: View) {
        when (v.id) {
            R.id.record_time_layout -> listener?.onRecordClick()
            R.id.talk_status_layout -> listener?.onTalkClick()
            R.id.alarm_status_layout -> listener?.onAlarmLayoutClick()
        }
    }

    override fun onOperationViewStatusChanged(vertical: Boolean, show: Boolean) {
        perationStatusView.visibility = if (show || vertical) View.VISIBLE else View.GONE
    }

    override fun sharePlayFail(errorMessage: String, icon: Int) {
        playStatusView.setSharePlayFail(errorMessage, icon)
        playStatusView.setStatusType(PlayItemStatusView.STATUS_TYPE_SHARE_PLAY_FAIL)
    }

    override fun showDeviceHintAsType(type: YsItemViewHolder.DeviceHintType) {}

    // ---------------------------------------------------------------- status overlay clicks

    override fun onDecryptClick() {
        listener?.onDecryptClick()
    }

    override fun onPlayClick() {
        listener?.onPlayClick()
    }

    override fun onTvCloseClick() {
        listener?.onCloseTvMode()
    }

    override fun onTvSwitchClick() {
        listener?.performTv()
    }

    override fun onTvDefinitionClick(videoLevel: Int) {
        listener?.onShowDefinition(videoLevel)
    }

    override fun onOfflineNoticeClick() {
        listener?.onOfflineNoticeClick()
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
        listener?.onBatteryDelaySleep(operationType)
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
        listener?.onBatteryRestartOperation(operationType)
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
        listener?.onBatteryStopOperation(operationType)
    }

    override fun onFailureHelpClick(helpType: Int) {
        listener?.onFailureHelpClick(helpType)
    }

    override fun onRetryClick() {
        listener?.onFailRetryClick()
    }

    override fun onWakeUpClick() {
        listener?.onWakeUpClick()
    }

    override fun onPrivacyClick() {
        listener?.onPrivacyClick()
    }

    override fun onLimitContinueClick() {
        listener?.onLimitContinueClick()
    }

    override fun onLimitStopClick(operationType: OperationType?) {
        listener?.onLimitStopOperation(operationType)
    }

    override fun onPlayCountLimitClick(retry: Boolean) {
        if (retry) {
            listener?.onPlayConnectionRetryClick()
        } else {
            listener?.onPlayConnectionBuyClick()
        }
    }

    override fun onLimitGetMoreClick() {
        listener?.onLimitGetMoreClick()
    }
}
