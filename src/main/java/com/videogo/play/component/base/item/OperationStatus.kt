package com.videogo.play.component.base.item

/**
 * State of one operation (talk, record, PTZ ...) of a player item.
 */
enum class OperationStatus {
    INIT, DISABLE, NOT_SUPPORT, REQUESTING, STARTED, OPERATING, OPERATED, STOPPING, STOPPED, FAIL
}
