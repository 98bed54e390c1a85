/*
 * Handles fetched camera share info by closing the waiting dialog, then either opening the share
 * detail screen or showing the WeChat share menu.
 */
package com.videogo.live.general.operation

import com.oblatix.xrouter.XRouter
import com.videogo.live.general.item.LiveItemDataHolder
import com.videogo.model.v3.device.CameraShareInfo
import com.videogo.restful.bean.resp.ShareInfo
import com.videogo.xrouter.navigator.ShareNavigator

class LivePlayerOperationPresenterShareToWx1(private val presenter: LivePlayerOperationPresenter, private val dataHolder: LiveItemDataHolder) : Function1<CameraShareInfo, Unit> {

    override fun invoke(info: CameraShareInfo) {
        presenter.operationView.dismissWaitingDialog()
        // The end time is compared in milliseconds with the current time. For example, an end time
        // 1000 ms ahead gives 1000 > 0 and opens the detail, while an end time equal to now or in
        // the past shows the menu.
        if (info.weixinShareEndTime - System.currentTimeMillis() > 0L) {
            val shareInfo = ShareInfo()
            shareInfo.deviceSerial = dataHolder.deviceSerial
            shareInfo.channelNo = dataHolder.channelNo
            // Only the serial and channel from the data holder are copied into the ShareInfo sent
            // to the route.
            XRouter.getRouter().create(ShareNavigator::class.java).toShareDetailActivity(
                3, shareInfo, null)
        } else {
            presenter.operationView.showWxShareMenuDialog()
        }
    }
}
