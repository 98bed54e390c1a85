package com.videogo.play.component.base.operation

/**
 * 播放的模式
 */
enum class PlayerMode {
    //仅局域网直播
    LAN_ONLY,

    //纯云播模式
    CLOUD_ONLY,

    //云播+局域网切换
    LAN_CLOUD_MIX,

    //体验模式
    EXPERIENCE
}
