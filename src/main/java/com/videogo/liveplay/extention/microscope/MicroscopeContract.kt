package com.videogo.liveplay.extention.microscope

import android.graphics.Bitmap

/**
 * The microscope panel as the live page drives it.
 */
interface MicroscopeContract {
    interface View {
        fun captureComplete(success: Boolean, bitmap: Bitmap?)

        fun setMicroscopeComplete(success: Boolean)

        fun setMicroscopeOperationListener(microscopeOperationListener: MicroscopeOperationListener)
    }
}
