package com.videogo.live.data.bean

import com.videogo.http.bean.v3.BaseRespV3

/** The baby a baby camera watches, as the cloud keeps it: the picture shown during talk. */
class BabyInfo : BaseRespV3() {
    @JvmField
    var avatarPath: String = ""
}
