package com.videogo.live.general.extention.microscope

/**
 * What the microscope panel asks of the player page: zoom to a point (or back with recover), the
 * capture it shows, and closing the panel.
 */
interface MicroscopeOperationListener {

    fun onMicroscopeClose()

    fun onMicroscopeCapture()

    fun onMicroscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int)
}
