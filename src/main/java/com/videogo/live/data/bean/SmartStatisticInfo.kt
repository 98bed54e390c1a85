package com.videogo.live.data.bean

/** A shop camera's passenger flow statistics of today, hour by hour. */
class SmartStatisticInfo {
    @JvmField
    var flow: List<SmartStatisticFlow>? = null
}
