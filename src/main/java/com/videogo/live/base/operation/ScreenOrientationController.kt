package com.videogo.live.base.operation

import android.app.Activity
import com.videogo.common.ScreenOrientationHelper

/**
 * Turns a player screen between portrait and landscape; while enabled the screen follows the phone
 * (in the given sensor orientation).
 */
class ScreenOrientationController(activity: Activity, sensorOrientation: Int) :
    ScreenOrientationHelper(activity, null, null, sensorOrientation) {

    fun enableScreenOrientation() {
        enableSensorOrientation()
    }

    /** The screen stops following the phone, and stays as it is now. */
    fun disableScreenOrientation() {
        disableSensorOrientation()
    }

    /** The screen stops following the phone; with lock the present orientation is also fixed. */
    fun disableScreenOrientation(lock: Boolean) {
        disableSensorOrientation(lock)
    }
}
