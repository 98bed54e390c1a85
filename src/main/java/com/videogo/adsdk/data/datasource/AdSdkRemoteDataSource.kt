/*
 * Remote side of the ad SDK data source: each method builds one request through a Retrofit
 * interface, runs it with execute(), and reads the returned body directly. getAdSdkConfig flattens
 * JSON strings from the V3 config response into two string maps. getAdvertisement packs device,
 * screen and app details into one form post and merges main and sub ads into a single list. The
 * app list and statistics calls pass their arguments straight through.
 */
package com.videogo.adsdk.data.datasource

import com.oblatix.ezdatasource.BaseDataSource
import com.oblatix.ezdatasource.BaseRepository
import com.videogo.adsdk.app.OblatixAdDataInstance
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.data.http.api.AdSdkApiV2
import com.videogo.adsdk.data.http.api.AdSdkApiV3
import com.videogo.adsdk.data.model.AdSdkConfigInfo
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.util.AdUtils
import com.videogo.http.core.RetrofitFactory
import com.videogo.main.AppManager
import com.videogo.util.LocalInfo
import org.json.JSONObject

class AdSdkRemoteDataSource(repository: BaseRepository?) : BaseDataSource(repository),
    AdSdkDataSource {
    /**
     * Proxy for the V2 endpoints, created once per data source instance from the factory returned
     * by RetrofitFactory.create().
     */
    @JvmField
    val adSdkApiV2: AdSdkApiV2 = RetrofitFactory.create().create(AdSdkApiV2::class.java)
    /**
     * The V3 endpoints use a separate factory from createV3().
     */
    @JvmField
    val adSdkApiV3: AdSdkApiV3 = RetrofitFactory.createV3().create(AdSdkApiV3::class.java)

    override fun getAdSdkConfig(): AdSdkConfigInfo {
        val resp = adSdkApiV3.adSdkConfig.execute()
        val configInfo = AdSdkConfigInfo()
        // The flags arrive as ints and only 1 counts as true, so 0, 2 or any other value turns a
        // flag off.
        configInfo.adThirdFlag = resp.adThirdFlag == 1
        configInfo.adYsFlag = resp.adYsFlag == 1
        // Keys from every config item go into the same map, so a later item overwrites an earlier
        // one: items {"a":"1"} then {"a":"2"} leave a=2.
        val sdkConfigMap = HashMap<String, String>()
        val otherConfigMap = HashMap<String, String>()
        val sdkConfigItems = resp.sdkConfigVoList
        if (sdkConfigItems != null) {
            for (item in sdkConfigItems) {
                // A malformed JSON string throws inside this try, so the rest of that item is
                // skipped, but keys already put stay and later items are still read. If configInfo
                // parses but otherConfigInfo fails, only the second map misses that item.
                try {
                    val config = item.configInfo
                    if (config != null) {
                        val configJson = JSONObject(config)
                        val iterator = configJson.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            // optString stores non-string values such as numbers as their string
                            // form, so every map value is text.
                            sdkConfigMap[key] = configJson.optString(key)
                        }
                    }
                    val otherConfig = item.otherConfigInfo
                    if (otherConfig != null) {
                        val otherConfigJson = JSONObject(otherConfig)
                        val otherIterator = otherConfigJson.keys()
                        while (otherIterator.hasNext()) {
                            val otherKey = otherIterator.next()
                            otherConfigMap[otherKey] = otherConfigJson.optString(otherKey)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The maps are set even when sdkConfigVoList is null, so callers get empty maps instead of
        // null.
        configInfo.config = sdkConfigMap
        configInfo.otherConfig = otherConfigMap
        return configInfo
    }

    override fun getAdvertisement(slotId: Int, bid: String): List<AdvertisementInfo>? {
        val appManager = AppManager.getInstance()
        val netIp = appManager.netIP
        val curInstance = LocalInfo.getInstance()
        val userAgent = curInstance.userAgent

        val userId = curInstance.userID
        val width = curInstance.screenWidth
        val height = curInstance.screenHeight
        val featureCode = curInstance.hardwareCode

        val applicationInfo = OblatixAdDataInstance.applicationInfo
        // The flag is sent as "1" only when it holds true; false or an unset value both give "0".
        val ownFlag =
            if (OblatixAdVariable.DEVICE_OWN_FLAG.get() == true) "1" else "0"

        // Arguments are positional and must follow the AdSdkApiV2 parameter order: mediaType 1,
        // adType 0, adPos 0, width and height 0, deviceType 1. The LocalInfo screen size fills
        // screenWidth and screenHeight, and appName, urls, title and keywords are sent empty.
        val adResp = adSdkApiV2.getAdvertisement(
            slotId,
            1,
            0,
            0,
            0, 0,
            1,
            "",  //IDFA
            applicationInfo.imei,
            applicationInfo.mac,
            applicationInfo.language,
            applicationInfo.osType,
            featureCode, applicationInfo.model, applicationInfo.brand,
            width, height,
            netIp,
            AdUtils.getConnectionType(),
            "",
            applicationInfo.packageName,
            applicationInfo.appVersion,
            "",
            "",
            "",
            userAgent, applicationInfo.appList, applicationInfo.screenDensity,
            applicationInfo.screenOrientation,
            applicationInfo.imsi,
            applicationInfo.serialNum,
            userId, applicationInfo.locationInfo,
            bid,
            applicationInfo.oaId,
            ownFlag
        ).execute()
        // Sub ads are appended after the main ads, so 2 ads and 1 sub ad give 3 entries with the
        // sub ad last. A missing ad list becomes an empty one, so this method never returns null.
        var ads: ArrayList<AdvertisementInfo>? = adResp.ad
        val subAds: List<AdvertisementInfo>? = adResp.sub_ad
        if (ads == null) {
            ads = ArrayList()
        }
        if (subAds != null) {
            ads.addAll(subAds)
        }

        return ads
    }

    override fun getAppConfig(): List<String>? {
        // Field 0 is sent, and the response's appList is returned as is, which may be null.
        val appConfigResp = adSdkApiV2.getAppList(0).execute()
        return appConfigResp.appList
    }

    override fun sdkAdStatistic(operationType: Int, adSource: Int, slotId: Int) {
        // The BaseResp result is not read; only the request itself is made.
        adSdkApiV2.sdkAdStatistic(operationType, adSource, slotId).execute()
    }
}
