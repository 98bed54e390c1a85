/*
 * Defines an analytics event named app_device_intelligent whose key and type fields are serialized
 * under those same JSON names.
 */
package com.videogo.smart.log

import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

class DeviceIntelligentEvent(key: Int, type: String) : CommonEvent("app_device_intelligent") {
    @SerializedName("key")
    var key: Int = key

    @SerializedName("type")
    var type: String = type

}
