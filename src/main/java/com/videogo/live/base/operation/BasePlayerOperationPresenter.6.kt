package com.videogo.live.base.operation

import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.util.LogUtil

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Base presenter for player operations such as play, privacy, PTZ cruise, PTZ, record, sound
 * localization, sound, talk and decrypt. Each toggle reads state from the current item's data
 * holder and only acts while an item is current.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    /**
     * While this is null, every operation body below does nothing, because each reads the data
     * holder through it.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    companion object {
        /**
         * Each advice runs its body only when the presenter may operate and the call
         * belongs to the current item, then logs how long the body took.
         */
        @JvmStatic
        fun `performPlay_aroundBody103$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The start time is taken before both gates, so the logged costTime includes the
            // checks as well as the body. For example, a start of 1000 ms and an end of 1012 ms
            // logs costTime 12. Nothing is logged for time spent when a gate returns early.
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            // The target must be an operation presenter that reports it can operate. A null
            // target, or one of another type, skips this gate. When the gate fails, the body never
            // runs and no costTime line is logged.
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            // This drops calls whose first argument is an item presenter other than the current
            // one, so a callback from an item that is no longer current cannot act on the one now
            // shown. The comparison is by reference (!==), not equals. Calls with no arguments, or
            // whose first argument is not an item presenter, pass this check.
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // The body runs only after both gates pass, and it gets the join point as its point
            // argument. The costTime log below is written only on this path.
            performPlay_aroundBody102(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performPrivacy_aroundBody106(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            // With no current item or no data holder this is a no-op. Otherwise it requests the
            // opposite of the current privacy flag, so true asks for false.
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                // The current item is read a second time here. If it was cleared after the holder
                // was read, the switch is silently skipped.
                presenter.currentItemPresenter?.switchOperateStatus(7, !playerDataHolder.isOnPrivacy)
            }
        }

        @JvmStatic
        fun `performPrivacy_aroundBody107$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when the presenter can operate and any item presenter argument is the
            // current one.
            performPrivacy_aroundBody106(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performPtzCruise_aroundBody110(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            // The same toggle pattern as privacy, driven by the PTZ cruise flag. Nothing happens
            // without a data holder.
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                presenter.currentItemPresenter?.switchOperateStatus(651, !playerDataHolder.isOnPtzCruise)
            }
        }

        @JvmStatic
        fun `performPtzCruise_aroundBody111$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when the presenter can operate and any item presenter argument is the
            // current one.
            performPtzCruise_aroundBody110(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performPtz_aroundBody124(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                // PTZ toggles on its own status. If it is OPERATING, PTZ stops; any other status,
                // including idle, starts it. The scene log is written before the stop or start
                // call, so it is recorded even if that call fails.
                when (it.getOperationInfo(OperationType.PTZ).operationStatus) {
                    OperationStatus.OPERATING -> {
                        // getLogId must return at least two entries. Index 0 becomes the operate
                        // id and index 1 the trace id. A shorter array would throw before PTZ is
                        // stopped.
                        val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.STOP)
                        EzvizSceneLog.with(presenter.operationView.activity)
                            .sceneLog(
                                SceneOperationLogInfo.builder()
                                    .sceneInfo(LivePlayScene.PTZ)
                                    .operateId(logId[0])
                                    .traceId(logId[1])
                                    .extra(it.cameraKey)
                                    .operationStatus(SceneOperate.STOP)
                                    .build()
                            )
                        presenter.stopOperation(OperationType.PTZ)
                    }
                    else -> {
                        // Same log layout as the stop branch, tagged START, and it must likewise
                        // return at least two entries.
                        val logId = it.getLogId(LivePlayScene.PTZ, SceneOperate.START)
                        EzvizSceneLog.with(presenter.operationView.activity)
                            .sceneLog(
                                SceneOperationLogInfo.builder()
                                    .sceneInfo(LivePlayScene.PTZ)
                                    .operateId(logId[0])
                                    .traceId(logId[1])
                                    .extra(it.cameraKey)
                                    .operationStatus(SceneOperate.START)
                                    .build()
                            )
                        presenter.startOperation(OperationType.PTZ)
                    }
                }
            }
        }

        @JvmStatic
        fun `performPtz_aroundBody125$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when both gates pass. This is also the only path that writes the PTZ
            // scene logs.
            performPtz_aroundBody124(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performRecord_aroundBody114(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                // Only OPERATING counts as running. Every other status starts recording, so a
                // repeated call flips between start and stop.
                when (it.getOperationInfo(OperationType.RECORD).operationStatus) {
                    OperationStatus.OPERATING -> presenter.stopOperation(OperationType.RECORD)
                    else -> presenter.startOperation(OperationType.RECORD)
                }
            }
        }

        @JvmStatic
        fun `performRecord_aroundBody115$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when both gates pass. Recording starts or stops only from here.
            performRecord_aroundBody114(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performSoundLocalization_aroundBody108(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            // The same toggle pattern, driven by the sound localization flag. Nothing happens
            // without a data holder.
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                presenter.currentItemPresenter?.switchOperateStatus(8, !playerDataHolder.isOnSoundLocate)
            }
        }

        @JvmStatic
        fun `performSoundLocalization_aroundBody109$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when both gates pass.
            performSoundLocalization_aroundBody108(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performSound_aroundBody104(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            playerDataHolder?.let {
                // Sound goes through changeSoundStatus rather than switchOperateStatus. The
                // argument is the inverse of isOpenSound, so open sound requests closing.
                presenter.changeSoundStatus(!playerDataHolder.isOpenSound)
            }
        }

        @JvmStatic
        fun `performSound_aroundBody105$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when both gates pass.
            performSound_aroundBody104(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun performTalk_aroundBody116(presenter: BasePlayerOperationPresenter<*>, point: JoinPoint?) {
            val playerDataHolder: PlayerItemDataHolder? = presenter.currentItemPresenter?.playerDataHolder
            if (playerDataHolder != null) {
                // Starting talk is refused while sound localization is on, unless talk takes
                // priority over PTZ. The user is shown a dialog instead and nothing starts. If
                // talk is already OPERATING the block does not apply, so talk can still be
                // stopped.
                if (!playerDataHolder.isTalkPriorToPtz
                    && playerDataHolder.isOnSoundLocate
                    && playerDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                ) {
                    presenter.operationView.showTalkOnSoundLocalizationDialog()
                    return
                }

                // The status is read again here through the operation info. The branch above has
                // already ruled out starting talk while sound localization blocks it.
                if (playerDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                    presenter.stopOperation(OperationType.TALK)
                } else {
                    presenter.startOperation(OperationType.TALK)
                }
            }
        }

        @JvmStatic
        fun `performTalk_aroundBody117$advice`(
            presenter: BasePlayerOperationPresenter<*>,
            point: JoinPoint?,
            interceptor: PlayerOperationInterceptor?,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            val currentTimeMillis = System.currentTimeMillis()
            val targetOperationPresenter = proceedingJoinPoint.target
            if (targetOperationPresenter != null && targetOperationPresenter is PlayerOperationContract.OperationPresenter<*>
                && !targetOperationPresenter.canOperate()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            val args = proceedingJoinPoint.args
            if (targetOperationPresenter is PlayerOperationContract.OperationPresenter<*> && args != null && args.isNotEmpty()
                && args[0] is PlayerItemContract.ItemPresenter && args[0] !== targetOperationPresenter.getCurrentPresenter()
            ) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // Reached only when both gates pass. The talk dialog check inside the body comes after
            // these gates.
            performTalk_aroundBody116(presenter, proceedingJoinPoint)
            val endTimeMillis = System.currentTimeMillis()
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (endTimeMillis - currentTimeMillis)
            )
        }

        @JvmStatic
        fun playDeviceEncrypt_aroundBody140(
            presenter: BasePlayerOperationPresenter<*>,
            itemPresenter: PlayerItemContract.ItemPresenter,
            operate: Boolean,
            userOperate: Boolean,
            point: JoinPoint?
        ) {
            // Decrypt requests from any item presenter other than the current one are ignored
            // entirely, including the status refresh below. The comparison is by reference.
            if (itemPresenter === presenter.currentItemPresenter) {
                // The decrypt dialog is shown only when the user started playback. Playback
                // started any other way only gets the status refresh.
                if (itemPresenter.playerDataHolder.isPlayActiveByUser) {
                    // The random-code option is offered only for devices that support remote auth
                    // rand code and are not shared. A shared device always gets false here.
                    val supportRandCode = itemPresenter.playerDataHolder.supportRemoteAuthRandCode()
                            && !itemPresenter.playerDataHolder.isShared
                    val deviceSerial = itemPresenter.playerDataHolder.deviceSerial

                    presenter.operationView.showDecryptDialog(operate, userOperate, deviceSerial, supportRandCode)
                }
                // This runs for the current item whether or not a dialog was shown, so the
                // operation buttons reflect the latest status list.
                presenter.operationView.updateOperationStatus(itemPresenter.playerDataHolder.operationInfoList)
            }
        }
    }
}
