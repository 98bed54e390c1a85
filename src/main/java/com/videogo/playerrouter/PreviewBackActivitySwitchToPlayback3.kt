/*
 * Animator listener that hides the player plugin's otherView once the animation ends; the start,
 * cancel and repeat callbacks do nothing.
 */
package com.videogo.playerrouter

import android.animation.Animator
import android.view.View

import com.videogo.baseplay.plugin.IPlayVideoPlugin

class PreviewBackActivitySwitchToPlayback3(private val playerPlugin: IPlayVideoPlugin) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Skipped if otherView is null.
        playerPlugin.otherView?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
