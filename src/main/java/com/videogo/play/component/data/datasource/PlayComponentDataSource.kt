package com.videogo.play.component.data.datasource

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.play.component.data.model.ShareNoticeInfo

/**
 * The play component's device settings and share notices, kept on the cloud only.
 */
interface PlayComponentDataSource {

    /** Sets the device's talk mode: full duplex or half duplex. */
    @Throws(VideoGoNetSDKException::class)
    fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean)

    /**
     * Sets the region the device encodes at its best quality, given by its centre (x, y) and its
     * size, all as fractions of the frame.
     */
    @Throws(VideoGoNetSDKException::class)
    fun configDeviceRoiInfo(deviceSerial: String, channelNo: Int, x: Float, y: Float, width: Float, height: Float)

    /** The notice the owner of a shared device left for friends, or null when there is none. */
    @Throws(VideoGoNetSDKException::class)
    fun getDeviceShareNotice(deviceSerial: String, channelNo: Int): ShareNoticeInfo?
}
