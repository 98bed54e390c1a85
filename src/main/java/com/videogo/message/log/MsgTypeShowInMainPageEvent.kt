/*
 * Logging event in the app_message_module category that records the home-page checkbox state,
 * serialized by Gson as switchStatus and type.
 */
package com.videogo.message.log

import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

class MsgTypeShowInMainPageEvent(
    @SerializedName("switchStatus")
    var switchStatus: String, //首页勾选状态
    @SerializedName("type")
    var type: String = "messageSwitchStatus"
) : CommonEvent("app_message_module")
