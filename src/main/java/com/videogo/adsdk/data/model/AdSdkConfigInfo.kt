/*
 * Holds two nullable string-to-string config maps and two boolean flags that are false by default.
 */
package com.videogo.adsdk.data.model

class AdSdkConfigInfo {

    var config: Map<String, String>? = null

    var otherConfig: Map<String, String>? = null

    var adYsFlag: Boolean = false

    var adThirdFlag: Boolean = false
}
