/*
 * Presenter for one player item that adds cover loading, offline-notice switching and failure-help
 * routing on top of BasePlayerItemPresenter. Each override wraps its body in checkPlayValid. That
 * helper drops the call when the presenter reports itself invalid, and otherwise runs it, then
 * logs elapsed time and arguments. Results go back to the view through itemView, or to the host
 * through operationCallBack.
 */
package com.videogo.play.component.rn

import com.videogo.cameralist.CaptureImageCache
import com.videogo.cameralist.CaptureManagerV3
import com.videogo.data.device.StatusExtInfoRepository
import com.videogo.play.component.base.item.BasePlayerItemPresenter
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.util.LogUtil

class ReactPlayerItemPresenter(
    override val playerDataHolder: ReactItemDataHolder,
    private val itemView: ReactPlayerItemContract.View<ReactPlayerItemContract.Presenter>,
    private val operationCallBack: ReactPlayerOperationCallBack
) : BasePlayerItemPresenter(playerDataHolder, itemView,
    operationCallBack),
    ReactPlayerItemContract.Presenter {
    /**
     * Read through to realPlayerManager on every access, so the value is never cached here.
     */
    override val streamFlow: Long
    get() = realPlayerManager.streamFlow

    // Runs the action only while this presenter is valid, then logs its cost time and arguments
    private inline fun checkPlayValid(signature: String, args: Array<Any?>, action: () -> Unit) {
        val startTime = System.currentTimeMillis()
        val target: Any = this
        // If this presenter is not an ItemPresenter, the check passes and the action always runs;
        // the early return also skips the timing log.
        if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
            LogUtil.debugLog("PlayInterceptor",
                "check play item valid signature: " + signature
                    + "   current presenter is not valid, method will not execute,please check")
            return
        }
        action()
        // Because the function is inline, a return@checkPlayValid inside the action only ends the
        // lambda, so timing is still logged.
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        // For args [8], the builder produces "0: 8" followed by five spaces.
        for (i in args.indices) {
            builder.append(i)
            builder.append(": ")
            builder.append(args[i]?.toString() ?: "null")
            builder.append("     ")
        }
        LogUtil.debugLog("PlayInterceptor",
            "check play item valid signature: " + signature
                + "   costTime: " + (endTime - startTime) + "   and parameters are "
                + builder.toString())
    }

    override fun loadCameraCover() {
        checkPlayValid("ReactPlayerItemPresenter.loadCameraCover()", emptyArray()) {
            if (!this.playerDataHolder.isValid) {
                return@checkPlayValid
            }
            // While playing, on privacy, encrypted or in fisheye mode, the cached cover is not
            // applied and the view keeps its current content.
            if (this.playerDataHolder.playStatus == PlayStatus.STATUS_PLAY || this.playerDataHolder.isOnPrivacy || this.playerDataHolder.playStatus == PlayStatus.STATUS_ENCRYPT || this.playerDataHolder.supportFishEyeMode()) {
                return@checkPlayValid
            }
            val coverCache = CaptureImageCache.getCoverCache(
                CaptureManagerV3.getCapturePath(
                    this.playerDataHolder.deviceSerial,
                    this.playerDataHolder.channelNo
                )
            )
            // With no cached image for this serial and channel, the cover is left unchanged.
            if (coverCache != null) {
                itemView.updateCover(coverCache)
            }
        }
    }

    override fun openOfflineNotice() {
        checkPlayValid("ReactPlayerItemPresenter.openOfflineNotice()", emptyArray()) {
            itemView.showWaitingDialog(null)
            // Both success and error callbacks dismiss the dialog shown above, so it closes
            // however the request ends.
            subscribeAsync(
                StatusExtInfoRepository.switchOfflineNotify(
                    this.playerDataHolder.deviceSerial,
                    1
                ).rxRemote(),
                { itemView.dismissWaitingDialog() },
                { itemView.dismissWaitingDialog() }
            )
        }
    }

    override fun openPlayFailureHelp(helpType: Int) {
        checkPlayValid("ReactPlayerItemPresenter.openPlayFailureHelp(..)", arrayOf<Any?>(helpType)) {
            // Type 8 goes to the callback only when rnOfflineHelpIntercept is set; all other cases
            // use the base handling.
            if (helpType == 8 && this.playerDataHolder.rnOfflineHelpIntercept) {
                operationCallBack.deviceOfflineHelpClick(this)
            } else {
                super.openPlayFailureHelp(helpType)
            }
        }
    }
}
