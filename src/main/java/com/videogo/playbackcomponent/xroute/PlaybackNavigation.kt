/*
 * Routing service that opens the cloud-space playback screen: the router finds it by the path in
 * its annotation, and each method packs its arguments into string-keyed Intent extras for
 * CloudSpacePlayActivity and starts it for a result. Both entry points launch the same activity;
 * the recycler-bin path passes only the file JSON plus a type value, instead of the list, serial,
 * channel and page flags.
 */
package com.videogo.playbackcomponent.xroute

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.util.LogUtil
import com.videogo.xrouter.service.PlaybackComponentService

@Route(path = "/playbackcomponent/PlayBackComponentService", name = "PlaybackComponentService", extras = 9)
class PlaybackNavigation : PlaybackComponentService {

    private val logTag = "playback_navigation"
    /**
     * Nothing is prepared here, so the methods below depend on no earlier call.
     */
    override fun init(context: Context?) {
    }

    override fun toCloudSpacePlayActivity(
        activity: Activity,
        jsonFile: String,
        jsonStr: String,
        deviceSerial: String,
        channelNo: Int,
        isHasPrevPage: Boolean,
        isHasNextPage: Boolean,
        isHideProgress: Boolean
    ) {
        LogUtil.debugLog(logTag,"PlaybackNavigation toCloudSpacePlayActivity, jsonStr $jsonStr")
        LogUtil.debugLog(logTag,"PlaybackNavigation toCloudSpacePlayActivity, jsonFile $jsonFile")
        val intent = Intent(activity, CloudSpacePlayActivity::class.java).apply {
            putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", jsonFile)
            putExtra("com.videogo.EXTRA_CLOUDFILE_LIST", jsonStr)
            putExtra("com.videogo.EXTRA_PARENT_SERIAL", deviceSerial)
            putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
            putExtra("com.videogo.EXTRA_CLOUDSPACE_HASPREV", isHasPrevPage)
            putExtra("com.videogo.EXTRA_CLOUDSPACE_HASNEXT", isHasNextPage)
            putExtra("com.videogo.EXTRA_CLOUDSPACE_SHOWPROGRESS", isHideProgress)
        }
        // The caller's onActivityResult receives request code 4007 from both methods, so it cannot
        // tell them apart by code alone.
        activity.startActivityForResult(intent, 4007)
    }

    override fun toRecyclerBinPlayActivity(
        activity: Activity,
        jsonFile: String
    ) {
        LogUtil.debugLog(logTag,"PlaybackNavigation toRecyclerBinPlayActivity, jsonFile $jsonFile")
        val intent = Intent(activity, CloudSpacePlayActivity::class.java).apply {
            putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", jsonFile)
            putExtra("com.videogo.EXTRA_CLOUDFILE_TYPE", 120003)
        }
        activity.startActivityForResult(intent, 4007)
    }
}
