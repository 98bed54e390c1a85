/*
 * Error codes passed to onAdRequestFail. Local failures use codes 1 to 10, while server errors are
 * shifted by AD_HTTP_ERROR_BASE to keep them apart. CommonAdRequest uses 1 for a timeout, 2 when
 * clear ends a pending request, and 7 for other errors.
 */
package com.videogo.adsdk.constant

object OblatixAdErrorCode {

    /**
     * 接口返回异常码，需要在接口返回的errorCode上在添加该值
     */
    const val AD_HTTP_ERROR_BASE = 100000

    /**
     * SDK内统一错误码起始值，错误码为该值开头
     */
    const val AD_SDK_ERROR_BASE = 200000

    /**
     * 特别标识，SDK无错误但结果有误，整个接口请求的结果返回有误
     */
    const val AD_RESULT_OVER_BIZ_ERROR = 2

    /**
     * 请求广告超时，本地超时
     */
    const val AD_REQUEST_TIMEOUT_ERROR = 1

    /**
     * 参数不足以请求广告
     */
    const val AD_PARAMETER_INVALID_ERROR = 3

    /**
     * 设置url缓存时，请求的链接未经过处理
     */
    const val AD_URL_ERROR = 4

    /**
     * SDK转化site，file，ad时出错，javabean中获取不到对应指定字段
     */
    const val AD_SDK_PARAMETER_ERROR = 5

    /**
     * 图片请求出错
     */
    const val AD_IMAGE_LOAD_ERROR = 6

    /**
     * 未知错误
     */
    const val AD_UNKNOWN_ERROR = 7

    /**
     * 样式无法满足
     */
    const val AD_STYLE_NOT_SUPPORT = 8

    /**
     * SDK不支持该类型广告
     */
    const val AD_SDK_TYPE_NOT_SUPPORT = 9

    /**
     * Top of the local 1 to 10 range; each local code here has a distinct value.
     */
    const val AD_VIDEO_LOAD_ERROR = 10

}
