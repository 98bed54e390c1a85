/*
 * Declares an ARouter provider that callers look up to open the cloud-space playback screen or the
 * recycle-bin playback screen from a given Activity.
 */
package com.videogo.xrouter.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface PlaybackComponentService : IProvider {
    fun toCloudSpacePlayActivity(
        activity: Activity, jsonFile: String, jsonStr: String, deviceSerial: String,
        channnelNo: Int, isHasPrevPage: Boolean, isHasNextPage: Boolean, isHideProgress: Boolean
    )
    fun toRecyclerBinPlayActivity(activity: Activity, jsonFile: String)
}
