package com.videogo.live.data.datasource

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.bean.SmartStatisticInfo

/**
 * The live player's device settings and extras: talk mode and region of interest, the baby of a
 * baby camera, a shop camera's passenger statistics, and the state of call and alarm messages.
 */
interface LivePlayerDataSource {

    @Throws(VideoGoNetSDKException::class)
    fun configDeviceRoiInfo(deviceSerial: String, channelNo: Int, x: Float, y: Float, width: Float, height: Float)

    @Throws(VideoGoNetSDKException::class)
    fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean)

    @Throws(VideoGoNetSDKException::class)
    fun updateCallStatus(callId: String, msgStatus: Int)

    @Throws(VideoGoNetSDKException::class)
    fun getBabyInfo(deviceSerial: String): BabyInfo?

    @Throws(VideoGoNetSDKException::class)
    fun getSmartStatisticInfo(deviceSerial: String): SmartStatisticInfo?

    @Throws(VideoGoNetSDKException::class)
    fun setAlarmMessageRead(alarmId: String)
}
