package com.videogo.live.base.operation

import com.videogo.live.R
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract.ItemPresenter
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.base.operation.PlayerOperationContract.OperationPresenter
import com.videogo.live.base.operation.PlayerOperationContract.OperationView
import com.videogo.util.LogUtil
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

// Aspect-woven operation bodies and their interceptor advice: changing fec mode, screen, sound status,
// sound localization, password decryption and device command start/finish handling.
abstract class BasePlayerOperationPresenter<IP : ItemPresenter?>(
    @JvmField val operationView: OperationView<*, *>,
    @JvmField val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
) : OperationPresenter<IP>, PlayerOperationCallBack {

    /**
     * Item presenter the operations act on. It may be null, so the bodies check it before use and
     * then skip the item call or the view update.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    companion object {
        @JvmStatic
        fun changeFecModeBody(operationPresenter: BasePlayerOperationPresenter<*>, index: Int, fecmode: Int, joinPoint: JoinPoint) {
            if (operationPresenter.currentItemPresenter != null) {
                operationPresenter.currentItemPresenter!!.setFecMode(index, fecmode)
            }
            val itemDataHolder = if (operationPresenter.currentItemPresenter != null) operationPresenter.currentItemPresenter!!.getPlayerDataHolder() else null
            // Picks one panoramic operation type. Fish-eye wins over horizontal, and anything else
            // falls back to vertical, so a holder that supports both fish-eye and horizontal
            // reports FISH_EYE.
            val operationInfo = itemDataHolder?.getOperationInfo(
                if (itemDataHolder.supportFishEyeMode()) OperationType.FISH_EYE
                else if (itemDataHolder.supportHorizontalPanoramic()) OperationType.HORIZONTAL_PANORAMIC
                else OperationType.VERTICAL_PANORAMIC
            )
            // The view is refreshed only for a supported operation. A null holder or a NOT_SUPPORT
            // status leaves the view as it is, even though the fec mode was already sent to the
            // item presenter.
            if (operationInfo != null && operationInfo.getOperationStatus() != OperationStatus.NOT_SUPPORT) {
                operationPresenter.operationView.updateOperationStatus(operationInfo)
            }
        }

        /**
         * Advice order: the canOperate gate, then the current-presenter identity check, then the
         * body. An early return skips both the body and the costTime log, so only completed calls
         * are timed.
         */
        @JvmStatic
        fun changeFecModeAdvice(operationPresenter: BasePlayerOperationPresenter<*>, index: Int, fecmode: Int, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // Drops a stale callback: when the first argument is an ItemPresenter that is not the
            // same instance as the target's current presenter, the body is skipped. Here the first
            // argument is the Int index, so this check never matches.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            // The proceeding join point is passed on as the body's joinPoint argument.
            changeFecModeBody(operationPresenter, index, fecmode, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun changeScreenBody(operationPresenter: BasePlayerOperationPresenter<*>, screenOrientation: Int, joinPoint: JoinPoint) {
            // Only orientation 1 counts as vertical. Every other value, including 0 or negative
            // ones, sets the holder to not vertical.
            operationPresenter.operationDataHolder.setVertical(screenOrientation == 1)
        }

        /**
         * Unlike the other advice here, this one gates on isValid rather than canOperate and has
         * no current-presenter check, so it runs whenever the target is valid.
         */
        @JvmStatic
        fun changeScreenAdvice(operationPresenter: BasePlayerOperationPresenter<*>, screenOrientation: Int, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.isValid()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation valid signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter is not valid, method will not execute,please check")
                return
            }
            changeScreenBody(operationPresenter, screenOrientation, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation valid signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun changeSoundStatusBody(operationPresenter: BasePlayerOperationPresenter<*>, isPlaySound: Boolean, joinPoint: JoinPoint) {
            operationPresenter.currentItemPresenter?.setSoundStatus(isPlaySound, true)
            // The view is updated even when there is no current item presenter, so the icon can
            // show a state that no player has received.
            operationPresenter.operationView.updateSoundStatus(isPlaySound)
        }

        @JvmStatic
        fun changeSoundStatusAdvice(operationPresenter: BasePlayerOperationPresenter<*>, isPlaySound: Boolean, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // The first argument is a Boolean, so the stale-callback check never matches for sound
            // status.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            changeSoundStatusBody(operationPresenter, isPlaySound, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun closeSoundLocalizationForTalkBody(operationPresenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            // The waiting dialog is shown before the async work starts. The success and error
            // callbacks passed below run after it completes.
            operationPresenter.operationView.showWaitingDialog()
            val dataHolder = if (operationPresenter.getCurrentPresenter() != null) operationPresenter.getCurrentPresenter()!!.getPlayerDataHolder() else null
            // defer builds the inner observable only on subscription. A null data holder is passed
            // through unchanged when there is no current presenter.
            val closeSoundLocalization = Observable.defer(closeSoundLocalizationForTalkObservable(dataHolder))
            operationPresenter.subscribeAsync(closeSoundLocalization, closeSoundLocalizationForTalkSuccess(operationPresenter), closeSoundLocalizationForTalkError(operationPresenter))
        }

        @JvmStatic
        fun closeSoundLocalizationForTalkAdvice(operationPresenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // closeSoundLocalizationForTalk takes no arguments of its own, so the argument list is
            // empty and this check never matches.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            closeSoundLocalizationForTalkBody(operationPresenter, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun decryptToPlayBody(operationPresenter: BasePlayerOperationPresenter<*>, newPassword: String, joinPoint: JoinPoint) {
            operationPresenter.startPlayItem(newPassword, true)
        }

        @JvmStatic
        fun decryptToPlayAdvice(operationPresenter: BasePlayerOperationPresenter<*>, newPassword: String, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // The first argument is the password String, so only the canOperate gate applies to
            // this call.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            decryptToPlayBody(operationPresenter, newPassword, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun deviceCommandFinishedBody(operationPresenter: BasePlayerOperationPresenter<*>, itemPresenter: ItemPresenter, commandType: Int, isSuccess: Boolean, isOpen: Boolean, errorCode: Int, joinPoint: JoinPoint) {
            // The dialog is dismissed first, for every command type and for both success and
            // failure, so a start that showed it is always closed here.
            operationPresenter.operationView.dismissWaitingDialog()
            if (!isSuccess) {
                when (commandType) {
                    7 -> {
                        // For command type 7, error code 330011 produces no toast at all. Every
                        // other code goes through the mapping below.
                        if (errorCode != 330011) {
                            when (errorCode) {
                                380457, 380458, 380462 -> operationPresenter.operationView.showToast(R.string.live_ptz_operation_too_frequently)
                                380452 -> operationPresenter.operationView.showToast(R.string.live_ptz_control_timeout_cruise_track_failed)
                                380453 -> operationPresenter.operationView.showToast(R.string.live_ptz_preset_invalid_position_failed)
                                380454 -> operationPresenter.operationView.showToast(R.string.live_ptz_preset_current_position_failed)
                                380455 -> operationPresenter.operationView.showToast(R.string.live_ptz_preset_sound_localization_failed)
                                380456 -> operationPresenter.operationView.showToast(R.string.live_ptz_is_on_preset)
                                380460 -> operationPresenter.operationView.showToast(R.string.live_ptz_preset_exceed_max_failed)
                                380461 -> operationPresenter.operationView.showToast(R.string.live_ptz_privacy_failed)
                                380464 -> operationPresenter.operationView.showToast(R.string.live_ptz_mirroring_failed)
                                380450 -> operationPresenter.operationView.showToast(R.string.live_camera_lens_too_busy)
                                // These three codes are silent on purpose. Any code that is not
                                // listed falls through to the generic operation-failed toast.
                                380451, 380459, 380463 -> {
                                    // 这些错误码不提示
                                }
                                else -> operationPresenter.operationView.showToast(R.string.live_operational_fail)
                            }
                        }
                    }
                    8 -> if (isOpen) {
                        operationPresenter.operationView.showToast(R.string.live_sound_localization_open_fail)
                    } else {
                        operationPresenter.operationView.showToast(R.string.live_sound_localization_close_fail)
                    }
                    21 -> operationPresenter.operationView.showToast(R.string.live_wake_up_device_fail)
                    else -> if (isOpen) {
                        operationPresenter.operationView.showToast(R.string.live_open_fail)
                    } else {
                        operationPresenter.operationView.showToast(R.string.live_close_fail)
                    }
                }
            } else {
                when (commandType) {
                    // Besides the toast, types 303 and 651 re-read the item's holder and push the
                    // LIGHT or PTZ operation status, so the button reflects the new state.
                    303 -> {
                        val deviceInfo = itemPresenter.getPlayerDataHolder()
                        if (isOpen) {
                            operationPresenter.operationView.showToast(R.string.live_open_success)
                        } else {
                            operationPresenter.operationView.showToast(R.string.live_close_success)
                        }
                        operationPresenter.operationView.updateOperationStatus(deviceInfo.getOperationInfo(OperationType.LIGHT))
                    }
                    651 -> {
                        val deviceInfo = itemPresenter.getPlayerDataHolder()
                        if (isOpen) {
                            operationPresenter.operationView.showToast(R.string.live_open_success)
                        } else {
                            operationPresenter.operationView.showToast(R.string.live_close_success)
                        }
                        operationPresenter.operationView.updateOperationStatus(deviceInfo.getOperationInfo(OperationType.PTZ))
                    }
                    8 -> if (isOpen) {
                        operationPresenter.operationView.showToast(R.string.live_sound_localization_open_success)
                    } else {
                        operationPresenter.operationView.showToast(R.string.live_sound_localization_close_success)
                    }
                    // A successful command type 7 shows no toast. It is still covered by the
                    // dialog dismissal above.
                    7 -> {
                        // 镜头开关成功不提示
                    }
                    else -> if (isOpen) {
                        operationPresenter.operationView.showToast(R.string.live_open_success)
                    } else {
                        operationPresenter.operationView.showToast(R.string.live_close_success)
                    }
                }
            }
        }

        @JvmStatic
        fun deviceCommandFinishedAdvice(operationPresenter: BasePlayerOperationPresenter<*>, itemPresenter: ItemPresenter, commandType: Int, isSuccess: Boolean, isOpen: Boolean, errorCode: Int, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // Here the first argument is the item presenter itself. A finish callback from an item
            // that is no longer current is therefore dropped, and its dialog is not dismissed by
            // this call.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            deviceCommandFinishedBody(operationPresenter, itemPresenter, commandType, isSuccess, isOpen, errorCode, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }

        @JvmStatic
        fun deviceCommandStartBody(operationPresenter: BasePlayerOperationPresenter<*>, itemPresenter: ItemPresenter, commandType: Int, joinPoint: JoinPoint) {
            if (commandType == 7) {
                // 镜头开关操作，按当前隐私状态提示镜头关闭中/开启中
                val deviceInfo = itemPresenter.getPlayerDataHolder()
                // The text follows the privacy state before the switch. Not on privacy shows
                // "closing", and on privacy shows "opening". activity!! throws if the view has no
                // activity attached at this point.
                operationPresenter.operationView.showWaitingDialog(operationPresenter.operationView.activity!!.getString(if (!deviceInfo.isOnPrivacy()) R.string.live_camera_lens_closing else R.string.live_camera_lens_opening))
            } else {
                // Every other command type shows the plain waiting dialog, which the finished
                // callback dismisses.
                operationPresenter.operationView.showWaitingDialog()
            }
        }

        @JvmStatic
        fun deviceCommandStartAdvice(operationPresenter: BasePlayerOperationPresenter<*>, itemPresenter: ItemPresenter, commandType: Int, joinPoint: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val beginTime = System.currentTimeMillis()
            val aspectTarget = proceedingJoinPoint.getTarget()
            if (aspectTarget != null && aspectTarget is OperationPresenter<*> && !aspectTarget.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val paramArgs = proceedingJoinPoint.getArgs()
            // A start from a non-current item presenter is skipped, so no dialog appears for it.
            if (aspectTarget is OperationPresenter<*> && paramArgs != null && paramArgs.isNotEmpty() && paramArgs[0] is ItemPresenter && paramArgs[0] !== aspectTarget.getCurrentPresenter()) {
                LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   operation call back is not current, method will not execute,please check")
                return
            }
            deviceCommandStartBody(operationPresenter, itemPresenter, commandType, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor", "check play operation can operate signature: " + proceedingJoinPoint.getSignature().toShortString() + "   costTime: " + (endTime - beginTime))
        }
    }
}
