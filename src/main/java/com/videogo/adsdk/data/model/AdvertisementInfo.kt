/*
 * Holds one advertisement's fields, with string fields defaulting to empty and link arrays to
 * null. Getters take the first image or video link, the template number inside adPositionConfig,
 * and source and category checks. isCacheValid tells whether a cached copy is still usable by
 * comparing expireTime with the clock and cacheTime with today's date.
 */
package com.videogo.adsdk.data.model

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class AdvertisementInfo {

    var id: String? = ""

    /**
     * 第三方ID
     */
    var adId: String? = ""

    var title: String? = ""

    /**
     * 视频广告标题
     */
    var adTitle: String? = ""

    var content: String? = ""

    /**
     * 广告颗粒备注
     */
    var adTip: String? = ""


    /**
     * 备注或是具体跳转地址
     */
    var tipUrl: String? = ""

    var appId: String? = ""

    var adCategory: Int = 0

    /**
     * 广告位置
     */
    var adPositionType: Int = 0

    /**
     * 广告适配的uc信息，如手机品牌、系统版本
     */
    var adl: String? = ""

    /**
     * 分组排序
     */
    var adIndex: Int = 0

    /**
     * 广告图地址
     */
    var adUrl: Array<String>? = null

    /**
     * 广告素材的链接
     */
    var adVideoUrl: Array<String>? = null

    /**
     * 广告类型
     */
    var adType: Int = 0

    var forceShow: Int = 0

    /**
     * 用于判断广告是否被展示
     */
    @Transient
    var actionFlag: Boolean = false

    /**
     * 是否需要跳外部浏览器
     * true-需要跳外部浏览器
     * false-不需要跳外部浏览器
     */
    var openExternal: Boolean = false

    var positionId: Int = 0

    /**
     * isCacheValid parses this with the pattern yyyy-MM-dd HH:mm:ss in the default locale and time
     * zone, so text in any other shape makes the check false.
     */
    var expireTime: String? = ""

    /**
     * 广告跳转地址
     */
    var redirectUrl: String? = ""

    /**
     * 跳内部h5时加载h5等待图片
     */
    var loadingUrl: String? = ""

    /**
     * h5页面分享内容
     */
    var ec: Array<String>? = null

    /**
     * h5页面分享二进制编码或是图标url地址
     */
    var es: Map<String, Array<String>>? = null


    var hasVideo: Int = 0

    var adTypeSource: Int = 0

    var hideButton: Int = 0

    /**
     * 广告位配置json，其中"model"为模板类型
     */
    var adPositionConfig: String? = ""

    /**
     * Reads the integer under "model" from adPositionConfig. A null config, text that is not a
     * JSON object, or a missing or non-numeric key each give 0.
     */
    val adTemplateType: Int
        get() {
            if (adPositionConfig == null) {
                return 0
            }
            try {
                val jsonObject = JSONObject(adPositionConfig)
                return jsonObject.optInt("model")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

    /**
     * 是否缓存
     */
    @Transient
    var cache: Boolean = false

    /**
     * 缓存时间
     */
    var cacheTime: String? = ""

    /**
     * True only when expireTime is later than now and cacheTime equals today's date written as
     * yyyy-MM-dd. A null or unparseable expireTime, or a null cacheTime, gives false.
     */
    fun isCacheValid(): Boolean {
        if (expireTime == null) {
            return false
        }

        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = format.parse(expireTime)
            // A null parse result becomes 0, which is never later than the current time, so the
            // method returns false.
            val expireTime = date?.time ?: 0

            val currentTime = System.currentTimeMillis()

            if (expireTime <= currentTime) {
                return false
            }

            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            return TextUtils.equals(today, cacheTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Returns the first entry of adUrl, or null when the array is null or empty. adVideoUrl_2
     * applies the same rule to adVideoUrl.
     */
    val adImageUrl: String? get() {
        return if (adUrl != null && adUrl!!.isNotEmpty()) {
            adUrl!![0]
        } else {
            null
        }
    }

    val isOblatixAd: Boolean get() {
        return adTypeSource == 1
    }
    val isSdkAd: Boolean get() {
        return adCategory == 2
    }


    val adVideoUrl_2: String? get() {
        return if (adVideoUrl != null && adVideoUrl!!.isNotEmpty()) {
            adVideoUrl!![0]
        } else {
            null
        }
    }
}
