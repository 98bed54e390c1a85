package com.videogo.live.data.bean

/**
 * A door opening command (ISAPI AccessControl/RemoteControl/door): the command word, the
 * channel it is sent for, and whether the door is opened while monitoring or during a call.
 */
class DoorOpenReq(@JvmField var cmd: String, @JvmField var channelNo: Int) {
    @JvmField
    var controlType: String = "monitor"
}
