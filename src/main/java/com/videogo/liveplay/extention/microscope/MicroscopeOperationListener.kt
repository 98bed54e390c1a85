package com.videogo.liveplay.extention.microscope

/**
 * What the microscope panel tells the live page: close, capture, and a move of the lens (recover
 * true puts it back).
 */
interface MicroscopeOperationListener {
    fun onMicroscopeClose()
    fun onMicroscopeCapture()
    fun onMicroscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int)
}
