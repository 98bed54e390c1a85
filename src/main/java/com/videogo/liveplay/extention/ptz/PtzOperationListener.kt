package com.videogo.liveplay.extention.ptz

/**
 * What the PTZ panel tells the live page: close, keep a preset, cruise, a drag that starts or
 * stops turning the head, and zooming.
 */
interface PtzOperationListener {
    fun onPtzClose()
    fun onPtzCollect()
    fun onPtzCruiseClick()
    fun onPtzZoomAction(zoomIn: Boolean)
    fun onPtzZoomStop()
    fun onPtzDragDirection(directionValue: Int, move: Boolean)
}
