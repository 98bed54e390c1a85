package com.videogo.multiplay.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.multiplay.ui.MultiPlayActivity
import com.videogo.xrouter.navigator.MultiplayNavigator
import com.videogo.xrouter.service.MultiPlayService

/**
 * Opens the multi-screen page with the extras it reads: the group ([type]), the device and channel
 * to show first, and the two collect flags (an NVR's channels when both are set).
 */
@Route(path = MultiplayNavigator._MultiPlayService)
class MultiPlayServiceImpl : MultiPlayService {

    override fun init(context: Context?) {
    }

    override fun startMultiPlay(activity: Activity?, type: Int, serialNo: String?, channelNo: Int, supportTalk: Boolean, capability: Boolean) {
        startMultiPlay(activity, type, serialNo, channelNo, supportTalk, capability, false)
    }

    override fun startMultiPlay(activity: Activity?, type: Int, serialNo: String?, channelNo: Int, supportTalk: Boolean, capability: Boolean, enableCoverPreview: Boolean) {
        activity ?: return
        val intent = Intent(activity, MultiPlayActivity::class.java)
        intent.putExtra("com.videogo.EXTRA_GROUP_ID", type)
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", serialNo)
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
        intent.putExtra("com.videogo.EXTRA_FLAG", supportTalk)
        intent.putExtra("com.videogo.EXTRA_NVR_COLLECT", capability)
        activity.startActivity(intent)
    }
}
