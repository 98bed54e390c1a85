/*
 * Callbacks the watch view holder sends to its listener for finish, operation, capture and
 * mode-switch clicks. switchAudioOrVideo takes 1 for interactive playback and 2 for talk.
 */
package com.videogo.live.watch.operation

import com.videogo.live.base.item.OperationType
import com.videogo.live.base.operation.PlayerOperationListener

interface WatchPlayerOperationListener  :
    PlayerOperationListener {
    fun onFinishClick()

    fun onOperationClick()
    fun onOperationClick(operationType: OperationType)

    fun onCaptureContentImageClick()

    fun switchAudioOrVideo(audioOrVideo :Int) // 1互动播放，2对讲
}
