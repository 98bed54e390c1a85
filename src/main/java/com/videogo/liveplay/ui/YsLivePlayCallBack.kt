package com.videogo.liveplay.ui

/**
 * What the live view plugin tells the page that hosts it: the camera played in the selected window,
 * the play status and picture ratio, the window being dragged, and the jumps it is about to make.
 */
interface YsLivePlayCallBack {
    fun onPlayItemChanged(deviceSerial: String?, camera_no: Int?)

    fun onLivePlayStatusChanged(status: Int)

    fun playRatioChanged(width: Int, height: Int)

    fun onPlayWindowVerticalDragStatusChange(scrollState: Int)

    fun beforeJumpToMultiPlay()

    fun onShowTimeLine()
}
