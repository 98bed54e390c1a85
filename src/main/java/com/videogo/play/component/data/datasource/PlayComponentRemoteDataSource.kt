/*
 * Carries out the play component's cloud requests synchronously over Retrofit. Talk mode and ROI
 * go through the same key-value call as a key and a JSON string, and share notices are read
 * directly.
 */
package com.videogo.play.component.data.datasource

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.play.component.data.http.PlayComponentApi
import com.videogo.play.component.data.model.ShareNoticeInfo
import java.util.Locale

internal class PlayComponentRemoteDataSource(repository: BaseRepository?) :
    BaseDataSource(repository), PlayComponentDataSource {

    /**
     * Retrofit builds the API proxy when the instance is created; the repository creates a new
     * instance for each request.
     */
    private val playComponentApi: PlayComponentApi =
        RetrofitFactory.createV3().create(PlayComponentApi::class.java)

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceTalkMode(deviceSerial: String, channelNo: Int, duplex: Boolean) {
        // duplex true sends {"mode": 1}, and false sends {"mode": 0}.
        val value = String.format(Locale.US, "{\"mode\": %d}", if (duplex) 1 else 0)
        // execute runs the call on the calling thread, so this must not run on the main thread.
        playComponentApi.configDeviceKeyValue(deviceSerial, channelNo, "talkMode", value).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun configDeviceRoiInfo(
        deviceSerial: String,
        channelNo: Int,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        // The centre becomes a top-left corner, kept so that the region stays inside the frame:
        // width 0.4 at x 0.9 gives 0.6.
        val left = when {
            // Clamping happens per axis. For example, y 0.1 with height 0.3 gives 0.1 - 0.15 < 0,
            // so top becomes 0; width and height are sent unchanged.
            x - width / 2 < 0 -> 0f
            x + width / 2 > 1 -> 1 - width
            else -> x - width / 2
        }
        val top = when {
            y - height / 2 < 0 -> 0f
            y + height / 2 > 1 -> 1 - height
            else -> y - height / 2
        }
        // Locale.US keeps the decimal point as "." whatever the phone's locale; each value is sent
        // as a quoted string with two decimals.
        val value = String.format(
            Locale.US, "{\"xCoord\":\"%.2f\",\"yCoord\":\"%.2f\",\"width\":\"%.2f\",\"height\":\"%.2f\"}",
            left, top, width, height
        )
        playComponentApi.configDeviceKeyValue(deviceSerial, channelNo, "ROI", value).execute()
    }

    @Throws(VideoGoNetSDKException::class)
    override fun getDeviceShareNotice(deviceSerial: String, channelNo: Int): ShareNoticeInfo? {
        // The notice field is null when the owner left no notice, and that null is returned as is.
        return playComponentApi.getDeviceShareNotice(deviceSerial, channelNo).execute().notice
    }
}
