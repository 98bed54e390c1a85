/*
 * Click callbacks for the doorbell call screen: unlock, hang up, answer, play and the silent
 * toggle.
 */
package com.videogo.live.doorvideo.operation

import com.videogo.live.base.operation.PlayerOperationListener

interface DoorVideoOperationListener : PlayerOperationListener {
    fun onUnlockClick()
    fun onHangUpClick()
    fun onAnswerClick()
    fun onPlayClick()
    fun onSilentClick(open: Boolean)
}
