package com.videogo.playbackcomponent.ui.fec

/**
 * What the fisheye panel tells the playback screen: close, and a place mode and correction chosen.
 */
interface FecSelectOperationListener {
    fun onFecSelectClose()

    fun onFecModeCheck(placeMode: Int, correctMode: Int)
}
