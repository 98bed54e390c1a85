package com.videogo.liveplay.extention.share

/**
 * The shared-device panel as the live page drives it.
 */
interface ShareContract {
    interface View {
        fun setShareOperationListener(shareOperationListener: ShareOperationListener)

        fun updateOperationInfo(deviceSerial: String?, channelNo: Int?)
    }
}
