/*
 * Shows a cloud-storage card, built by EZReactCardView, as a full-screen overlay on the host
 * activity's content area. setDeviceInfo must be called before the first load, because the serial,
 * channel and name are copied into the card's arguments only when a new card is built. Later
 * changes do not reach a card that already exists. loadCloudSpaceView reuses the cached card and
 * re-attaches it, while closeCloudSpaceView detaches it and drops the cache so that the next load
 * builds a new card.
 */
package com.videogo.message.detail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.restful.RestfulBaseInfo
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

class CloudSpaceLoader(private val container: Activity) {
    private var deviceSerial = ""
    private var channelNo = 1
    private var cardView: EZReactCardView? = null
    private var deviceName = ""

    companion object {
        const val TAG = "CloudSpaceLoader"
    }

    fun setDeviceInfo(deviceSerial: String, channelNo: Int, name: String) {
        this.deviceSerial = deviceSerial
        this.channelNo = channelNo
        this.deviceName = name
    }

    /**
     * 关闭云存储view
     */
    fun closeCloudSpaceView() {
        val root = container.findViewById<View>(android.R.id.content) as ViewGroup
        // Removal is posted so it runs after the current UI pass. cardView is cleared right away
        // so the next load builds a fresh card.
        val card = cardView
        cardView = null
        root.post {
            root.removeView(card)
        }
    }

    /**
     * 加载云存储view，不传值
     */
    fun loadCloudSpaceView() {
        // Passes 200 as the error code and an empty description as the no-argument defaults.
        loadCloudSpaceView(200, "")
    }

    /**
     * 加载云存储view
     */
    fun loadCloudSpaceView(errorCode: Int, desc: String) {
        LogUtil.d(TAG, "errorCode:$errorCode, desc:$desc")

        // errorCode and desc take effect only when a card is created; with a cached card this call
        // logs them and otherwise ignores them.
        if (cardView == null) {
            val args = Bundle()
            args.putString("biz", "ServiceNetdisc")
            args.putString("entry", "collectionResHandle")
            args.putString("type", "rn")
            args.putInt("errorCode", errorCode)
            args.putString("desc", desc)
            args.putString("subSerial", deviceSerial)
            args.putInt("channelNo", channelNo)
            val baseInfo = RestfulBaseInfo.getInstance()
            val bean = EZReactCardBean(
                LocalInfo.getInstance().servAddr,
                "ServiceNetdisc",
                "collectionResHandle",
                GlobalVariable.SESSION_ID.get(),
                deviceSerial,
                deviceName,
                baseInfo.clientVersion,
                baseInfo.netType,
                args
            )
            cardView = EZReactCardView.initCard(container, bean)
        }
        container.apply {
            // A view can have only one parent, so a card still held by a FrameLayout is detached
            // before addContentView re-adds it. A parent of any other type is left as is.
            val parent = cardView?.parent
            if (parent is FrameLayout) {
                parent.removeView(cardView)
            }
            addContentView(
                cardView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }
}
