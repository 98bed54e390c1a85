/*
 * Connects one player item's screen to its presenter. Display calls from the presenter (play
 * state, device state, PTZ, cover, dialogs) go straight to the PlayerItemViewHolder, and user and
 * texture events from the item go to the presenter. State is kept in three places: the presenter,
 * which stays null until setPlayerPresenter; a wait dialog created on first use; and a weak set of
 * the dialogs shown through showDialog. releaseView shuts all of these down, so it should come
 * last.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.TextureView

import androidx.annotation.StringRes

import com.videogo.util.CommonUtils
import com.videogo.widget.WaitDialog

import java.util.WeakHashMap

import org.json.JSONException

/**
 * P fixes which presenter type the subclass works with, so getPlayerPresenter hands it back
 * without a cast.
 */
abstract class BasePlayerItemViewController<P : PlayerItemContract.ItemPresenter>(
    private val mActivity: Activity,
    private val viewHolder: PlayerItemViewHolder
) : PlayerItemContract.ItemView<P>, PlayerItemListener {
    /**
     * Every listener callback reaches the presenter through a safe call, so clicks and texture
     * events that arrive while this is null are dropped without error.
     */
    private var presenter: P? = null

    /**
     * The dialog is built on the first call that touches it, whether that is showWaitingDialog,
     * dismissWaitingDialog or releaseView.
     */
    private val mWaitDialog: WaitDialog by lazy {
        WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
    }

    /**
     * Only the keys matter: they are the dialogs passed to showDialog. The value is just this
     * controller. Weak keys let a dialog that nothing else holds be collected and drop out of the
     * set.
     */
    val dialogCache = WeakHashMap<Dialog, Any>()

    override fun initView() {
        viewHolder.init()
    }

    override fun updateBatteryDeviceOperationWarn(operation: OperationType?, countdown: Int) {
        viewHolder.updateBatterOperationCountDown(operation, countdown)
    }

    override fun updatePlayLimitHint(
        chargeTime: Long,
        time: Long,
        dataType: PlayerDataType
    ) {
        // Passes time before chargeTime and narrows both Longs with toInt, which keeps only the
        // low 32 bits. The first argument is always true and the last always false.
        viewHolder.updateLimitLayout(
            true,
            time.toInt(),
            chargeTime.toInt(),
            false
        )
    }

    override fun deviceStandby(durationMinute: Int) {
        viewHolder.deviceStandby(durationMinute)
    }

    override fun deviceSleep(prohibit: Boolean) {
        viewHolder.deviceSleep(prohibit)
    }

    override fun deviceOffline(isSharedFriend: Boolean, isCanRebindCall: Boolean, date: String) {
        viewHolder.deviceOffline(isSharedFriend, isCanRebindCall, date)
    }

    override fun playFail(errorCode: String?, viewType: Int, retry: Boolean) {
        viewHolder.playFail(errorCode, viewType, retry)
    }

    override fun onPlayClick() {
        presenter?.startPlay(null, true)
    }


    override fun onDecryptClick() {
        presenter?.startDecrypt()
    }

    @Throws(JSONException::class)
    override fun onFailureHelpClick(ec: Int) {
        presenter?.openPlayFailureHelp(ec)
    }

    override fun playStop() {
        viewHolder.playStop()
    }

    override fun playStop(closeDevice: Boolean) {
        viewHolder.playStop(closeDevice)
    }

    override fun playEncrypt() {
        viewHolder.playEncrypt()
    }

    override fun playSuccess() {
        viewHolder.playSuccess()
    }

    override fun updateDebugPlayInfo(msg: String) {
        viewHolder.showPlayDebugInfo(msg)
    }

    override fun showNetNoGood() {
        viewHolder.showNetNoGood()
    }

    override fun showNetNoGoodDelayHide() {
        viewHolder.showNetNoGoodDelayHide()
    }

    override fun showToast(@StringRes id: Int) {
        CommonUtils.showToast(mActivity, id)
    }

    override fun showToast(msg: String) {
        CommonUtils.showToast(mActivity, msg)
    }

    override fun getContext(): Context {
        return mActivity
    }

    override fun getPlayerPresenter(): P? {
        return this.presenter
    }

    /**
     * init runs on every call with a non-null presenter, including when the same one is set again.
     * Passing null clears the presenter without calling anything on it.
     */
    override fun setPlayerPresenter(presenter: P?) {
        this.presenter = presenter
        presenter?.init()
    }

    override fun updateDeviceName(deviceName: String) {
        viewHolder.updateFloatName(deviceName)
    }

    override fun showLoadingPercent(percent: Int) {
        viewHolder.showLoadingPercent(percent)
    }

    override fun showTalkLoadingPercent() {
        viewHolder.showTalkLoadingPercent()
    }

    override fun showTalkFailPercent() {
        viewHolder.showTalkFailPercent()
    }

    override fun getSurfaceHolder(): SurfaceHolder? {
        return viewHolder.playSurfaceView?.holder
    }

    override fun getSurfaceTexture(): SurfaceTexture? {
        return viewHolder.playerTextureView?.surfaceTexture
    }

    override fun getTextureBitmap(): Bitmap? {
        return viewHolder.playerTextureBitmap
    }

    /**
     * Out-of-range indexes give null instead of throwing. For example, with two fec views, index 1
     * returns the second view's texture and index 2 returns null. A negative index is not guarded
     * and would throw.
     */
    override fun getFecSurfaceTexture(screenIndex: Int): SurfaceTexture? {
        val fecViews: Array<TextureView> = viewHolder.fecView
        return if (screenIndex < fecViews.size) {
            fecViews[screenIndex].surfaceTexture
        } else null
    }

    /**
     * Falls back to 0 for an index past the end, with the same bounds rule as
     * getFecSurfaceTexture.
     */
    override fun getFecSurfaceTextureWidth(screenIndex: Int): Int {
        val fecViews: Array<TextureView> = viewHolder.fecView
        return if (screenIndex < fecViews.size) {
            fecViews[screenIndex].width
        } else 0
    }

    /**
     * Falls back to 0 for an index past the end, like the width lookup above.
     */
    override fun getFecSurfaceTextureHeight(screenIndex: Int): Int {
        val fecViews: Array<TextureView> = viewHolder.fecView
        return if (screenIndex < fecViews.size) {
            fecViews[screenIndex].height
        } else 0
    }

    /**
     * The item counts as a texture view whenever the holder has a player TextureView, even if its
     * surface texture is still null.
     */
    override fun isTextureView(): Boolean {
        return viewHolder.playerTextureView != null
    }

    override fun getAssistantSurfaceTexture(): TextureView? {
        return viewHolder.assistantTextureView
    }

    override fun updateAssistantSurfaceVisible(visible: Boolean) {
        viewHolder.showAssistant(visible)
    }

    override fun textureUpdate(active: Boolean) {
        presenter?.updateTextureView(active)
    }

    override fun textureSizeChanged(width: Int, height: Int) {
        presenter?.updateTextureViewSize(width, height)
    }

    override fun fecTextureUpdate(screenIndex: Int, active: Boolean) {
        presenter?.updateFecTextureView(screenIndex, active)
    }

    override fun fecTextureSizeChanged(screenIndex: Int, width: Int, height: Int) {
        presenter?.updateFecTextureViewSize(screenIndex, width, height)
    }

    override fun fecScale(screenIndex: Int, interactiveScale: Float, scale: Float) {
        presenter?.updateFecScale(screenIndex, interactiveScale, scale)
    }

    override fun fecTouched(screenIndex: Int, motionEvent: MotionEvent) {
        presenter?.updateFecPosition(screenIndex, motionEvent)
    }

    override fun changeFecView(mode: Int) {
        viewHolder.changeFecView(mode)
    }

    /**
     * Releases the holder first, then closes the wait dialog and every dialog still in the cache.
     * Entries are not removed from dialogCache here.
     */
    override fun releaseView() {
        viewHolder.release()
        mWaitDialog.dismiss()
        for (dialog in dialogCache.keys) {
            dialog.dismiss()
        }
    }

    /**
     * The one lazy dialog is reused each time: the new text replaces the old one, and the back key
     * cannot close it, so only dismissWaitingDialog or releaseView does.
     */
    override fun showWaitingDialog(msg: String?) {
        mWaitDialog.setCancelable(false)
        mWaitDialog.setWaitText(msg)
        mWaitDialog.show()
    }

    override fun dismissWaitingDialog() {
        mWaitDialog.dismiss()
    }

    override fun updatePrivacyStatus(isOpen: Boolean, countDown: Boolean) {
        viewHolder.updatePrivacyStatus(isOpen, countDown)
    }

    override fun updateSound(isOpen: Boolean) {
    }

    override fun changeTalkStatus(isOpen: Boolean) {
        viewHolder.updateTalkStatus(isOpen)
    }

    override fun changeRecordStatus(isRecord: Boolean, second: Long) {
        viewHolder.updateRecordStatus(isRecord, second)
    }

    override fun changeAlarmStatus(isOpen: Boolean, second: Int) {
        viewHolder.updateAlarmStatus(isOpen, second)
    }

    override fun updatePtzDirection(isPtz: Boolean, direction: Int) {
        viewHolder.updatePtzDirection(isPtz, direction)
    }

    /**
     * The head reached its limit in this direction (-1 when the limit is unknown); the item
     * shows that direction as the one it stopped at.
     */
    override fun ptzDirectionEnd(direction: Int) {
        viewHolder.updatePtzDirection(direction != -1, direction)
    }

    override fun ptzCommandEnd() {
        // Clears the direction highlight by passing false with -1, the same values ptzDirectionEnd
        // sends when the limit direction is unknown.
        viewHolder.updatePtzDirection(false, -1)
    }

    override fun updatePtzAngle(
        show: Boolean,
        isWn: Boolean,
        isHor: Boolean,
        h: Int,
        v: Int,
        range: Int
    ) {
        viewHolder.updatePtzAngle(show, isWn, isHor, h, v, range)
    }

    override fun updateScale(scale: Float) {
        viewHolder.updateScale(scale)
    }

    override fun updateCover(cover: Bitmap?) {
        viewHolder.setPlayCover(cover)
    }

    /**
     * A null dialog is ignored.
     */
    override fun showDialog(dialog: Dialog?) {
        if (dialog == null){
            return
        }
        // The dialog is shown first and then recorded, so releaseView can dismiss it. Showing the
        // same dialog again keeps a single entry.
        dialog.show()
        dialogCache[dialog] = this
    }

    override fun deviceOnPrivacyMode(privacyOpen: Boolean) {
        viewHolder.playPrivacy(privacyOpen)
    }
}
