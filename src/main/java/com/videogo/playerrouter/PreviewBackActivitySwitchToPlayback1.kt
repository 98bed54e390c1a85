/*
 * Runnable that hides the player plugin's control view; the safe call skips it when controlView is
 * null.
 */
package com.videogo.playerrouter

import android.view.View

import com.videogo.baseplay.plugin.IPlayVideoPlugin

class PreviewBackActivitySwitchToPlayback1(private val playerPlugin: IPlayVideoPlugin) : Runnable {
    override fun run() {
        playerPlugin.controlView?.visibility = View.GONE
    }
}
