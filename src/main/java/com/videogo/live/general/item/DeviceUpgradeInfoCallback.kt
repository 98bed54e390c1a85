package com.videogo.live.general.item

import com.videogo.model.v3.configuration.DeviceUpgradeConfig

class DeviceUpgradeInfoCallback(private val presenter: LivePlayerItemPresenter) :
    (DeviceUpgradeConfig) -> Unit {

    /**
     * Forwards the config emitted by DeviceUpgradeInfoObservable to the view callback.
     */
    override fun invoke(deviceUpgradeConfig: DeviceUpgradeConfig) {
        presenter.operationCallBack.deviceWithLowVersion(presenter, deviceUpgradeConfig)
    }
}
