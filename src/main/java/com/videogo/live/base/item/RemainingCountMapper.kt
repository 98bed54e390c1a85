/*
 * Turns a tick index into the count left: tick 0 gives 5.
 */
package com.videogo.live.base.item

import io.reactivex.functions.Function

object RemainingCountMapper : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return 5 - t
    }
}
