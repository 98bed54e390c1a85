package com.videogo.play.component.base.item

/**
 * The party a talk is held with over the talk service: a camera by its key, or a device by its
 * serial with the camera behind it and that camera's talk ability.
 */
class RemoteDeviceInfo @JvmOverloads constructor(
    @JvmField val deviceSerial: String?,
    @JvmField val cameraKey: String?,
    @JvmField val cameraSupportAbility: Int = 0
) {
    constructor(cameraKey: String?) : this(null, cameraKey)

    override fun toString(): String =
        "RemoteDeviceInfo(deviceSerial=$deviceSerial, cameraKey=$cameraKey, cameraSupportAbility=$cameraSupportAbility)"
}
