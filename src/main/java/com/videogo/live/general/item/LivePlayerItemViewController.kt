/*
 * Connects a live item's view holder to its presenter. It registers itself as the holder's
 * listener when built, turns user events into presenter calls, and passes presenter display
 * requests back to the holder. playerPresenter can be null, and every forwarded call uses ?., so
 * events that arrive before a presenter is attached are dropped.
 */
package com.videogo.live.general.item

import android.app.Activity
import android.content.DialogInterface
import com.videogo.live.R
import com.videogo.live.base.item.BasePlayerItemViewController
import com.videogo.live.base.item.OperationType
import com.videogo.stat.HikStat
import com.videogo.widget.oblatix.dialog.EZDialog
import org.json.JSONException

/**
 * @file LivePlayerItemViewController.kt
 * @brief 实况窗View控制器
 **/
class LivePlayerItemViewController(val mActivity: Activity, override val viewHolder: LiveItemViewHolder) :
    BasePlayerItemViewController<LivePlayerItemContract.Presenter>(mActivity, viewHolder),
    LivePlayerItemContract.View<LivePlayerItemContract.Presenter>, LivePlayerItemViewListener {

    /**
     * Registering in init means the holder reports events as soon as the controller exists.
     */
    init {
        viewHolder.setPlayerItemViewListener(this)
    }

    override fun infraredCovered() {
        viewHolder.showInfraredCoveredHint()
    }

    override fun onBatteryDelaySleep(operationType: OperationType?) {
        playerPresenter?.delayBatterySleep(operationType)
    }

    override fun onBatteryRestartOperation(operationType: OperationType?) {
        // Talk is restarted by stopping play on the holder and starting TALK again. Any other
        // operation, including null, restarts play with the second argument true.
        if (operationType == OperationType.TALK) {
            //关闭对讲，重新开启
            viewHolder.playStop()

            playerPresenter?.startOperation(OperationType.TALK)
        } else {
            playerPresenter?.startPlay(null,true)
        }
    }

    override fun onBatteryStopOperation(operationType: OperationType?) {
        // The operationType is ignored: play stops after a cover capture, and TALK is always
        // stopped.
        playerPresenter?.stopPlayAfterCaptureCover()
        playerPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onInfraredHintClosed() {
        playerPresenter?.closeInfraredHint()
    }

    override fun onLimitContinueClick() {
        HikStat.onEvent(18152)
        // Continuing past the limit re-arms the presenter's limit task with true.
        playerPresenter?.updatePlayLimitTask(true)
    }

    override fun onOfflineNoticeClick() {
        // The offline notice is switched on only after confirmation; cancel does nothing.
        showDialog(
            EZDialog.Builder(mActivity)
                .setMessage(R.string.live_offline_open_hint)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog: DialogInterface, _: Int ->
                    playerPresenter?.openOfflineNotice()
                    dialog.dismiss()
                }
                .create()
        )
    }

    override fun onPlayConnectionBuyClick() {
        playerPresenter?.openShareLimitBuyPage()
    }

    override fun onPlayConnectionRetryClick() {
        playerPresenter?.playConnectionLimitRetry()
    }

    override fun onPrivacyClick() {
        playerPresenter?.switchOperateStatus(7, false)
    }

    override fun onShuntGuideShow() {
        playerPresenter?.activeShuntStatus()
    }

    @Throws(JSONException::class)
    override fun onShuntSettingClick() {
        playerPresenter?.openShuntSettingPage()
    }

    override fun onWakeUpClick() {
        playerPresenter?.switchOperateStatus(21, false)
    }

    override fun playConnectionOutOfLimit(hint: String, retry: Boolean, buy: Boolean) {
        // hint is the message text, and retry and buy choose which buttons the holder shows.
        viewHolder.playConnectionOutOfLimit(hint, retry, buy)
    }

    override fun requestSelect() {
        playerPresenter?.requestForSelect()
    }

    override fun showShuntGuide() {
        viewHolder.showShuntGuideHint()
    }

    override fun updateScreenOrientation(orientation: Int) {
        viewHolder.changeScreen(orientation)
    }
}
