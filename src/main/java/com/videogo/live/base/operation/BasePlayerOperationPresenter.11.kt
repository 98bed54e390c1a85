package com.videogo.live.base.operation

import android.util.SparseArray
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerDataType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.util.LogUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Base presenter for a player operation panel. It keeps one item presenter per index and tracks
 * which one is current. Single-item stop calls go through a canOperate() check, while stop-all
 * calls only need isValid.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) :
    PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack{

    /**
     * Keyed by item index, so the keys may be sparse. Lookups of an absent index return null
     * rather than throwing.
     */
    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray()

    /**
     * When this is null, every stop that acts on the current item does nothing, because each body
     * reaches it through a safe call.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * Each pair here is a plain body that takes the presenter as an explicit `this`, plus an
     * advice wrapper that decides whether to run it. The bodies hold no checks of their own.
     */
    companion object {

        // Runs the body only while the target presenter is valid, then logs the time it took.
        @JvmStatic
        fun `stopAllPlayByLifeCycle_aroundBody59$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            // Milliseconds. The cost is logged only when the body actually ran, e.g. a start at
            // 1000 and an end at 1012 logs costTime 12.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // The gate applies only when the target is an OperationPresenter. Any other target
            // runs the body unchecked.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter is not valid, method will not execute,please check")
                // An early return skips both the body and the cost log, so only the "not valid"
                // line is written.
                return
            }
            stopAllPlayByLifeCycle_aroundBody58(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopAllPlayItem_aroundBody56(`this`: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            // Walks by position with valueAt rather than by key, so it stops every stored item
            // whether or not it is current. An empty array stops nothing.
            for (i in 0 until `this`.itemPresenterArray.size()) {
                `this`.itemPresenterArray.valueAt(i).stopPlay()
            }
        }

        /**
         * Stop-all is gated on isValid rather than canOperate. It can therefore still stop every
         * item at a time when the single-item stops would be refused.
         */
        @JvmStatic
        fun `stopAllPlayItem_aroundBody57$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.isValid) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter is not valid, method will not execute,please check")
                return
            }
            stopAllPlayItem_aroundBody56(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopOperation_aroundBody32(`this`: BasePlayerOperationPresenter<*>, operationType: OperationType, joinPoint: JoinPoint) {
            `this`.currentItemPresenter?.stopOperation(operationType)
        }

        // Runs the body only if the target presenter can operate and the call comes from its current item.
        @JvmStatic
        fun `stopOperation_aroundBody33$advice`(`this`: BasePlayerOperationPresenter<*>, operationType: OperationType,
                point: JoinPoint, interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // The canOperate check runs before the argument check. A presenter that cannot operate
            // is refused even if the caller passed the current item.
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            // This applies only when the first argument is an item presenter, and it compares by
            // identity with !==. Here the first argument is the OperationType, so only canOperate
            // decides. The same holds for the index, showUI and no-argument variants below.
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopOperation_aroundBody32(`this`, operationType, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopPlayItem_aroundBody46(`this`: BasePlayerOperationPresenter<*>, index: Int, joinPoint: JoinPoint) {
            // An index with no presenter gives null, and the call becomes a no-op.
            `this`.itemPresenterArray.get(index)?.stopPlay()
        }

        @JvmStatic
        fun `stopPlayItem_aroundBody47$advice`(`this`: BasePlayerOperationPresenter<*>, index: Int, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopPlayItem_aroundBody46(`this`, index, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopPlayItem_aroundBody48(`this`: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            `this`.currentItemPresenter?.stopPlay()
        }

        @JvmStatic
        fun `stopPlayItem_aroundBody49$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopPlayItem_aroundBody48(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopPlayItem_aroundBody50(`this`: BasePlayerOperationPresenter<*>, showUI: Boolean, joinPoint: JoinPoint) {
            // showUI is passed straight through to the item's stopPlay.
            `this`.currentItemPresenter?.stopPlay(showUI)
        }

        @JvmStatic
        fun `stopPlayItem_aroundBody51$advice`(`this`: BasePlayerOperationPresenter<*>, showUI: Boolean, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopPlayItem_aroundBody50(`this`, showUI, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopPtzDrag_aroundBody80(`this`: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val operationInfo = `this`.currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ)
            // -1 marks that no drag command is pending. This covers both a missing PTZ info and a
            // missing current item.
            val command = operationInfo?.lastPtzCommand ?: -1
            if (command != -1) {
                // Sends a stop for the last drag command and clears it
                `this`.currentItemPresenter?.setPtzCommand(command, 5, false)
                // Clearing the command means a second stop sends nothing.
                operationInfo?.lastPtzCommand = -1
            }
            // The view is refreshed even when no command was pending.
            `this`.operationView.updateOperationStatus(operationInfo as OperationInfo)
        }

        @JvmStatic
        fun `stopPtzDrag_aroundBody81$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopPtzDrag_aroundBody80(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopPtzZoom_aroundBody84(`this`: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            val info = `this`.currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ)
            if (info != null) {
                val zoomScale = info.zoomScale
                // The result is always equal in value to zoomScale, and 0 means no zoom is in
                // progress.
                val command = if (zoomScale != 0F) zoomScale else 0F
                if (command != 0F) {
                    // Stops zooming in the direction the scale went
                    `this`.currentItemPresenter?.setPtzCommand(if (command > 1.01f)
                        5
                    else
                        6, 5, false)
                    // Reset to 0 so that a repeated stop does not send a second command.
                    info.zoomScale = 0F
                }
            }
        }

        @JvmStatic
        fun `stopPtzZoom_aroundBody85$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopPtzZoom_aroundBody84(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun stopTalk_aroundBody70(`this`: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint) {
            // Goes through stopOperation with TALK instead of reaching the item directly.
            `this`.stopOperation(OperationType.TALK)
        }

        @JvmStatic
        fun `stopTalk_aroundBody71$advice`(`this`: BasePlayerOperationPresenter<*>, point: JoinPoint,
                interceptor: PlayerOperationInterceptor, proceedingJoinPoint: ProceedingJoinPoint) {
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerOperationContract.OperationPresenter<*> && !target.canOperate()) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operationPresenter cannot operate, method will not execute,please check")
                return
            }
            val args = proceedingJoinPoint.args
            if (target is PlayerOperationContract.OperationPresenter<*> && args != null
                && args.isNotEmpty() && args[0] is PlayerItemContract.ItemPresenter
                && args[0] !== target.currentPresenter) {
                LogUtil.debugLog("PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   operation call back is not current, method will not execute,please check")
                return
            }
            stopTalk_aroundBody70(`this`, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            LogUtil.debugLog("PlayerOperationInterceptor",
                "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis))
        }

        @JvmStatic
        fun storageNeedFormat_aroundBody162(`this`: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, joinPoint: JoinPoint) {
            // Callbacks from any item other than the current one are dropped, compared by
            // identity. This keeps a background item from opening the format dialog.
            if (itemPresenter !== `this`.currentItemPresenter) {
                return
            }
            val itemDataHolder = itemPresenter.playerDataHolder
            // 0: LAN, 1: SD card, 2: hard disk
            val type = if (itemDataHolder.playerDataType === PlayerDataType.LAN)
                0
            else if (itemDataHolder.isHardDisk)
                2
            else
                1
            `this`.operationView.showStorageFormatDialog(type)
        }
    }
}
