package com.videogo.live.data.datasource

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.data.bean.CallerInfo
import com.videogo.live.data.bean.NormalIsapiRes
import com.videogo.live.data.bean.UserDeviceResp

/**
 * Commands to a door station (entrance) device: answer, hang up or refuse a call, read who is
 * calling, and open a door lock.
 */
interface EntranceOperationDataSource {

    @Throws(VideoGoNetSDKException::class)
    fun answer(deviceSerial: String): UserDeviceResp?

    @Throws(VideoGoNetSDKException::class)
    fun getCallerInfo(deviceSerial: String, channelNo: Int): CallerInfo?

    @Throws(VideoGoNetSDKException::class)
    fun hangup(deviceSerial: String): UserDeviceResp?

    @Throws(VideoGoNetSDKException::class)
    fun refuse(deviceSerial: String): UserDeviceResp?

    /** type 1 opens while monitoring, 2 during a call. */
    @Throws(VideoGoNetSDKException::class)
    fun unlock(deviceSerial: String, lockId: Int, channelNo: Int, type: Int): NormalIsapiRes?
}
