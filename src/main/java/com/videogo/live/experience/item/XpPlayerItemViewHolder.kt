/*
 * Binds one player item's views from the activity and adapts them to the item view interface.
 * Texture lifecycle events and a few status-view clicks go to a single nullable listener, and any
 * event that arrives before setPlayerItemViewListener is dropped. Presenter-driven calls mostly
 * switch the status view's type and pass details to it. Only the TextureView is offered as a
 * render target, with no SurfaceView and an empty fisheye array.
 */
package com.videogo.live.experience.item

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.SurfaceView
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.live.base.item.OperationType
import com.videogo.live.widget.PlayItemStatusView
import com.videogo.live.widget.PlayItemStatusView.OnStatusClickListener
import com.videogo.widget.ratioview.RatioRelativeLayout

class XpPlayerItemViewHolder(mActivity: Activity) : XpItemViewHolder, SurfaceTextureListener,
    OnStatusClickListener {

    @BindView(R2.id.root_view)
    override lateinit var rootView: RatioRelativeLayout

    @BindView(R2.id.ez_texture)
    lateinit var textureView: TextureView

    @BindView(R2.id.debug_info)
    lateinit var debugInfo: TextView

    @BindView(R2.id.play_status_view)
    lateinit var playStatusView: PlayItemStatusView

    @BindView(R2.id.bar_right_text)
    lateinit var recordStatus: TextView

    private var listener: XpPlayerItemViewListener? = null

    init {
        // Views are looked up in the activity's window, so its layout must already contain these
        // ids. This must run before the next two lines, because reading an unbound lateinit view
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, mActivity)
        textureView.surfaceTextureListener = this
        playStatusView.setOnStatusClickListener(this)
    }

    override val playSurfaceView: SurfaceView?
        get() = null

    override val fecView: Array<TextureView>
        get() = arrayOf()

    override val playerTextureView: TextureView?
        get() = textureView
    /**
     * Null while the texture has no available surface, and otherwise a new bitmap holding the
     * current frame.
     */
    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap
    override fun setPlayCover(bitmap: Bitmap?) {
    }

    override fun init() {
        // Hides the recording label until updateRecordStatus reports that recording is on.
        recordStatus.visibility = View.GONE
    }

    override fun setPlayerItemViewListener(listener: XpPlayerItemViewListener) {
        this.listener = listener
    }

    override fun release() {
    }

    override fun onDecryptClick() {
        listener?.onDecryptClick()
    }

    override fun onWakeUpClick() {
    }

    override fun onRetryClick() {
    }

    override fun onLimitContinueClick() {
        listener?.onLimitContinueClick()
    }

    override fun onBatteryRestartClick(operationType: OperationType?) {
    }

    override fun onBatteryStopClick(operationType: OperationType?) {
    }

    override fun onBatteryContinueClick(operationType: OperationType?) {
    }

    override fun onPlayCountLimitClick(retry: Boolean) {
    }

    override fun onPrivacyClick() {
    }

    override fun onPlayClick() {
        listener?.onPlayClick()
    }

    override fun onFailureHelpClick(helpType: Int) {
    }

    override fun onOfflineNoticeClick() {
    }

    override fun onRetryClick_Talk() {
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Tells the listener that a surface is ready for rendering; the matching false comes from
        // onSurfaceTextureDestroyed.
        listener?.textureUpdate(true)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        listener?.textureSizeChanged(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        listener?.textureUpdate(false)
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback, so nothing may draw into it afterwards.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun changeFecView(correctMode: Int) {
    }

    override fun showNetNoGood() {
    }

    override fun showNetNoGoodDelayHide() {
    }

    override fun updateScale(scale: Float) {
    }

    override fun updateFloatName(name: String) {
    }

    override fun getBabayAvatarPath(avatarPath: String) {
    }

    @SuppressLint("SetTextI18n")
    override fun showPlayDebugInfo(info: String) {
        debugInfo.text = info
    }

    override fun showLoadingPercent(percent: Int) {
        playStatusView.setStatusType(1)
        playStatusView.setLoadingPercent(percent)
    }

    override fun updateTalkStatus(on: Boolean) {
    }

    override fun updateAlarmStatus(on: Boolean, countDown: Int) {
    }

    override fun updateRecordStatus(on: Boolean, recordTime: Long) {
        if (on) {
            // recordTime is in milliseconds and is truncated to whole seconds. For example, 125400
            // gives 125 s, then min 2 and second 5, shown as "02:05". %02d only pads to two
            // digits, so an hour shows as "60:00".
            val sec = recordTime / 1000
            val min = (sec / 60).toInt()
            val second = (sec % 60).toInt()
            recordStatus.text = String.format("%02d:%02d", min, second)
            recordStatus.visibility = View.VISIBLE
        } else {
            recordStatus.visibility = View.GONE
        }
    }

    override fun showTalkFailPercent() {
    }

    override fun showTalkLoadingPercent() {
    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {
    }

    override fun updatePtzAngle(
        show: Boolean,
        infinityMode: Boolean,
        horizontal: Boolean,
        start: Int,
        end: Int,
        current: Int
    ) {
    }

    override fun updatePrivacyStatus(on: Boolean, operable: Boolean) {
    }

    override fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int) {
    }

    override fun updateLimitLayout(
        show: Boolean,
        countDown: Int,
        total: Int,
        experience: Boolean
    ) {
        // Showing puts the status view into type 6 with the countdown and the experience flag.
        // Hiding returns it to type 2, the same type that playSuccess sets.
        if (show) {
            playStatusView.setStatusType(6)
            playStatusView.setLimitCountDown(countDown, experience)
        } else {
            playStatusView.setStatusType(2)
        }
    }

    override fun playStop(isAuto: Boolean) {
    }

    override fun playEncrypt() {
        playStatusView.setStatusType(4)
    }

    override fun deviceSleep(simple: Boolean) {
    }

    override fun deviceOffline(
        simple: Boolean,
        openNotice: Boolean,
        offlineTime: String
    ) {
        playStatusView.setStatusType(7)
        playStatusView.setOfflineTime(true, false, "")
    }

    override fun deviceStandby(batteryStatus: Int) {
    }

    override fun playPrivacy(operable: Boolean) {
    }

    override fun playFail(reason: String?, helpType: Int) {
        playStatusView.setStatusType(5)
        // A null reason is passed on as an empty string, and the last argument is always false
        // here.
        playStatusView.setPlayFailInfo(reason ?: "", helpType, false)
    }

    override fun playSuccess() {
        playStatusView.setStatusType(2)
    }

    override fun playStop() {
        playStatusView.setStatusType(3)
    }
}
