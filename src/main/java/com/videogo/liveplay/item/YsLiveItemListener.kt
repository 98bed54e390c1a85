/*
 * Declares the callbacks a live-play item hands to its listener, on top of those in
 * PlayerItemListener: selection, double tap, taps on the record, privacy, talk, definition,
 * wake-up, alarm, shunt, limit and retry controls, and the closing of hints. The battery and
 * limit-stop callbacks take a nullable OperationType naming the operation they concern.
 */
package com.videogo.liveplay.item

import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerItemListener

/**
 * Every member is abstract, so an implementer must supply each one here together with those
 * inherited from PlayerItemListener.
 */
interface YsLiveItemListener : PlayerItemListener {
    /**
     * 当前item被选中
     */
    fun requestSelect()

    /** 双击 */
    fun onDoubleTap()

    /**
     * 录像
     */
    fun onRecordClick()

    /**
     * 隐私遮盖
     */
    fun onPrivacyClick()

    /**
     * 对讲
     */
    fun onTalkClick()

    /**
     * 视频质量
     */
    fun onShowDefinition(videoLevel: Int)

    /**
     * 唤醒
     */
    fun onWakeUpClick()

    /**
     * stop operation
     */
    fun onLimitStopOperation(operationType: OperationType?)

    /**
     * close tv mode operation
     */
    fun onCloseTvMode()

    /**
     * 关闭设备离线提示
     */
    fun onOfflineNoticeClick()

    /**
     * 点击故障重试按钮
     */
    fun onFailRetryClick()

    /**
     * 电池操作休眠，结束直播
     */
    fun onBatteryStopOperation(operationType: OperationType?)

    /**
     * 电池操作休眠，定时结束直播
     */
    fun onBatteryDelaySleep(operationType: OperationType?)

    /**
     * 电池操作休眠，重新开始直播
     */
    fun onBatteryRestartOperation(operationType: OperationType?)

    /**
     * Takes no arguments, unlike the battery and limit-stop callbacks above, which name the
     * operation through an OperationType.
     */
    fun onPlayConnectionRetryClick()

    fun onPlayConnectionBuyClick()

    /**
     * 点击告警气泡
     */
    fun onAlarmLayoutClick()

    /**
     * 辅助屏幕切换
     */
    fun onAssistantScreenChange(changed: Boolean)

    /**
     * 关闭当前区域不正确提示
     */
    fun onIncorrectAreaHintClosed()

    /**
     * 关闭红外提示消息
     */
    fun onInfraredHintClosed()

    /** 开启分流引导 */
    fun onShuntGuideShow()

    /** 设置分流 */
    fun onShuntSettingClick()

    /** 获取更多观看时长 */
    fun onLimitGetMoreClick()

    /** 立即体验 */
    fun onLimitContinueClick()

    fun performTv()
}
