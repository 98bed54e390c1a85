package com.videogo.live.doorvideo.operation

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.operation.PlayerOperationViewHolder

/**
 * Door Operation View
 */
interface DoorOperationViewHolder : PlayerOperationViewHolder {

    /**
     * 初始化门口机信息
     *
     * @param deviceName 设备名称
     * @param doorVideoInfo 门口机报警信息
     */
    fun initDoorVideoInfo(deviceName: String, doorVideoInfo: DoorBellPushAlarm)

    /**
     * 设置 Door Operation 回调
     *
     * @param operationListener Door Operation 层级的 Ui 回调
     */
    fun setOperationListener(operationListener: DoorVideoOperationListener)

    /**
     * 对讲成功
     *
     * @param showUnlock 是否显示开锁
     */
    fun talkSuccess(showUnlock: Boolean = false)


}
