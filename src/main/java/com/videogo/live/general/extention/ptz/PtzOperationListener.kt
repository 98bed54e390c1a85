package com.videogo.live.general.extention.ptz

/**
 * What the PTZ panel asks of the player page: turning and zooming the head, cruise, the capture
 * that a new preset keeps, capture and record, and closing the panel.
 */
interface PtzOperationListener {

    fun onPtzClose()

    fun onCaptureClick()

    fun onRecordClick()

    fun onPtzCapture()

    fun onPtzCruiseClick()

    fun onPtzDragDirection(direction: Int, start: Boolean)

    fun onPtzZoomAction(enlarge: Boolean)

    fun onPtzZoomStop()
}
