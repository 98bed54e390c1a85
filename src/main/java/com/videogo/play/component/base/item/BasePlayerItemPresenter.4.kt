/*
 * Routes player events for one playback item into the UI, the shared data holder and the operation
 * callback, using static advice and body pairs in the companion. Each advice method checks that
 * the join point's target presenter is still valid. It then runs the matching body with the
 * presenter passed in explicitly, and logs the elapsed milliseconds and the join point's
 * arguments. Bodies read and write PlayerItemDataHolder, drive the ItemView and notify
 * PlayerOperationCallBack. Several of them also use mRealPlayManager or mPtzManager, so those
 * lateinit managers must be assigned before any event reaches a body.
 */
package com.videogo.play.component.base.item

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.TextureView
import com.videogo.camera.CameraInfo
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerAdditionalInfo
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Base presenter for one player item, holding the data holder, view and operation callback that
 * every companion body acts on; it is abstract, so the remaining ItemPresenter, PlayerItemHandler
 * and Handler.Callback behaviour comes from subclasses.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Tracks whether the trace effect is on; the additional-info body reads it to decide whether
     * to enable the effect or tear it down, and clears it when tearing down.
     */
    @JvmField
    var traceEnable = false

    /**
     * Must be assigned before any body that uses it runs: reading a lateinit property early throws
     * UninitializedPropertyAccessException, and the permission-fail and additional-info bodies
     * dereference it.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    /**
     * Used by the additional-info body to record stream PTZ log entries; the same lateinit rule
     * applies.
     */
    lateinit var mPtzManager: IPtzControlManager

    companion object {

        /**
         * Runs the capture-succeed body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handleCaptureSucceedAdvice(
            presenter: BasePlayerItemPresenter, filePath: String?,
            point: JoinPoint?, interceptor: PlayInterceptor?, proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The start time is taken before the validity check, so the logged cost covers the
            // check and the body but not the argument formatting below.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Validity is tested on the join point's target rather than on the presenter argument;
            // a null target, or one that is not an ItemPresenter, lets the body run.
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                // Returning here means a stale presenter gets no body side effects and no cost
                // log, only the skip message.
                return
            }
            handleCaptureSucceedBody(presenter, filePath, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            // Formats each argument as its index, a colon, its value and five spaces; for args
            // ("a", null) this yields "0: a     1: null     ", and an empty args array leaves the
            // suffix empty.
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun handleCheckPermissionFailBody(
            presenter: BasePlayerItemPresenter, code: Int, msg: String?,
            point: JoinPoint?
        ) {
            // The error code is set on the manager before stopPlay, so it is already in place when
            // playback stops.
            presenter.mRealPlayManager.setReportErrorCode(135, 0)
            presenter.stopPlay()
            // Code 141001 always picks the over-share-limit string and ignores msg; any other code
            // uses msg, falling back to the generic share-permission string when msg is null, e.g.
            // code 5 with msg null shows that fallback.
            val message: String = if (code == 141001) {
                presenter.playerItemView.context.resources
                    .getString(com.videogo.play.component.R.string.play_component_over_share_limit)
            } else msg ?: presenter.playerItemView.context
                .getString(com.videogo.play.component.R.string.play_component_get_device_share_permission_fail)
            presenter.playerItemView.playFail(message, -1, false)
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_FAIL, code)
            // Share permission is cleared in the holder before onShareCheckPermissionFail fires,
            // so the callback sees the updated flag.
            presenter.playerItemDataHolder.setSharePermission(false)
            presenter.operationCallBack.onShareCheckPermissionFail(presenter)
        }

        /**
         * Runs the permission-fail body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handleCheckPermissionFailAdvice(
            presenter: BasePlayerItemPresenter, code: Int,
            msg: String?, point: JoinPoint?, interceptor: PlayInterceptor?, proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The body is called directly with the presenter argument; proceed is not called on
            // the join point.
            handleCheckPermissionFailBody(presenter, code, msg, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun handleInfraredCoveredBody(presenter: BasePlayerItemPresenter, point: JoinPoint?) {
            // Only forwards the event; no holder or view state changes here.
            presenter.operationCallBack.onInfraredCovered(presenter)
        }

        /**
         * Runs the infrared-covered body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handleInfraredCoveredAdvice(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint?, interceptor: PlayInterceptor?, proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleInfraredCoveredBody(presenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun handlePlayAdditionalInfoBody(
            presenter: BasePlayerItemPresenter,
            additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint?
        ) {
            val additionalInfoType = additionalInfo.additionalInfoType
            // A null fallback, used when the view has no assistant TextureView.
            val texture: SurfaceTexture? = null
            // PTZ angle info
            if (additionalInfoType == 4097 || additionalInfoType == 4099) {
                val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
                // Angles are shown only while a PTZ operation is in progress and a command is
                // being sent; otherwise the view gets false, the holder's infinity-mode flag, true
                // and zero angles.
                if (info.operationStatus == OperationStatus.OPERATING && info.isSendingPtzCommand) {
                    val lastPtzCommand = info.lastPtzCommand
                    // Commands 2 and 3 pass the horizontal start, end and current angles with the
                    // third flag true; commands 0 and 1 pass the vertical angles with it false;
                    // any other command leaves the view untouched.
                    if (lastPtzCommand != 2 && lastPtzCommand != 3) {
                        if (lastPtzCommand == 0 || lastPtzCommand == 1) {
                            presenter.playerItemView.updatePtzAngle(
                                true,
                                presenter.playerItemDataHolder.supportPtzInfinityMode(), false,
                                additionalInfo.verStartAng, additionalInfo.verEndAng, additionalInfo.verCurAng
                            )
                        }
                    } else {
                        presenter.playerItemView.updatePtzAngle(
                            true,
                            presenter.playerItemDataHolder.supportPtzInfinityMode(), true, additionalInfo.horStartAng,
                            additionalInfo.horEndAng, additionalInfo.horCurAng
                        )
                    }
                } else {
                    presenter.playerItemView.updatePtzAngle(
                        false, presenter.playerItemDataHolder.supportPtzInfinityMode(),
                        true, 0, 0, 0
                    )
                }
            }
            // Type 4099 has already passed through the angle block above and is also logged to the
            // PTZ manager here.
            if (additionalInfo.additionalInfoType == 4099) {
                // A null uuid returns early; because 4099 never equals 4161, this skips only the
                // PTZ log and never the trace handling.
                if (additionalInfo.uuid == null) {
                    return
                }
                presenter.mPtzManager.addStreamPtzLogInfo(additionalInfo)
            }
            // trace (super eye) info
            if (additionalInfo.additionalInfoType == 4161) {
                // When isTraceEnable is 1, the effect is requested whenever the field is false,
                // and a display is attached to assistant slot 1 only if that slot has none, so
                // repeated packets do not reattach it.
                if (additionalInfo.isTraceEnable == 1) {
                    if (!presenter.traceEnable) {
                        presenter.mRealPlayManager.setEnableSuperEyeEffect(true, 0, false)
                    }
                    if (presenter.mRealPlayManager.getAssistantDisplayEx(1) == null) {
                        val mRealPlayManager: IRealPlayerManager = presenter.mRealPlayManager
                        val assistantSurfaceTexture: TextureView? = presenter.playerItemView.assistantSurfaceTexture
                        // Passes the assistant view's SurfaceTexture, or null when the view has no
                        // assistant TextureView.
                        mRealPlayManager.setAssistantDisplayEx(
                            if (assistantSurfaceTexture != null) assistantSurfaceTexture.surfaceTexture else texture, 1
                        )
                    }
                } else if (presenter.traceEnable) {
                    // Any other isTraceEnable value while the field is true hides the assistant
                    // surface, disables the effect, clears the field and reports false, in that
                    // order; clearing the field makes later packets skip this branch.
                    presenter.playerItemView.updateAssistantSurfaceVisible(false)
                    presenter.mRealPlayManager.setEnableSuperEyeEffect(false, 0, false)
                    presenter.traceEnable = false
                    presenter.operationCallBack.traceEnable(false)
                }
            }
        }

        /**
         * Runs the additional-info body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handlePlayAdditionalInfoAdvice(
            presenter: BasePlayerItemPresenter,
            additionalInfo: RealPlayerAdditionalInfo, point: JoinPoint?, interceptor: PlayInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handlePlayAdditionalInfoBody(presenter, additionalInfo, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun handlePlayDelayBody(presenter: BasePlayerItemPresenter, delay: Float, point: JoinPoint?) {
            // Nothing happens when cameraInfoEx is null.
            val cameraInfoEx: CameraInfo? = presenter.playerItemDataHolder.cameraInfoEx
            if (cameraInfoEx != null) {
                val videoLevel = cameraInfoEx.videoLevel
                val videoQualityInfo: List<PlayQualityInfo> = presenter.playerItemDataHolder.videoQualityInfo
                // The hint needs all of these: a delay above 999.9 (1000.0 passes, 999.9 does
                // not), the holder's show flag set, a videoLevel of at least 2 and more than one
                // quality option.
                if (delay > 999.9f && presenter.playerItemDataHolder.isShowDelayFlag && videoLevel >= 2
                    && videoQualityInfo.size > 1
                ) {
                    // The flag is cleared before the toast, which makes the hint one-shot until
                    // something sets the flag again.
                    presenter.playerItemDataHolder.isShowDelayFlag = false
                    presenter.playerItemView.showToast(com.videogo.play.component.R.string.play_component_play_block_hint)
                }
            }
        }

        /**
         * Runs the play-delay body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handlePlayDelayAdvice(
            presenter: BasePlayerItemPresenter, delay: Float,
            point: JoinPoint?, interceptor: PlayInterceptor?, proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The delay value is handed to the body unchanged; all threshold logic lives in the
            // body.
            handlePlayDelayBody(presenter, delay, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            // This log shares its signature prefix with the skip message above and is told apart
            // by the costTime and parameters suffix.
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun handlePlayEncryptBody(
            presenter: BasePlayerItemPresenter, encrypt: Boolean,
            point: JoinPoint?
        ) {
            // Status is stored in the holder before the callbacks fire, so listeners that read the
            // holder see STATUS_ENCRYPT.
            presenter.playerItemDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
            presenter.operationCallBack.playStatusChanged(presenter, PlayStatus.STATUS_ENCRYPT, 0)
            presenter.operationCallBack.playDeviceEncrypt(presenter)
            // The view switches to its encrypted state last, after both callbacks have run.
            presenter.playerItemView.playEncrypt()
        }

        /**
         * Runs the play-encrypt body only while the presenter is valid, then logs its cost and arguments.
         */
        @JvmStatic
        fun handlePlayEncryptAdvice(
            presenter: BasePlayerItemPresenter, encrypt: Boolean,
            point: JoinPoint?, interceptor: PlayInterceptor?, proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Same target check as the other advice methods; an invalid presenter leaves its
            // holder status untouched.
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Runs the encrypt body directly with the presenter argument and the original encrypt
            // value.
            handlePlayEncryptBody(presenter, encrypt, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val args = proceedingJoinPoint.args
            val length = args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val arg = proceedingJoinPoint.args[i]
                builder.append(arg?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }
    }
}
