/*
 * Shows or hides a hybrid card view inside the given container for the device in playDataInfo.
 * loadCloudAdvertise builds an EZReactCardBean from the server address, session, device serial and
 * name, client version, network type and card parameters, then places the card in the emptied
 * container. closeCloudAdvertise empties and hides the container. The visibility field mirrors the
 * container after either call.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.restful.RestfulBaseInfo
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo

class CloudAdvertiseLoader constructor(val container: ViewGroup, val playDataInfo: IPlayDataInfo) {
    private val cardParams: Bundle = Bundle()
    var visibility: Int = View.GONE

    /**
     * These keys are set once, while each load adds the serial and channel, overwriting earlier
     * values in the same Bundle.
     */
    init {
        cardParams.putString("biz", "ServiceNetdisc")
        cardParams.putString("entry", "operationInAppList")
        cardParams.putString("type", "rn")
    }

    fun closeCloudAdvertise() {
        container.removeAllViews()
        container.visibility = View.GONE
        visibility = View.GONE
    }

    fun loadCloudAdvertise() {
        container.removeAllViews()
        cardParams.putString("subSerial", playDataInfo.playDeviceSerial)
        cardParams.putInt("channelNo", playDataInfo.playChannelNo)
        val restfulBaseInfo = RestfulBaseInfo.getInstance()
        val bean = EZReactCardBean(
            LocalInfo.getInstance().servAddr,
            "ServiceNetdisc",
            "operationInAppList",
            GlobalVariable.SESSION_ID.get(),
            playDataInfo.getPlayDeviceSerial(),
            playDataInfo.getDeviceName(),
            restfulBaseInfo.clientVersion,
            restfulBaseInfo.netType,
            cardParams
        )
        val card = EZReactCardView.initCard(container.context, bean)
        // The card is detached from any FrameLayout parent first, because addView rejects a view
        // that already has a parent.
        val parent = card?.parent as? FrameLayout
        parent?.removeView(card)
        container.addView(card)
        container.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

}
