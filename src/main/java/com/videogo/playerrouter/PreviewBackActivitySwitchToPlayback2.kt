/*
 * Animator update listener that resizes the player plugin's otherView to the animator's current
 * Int height on each frame, reassigning layoutParams so the change applies.
 */
package com.videogo.playerrouter

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.videogo.baseplay.plugin.IPlayVideoPlugin

class PreviewBackActivitySwitchToPlayback2(private val playerPlugin: IPlayVideoPlugin) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params: ViewGroup.LayoutParams = playerPlugin.otherView.layoutParams
        params.height = animation.animatedValue as Int
        playerPlugin.otherView.layoutParams = params
    }
}
