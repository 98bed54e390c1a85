package com.videogo.adsdk.util

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import com.oblatix.xrouter.XRouter
import com.videogo.adsdk.app.OblatixAdDataInstance
import com.videogo.adsdk.data.cache.OblatixAdVariable
import com.videogo.adsdk.data.model.AdvertisementInfo
import com.videogo.adsdk.ext.adLog
import com.videogo.http.core.client.EzvizHttpClient
import com.videogo.http.requestparameter.AdvertisementClickPoint
import com.videogo.util.NetworkUtil
import com.videogo.utils.CommonAdUtil
import com.videogo.xrouter.navigator.WebNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers of the ad engine: the per-slot ad cache, the report URLs and the click jump.
 */
object AdUtils {

    /** Placeholder of the report URLs of a cached ad, filled with the bid of the display. */
    private const val BID_PLACEHOLDER = "__BID__"

    /** The current network type, as NetworkUtil.getConnectionType gives it. */
    fun getConnectionType(): Int {
        return NetworkUtil.getConnectionType(OblatixAdDataInstance.application)
    }

    /**
     * Keeps the ad for the slot, stamped with today's date, so that a later failed request can
     * show it while it is still valid (see AdvertisementInfo.isCacheValid).
     */
    fun cacheAd(slotId: Int, adInfo: AdvertisementInfo) {
        adInfo.cacheTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        OblatixAdVariable.ADVERTISEMENT_CACHE.set(slotId.toString(), adInfo)
    }

    /** The slot's cached ad marked as cached, or null when there is none or it is no longer valid. */
    fun getCacheAd(slotId: Int): AdvertisementInfo? {
        val adInfo = OblatixAdVariable.ADVERTISEMENT_CACHE[slotId.toString()] ?: return null
        if (!adInfo.isCacheValid()) {
            return null
        }
        adInfo.cache = true
        return adInfo
    }

    /** Puts the bid of this display into the report URLs of a cached ad. */
    fun handleCacheAdLogUrls(urlList: MutableList<String>, bid: String) {
        for (i in urlList.indices) {
            if (urlList[i].contains(BID_PLACEHOLDER)) {
                urlList[i] = urlList[i].replace(BID_PLACEHOLDER, bid)
            }
        }
    }

    /**
     * Fills the click point and the ad's size into the click URLs of a third-party ad, by the
     * placeholders of its source (adType 13/14: InMobi, else the common ones).
     */
    fun handleAdClickLogUrls(urlList: MutableList<String>, adType: Int, x: Int, y: Int, width: Int, height: Int) {
        val clickPoint = AdvertisementClickPoint(Point(x, y), Rect(0, 0, width, height))
        for (i in urlList.indices) {
            val url = if (adType == 13 || adType == 14) {
                CommonAdUtil.getInmobiEc(clickPoint, urlList[i])
            } else {
                CommonAdUtil.getYuanHuiAdEc(clickPoint, urlList[i])
            }
            if (url != null) {
                urlList[i] = url
            }
        }
    }

    /** Sends each report URL; a caller runs this off the main thread (executeTask). */
    fun requestAdLogUrls(urlList: List<String>) {
        urlList.forEach {
            if (!TextUtils.isEmpty(it)) {
                CommonAdUtil.sendAdRequest(EzvizHttpClient.getInstance(), it)
            }
        }
    }

    /**
     * Opens the ad's redirectUrl: in the browser when openExternal is set, else in the app's web
     * page, which goes back to the main page when it was opened from the splash.
     */
    fun handleAdClickDirect(adInfo: AdvertisementInfo, isSplash: Boolean) {
        val url = adInfo.redirectUrl
        if (url.isNullOrEmpty()) {
            return
        }
        adLog("handleAdClickDirect $url")
        try {
            if (adInfo.openExternal) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                OblatixAdDataInstance.application?.startActivity(intent)
            } else {
                XRouter.getRouter().create(WebNavigator::class.java)
                    .toWebViewActivity(url, null, false, null, true, isSplash)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
