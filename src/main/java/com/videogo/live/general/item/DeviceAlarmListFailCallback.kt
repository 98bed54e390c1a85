/*
 * Reports a failed alarm message load to the presenter's operation callback. Errors other than
 * VideoGoNetSDKException are passed on as null.
 */
package com.videogo.live.general.item

import com.videogo.exception.VideoGoNetSDKException

class DeviceAlarmListFailCallback(
    private val presenter: LivePlayerItemPresenter
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        presenter.operationCallBack.getAlarmMessageListFail(
            presenter, throwable as? VideoGoNetSDKException
        )
    }

}
