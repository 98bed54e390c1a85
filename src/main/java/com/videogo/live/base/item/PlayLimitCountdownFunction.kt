package com.videogo.live.base.item

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

/**
 * Stores the play limit and, once it has elapsed, emits a countdown from 5 to 0 once per second.
 */
class PlayLimitCountdownFunction(private val limitTime: LongArray) :
    Function<Int, Observable<Long>> {
    override fun apply(time: Int): Observable<Long> {
        return if (time > 0) {
            // Single-slot holder shared with the caller; it is written only when the limit is
            // positive.
            limitTime[0] = time.toLong()
            // First tick arrives after `time` seconds, then one per second; six ticks give 5 down
            // to 0.
            Observable.interval(time.toLong(), 1, TimeUnit.SECONDS)
                .take(6)
                .map(RemainingCountMapper)
        } else {
            // A zero or negative limit means no countdown; the stream completes at once.
            Observable.empty()
        }
    }
}
