/*
 * Callbacks for retrying a failed talk, closing it, changing the volume and switching the talk
 * channel.
 */
package com.videogo.liveplay.extention.talk.duplextalk

interface DuplexTalkOperationListener {

    fun onTalkFailRetry()

    fun onTalkClose()

    fun onTalkVolumeChange(volume: Int)

    fun onTalkChannelChange(cameraTalk: Boolean)
}
