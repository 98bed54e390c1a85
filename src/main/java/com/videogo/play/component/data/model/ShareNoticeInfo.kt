package com.videogo.play.component.data.model

/**
 * The notice a device's owner leaves for the friends the device is shared with: its text and the
 * time (ms) until which the owner's service, and so the notice, is valid. Two notices are equal
 * when all fields are, which is how the live screen tells a notice already read from a new one.
 */
data class ShareNoticeInfo(
    var message: String? = null,
    var creatorServiceExpireDate: Long = 0L
)
