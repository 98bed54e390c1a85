/*
 * Declares live-play callbacks on top of PlayerOperationCallBack: playback and window actions,
 * device upgrade, security tip and encryption results, assistant screen changes, share notice, PTZ
 * preset results, TV and network tips.
 */
package com.videogo.liveplay.operation

import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationCallBack

interface YsLiveOperationCallBack : PlayerOperationCallBack {

    fun onShowDefinition()

    fun onStopPlay()

    fun onMultiWindowClick()

    fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter, deviceUpgradeConfig: DeviceUpgradeConfig)

    fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter)

    fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, hasOpen: Boolean)

    fun onAssistantScreenChanged(isFull: Boolean)

    fun onShareNoticeInit()

    fun addPtzPresetFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, presetIndex: Int)

    fun performTv()

    fun checkNetTips()
}
