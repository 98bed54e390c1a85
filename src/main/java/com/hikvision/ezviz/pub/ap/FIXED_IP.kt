package com.hikvision.ezviz.pub.ap

/**
 * Where a device in access-point mode answers, once the phone has joined its hotspot. The
 * address is a setting (system property "ys.ap.device.host"), not a fixed address in code.
 */
class FIXED_IP(val host: String) {
    companion object {
        /** A wireless camera's hotspot. */
        val WIRELESS_IPC_YS: FIXED_IP
            get() = FIXED_IP(System.getProperty("ys.ap.device.host", "127.0.0.1:8090"))
    }
}
