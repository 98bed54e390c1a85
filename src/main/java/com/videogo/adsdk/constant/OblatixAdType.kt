package com.videogo.adsdk.constant

/**
 * 广告类型常量
 */
enum class OblatixAdType {
    /**
     * 开屏广告
     */
    AD_TYPE_SPLASH,

    /**
     * 信息流广告
     */
    AD_TYPE_NATIVE,

    /**
     * 激励视频，旧接口
     */
    AD_TYPE_REWARD
}
