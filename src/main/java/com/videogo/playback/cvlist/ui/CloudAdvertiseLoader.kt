/*
 * Shows a hybrid card for the device camera inside a given container. loadCloudAdvertise builds
 * the card from fixed biz and entry values, session and client info, and the camera's serial and
 * channel, then attaches it and shows the container. closeCloudAdvertise clears and hides it. The
 * visibility field follows the container's state after either call.
 */
package com.videogo.playback.cvlist.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo
import com.videogo.restful.RestfulBaseInfo
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo

class CloudAdvertiseLoader(
    val container: ViewGroup,
    val deviceCameraInfo: PlaybackDeviceCameraInfo,
) {
    /**
     * The same Bundle is shared across loads: init sets the fixed keys, and each load overwrites
     * subSerial and channelNo.
     */
    private val cardParams = Bundle()
    /**
     * Starts as GONE and is only changed by the load and close methods.
     */
    var visibility: Int = View.GONE

    init {
        cardParams.apply {
            putString("biz", "ServiceNetdisc")
            putString("entry", "operationInAppList")
            putString("type", "rn")
        }
    }

    fun closeCloudAdvertise() {
        container.removeAllViews()
        container.visibility = View.GONE
        visibility = View.GONE
    }

    fun loadCloudAdvertise() {
        container.removeAllViews()
        cardParams.apply {
            putString("subSerial", deviceCameraInfo.deviceSerial)
            putInt("channelNo", deviceCameraInfo.channelNo)
        }
        val baseInfo = RestfulBaseInfo.getInstance()
        val cardBean = EZReactCardBean(
            LocalInfo.getInstance().servAddr,
            "ServiceNetdisc",
            "operationInAppList",
            GlobalVariable.SESSION_ID.get(),
            deviceCameraInfo.deviceSerial,
            deviceCameraInfo.name,
            baseInfo.clientVersion,
            baseInfo.netType,
            cardParams
        )
        val card = EZReactCardView.initCard(container.context, cardBean)
        (card?.parent as? FrameLayout)?.removeView(card)
        // The card is first detached from any FrameLayout parent, because addView fails on a view
        // that already has a parent.
        container.addView(card)
        container.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }
}
