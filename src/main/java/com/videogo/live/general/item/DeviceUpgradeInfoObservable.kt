/*
 * Decides on demand whether to emit an upgrade prompt for the presenter's device. It finds the
 * locally stored upgrade config whose serial matches the device and returns an empty observable
 * whenever no prompt is due; otherwise it emits that config. Along the way it may set isFileExist
 * and isLan on the config and rewrite the persisted prompt-time map.
 */
package com.videogo.live.general.item

import android.text.TextUtils
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.device.DeviceManager
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.util.GlobalVariable
import io.reactivex.Observable
import java.util.concurrent.Callable

class DeviceUpgradeInfoObservable(private val presenter: LivePlayerItemPresenter) :
    Callable<Observable<*>> {

    override fun call(): Observable<*> {
        val deviceUpgradeInfos = SystemConfigRepository
            .getDeviceUpgradeInfos()
            .local()
        val deviceUpgradeConfig = deviceUpgradeInfos?.firstOrNull { item ->
            TextUtils.equals(presenter.playerDataHolder.deviceSerial, item.deviceSerial)
        }
        //config是null 直接返回空的observable
        //需要升级的版本和deviceVersion相同 直接返回空的observable
        if (deviceUpgradeConfig == null || deviceUpgradeConfig.packageVersion.equals(
                presenter.playerDataHolder.version, true
            )
        ) {
            return Observable.empty<Any>()
        }
        //非ys提供升级包的条件判断
        if (deviceUpgradeConfig.supportYsUpgrade != 1) {
            val fileExist =
                DeviceUpgradeManager.isDeviceUpgradefileExists(deviceUpgradeConfig)
            deviceUpgradeConfig.isFileExist = fileExist
            deviceUpgradeConfig.isLan =
                DeviceManager.getInstance().isLan(presenter.playerDataHolder.deviceInfoEx)
            //外网并且升级文件已存在 直接返回空的observable
            if (!deviceUpgradeConfig.isLan && fileExist) {
                return Observable.empty<Any>()
            }
        }

        val deviceUpgradeDialogTimeMap =
            GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.get()
        //tipType == 1 时一周内不重复提示
        if (deviceUpgradeConfig.tipType == 1 && presenter.playerDataHolder.deviceSerial != null) {
            val time =
                deviceUpgradeDialogTimeMap[presenter.playerDataHolder.deviceSerial]
            // When no time is stored yet, the prompt is emitted and no time is recorded here.
            if (!TextUtils.isEmpty(time)) {
                val thisTime = time!!.toLong()
                val lastTime = System.currentTimeMillis() - thisTime
                //超过一周还没有升级，则重新弹框
                if (lastTime < 7 * 24 * 60 * 60 * 1000L) {
                    return Observable.empty<Any>()
                } else {
                    //重新开始记录时间
                    deviceUpgradeDialogTimeMap[presenter.playerDataHolder.deviceSerial] =
                        System.currentTimeMillis().toString()
                    GlobalVariable.DEVICE_UPGRADE_DIALOG_TIME.set(deviceUpgradeDialogTimeMap)
                }
            }
        }
        return Observable.just(deviceUpgradeConfig)
    }

}
