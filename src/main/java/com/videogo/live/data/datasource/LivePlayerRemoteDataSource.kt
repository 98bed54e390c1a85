/*
 * Sends live-player settings and queries to the v3 HTTP API through LivePlayerApi, each by one
 * execute() call. Region-of-interest and talk-mode settings are both written as JSON strings under
 * a key ("ROI" or "talkMode") via configDeviceKeyValue. The remaining methods pass their arguments
 * straight to dedicated endpoints.
 */
package com.videogo.live.data.datasource

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.live.data.bean.BabyInfo
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.data.http.api.LivePlayerApi
import java.util.Locale

class LivePlayerRemoteDataSource( repository : BaseRepository?) : BaseDataSource(repository),LivePlayerDataSource {
    val livePlayerApi: LivePlayerApi = RetrofitFactory.createV3().create(LivePlayerApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceRoiInfo(
        deviceSerial: String,
        channelNo: Int,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        // Turn the centre point into a top-left corner, keeping the region inside the normalized frame
        var xCoordinate : Float
        // Example: x=0.1 with width=0.4 gives 0.1-0.2<0, so xCoordinate=0; x=0.9 gives 1.1>1, so
        // xCoordinate=0.6; x=0.5 gives 0.3. Width and height themselves are sent unchanged.
        if (x-width/2 <0) {
            xCoordinate = 0f
        }
        else if (x+width/2>1) {
            xCoordinate = 1- width
        }
        else {
            xCoordinate = x - width/2
        }

        var yCoordinate : Float
        if (y-height/2 <0) {
            yCoordinate = 0f
        }
        else if (y+height/2>1) {
            yCoordinate = 1- height
        }
        else {
            yCoordinate = y - height/2
        }

        // Locale.US keeps '.' as the decimal separator. Each value is rounded to two places and
        // sent as a quoted string, e.g. "xCoord":"0.30".
        val roiInfo = String.format(Locale.US, "{\"xCoord\":\"%.2f\",\"yCoord\":\"%.2f\",\"width\":\"%.2f\",\"height\":\"%.2f\"}", xCoordinate, yCoordinate, width, height)
        livePlayerApi.configDeviceKeyValue(deviceSerial,channelNo, "ROI",roiInfo).execute()

    }

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean) {
        // duplex true sends {"mode": 1}; false sends {"mode": 0}.
        val requestBody = String.format("{\"mode\": %d}", if((duplex)) 1 else 0)
        livePlayerApi.configDeviceKeyValue(deviceSerial,channelNo,"talkMode",requestBody).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun updateCallStatus(callId: String, msgStatus: Int) {
        livePlayerApi.updateCallStatus(callId,msgStatus).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getBabyInfo(deviceSerial: String): BabyInfo? {
        return livePlayerApi.getBabyInfo(deviceSerial).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getSmartStatisticInfo(deviceSerial: String): SmartStatisticInfo? {
        // Unlike getBabyInfo, which returns the execute() result itself, this method returns the
        // result's data field.
        return livePlayerApi.getSmartStatisticInfo(deviceSerial).execute().data
    }

    @Throws(VideoGoNetSDKException::class)
    override fun setAlarmMessageRead(alarmId: String) {
        livePlayerApi.setAlarmMessageRead(alarmId).execute()
    }


}
