package com.videogo.yssdk.dynamiclog.bean

/**
 * A client config value holding logged actions: the stat key and the actions that report it.
 */
class UserActionConfigResp {
    var key: Int = 0
    var config: List<UserActionConfigInfo> = emptyList()
}
