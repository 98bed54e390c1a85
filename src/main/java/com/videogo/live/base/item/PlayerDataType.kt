package com.videogo.live.base.item

/**
 * Where a player item's data comes from: a normal cloud device, a LAN device, or the experience demo.
 */
enum class PlayerDataType {
    NORMAL, LAN, EXPERIENCE
}
