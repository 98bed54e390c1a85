/*
 * Error handler for the shunt status check that only prints the stack trace.
 */
package com.videogo.live.general.item

object CheckShuntStatusErrorCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
