/*
 * Describes one player operation as an "app_reals_event" log record, and Gson writes its fields
 * under short keys. The Builder collects the operation type, entry source, device serial,
 * orientation and view count, and build() copies them onto a new event. clientType is fixed at 3.
 * clientVersion is read through LocalInfo's context each time an event is constructed, so that
 * context must be set first.
 */
package com.videogo.live.log.event

import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

class PlayerOperationEvent : CommonEvent("app_reals_event") {
    @SerializedName("at")
    var operationType: String? = null

    @SerializedName("et")
    var from = 0

    @SerializedName("did")
    var deviceSerial: String? = null

    @SerializedName("h")
    var orientation = 0

    @SerializedName("ft")
    var viewCount = 0

    @SerializedName("ct")
    var clientType = 3

    @SerializedName("cv")
    var clientVersion: String =
        CommonUtils.getVersionName(LocalInfo.getInstance().context)

    companion object {
        const val OPERATE_PLAY = "d"//播放
        const val OPERATE_PTZ = "p"//云台
        const val OPERATE_RECORD = "r"//录像
        const val OPERATE_CAPTURE = "c"//截图
        const val OPERATE_TALK = "t"//语音对讲
        const val OPERATE_FEC = "f"
        const val PLAY_FROM_NORMAL = 0//普通方式进入直播
        const val PLAY_FROM_DVR = 1//通过回看进入直播
        fun builder(): Builder {
            return Builder()
        }
    }

    class Builder {
        private var operationType: String? = null
        private var from = 0
        private var deviceSerial: String? = null
        private var orientation = 0
        private var viewCount = 0
        fun operationType(operationType: String) = apply {
            this.operationType = operationType
        }

        fun from(from: Int) = apply {
            this.from = from
        }

        fun deviceSerial(deviceSerial: String) = apply {
            this.deviceSerial = deviceSerial
        }

        /**
         * The flag is inverted: vertical maps to 0 and horizontal to 1, so an orientation that is
         * never set also reads as 0.
         */
        fun orientation(isVertical: Boolean) = apply {
            orientation =
                if (isVertical)  0 else 1
        }

        fun viewCount(viewCount: Int) = apply {
            this.viewCount = viewCount
        }

        /**
         * Fields that are never set keep their defaults, null for strings and 0 for numbers, so
         * from defaults to PLAY_FROM_NORMAL.
         */
        fun build(): PlayerOperationEvent {
            return PlayerOperationEvent().also {
                it.operationType = operationType
                it.from = from
                it.deviceSerial = deviceSerial
                it.orientation = orientation
                it.viewCount = viewCount
            }
        }
    }
}
