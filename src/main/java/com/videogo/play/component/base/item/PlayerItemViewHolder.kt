/*
 * Declares the views of one player item and the state changes pushed into them: play success, stop
 * and failure, encryption, privacy, offline, standby and sleep states, loading and network hints,
 * and record, talk, alarm, battery countdown, limit, PTZ and scale indicators. The video goes to a
 * surface view or a texture view. An array of texture views serves fisheye correction, whose mode
 * changeFecView switches, and an optional assistant view can be shown or hidden. init sets the
 * views up before use and release ends them.
 */
package com.videogo.play.component.base.item

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

interface PlayerItemViewHolder {

    val rootView: View

    val playSurfaceView: SurfaceView?

    val playerTextureView: TextureView?

    val playerTextureBitmap: Bitmap?

    val fecView: Array<TextureView>

    // 辅助画面（跟踪特写）的纹理视图，没有时为空
    val assistantTextureView: TextureView?

    fun init()

    // 显示或隐藏辅助画面
    fun showAssistant(visible: Boolean)

    // 播放成功
    fun playSuccess()

    // 播放停止
    fun playStop()

    // 播放停止 是否为自动停止
    fun playStop(isAuto: Boolean)

    // 播放失败
    fun playFail(reason: String?, helpType: Int, retry: Boolean)

    // 被动解密
    fun playEncrypt()

    // 播放是否隐私遮蔽
    fun playPrivacy(operable: Boolean)

    // 隐私遮蔽状态更新
    fun updatePrivacyStatus(on: Boolean, operable: Boolean)

    // 调试日志
    fun showPlayDebugInfo(info: String)

    // 更新播放Item Cover
    fun setPlayCover(bitmap: Bitmap?)

    // 更新设备名
    fun updateFloatName(name: String)

    fun showTalkFailPercent()

    fun showLoadingPercent(percent: Int)

    fun showNetNoGood()

    /**
     * Shows the poor network hint and then hides it after a delay, where showNetNoGood only shows
     * it.
     */
    fun showNetNoGoodDelayHide()

    fun showTalkLoadingPercent()

    // The item is Off-line
    fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String)

    // The item is Standby
    fun deviceStandby(batteryStatus: Int)

    // The item is Sleep
    fun deviceSleep(simple: Boolean)

    // 更新电池设备操作倒计时
    fun updateBatterOperationCountDown(operationType: OperationType?, countDown: Int)

    // 更新限制播放提示界面
    fun updateLimitLayout(
        show: Boolean,
        countDown: Int,
        total: Int,
        experience: Boolean
    )

    // 录像状态更新
    fun updateRecordStatus(on: Boolean, recordTime: Long)

    // 对讲状态更新
    fun updateTalkStatus(on: Boolean)

    // 报警状态更新
    fun updateAlarmStatus(on: Boolean, countDown: Int)

    // 实时画面 FEC 校正方式 变化
    fun changeFecView(correctMode: Int)

    // PTZ 方向图片更新
    fun updatePtzDirection(show: Boolean, direction: Int)

    // PTZ 角度文字更新
    fun updatePtzAngle(
        show: Boolean, infinityMode: Boolean, horizontal: Boolean,
        start: Int, end: Int, current: Int
    )

    /**
     * Shows the picture's current zoom factor on the item.
     */
    fun updateScale(scale: Float)

    fun release()
}
