package com.videogo.live.data.bean

import java.io.Serializable

/**
 * The caller of a door station's call: its call state ("ring" while ringing, "onCall", "idle")
 * and the lock that the answering side may open.
 */
class CallerInfo : Serializable {
    @JvmField
    var status: String? = null

    @JvmField
    var lockNum: Int = 1
}
