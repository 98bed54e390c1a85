package com.videogo.multiplay.item

import com.videogo.play.component.base.item.CloudItemDataHolder

/**
 * One camera of the multi-screen page, read from the cloud device data like the live view's.
 */
class MultiPlayItemDataHolder(deviceSerial: String?, channelNo: Int) :
    CloudItemDataHolder(deviceSerial, channelNo), IMultiPlayItemDataHolder {

    init {
        initData()
    }

    override var preVideoLevel: Int = videoLevel

    /** Without play data the purchase is offered. */
    override fun supportPlayLimitBuy(): Boolean {
        return getPlayDataInfo()?.supportPlayLimitBuy() ?: true
    }
}
