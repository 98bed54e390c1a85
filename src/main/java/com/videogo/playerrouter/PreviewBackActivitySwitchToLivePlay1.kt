/*
 * Animator update listener that sets the plugin's otherView height to the animator's current Int
 * value on each frame.
 */
package com.videogo.playerrouter

import android.animation.ValueAnimator

import com.videogo.baseplay.plugin.IPlayVideoPlugin

class PreviewBackActivitySwitchToLivePlay1(private val plugin: IPlayVideoPlugin) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val params = plugin.otherView.layoutParams
        params.height = animation.animatedValue as Int
        // Reassigning the params applies the new height.
        plugin.otherView.layoutParams = params
    }
}
