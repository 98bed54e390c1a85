package com.videogo.liveplay.listener

/** A plugin of the player page told that the camera's recordings are ready to play back. */
interface OnRecordReadyListener {
    fun onRecordReady(deviceSerial: String, channelNo: Int)
}
