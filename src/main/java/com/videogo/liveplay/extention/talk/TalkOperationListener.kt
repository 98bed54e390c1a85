package com.videogo.liveplay.extention.talk

/**
 * What the talk panel tells the live page: close, retry after a failure, the talk mode switched
 * and the push-to-talk button pressed (true) or released (false).
 */
interface TalkOperationListener {
    fun onTalkClose()
    fun onTalkFailRetry()
    fun onTalkModeChange(duplexMode: Boolean)
    fun onTalkTransportModeCheck(forward: Boolean)
}
