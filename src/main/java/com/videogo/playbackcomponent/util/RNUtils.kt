/*
 * Opens React Native pages for playback-related services. Some methods delegate to
 * RNServiceCloudNavigator with serial and channel from IPlayDataInfo; the rest build a JSONObject
 * whose biz and entry keys select the bundle and start screen, add device parameters and pass it
 * to RNActivityUtils.startReactNaive. Nothing is kept between calls.
 */
package com.videogo.playbackcomponent.util

import android.content.Context
import com.videogo.ezhybridnativesdk.nativemodules.BundleManager
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.reactnative.navigator.RNServiceCloudNavigator
import org.json.JSONException
import org.json.JSONObject

object RNUtils {
    fun openCloudSpacePage(context: Context, playDataInfo: IPlayDataInfo) {
        RNServiceCloudNavigator.openCloudSpacePage(context, playDataInfo.playDeviceSerial, playDataInfo.playChannelNo)
    }

    fun startCloudService(context: Context, cf: Int, fromKey: Int, playDataInfo: IPlayDataInfo) {
        // supportCloudVersion() is evaluated at call time and passed ahead of serial, channel, cf
        // and fromKey.
        RNServiceCloudNavigator.startServiceCloudIndexEx(context, playDataInfo.supportCloudVersion(), playDataInfo.playDeviceSerial,
            playDataInfo.playChannelNo, cf, fromKey)
    }

    fun startPrivateCloudService(context: Context, isFAQ: Boolean, playDataInfo: IPlayDataInfo) {
        // The channel number is not forwarded; only the serial and isFAQ reach the page.
        RNServiceCloudNavigator.openPrivateCloudPage(context, playDataInfo.playDeviceSerial, isFAQ)
    }

    @Throws(JSONException::class)
    fun openCloudGuidePage(context: Context, playDataInfo: IPlayDataInfo) {
        val guideParams = JSONObject().apply {
            put("biz", "ServiceCloud")
            put("entry", "NewHandGuide")
            put("deviceSerial", playDataInfo.playDeviceSerial)
            put("channelNo", playDataInfo.playChannelNo)
            // The source key is fixed here, not supplied by the caller.
            put("fromKey", 2042)
        }
        RNActivityUtils.startReactNaive(context, guideParams)
    }

    fun openCloudSpaceDetail(context: Context, fromKey: Int) {
        RNServiceCloudNavigator.openCloudSpaceDetail(context, fromKey)
    }

    @Throws(JSONException::class)
    fun openRecyclerMainPage(context: Context, deviceSerial: String, channelNo: Int, date: String) {
        val guideParams = JSONObject().apply {
            put("biz", "ServiceVideoRecycle")
            put("entry", "main")
            // The serial goes under subSerial, whereas openRecyclerBuyPage sends it under
            // deviceSerial.
            put("subSerial", deviceSerial)
            put("channelNo", channelNo)
            // bizVersion is read from BundleManager on every call.
            put("bizVersion", BundleManager.getBundleVersion("ServiceVideoRecycle"))
            put("date", date)
        }
        RNActivityUtils.startReactNaive(context, guideParams)
    }

    @Throws(JSONException::class)
    fun openRecyclerBuyPage(context: Context, deviceSerial: String, channelNo: Int) {
        val guideParams = JSONObject().apply {
            put("biz", "ServiceVideoRecycle")
            put("entry", "buy")
            put("deviceSerial", deviceSerial)
            put("channelNo", channelNo)
            // fromKey is put as a string here, unlike the integer in openCloudGuidePage.
            put("fromKey", "17001")
            put("bizVersion", BundleManager.getBundleVersion("ServiceVideoRecycle"))
        }
        RNActivityUtils.startReactNaive(context, guideParams)
    }

    @Throws(JSONException::class)
    fun openAntProxySetting(context: Context, playDataInfo: IPlayDataInfo) {
        val params = JSONObject().apply {
            put("biz", "DeviceSetting")
            put("entry", "SmartSplitFlow")
            put("subSerial", playDataInfo.playDeviceSerial)
            put("channelNo", playDataInfo.playChannelNo)
        }
        RNActivityUtils.startReactNaive(context, params)
    }

    @Throws(JSONException::class)
    fun openHighRiskRepair(context: Context, deviceSerial: String) {
        val guideParams = JSONObject().apply {
            put("biz", "YXModuleAddDevice")
            put("entry", "CheckAuthOfflineGuide")
            put("subSerial", deviceSerial)
        }
        RNActivityUtils.startReactNaive(context, guideParams)
    }

    /**
     * 跳转到分享页面
     * @param context 上下文
     * @param shareData 分享页面所需的数据
     */
    fun openVideoSharePage(context: Context, shareData: String) {
        val params = JSONObject().apply {
            put("biz", "ServiceVideo")
            put("entry", "UploadVideo")
            // shareData is put as a plain string, so it stays a string field rather than a nested
            // object.
            put("shareData", shareData)
        }
        RNActivityUtils.startReactNaive(context, params)
    }


    fun openCommonRNPage(context: Context, strParam: String) {
        try {
            // The whole parameter object comes from the caller's string; malformed JSON is printed
            // and no page opens.
            RNActivityUtils.startReactNaive(context, JSONObject(strParam))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
