/*
 * Overlays a full-screen hybrid card on an Activity's content for the device camera, passing along
 * an error code and description. loadCloudSpaceView builds the card once and reuses it.
 * closeCloudSpaceView clears the cached reference and removes the card from the content view. Each
 * load adds the card again at MATCH_PARENT size, first detaching it from any FrameLayout parent.
 */
package com.videogo.playback.ui.cloud

import android.app.Activity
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
import com.videogo.util.LogUtil

class CloudSpaceLoader(
    private val container: Activity,
    private val deviceCameraInfo: PlaybackDeviceCameraInfo,
) {
    //    添加公有云空间容量组件
    private var cardView: EZReactCardView? = null

    /**
     * Removal runs later on the UI thread via post; cardView is cleared right away, so the next
     * load builds a fresh card.
     */
    fun closeCloudSpaceView() {
        val content = container.findViewById<View>(android.R.id.content) as ViewGroup
        val card = cardView
        cardView = null
        content.post {
            content.removeView(card)
        }
    }

    fun loadCloudSpaceView() {
        // Loads with errorCode 200 and an empty desc.
        loadCloudSpaceView(200, "")
    }

    fun loadCloudSpaceView(errorCode: Int, desc: String) {
        LogUtil.d(TAG, "errorCode:$errorCode, desc:$desc")
        // A card is built only when none is cached, so errorCode and desc from later calls are
        // ignored until closeCloudSpaceView resets cardView.
        if (cardView == null) {
            val data = Bundle()
            data.putString("biz", "ServiceNetdisc")
            data.putString("entry", "collectionResHandle")
            data.putString("type", "rn")
            data.putInt("errorCode", errorCode)
            data.putString("desc", desc)
            data.putString("subSerial", deviceCameraInfo.deviceSerial)
            data.putInt("channelNo", deviceCameraInfo.channelNo)
            val baseInfo = RestfulBaseInfo.getInstance()
            val data1 = EZReactCardBean(
                LocalInfo.getInstance().servAddr,
                "ServiceNetdisc",
                "collectionResHandle",
                GlobalVariable.SESSION_ID.get(),
                deviceCameraInfo.deviceSerial,
                deviceCameraInfo.name,
                baseInfo.clientVersion,
                baseInfo.netType,
                data
            )
            cardView = EZReactCardView.initCard(container, data1)
        }
        (cardView?.parent as? FrameLayout)?.removeView(cardView)
        // addContentView layers the card over the Activity's existing content, filling the content
        // area.
        container.addContentView(
            cardView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    companion object {
        const val TAG = "CloudSpaceLoader"
    }
}
