package com.videogo.live.data.bean

import com.google.gson.annotations.SerializedName

/** A call command for a door station (ISAPI VideoIntercom/callSignal): answer, hangUp or reject. */
class SetCallSignalReq {
    @JvmField
    @SerializedName("CallSignal")
    var callSignal: CallSignal? = null

    class CallSignal {
        @JvmField
        @SerializedName("cmdType")
        var cmeType: String? = null
    }
}
