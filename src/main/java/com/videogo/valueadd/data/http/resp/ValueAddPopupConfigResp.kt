/*
 * Carries the popup rules that a V3 response returns.
 */
package com.videogo.valueadd.data.http.resp

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.valueadd.data.bean.ValueAddPopupConfig

/**
 * 增值服务弹窗规则响应类
 */
class ValueAddPopupConfigResp : BaseRespV3() {
    /**
     * Stays null when the response omits it.
     */
    var popUpConfig: List<ValueAddPopupConfig>? = null
}
