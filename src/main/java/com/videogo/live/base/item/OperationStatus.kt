package com.videogo.live.base.item

/**
 * State of one operation (talk, record, PTZ ...) of a player item.
 */
enum class OperationStatus {
    INIT, DISABLE, NOT_SUPPORT, REQUESTING, OPERATING, STOPPING, STOPPED, STOP, FAIL
}
