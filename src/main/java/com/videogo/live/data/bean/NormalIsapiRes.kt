package com.videogo.live.data.bean

/** The door station's plain answer to a command: statusCode 1 means done, else errorCode says why. */
class NormalIsapiRes {
    @JvmField
    var statusCode: Int = 0

    @JvmField
    var errorCode: Int = 0
}
