/*
 * Turns an emitted count into what is left of 5, e.g. 2 gives 3.
 */
package com.videogo.live.dvr.operation

import io.reactivex.functions.Function

internal object PlayLimitRemainingMapper : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return 5 - t
    }
}
