/*
 * A cloud-backed data holder for a watch player item, keyed by device serial and camera number,
 * that runs initData and then initOperationInfoList when it is constructed.
 */
package com.videogo.live.watch.item

import com.videogo.live.base.item.CloudItemDataHolder

class WatchPlayerItemDataHolder(deviceSerial: String?, cameraNo: Int) :
    CloudItemDataHolder(deviceSerial, cameraNo), WatchItemDataHolder {

    init {
        initData()
        initOperationInfoList()
    }

    override fun avatarPath(avatarPath: String) {

    }
}
