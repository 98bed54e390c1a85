package com.videogo.liveplay.extention.fec

/**
 * What the fish-eye panel tells the live page: close, and a place mode and correction chosen.
 */
interface FecSelectOperationListener {
    fun onFecSelectClose()
    fun onFecModeCheck(mode: Int, type: Int)
}
