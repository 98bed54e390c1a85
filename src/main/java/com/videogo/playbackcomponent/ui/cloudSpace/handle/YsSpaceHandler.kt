/*
 * Passes timed UI messages to a YsSpaceHandleInterface that it holds only weakly, so a pending
 * message does not keep the receiver alive. UPDATE_OSD reposts itself through the static
 * CloudSpacePlayActivity.gSpaceHandler, forming a one-second loop that continues while that
 * handler is non-null.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.handle

import android.os.Handler
import android.os.Message
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import java.lang.ref.WeakReference

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it.
 */
class YsSpaceHandler(spaceHandleInterface: YsSpaceHandleInterface) : Handler() {

    private var reference: WeakReference<YsSpaceHandleInterface>
    init {
        reference = WeakReference<YsSpaceHandleInterface>(spaceHandleInterface)
    }
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // refresh the OSD time and schedule the next refresh in one second
            CloudSpacePlayActivity.UPDATE_OSD -> {
                reference.get()?.updateOsdTime()
                CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(
                        CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.UPDATE_OSD),
                        1000
                )
            }

            // hide the play controls
            CloudSpacePlayActivity.CTRL_HIDE -> {
                reference.get()?.autoHideCtrl()
            }
        }
    }

}
