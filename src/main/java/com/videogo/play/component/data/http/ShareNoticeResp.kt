package com.videogo.play.component.data.http

import com.videogo.http.bean.v3.BaseRespV3
import com.videogo.play.component.data.model.ShareNoticeInfo

/** The answer to a share notice request; notice is absent when the owner left none. */
class ShareNoticeResp : BaseRespV3() {
    @JvmField
    var notice: ShareNoticeInfo? = null
}
