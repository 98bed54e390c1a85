/*
 * Exposes a private flag, true from the start, read-only via isYX.
 */
package com.videogo.playerdata.bus

object AppBus {

    private var yxEnabled = true

    fun isYX(): Boolean = yxEnabled


}
