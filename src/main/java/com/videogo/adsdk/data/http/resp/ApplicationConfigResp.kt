/*
 * A response carrying appList, a nullable list of strings that stays null until set.
 */
package com.videogo.adsdk.data.http.resp

import com.videogo.http.bean.BaseResp

class ApplicationConfigResp: BaseResp() {

    var appList: List<String>? = null

}
