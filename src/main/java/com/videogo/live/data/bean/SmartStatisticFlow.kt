package com.videogo.live.data.bean

/** One hour of a shop camera's passenger flow: all people counted, and the regular (VIP) ones. */
class SmartStatisticFlow {
    @JvmField
    var hour: Int = 0

    @JvmField
    var currentSum: Int = 0

    @JvmField
    var vipSum: Int = 0
}
