package com.videogo.live.general.extention.talk

/**
 * What the talk panel asks of the player page: capture and record while talking, hang up, and the
 * talk mode (duplex or half duplex) and, in half duplex, which way the voice goes.
 */
interface TalkOperationListener {

    fun onCaptureClick()

    fun onRecordClick()

    fun onTalkClose()

    fun onTalkModeChange(duplex: Boolean)

    fun onTalkTransportModeCheck(out: Boolean)
}
