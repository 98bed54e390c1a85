/*
 * Adds the device serial to the global set read by ShuntStatusCheckObservable, but only when the
 * status is true.
 */
package com.videogo.live.general.item

import com.videogo.util.GlobalVariable
import io.reactivex.functions.Consumer

/**
 * 鉴权成功，这个设备不再需要检测
 */
class ShuntStatusConsumer(private val presenter: LivePlayerItemPresenter) : Consumer<Boolean> {

    override fun accept(isAdvance: Boolean) {
        if (isAdvance) {
            val set = GlobalVariable.SHUNT_CHECK_SET.get()
            set.add(presenter.playerDataHolder.deviceSerial)
            // Writing the set back through set() is what stores the change.
            GlobalVariable.SHUNT_CHECK_SET.set(set)
        }
    }
}
