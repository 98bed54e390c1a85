/*
 * A function object that creates a Handler bound to the calling thread's Looper.
 */
package com.videogo.live.dvr.operation

import android.os.Handler

object DvrPlayerOperationViewHolderMainHandler2 : () -> Handler {
    override fun invoke(): Handler {
        return Handler()
    }

}
