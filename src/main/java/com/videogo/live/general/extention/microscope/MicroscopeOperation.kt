package com.videogo.live.general.extention.microscope

import android.graphics.Bitmap
import com.videogo.live.base.operation.ScreenOrientationController

/**
 * The microscope panel as the player page drives it: its listener, the page's rotation, the
 * picture it zooms into and the device's answer to a zoom.
 */
interface MicroscopeOperation {

    fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener)

    fun setScreenOrientationHelper(screenOrientationController: ScreenOrientationController)

    fun captureComplete(success: Boolean, bitmap: Bitmap?)

    fun setMicroscopeComplete(success: Boolean)
}
