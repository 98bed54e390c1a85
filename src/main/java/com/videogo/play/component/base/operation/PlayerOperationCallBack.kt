/*
 * Lets an item presenter report to the page that holds it: changes in play, record and talk
 * status, the start and end of device commands, captures, and the results of settings such as
 * video level, talk mode, ROI, microscope and alarm. Most methods take the reporting
 * ItemPresenter, so one page implementation can serve many items; three (playOfficeLine,
 * traceEnable, ptzControl) take none. share defaults to doing nothing, and onRecordFinished and
 * onTalkFinished route a task's end into recordStatusChanged and talkStatusChanged, so an
 * implementation only needs to override the status methods.
 */
package com.videogo.play.component.base.operation

import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract.ItemPresenter

/**
 * @package com.videogo.play.component.base.operation
 * @description 简述:操作Item回调
 */
interface PlayerOperationCallBack {
    /**
     * 处理当前录像开始/停止播放
     */
    fun playStatusChanged(itemPresenter: ItemPresenter, playStatus: PlayStatus, errorCode: Int)

    /**
     * 处理当前处理本地录像的开始和结束
     */
    fun recordStatusChanged(itemPresenter: ItemPresenter, status: OperationStatus, errorCode: Int)

    /**
     * 处理存储需要格式化
     */
    fun storageNeedFormat(itemPresenter: ItemPresenter)

    /**
     * 处理当前讲话状态的开始/结束
     */
    fun talkStatusChanged(itemPresenter: ItemPresenter, status: OperationStatus, errorCode: Int)

    /**
     * 处理当前点击的ItemView
     *
     * @param itemPresenter 当前点击的ItemPresenter
     */
    fun itemRequestForSelected(itemPresenter: ItemPresenter)

    /**
     * 通知操作的状态
     */
    fun operationStatusChanged(itemPresenter: ItemPresenter, operationType: OperationType)

    /**
     * 通知设备指令执行开始
     */
    fun deviceCommandStart(itemPresenter: ItemPresenter, operationType: Int)

    /**
     * 通知设备指令执行完毕
     */
    fun deviceCommandFinished(
        itemPresenter: ItemPresenter,
        operationType: Int,
        success: Boolean,
        status: Boolean,
        errorCode: Int
    )

    /**
     * 指令执行出错
     */
    fun onPtzFailed(itemPresenter: ItemPresenter, command: Int, errorCode: Int)

    /**
     * Unlike the other failure callbacks, this one carries no error code, so the ItemPresenter is
     * the only context passed.
     */
    fun onShareCheckPermissionFail(itemPresenter: ItemPresenter)

    /**
     * This callback takes no ItemPresenter, so an implementation cannot tell which play item
     * raised it from the arguments alone.
     */
    fun playOfficeLine(status: Boolean)

    /**
     * 加密设备回调
     */
    fun playDeviceEncrypt(itemPresenter: ItemPresenter)

    /**
     * 遮挡回调
     */
    fun onInfraredCovered(itemPresenter: ItemPresenter)

    /**
     * 完成截图事件的调用
     */
    fun onCaptureFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * 当前播放数据更新
     */
    fun itemDataUpdated(itemPresenter: ItemPresenter, success: Boolean)

    /**
     * 设置视频质量开始执行
     */
    fun setVideoLevelStart(itemPresenter: ItemPresenter)

    /**
     * 设置清晰度
     */
    fun setVideoLevelFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * 设置设备ROI结束
     */
    fun setDeviceRoiFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * 设置对讲方式
     */
    fun setTalkModeFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int)

    /**
     * 设置显微镜
     */
    fun setMicroscopeFinished(
        itemPresenter: ItemPresenter,
        success: Boolean,
        errorCode: Int
    )

    /**
     * 设置布撤防
     */
    fun setAlarmFinished(itemPresenter: ItemPresenter, success: Boolean, errorMessage: String?)

    // 远程静默开始
    fun remoteQuietStart(itemPresenter: ItemPresenter)

    // 远程静默结束
    fun remoteQuietFinished(itemPresenter: ItemPresenter, success: Boolean, errorCode: Int)

    // 设备跟踪开关
    fun traceEnable(enable: Boolean)

    // 云台命令：开始（PTZCommand.PTZ_ACTION_START）或停止
    fun ptzControl(command: Int, action: Int)

    // 分享该Item的设备；可分享的页面覆写它
    fun share(itemPresenter: ItemPresenter) {
    }

    // 录像任务结束：成功时报告数据中的录像状态，失败时报告失败
    fun onRecordFinished(itemPresenter: ItemPresenter, success: Boolean) {
        // The status is read before success is checked, but on failure it is discarded.
        val status = itemPresenter.playerDataHolder.getOperationStatus(OperationType.RECORD)
        // The error code is always 0 here, so recordStatusChanged cannot tell why a failed
        // recording failed; on success it gets whatever the data holder currently reports for
        // RECORD, not a fixed value.
        recordStatusChanged(itemPresenter, if (success) status else OperationStatus.FAIL, 0)
    }

    // 对讲任务结束：成功时报告数据中的对讲状态，失败时报告失败
    fun onTalkFinished(itemPresenter: ItemPresenter, success: Boolean) {
        // Same pattern as onRecordFinished, for OperationType.TALK.
        val status = itemPresenter.playerDataHolder.getOperationStatus(OperationType.TALK)
        // A failed talk always reports FAIL with error code 0; a successful one reports the data
        // holder's TALK status.
        talkStatusChanged(itemPresenter, if (success) status else OperationStatus.FAIL, 0)
    }
}
