/*
 * Shows the security tip when one is needed and the stored guide time for the serial is
 * non-negative and more than 24 hours old.
 */
package com.videogo.live.general.item

import com.videogo.live.data.cache.LiveVariable

class EncryptGuideCallback(
    private val presenter: LivePlayerItemPresenter
) : (Boolean) -> Unit {

    override fun invoke(needTip: Boolean) {
        val deviceSerial = presenter.playerDataHolder.deviceSerial
        if (needTip && deviceSerial != null) {
            // The cast needs a numeric stored value, so a null or non-numeric value throws here.
            val clickTime =
                (LiveVariable.DEVICE_ENCRYPT_GUIDE_TIME
                    .get(deviceSerial) as Number).toLong()
            // A negative stored time suppresses the tip entirely.
            if (clickTime >= 0 &&
                System.currentTimeMillis() - clickTime > 24 * 60 * 60 * 1000
            ) {
                //弹框提示
                presenter.operationCallBack.securityTipShow(presenter)
            }
        }
    }

}
