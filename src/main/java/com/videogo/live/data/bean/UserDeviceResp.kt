package com.videogo.live.data.bean

import com.videogo.http.bean.v3.BaseRespV3

/** The cloud's relay of one ISAPI call to a device: the device's answer body as text. */
class UserDeviceResp : BaseRespV3() {
    @JvmField
    var data: String? = null
}
