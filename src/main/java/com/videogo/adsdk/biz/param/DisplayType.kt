package com.videogo.adsdk.biz.param

/**
 * 广告显示的类型
 */
enum class DisplayType {
    /**
     * 正常显示
     */
    NORMAL,

    /**
     * 满屏显示
     */
    FIT_PARENT,

    /**
     * 居中满宽显示
     */
    SCALE_WITH_PARENT_WIDTH,

    /**
     * 居中包裹内容显示
     */
    WRAP_CONTENT_CENTER;
}
