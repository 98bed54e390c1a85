/*
 * Animator listener that only passes animation end to the adapter's default handling and adds
 * nothing.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class CloudSpacePlayStartAnimationListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
