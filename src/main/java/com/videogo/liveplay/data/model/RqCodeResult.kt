/*
 * Value holder for device serial, channel and password, sent as JSON.
 */
package com.videogo.liveplay.data.model

class RqCodeResult {
    var deviceSerial: String = ""
    var channelNo: Int = 0
    var pwd: String = ""
}
