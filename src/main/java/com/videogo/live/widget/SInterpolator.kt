/*
 * Maps t to 1 + (t − 1)^5, so 0 gives 0 and 1 gives 1, changing fastest at the start.
 */
package com.videogo.live.widget

import android.view.animation.Interpolator

/**
 * Quintic ease-out interpolator
 */

object SInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val f = input - 1.0f
        return 1.0f + f * f * f * f * f
    }
}
