package com.hikvision.ezviz.pub.ap

/**
 * What the access-point configuration needs: the device's verify code (its activation password),
 * the Wi-Fi to join, where the device answers, and whether activation is skipped (the device is
 * active already).
 */
class ApConfigInfo private constructor(
    val verifyCode: String,
    val ssid: String,
    val password: String,
    val fixedIP: FIXED_IP,
    val jumpActivate: Boolean
) {
    class Builder {
        private var verifyCode: String = ""
        private var ssid: String = ""
        private var password: String = ""
        private var fixedIP: FIXED_IP = FIXED_IP.WIRELESS_IPC_YS
        private var jumpActivate: Boolean = false

        fun verifyCode(code: String?) = apply { verifyCode = code ?: "" }

        fun withWiFi(ssid: String?, password: String?) = apply {
            this.ssid = ssid ?: ""
            this.password = password ?: ""
        }

        fun fixedIP(ip: FIXED_IP) = apply { fixedIP = ip }

        fun jumpActivate(jump: Boolean) = apply { jumpActivate = jump }

        fun build() = ApConfigInfo(verifyCode, ssid, password, fixedIP, jumpActivate)
    }
}
