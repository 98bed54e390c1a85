/*
 * Connects one multi-play window's view holder to its presenter. Clicks from the holder (retry,
 * buy, limits, battery, privacy, wake-up, blacklist, offline notice) are forwarded to
 * playerPresenter, and state pushed by the presenter (limit hints, failures, low battery,
 * selection, aspect ratio) goes straight to the holder. The init block registers the controller as
 * the holder's listener, so clicks reach it only once construction has finished. Every forwarded
 * call uses a safe call, so clicks are dropped while no presenter is attached. Two dialogs are
 * built here: a blacklist prompt that is never stacked, and an offline-notice confirmation handed
 * to showDialog.
 */
package com.videogo.multiplay.item

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color

import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.BasePlayerItemViewController
import com.videogo.play.component.base.item.OperationType
import com.videogo.widget.oblatix.dialog.EZDialog

class MultiPlayItemViewController(
    mActivity: Activity,
    viewHolder: IMultiPlayItemViewHolder
) : BasePlayerItemViewController<IMultiPlayItemContract.IPresenter>(mActivity, viewHolder),
    IMultiPlayItemContract.IView<IMultiPlayItemContract.IPresenter>,
    IMultiPlayItemListener {

    private val activity = mActivity
    /**
     * Kept with its own narrower type so the controller can call IMultiPlayItemViewHolder methods
     * and return that type from getPlayerItemHolder.
     */
    private val viewHolder = viewHolder
    /**
     * Holds the last blacklist dialog so onBlackListClick can skip building a second one while
     * this one is still showing.
     */
    var blackListDialog: EZDialog? = null

    init {
        this.viewHolder.setPlayerItemViewListener(this)
    }

    override fun onItemInVisible() {

    }

    /**
     * Evaluates to null instead of a Boolean when no presenter is attached.
     */
    override fun onItemClickCheck() = playerPresenter?.onItemClickCheck()

    override fun updateLimitStatus() {
        viewHolder.updateLimitStatus()
    }

    override fun playConnectionOutOfLimit(
        hint: String,
        retry: Boolean,
        buy: Boolean
    ) {
        viewHolder.playConnectionOutOfLimit(hint, retry, buy)
    }

    override fun lowBattery(percent: Int) {
        viewHolder.showLowBatterydHint(percent)
    }

    override fun onPlayConnectionRetryClick() {
        playerPresenter?.playConnectionLimitRetry()
    }

    override fun onPlayConnectionBuyClick() {
        playerPresenter?.openShareLimitBuyPage()
    }

    override fun onLimitContinueClick() {
        playerPresenter?.playLimitContinue()
    }

    override fun onLimitGetMoreClick() {
        playerPresenter?.openShuntSettingPage()
    }

    override fun onBatteryDelaySleep(operationType: OperationType?) {
        playerPresenter?.delayBatterySleep(operationType)
    }

    override fun onBatteryStopOperation(operationType: OperationType?) {
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onBatteryRestartOperation(operationType: OperationType?) {
        // For TALK the holder's playback is stopped before talk restarts. Any other type, null
        // included, restarts play with startPlay(null, true), the same call the failure retry
        // button makes.
        when (operationType) {
            OperationType.TALK -> {
                viewHolder.playStop()
                playerPresenter?.startOperation(OperationType.TALK)
            }
            else -> {
                playerPresenter?.startPlay(null, true)
            }
        }
    }

    override fun onConnectServiceClick() {
        playerPresenter?.onConnectServiceClick()
    }

    override fun onLimitStopOperation(operationType: OperationType?) {
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onPrivacyClick() {
        // 7: privacy operate status
        playerPresenter?.switchOperateStatus(7, false)
    }

    override fun onWakeUpClick() {
        // 21: wake-up operate status
        playerPresenter?.switchOperateStatus(21, false)
    }

    override fun sharePlayFail(reason: String, icon: Int) {
        viewHolder.sharePlayFail(reason, icon)
    }

    override fun deviceBlackList() {
        viewHolder.deviceBlackList()
    }

    override fun onBlackListClick() {
        // The comparison with true lets a null dialog count as not showing, so the first click
        // always builds one.
        if (blackListDialog?.isShowing == true) {
            return
        }
        blackListDialog = EZDialog.Builder(context)
            .setTitle(R.string.multiplay_black_list)
            .setMessage(R.string.multiplay_black_list_connect_tip)
            .setNegativeButton(
                R.string.multiplay_black_list_cancel,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            .setPositiveButton(
                R.string.multiplay_black_list_connect, Color.parseColor("#FFBE00"), 0
            ) { dialog, _ ->
                playerPresenter?.onConnectServiceClick()
                // The positive button makes the same presenter call as onConnectServiceClick.
                // Because setCancelable(false) is set, only the two buttons close the dialog.
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    override fun setSelect(selected: Boolean) {
        viewHolder.onSelected(selected)
    }

    override fun changeRatio(widthRatio: Int, heightRatio: Int) {
        viewHolder.changeRatio(widthRatio, heightRatio)
    }

    override fun playFail(reason: String?, retry: Boolean) {
        viewHolder.playFail(reason, retry)
    }

    override fun onFailRetryClick() {
        playerPresenter?.startPlay(null, true)
    }

    override fun onOfflineNoticeClick() {
        // The dialog is only created here, not shown; showDialog is responsible for displaying it.
        // Cancel has a null listener and does nothing beyond closing.
        showDialog(
            EZDialog.Builder(activity)
                .setMessage(R.string.play_component_offline_open_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(
                    R.string.confirm,
                    DialogInterface.OnClickListener { dialog, _ ->
                        playerPresenter?.openOfflineNotice()
                        dialog.dismiss()
                    })
                .create()
        )
    }

    override fun showLowBatteryMode() {
        viewHolder.showLowBatteryMode()
    }

    override fun showCaptureAnim() {
        viewHolder.showCaptureAnim()
    }

    override fun getPlayerItemHolder(): IMultiPlayItemViewHolder = viewHolder

    /** A multi-play window shows no hint for a covered infrared lamp. */
    override fun infraredCovered() {
    }
}
