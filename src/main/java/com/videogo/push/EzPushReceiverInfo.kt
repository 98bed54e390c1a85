package com.videogo.push

/**
 * A push as a channel hands it over: its id, the account it is for, its alert text, its ext (what
 * AnalyzePushMessageManager reads) and the server's send time.
 */
class EzPushReceiverInfo {
    var id: String? = null
    var username: String? = null
    var alert: String? = null
    var ext: String? = null
    var pushTime: Long = 0

    override fun toString(): String {
        return "EzPushReceiverInfo{id=$id, username=$username, alert=$alert, ext=$ext, pushTime=$pushTime}"
    }
}
