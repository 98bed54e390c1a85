package com.videogo.play.component.base.item

/**
 * Where a player item's data comes from: a cloud device or a device on the local network.
 */
enum class PlayerDataType {
    NORMAL, LAN
}
