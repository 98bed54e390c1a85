/*
 * Runnable that hides the plugin's control view with GONE, so it also takes no layout space.
 */
package com.videogo.playerrouter

import android.view.View

import com.videogo.baseplay.plugin.IPlayVideoPlugin

class PreviewBackActivitySwitchToLivePlay2(private val plugin: IPlayVideoPlugin) : Runnable {
    override fun run() {
        plugin.controlView.visibility = View.GONE
    }
}
