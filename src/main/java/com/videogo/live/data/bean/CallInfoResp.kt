package com.videogo.live.data.bean

import com.google.gson.annotations.SerializedName

/** The door station's answer to the caller query (ISAPI VideoIntercom/callerInfo). */
class CallInfoResp {
    @JvmField
    @SerializedName("CallerInfo")
    var callerInfo: CallerInfo? = null
}
