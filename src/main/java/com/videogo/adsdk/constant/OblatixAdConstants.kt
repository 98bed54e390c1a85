package com.videogo.adsdk.constant

/**
 * Source ids are neither ordered nor consecutive, so they must be matched by value and never by
 * position or range. The AD_CONFIG keys are looked up by their exact string, so changing a value,
 * spelling included, changes which setting is read. SplashAdRequest reads the interval settings as
 * minutes and treats -1 as off for the interval and count settings. AD_TYPE_SPLASH and
 * AD_TYPE_NATIVE here are ints; the OblatixAdType enum has its own order, so these values are not
 * its ordinals.
 */
object OblatixAdConstants {

    /**
     * 广告位类型：开屏
     */
    const val AD_TYPE_SPLASH = 1

    /**
     * 广告位类型：横幅
     */
    const val AD_TYPE_BANNER = 2

    /**
     * 广告位类型：Icon广告
     */
    const val AD_TYPE_ICON = 3

    /**
     * 广告位类型：插屏
     */
    const val AD_TYPE_INTERSTITIAL = 4

    /**
     * 原生feed广告位
     */
    const val AD_TYPE_NATIVE = 5

    /**
     * 信息流广告
     */
    const val AD_TYPE_INFORMATION = 6

    /**
     * 动态样式：半屏
     */
    const val AD_TEMPLATE_HALF_SCREEN_IMAGE = 1

    /**
     * 动态样式：全屏
     */
    const val AD_TEMPLATE_FULL_SCREEN_IMAGE = 2

    /**
     * 动态样式：视频
     */
    const val AD_TEMPLATE_VIDEO = 3

    /**
     * 动态样式：纯图片
     */
    const val AD_TEMPLATE_IMAGE = 4

    /**
     * 动态样式：全图片
     */
    const val AD_TEMPLATE_FULL_IMAGE = 5

    /**
     * 动态样式：图文竖
     */
    const val AD_TEMPLATE_IMAGE_TEXT_VERTICAL = 6

    /**
     * 动态样式：图文横
     */
    const val AD_TEMPLATE_IMAGE_TEXT_HORIZONTAL = 7

    /**
     * 动态样式：文图竖
     */
    const val AD_TEMPLATE_TEXT_IMAGE_VERTICAL = 8

    /**
     * 动态样式：文图横
     */
    const val AD_TEMPLATE_TEXT_IMAGE_HORIZONTAL = 9

    /**
     * 动态样式：全屏三张
     */
    const val AD_TEMPLATE_FULL_THREE_IMAGE = 10

    /**
     * 请求时坑位参数类型：API
     */
    const val AD_CATEGORY_API = 1

    /**
     * 请求时坑位参数类型：第三方
     */
    const val AD_CATEGORY_SDK = 2

    /**
     * 请求时坑位参数类型：直投
     */
    const val AD_CATEGORY_DIRECT = 3

    /**
     * 自有广告
     */
    const val AD_SOURCE_OBLATIX = 1

    /**
     * 亿度庆广告源
     */
    const val AD_SOURCE_YDQ = 4

    /**
     * Adview广告源
     */
    const val AD_SOURCE_ADVIEW = 2

    /**
     * 百度广告源
     */
    const val AD_SOURCE_BAIDU_SSP = 3

    /**
     * 百度纯SDK广告源
     */
    const val AD_SOURCE_BAIDU = 8

    /**
     * 广点通广告源
     */
    const val AD_SOURCE_GDT = 6

    /**
     * 穿山甲广告源
     */
    const val AD_SOURCE_CSJ = 20

    /**
     * 趣头条
     */
    const val AD_SOURCE_QTT = 5

    /**
     * ADView InMobi（H）
     */
    const val AD_SOURCE_INMOBI_H_API = 14

    /**
     * ADView InMobi（L）
     */
    const val AD_SOURCE_INMOBI_L_API = 13

    /**
     * InMobi（L）
     */
    const val AD_SOURCE_INMOBI_L = 15

    /**
     * InMobi（H）
     */
    const val AD_SOURCE_INMOBI_H = 16

    /**
     * 原惠
     */
    const val AD_SOURCE_YUAN_HUI = 17

    /**
     * 荀卡
     */
    const val AD_SOURCE_XUNKA = 18

    /**
     * RN前缀
     */
    const val AD_SCHEMA_RN = "RN://"

    /**
     * http前缀
     */
    const val AD_SCHEMA_HTTP = "http"

    /**
     * 广告后台配置项：最小跳过时间间隔
     */
    const val AD_CONFIG_SKIP_INTERVAL = "skipIntervalMin"

    /**
     * 广告后台配置项：最大跳过次数
     */
    const val AD_CONFIG_SKIP_TIMES = "skipTimesDay"

    /**
     * 广告后台配置项
     */
    const val AD_CONFIG_OPEN_SCREEN_DURING = "openScreenDuring"

    /**
     * 广告后台配置项：最小开屏间隔
     */
    const val AD_CONFIG_OPEN_SCREEN_INTERVAL = "openSreenInterval"

    /**
     * 广告后台配置项：最大展示次数
     */
    const val AD_CONFIG_SHOW_TIMES = "adPvTimes"

    /* 广告渠道形式 */
    /**
     * 自有广告源
     */
    const val AD_SOURCE_TYPE_OBLATIX = 1

    /**
     * 第三方广告源
     */
    const val AD_SOURCE_TYPE_THIRD = 2

}
