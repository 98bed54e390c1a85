/*
 * Handles a cloud activation result by caching it per device serial and then handing it to the
 * presenter's operation callback.
 */
package com.videogo.live.general.item

import com.videogo.live.data.cache.LiveVariable
import com.videogo.model.v3.cloud.CloudActivateInfo

class CheckCloudActivateInfoCallback(
    private val presenter: LivePlayerItemPresenter,
    private val deviceSerial: String?
) : (CloudActivateInfo) -> Unit {

    override fun invoke(cloudActivateInfo: CloudActivateInfo) {
        // With a null serial nothing is cached, but the callback below still runs.
        deviceSerial?.run {
            LiveVariable.CLOUD_ACTIVATE_MAP[this] = cloudActivateInfo
        }
        presenter.operationCallBack.cloudActivateShow(presenter, cloudActivateInfo)
    }

}
