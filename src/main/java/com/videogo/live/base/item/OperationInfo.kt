package com.videogo.live.base.item

import com.videogo.model.v3.device.VideoQualityInfo

/**
 * Mutable state for one operation. Most fields matter only to particular types, and the status
 * starts at INIT.
 */
class OperationInfo(val operationType: OperationType) {
    /**
     * 当前操作的状态
     */
    var operationStatus: OperationStatus = OperationStatus.INIT

    /**
     * 当前的视频质量
     */
    var videoLevel: Int = 0

    /**
     * 当前视频质量列表
     */
    var videoQualityList: List<VideoQualityInfo>? = null

    /**
     * 是否是对讲模式
     */
    var talkModeSwitch: Boolean = false

    /**
     * 是否是双工对讲
     */
    var isDuplexTalk: Boolean = false

    /**
     * 放大倍数
     */
    var zoomScale: Float = 0f

    /**
     * 放大比例
     */
    var enlargeScale: Float = 0f

    /**
     * 上次放大时间
     */
    var lastEnlargeTime: Long = 0

    /**
     * 是否支持放大
     */
    var isZoomable: Boolean = false

    /**
     * 操作更新时间
     */
    var lastOperationTime: Long = 0

    /**
     * 开关是否打开
     */
    var switchOn: Boolean = false

    /**
     * 截图路径
     */
    var capturePath: String? = null

    /**
     * 录像路径
     */
    var recordPath: String? = null

    /**
     * Starts true, unlike the other flags.
     */
    var wallEnable: Boolean = true

    /**
     * 是否处于巡航状态
     */
    var isPtzCruiseOn: Boolean = false

    /**
     * 是否巡航
     */
    var ptzCruise: Boolean = false

    /**
     * 是否正在发送云台指令
     */
    var isSendingPtzCommand: Boolean = false

    /**
     * 上一次发送的云台命令
     */
    var lastPtzCommand: Int = -1

    /**
     * 是否已经收藏
     */
    var isPtzCollect: Boolean = false

    /**
     * 扩展信息 存放抓拍操作
     */
    var extendOperationInfo1: OperationInfo? = null

    /**
     * 扩展信息 存放录像操作
     */
    var extendOperationInfo2: OperationInfo? = null

    /**
     * In LanItemDataHolder these are set only on the PTZ entry of the isOblatixDevice branch.
     * Otherwise they keep 0 or null.
     */
    var channelNo: Int = 0
    var deviceSerial: String? = null
    var fecPlace: Int = 0
    var fecCorrect: Int = 0
    var playerDataType: PlayerDataType? = null
}
