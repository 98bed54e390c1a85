package com.videogo.playbackcomponent.ui

import com.videogo.model.v3.cloudspace.CloudSpaceInfo
import com.videogo.playbackcomponent.http.model.ActivityLinkInfo
import com.videogo.ui.BaseContract

/**
 * The playback plugin and its presenter: the device backup activity check and the cloud space.
 */
class YsPlaybackContract {

    interface Presenter : BaseContract.Presenter {
        /** Asks whether the device backup activity is offered and joined; answers activityCheckEnable. */
        fun activityCheck()

        fun getCloudSpaceInfo()
    }

    interface View {
        fun activityCheckEnable(activated: Boolean, linkto: ActivityLinkInfo?)

        fun getSpaceInfoSuccess(cloudSpaceInfo: CloudSpaceInfo)

        fun showWaitingDialog(msg: String?)

        fun dismissWaitingDialog()
    }
}
