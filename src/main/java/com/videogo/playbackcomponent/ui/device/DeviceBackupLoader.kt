/*
 * Shows a hybrid card full-screen over the activity's content, built from the device's play data,
 * and takes it down again. The card is created once on the first load and kept in `cardView`, so
 * later loads only reattach it. The setup values from the first load stay in force until
 * `closeLoadView` removes the card from the content root and clears the field, so the next load
 * builds a new card.
 */
package com.videogo.playbackcomponent.ui.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.videogo.ezhybridnativesdk.EZReactCardBean
import com.videogo.ezhybridnativesdk.EZReactCardView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil

class DeviceBackupLoader(container: Activity, playDataInfo: IPlayDataInfo) {

    /**
     * Null before the first load and after a close has run; when it is non-null, `loadBackupView`
     * reuses it as it is.
     */
    private var cardView: EZReactCardView? = null
    private val activity = container
    private val playDataInfo = playDataInfo

    companion object {
        const val TAG = "DeviceBackupLoader"
    }

    fun loadBackupView(param: String?, type: String, biz: String, entry: String, cf: String?,
                       fromKey: String?,
                       dclogKey: Int) {
        LogUtil.d(TAG, "biz:$biz, entry:$entry")
        // The bundle is built only when there is no card yet, so a second call with a different
        // param, type, biz or entry does not change the card until `closeLoadView` has cleared it.
        if (cardView == null) {
            val bundle = Bundle()
            bundle.putString("category", playDataInfo.category)
            bundle.putInt("dclogKey", dclogKey)
            bundle.putInt("channelNo", playDataInfo.playChannelNo)
            bundle.putString("deviceVersion", playDataInfo.version)
            bundle.putString("model", playDataInfo.model)
            bundle.putString("customType", playDataInfo.customType)
            bundle.putString("param", param)
            bundle.putString("subCategory", playDataInfo.subCategory)
            bundle.putInt("supportChannelCount", playDataInfo.supportChannelNum)
            bundle.putString("type", type)
            bundle.putString("fromKey",fromKey)
            bundle.putString("deviceSerial", playDataInfo.playDeviceSerial)
            val bean = EZReactCardBean(LocalInfo.getInstance().servAddr, biz, entry, LocalInfo.getInstance().sessionID, null, null, null, null, bundle)
            cardView = EZReactCardView.initCard(activity, bean)
        }
        // An Android view can have only one parent, so a card still attached to a FrameLayout,
        // such as the content root from an earlier load, is detached before being added again.
        val parent = cardView?.parent
        if (parent is FrameLayout) {
            parent.removeView(cardView)
        }
        activity.addContentView(cardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * 关闭设备备份页面
     */
    fun closeLoadView() {
        val rootView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // Removal and the clearing of `cardView` run later, on the content root's message queue; a
        // load called before then still reuses the old card, which the posted removal then takes
        // off.
        rootView.post {
            rootView.removeView(cardView)
            cardView = null
        }
    }

}
