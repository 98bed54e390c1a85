package com.videogo.live.base.operation

import android.util.SparseArray
import com.oblatix.xrouter.XRouter
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerDataType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.util.LogUtil
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/*
* presenter 接口绑定、切换逻辑
* */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> :
    PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack {

    @JvmField
    var valid = false
    @JvmField
    val itemPresenterArray = SparseArray<IP>()
    @JvmField
    var currentItemPresenter: IP? = null
    @JvmField
    var flowSubscriber: Disposable? = null


    @CheckPresenterInvalidOperation
    override fun startUpdateFlow() {
        // Disposes any earlier timer first so repeated calls never leave two polling loops
        // running.
        flowSubscriber?.dispose()
        flowSubscriber = null
        // Emits at once and then every second, so the flow is first pushed without waiting a full
        // second.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(object : Function<Long, OperationFlow?> {
                override fun apply(aLong: Long): OperationFlow? {
                    // Read on each tick, so the flow follows whichever presenter is current at
                    // that moment.
                    val itemPresenter = currentItemPresenter
                    itemPresenter ?: return null
                    return itemPresenter.getPlayFlow()
                }

            })
            .doOnNext {
                LogUtil.debugLog("DoOnNextFLow",it.toString())
            }
        this.flowSubscriber = subscribeAsync(observable) { operationFlow ->
            operationFlow?.let {
                OperationResultManager.flowFunction(it)
            }
        }
    }

    override fun bindOperationInterface(itemPresenter: IP?, index: Int) {
        if (itemPresenter == null) return
        // Negative indexes are ignored; binding to an index already in use replaces the earlier
        // presenter.
        if (index < 0) return
        itemPresenterArray[index] = itemPresenter
        itemPresenter.initPlayerDataHolder(index)
    }

    override fun setCurrentOperation(index: Int) {
        // An index that was never bound makes the current presenter null, and the current-item
        // calls below then do nothing.
        currentItemPresenter = itemPresenterArray[index]
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.ITEM, operationMethod = OperationMethod.STOP)
    @PlayerOperationLifeCycle(OnLife.ON_DESTROY, OnLife.ON_STOP)
    override fun stopAllPlayByLifeCycle() {
        // Does nothing until valid is set, so a presenter that was never marked valid leaves its
        // items playing.
        if (!valid) return
        for (i in 0 until itemPresenterArray.size()) {
            val itemPresenter = itemPresenterArray.valueAt(i)
            val playerDataHolder = itemPresenter.getPlayerDataHolder()
            playerDataHolder.playScene = PlayerSceneType.LIFE_CYCLE_STOP
            // Only one flag is set per item: playback takes precedence, and the talk flag is
            // recorded only for an item that is not playing.
            if (playerDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                playerDataHolder.stopByLifeCycle = true
            } else if (playerDataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING) {
                playerDataHolder.stopByLifeCycle_Talk = true
            }
            // Every bound item is stopped, whatever its state.
            itemPresenter.stopPlay()
        }
        stopAllOperation()
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.ITEM, operationMethod = OperationMethod.START)
    override fun startPlayItem(playParam: String?, playerWithData: Boolean) {
        currentItemPresenter?.startPlay(playParam, playerWithData)
    }


    @CheckPresenterInvalidOperation
    override fun stopAllOperation() {
        for (i in 0 until itemPresenterArray.size()) {
            val itemPresenter = itemPresenterArray.valueAt(i)
            itemPresenter.stopAllOperation()
        }
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startTalk() {
        startOperation(OperationType.TALK)
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.STOP)
    override fun stopTalk() {
        stopOperation(OperationType.TALK)
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startPtzMove(ptzCommand: Int) {
        val itemPresenter = currentItemPresenter ?: return
        val playerDataHolder = itemPresenter.getPlayerDataHolder()
        val ptzInfo = playerDataHolder.getOperationInfo(OperationType.PTZ)
        // A value of -1 means no PTZ move is in progress.
        val lastPtzCommand = ptzInfo?.lastPtzCommand ?: -1
        // PTZ_STOP and a repeat of the current direction are ignored, so holding a direction sends
        // the command once.
        if (ptzCommand != PtzCommand.PTZ_STOP && lastPtzCommand != ptzCommand) {
            itemPresenter.setPtzCommand(ptzCommand, false)
            ptzInfo?.lastPtzCommand = ptzCommand
        }
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.STOP)
    override fun stopPtzMove(ptzCommand: Int) {
        val itemPresenter = currentItemPresenter ?: return
        val playerDataHolder = itemPresenter.getPlayerDataHolder()
        val ptzInfo = playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzInfo?.lastPtzCommand ?: -1
        // A stop is sent only if a move was recorded, so a second stop is ignored.
        if (lastPtzCommand != -1) {
            itemPresenter.setPtzCommand(ptzCommand, true)
            ptzInfo?.lastPtzCommand = -1
        }
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startPtzDrag(ptzCommand: Int) {
        val itemPresenter = currentItemPresenter ?: return
        val playerDataHolder = itemPresenter.getPlayerDataHolder()
        val ptzInfo = playerDataHolder?.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzInfo?.lastPtzCommand ?: -1
        // Changing direction first re-sends the old command with false and clears it. For example,
        // last 2 and new 3 sends (2, 5, false), then (3, 5, true).
        if (lastPtzCommand != -1 && lastPtzCommand != ptzCommand) {
            itemPresenter.setPtzCommand(lastPtzCommand, 5, false)
            ptzInfo?.lastPtzCommand = -1
        }
        if (ptzCommand != -1 && lastPtzCommand != ptzCommand) {
            ptzInfo?.lastPtzCommand = ptzCommand
            itemPresenter.setPtzCommand(ptzCommand, 5, true)
        }
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.STOP)
    override fun stopPtzDrag(ptzCommand: Int) {
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startPtzZoom(scale: Float) {
        val itemPresenter = currentItemPresenter ?: return
        val playerDataHolder = itemPresenter.getPlayerDataHolder()
        if (playerDataHolder != null) {
            val currentOperation = playerDataHolder.getOperationInfo(OperationType.PTZ) ?: return
            val lastZoomScale = currentOperation.zoomScale
            val changeLastZoom = when {
                // Scales above 1.01 count as the enlarged side; 0 means no zoom is recorded.
                lastZoomScale > 1.01 -> {
                    true
                }
                lastZoomScale == 0f -> {
                    false
                }
                else -> {
                    false
                }
            }
            val changeNowZoom = when {
                scale > 1.01 -> {
                    true
                }
                scale == 0f -> {
                    false
                }
                else -> {
                    false
                }
            }
            // Example: a recorded 1.5 followed by 0.8 sends (6, 5, false), resets the scale, then
            // sends (6, 5, true) and stores 0.8. A new scale on the same side as the recorded one
            // sends nothing.
            if (lastZoomScale != 0f && changeLastZoom != changeNowZoom) {
                itemPresenter.setPtzCommand(if (scale > 1.01) 5 else 6, 5, false)
                currentOperation.zoomScale = 0f
            }
            // This check uses the scale read before the reset above.
            if (scale != 0f && (lastZoomScale == 0f || changeLastZoom != changeNowZoom)) {
                currentOperation.zoomScale = scale
                itemPresenter.setPtzCommand(if (scale > 1.01) 5 else 6, 5, true)
            }
        }

    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.STOP)
    override fun stopPtzZoom(scale: Float) {

    }

    final override fun getCurrentPresenter(): IP? {
        return currentItemPresenter
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startStorageFormat() {
        val playerDataHolder = currentItemPresenter?.getPlayerDataHolder()
        // 如果是局域网格式化。
        if (playerDataHolder?.getPlayerDataType() === PlayerDataType.LAN) {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toLanDeviceStorageActivity(
                playerDataHolder.deviceSerial)
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java).toStorageStateActivity(
                playerDataHolder?.deviceSerial)
        }
    }

    @CheckPlayerOperation(operationTarget = OperationTarget.OPERATION, operationMethod = OperationMethod.START)
    override fun startSmsDecrypt() {
        val playerDataHolder = currentItemPresenter?.getPlayerDataHolder()
        XRouter.getRouter().create(DeviceSettingNavigator::class.java).toDeviceSmsDecryptActivity(
            playerDataHolder?.deviceSerial)
    }
}
