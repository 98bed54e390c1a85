package com.videogo.push

/** What a push channel reports: a push (its JSON text) and its connection events. */
interface EzMsgReceiverListener {
    fun onEzPushReceiver(data: String)
    fun onEventReceiver(event: Int)
}
