/*
 * Adds to BaseRespV3 a nullable list of key/value config entries, each with a client type
 * defaulting to 13.
 */
package com.videogo.playbackcomponent.http.bean

import com.videogo.http.bean.v3.BaseRespV3

class ClientConfigResp : BaseRespV3() {
    val clientConfigs: List<ConfigInfo>? = null

    inner class ConfigInfo {
        var clientType = 13
        var configKey: String = ""
        var configValue: String = ""
    }
}
