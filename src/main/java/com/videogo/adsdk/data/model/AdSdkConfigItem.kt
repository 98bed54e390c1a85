/*
 * Carries two nullable JSON strings of configuration for calls into a third-party SDK.
 */
package com.videogo.adsdk.data.model

class AdSdkConfigItem {

    /**
     * 返回第三方sdk调用需要的配置json字符串
     */
    var configInfo: String? = null

    /**
     * 返回第三方sdk调用需要的附加配置json字符串
     */
    var otherConfigInfo: String? = null
}
