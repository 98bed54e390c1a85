package com.videogo.live.base.operation

import android.text.TextUtils
import com.videogo.live.R
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.util.AudioPlayUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

// Woven operation handlers for FEC mode, item data, microscope, capture, PTZ failures and
// share permission checks, each with its advice that validates the call first.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack {

    /**
     * This is compared by identity against item presenters throughout. When it is null, no item
     * counts as current, and current-only branches never run.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    @JvmField
    val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>

    @JvmField
    val operationView: PlayerOperationContract.OperationView<*, *>


    /**
     * Each operation has a Body with the logic and an Advice that guards it. The advice runs the
     * body only after its checks pass, and logs the time spent.
     */
    companion object {
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> initFecModeBody(presenter: BasePlayerOperationPresenter<IP>, point: JoinPoint) {

            // The window count is read once before the loop, so every item is judged against the
            // same count.
            val moreThanOneWindowOpen = presenter.operationDataHolder.getPlayWindowCount() > 1

            presenter.getAllPresenters().forEach { itemPresenter ->
                val playerDataHolder = itemPresenter.getPlayerDataHolder()

                if (playerDataHolder.supportHorizontalPanoramic() || playerDataHolder.supportFishEyeMode() || playerDataHolder.supportVerticalPanoramic()) {

                    var lastFecCorrectMode = playerDataHolder.getLastFecCorrectMode()

                    // With more than one play window, correct modes 8, 9, 0 and -1 are not kept.
                    // They are replaced by 2 for fish-eye, else -2 for vertical panoramic, else 3.
                    // The fish-eye check wins when a device supports several modes.
                    if (moreThanOneWindowOpen && (lastFecCorrectMode == 8 || lastFecCorrectMode == 9 || lastFecCorrectMode == 0 || lastFecCorrectMode == -1)) {
                        lastFecCorrectMode = if (playerDataHolder.supportFishEyeMode()) 2 else if (playerDataHolder.supportVerticalPanoramic()) -2 else 3
                        // The replacement is written back with the stored place mode unchanged, so
                        // later reads of the last correct mode see the substituted value.
                        playerDataHolder.updateFecMode(playerDataHolder.getLastFecPlaceMode(), lastFecCorrectMode)
                    }
                    // Every capable item may have its stored mode rewritten, but only the current
                    // item, compared by identity, drives the layout.
                    if (itemPresenter === presenter.currentItemPresenter) {
                        presenter.operationView.changeLayoutFecMode(lastFecCorrectMode)
                    }
                } else {
                    if (itemPresenter === presenter.currentItemPresenter) {
                        // Items with none of the three panoramic or fish-eye capabilities put the
                        // layout into mode -2 when they are current.
                        presenter.operationView.changeLayoutFecMode(-2)
                    }
                }
            }
        }

        // The guards run in a fixed order: first the can-operate check, then the current-item
        // check, then the body.
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> initFecModeAdvice(
            presenter: BasePlayerOperationPresenter<IP>, point: JoinPoint, interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            // A false can-operate returns before the body, so the caller gets no error and no cost
            // log.
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            // This check only applies when the first argument is an item presenter. For methods
            // whose first argument is something else, or that take no arguments, only the
            // can-operate check guards the body. A mismatch is compared by identity and skips the
            // body silently, with only a debug log.
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            initFecModeBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            // The cost time covers both checks and the body, and is logged only when the body
            // actually ran.
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")

        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> initAdvice(
            presenter: BasePlayerOperationPresenter<IP>, point: JoinPoint, interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            // This advice checks validity only, not can-operate or the current item, so the body
            // runs whenever the operation presenter is valid.
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: ${joinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            initBody(presenter, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> itemDataUpdatedBody(presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, dataChanged: Boolean, point: JoinPoint) {
            val playerDataHolder = itemPresenter.getPlayerDataHolder()
            // The view takes the operation list of whichever item reported the update. No
            // current-item check is made here or in its advice.
            presenter.operationView.updateOperationStatus(playerDataHolder.getOperationInfoList())
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> itemDataUpdatedAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, dataChanged: Boolean, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            // Like the init advice, only validity is checked, so updates from non-current items
            // still reach the body.
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: ${joinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            itemDataUpdatedBody(presenter, itemPresenter, dataChanged, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> itemRequestForSelectedAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            // Only validity is checked, since the item asking to be selected is usually not yet
            // the current one.
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: ${joinPoint.signature.toShortString()}   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            itemRequestForSelectedBody(presenter, itemPresenter, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation valid signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> microscopeOperationBody(presenter: BasePlayerOperationPresenter<IP>, enableMicMic: Boolean, scale: Int, level: Int, point: JoinPoint) {
            // Enabling maps to 1 and disabling to 2, with scale and level passed through
            // unchanged. With no current item nothing is sent.
            presenter.currentItemPresenter?.configMicroscope(
                if (enableMicMic) 1 else 2, scale, level
            )
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> microscopeOperationAdvice(
            presenter: BasePlayerOperationPresenter<IP>, enableMicMic: Boolean, scale: Int, level: Int, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            // The first argument of this method is a Boolean, so the current-item check never
            // matches and only can-operate guards it.
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            microscopeOperationBody(presenter, enableMicMic, scale, level, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onCaptureFinishedBody(presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, isSuccess: Boolean, errorCode: Int, point: JoinPoint) {
            // Capture results from any item other than the current one are dropped before any
            // toast or sound.
            if (presenter.currentItemPresenter !== itemPresenter) return
            if (!isSuccess) {
                // Error 400037 gets the voice-talk message, and every other failure gets the
                // generic capture failure message.
                presenter.operationView.showToast(if (errorCode == 400037) R.string.live_voice_talk_not_support_capture else R.string.live_capture_fail)
            } else {
                // The shutter sound plays on every success, before the capture path is looked at,
                // so it also plays when no path is stored.
                AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)

                itemPresenter.getPlayerDataHolder().getOperationInfo(OperationType.CAPTURE).capturePath?.let { capturePath ->
                    if (TextUtils.isEmpty(capturePath)) return
                    // Deferring builds the observable only at subscription, so the work runs under
                    // whatever scheduling subscribeAsync applies.
                    presenter.subscribeAsync(Observable.defer(OnCaptureFinishedObservable(presenter, capturePath)), OnCaptureFinishedCallback(presenter, itemPresenter))
                }

            }
        }

        // Both guards apply here. The item presenter is the first argument, so a capture from a
        // non-current item is stopped before the body's own identity check.
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onCaptureFinishedAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, isSuccess: Boolean, errorCode: Int, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            onCaptureFinishedBody(presenter, itemPresenter, isSuccess, errorCode, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        // The same two guards apply as for capture. The infrared-covered body runs only for the
        // current item while operating is allowed.
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onInfraredCoveredAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            onInfraredCoveredBody(presenter, itemPresenter, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onPtzFailedBody(presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, ptzCommandStart: Int, errorCode: Int, point: JoinPoint) {
            // Codes 330011, 380451, 380459 and 380463 are handled silently. 380450 and 380456
            // share one hint. 380457, 380458 and 380462 share the too-frequent message. Codes
            // 380515 to 380518 update the end view with 0 to 3 instead of showing a toast. Any
            // unlisted code falls back to a generic message, or to the quick-locate message when
            // the start command is 9.
            when (errorCode) {
                330011 -> {
                }
                380450 -> presenter.operationView.showToast(R.string.live_ptz_collection_moving_hint)
                380451, 380459, 380463 -> {
                }
                380452 -> presenter.operationView.showToast(R.string.live_ptz_control_timeout_cruise_track_failed)
                380453 -> presenter.operationView.showToast(R.string.live_ptz_preset_invalid_position_failed)
                380454 -> presenter.operationView.showToast(R.string.live_ptz_collection_current_hint)
                380455 -> presenter.operationView.showToast(R.string.live_ptz_preset_sound_localization_failed)
                380456 -> presenter.operationView.showToast(R.string.live_ptz_collection_moving_hint)
                380457, 380458, 380462 -> presenter.operationView.showToast(R.string.live_ptz_operation_too_frequently)
                380460 -> presenter.operationView.showToast(R.string.live_ptz_preset_exceed_max_failed)
                380461 -> presenter.operationView.showToast(R.string.live_ptz_privacy_failed)
                380464 -> presenter.operationView.showToast(R.string.live_ptz_mirroring_failed)
                380515 -> presenter.operationView.updatePtzEndView(0)
                380516 -> presenter.operationView.updatePtzEndView(1)
                380517 -> presenter.operationView.updatePtzEndView(2)
                380518 -> presenter.operationView.updatePtzEndView(3)
                else -> presenter.operationView.showToast(if (ptzCommandStart == 9) R.string.live_quickly_locate_set_fail else R.string.live_ptz_operation_failed)
            }
        }

        // The item presenter is the first argument, so PTZ failures from non-current items are
        // dropped before any toast.
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onPtzFailedAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, ptzCommandStart: Int, errorCode: Int, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            onPtzFailedBody(presenter, itemPresenter, ptzCommandStart, errorCode, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }

        // Permission-check failures from a non-current item, or while operating is not allowed,
        // are dropped with only a debug log.
        @JvmStatic
        fun <IP : PlayerItemContract.ItemPresenter> onShareCheckPermissionFailAdvice(
            presenter: BasePlayerOperationPresenter<IP>, itemPresenter: IP, point: JoinPoint,
            interceptor: PlayerOperationInterceptor, joinPoint: ProceedingJoinPoint
        ) {
            val start = System.currentTimeMillis()
            val target = joinPoint.target
            if (target != null && target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val param = joinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && param != null && param.isNotEmpty() && param[0] is PlayerItemContract.ItemPresenter && param[0] !== target.getCurrentPresenter()) {

                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: ${joinPoint.signature.toShortString()}   operation call back is not current, method will not execute,please check"
                )
                return
            }
            onShareCheckPermissionFailBody(presenter, itemPresenter, joinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: ${joinPoint.signature.toShortString()}   costTime: ${end - start}")
        }
    }
}
