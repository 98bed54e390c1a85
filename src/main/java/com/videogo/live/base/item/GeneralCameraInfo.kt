/*
 * Identifies a camera by its device serial and channel number.
 */
package com.videogo.live.base.item

class GeneralCameraInfo(
    val deviceSerial: String,
    val channelNo: Int
) {
    /**
     * This overload does not override Any.equals, so == and hash collections still compare by
     * identity.
     */
    fun equals(cameraInfo: GeneralCameraInfo?): Boolean {
        return cameraInfo != null && cameraInfo.deviceSerial == deviceSerial && cameraInfo.channelNo == channelNo
    }

    override fun toString(): String {
        return deviceSerial + ":" + channelNo
    }
}
