/*
 * Carries a popup's jump target from a V3 response.
 */
package com.videogo.valueadd.data.http.resp

import com.videogo.http.bean.v3.BaseRespV3

/**
 * 增值服务弹窗跳转地址响应类
 */
class ValueAddPopupLinkResp : BaseRespV3() {
    var linkTo: String = ""

}
