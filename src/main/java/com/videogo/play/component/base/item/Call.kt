package com.videogo.play.component.base.item

/**
 * A capture step: the checker gets the source of the value (the captured frame) and returns the
 * value it accepts, or throws. The party that captures sets [source] before it invokes the call.
 */
class Call<T>(private val checker: (() -> T?) -> T) {

    @Volatile
    var source: () -> T? = { null }

    operator fun invoke(): T = checker(source)
}
