/*
 * Callback interface through which a player item reports the outcomes of its work: play, capture,
 * record, voice talk, video level, talk mode, permission check, microscope, alarm, PTZ, device
 * switches and remote quiet. Most results come as a success and failure pair; failures carry an
 * error code, and play and talk failures also carry a retry count.
 */
package com.videogo.play.component.base.item

import android.os.Message
import com.videogo.realplay.RealPlayerAdditionalInfo

interface PlayerItemHandler {

    // 开始被动解密
    fun handlePlayEncrypt(lowVersion: Boolean)

    // 播放成功
    fun handlePlaySuccess()

    /**
     * Has no failure counterpart; only start and failure of play carry details.
     */
    fun handlePlayStopped()

    // 播放失败
    fun handlePlayFail(errorCode: Int, retryCount: Int)

    // 播放延时统计
    fun handlePlayDelay(time: Float)

    // 拍照成功
    fun handleCaptureSucceed(filePath: String)

    // 拍照失败
    fun handleCaptureFailed(errorCode: Int)

    // 抓拍的图片被遮挡
    fun handleInfraredCovered()

    // 录像成功
    fun handleRecordSucceed(recordFilePath: String)

    // 录像失败
    fun handleRecordFailed(errorCode: Int)

    fun handleVoiceTalkStarted()

    fun handleVoiceTalkStopped()

    /**
     * Passes extra details of a running live play along with the picture.
     */
    fun handlePlayAdditionalInfo(additionalInfo: RealPlayerAdditionalInfo)

    fun handleVoiceTalkSucceed()

    /**
     * Carries a retry count like handlePlayFail.
     */
    fun handleVoiceTalkFailed(errorCode: Int, retryCount: Int)

    fun handleSetVideoLevelSucceed()

    fun handleSetVideoLevelFail(errorCode: Int)

    // 设置对讲模式成功
    fun handleSetTalkModeSucceed()

    // 设置对讲模式失败
    fun handleSetTalkModeFail(errorCode: Int)

    // 检测用户权限失败
    fun handleCheckPermissionFail(errorCode: Int, message: String?)

    fun handleSetMicroscopeSucceed()

    fun handleSetMicroscopeFail(errorCode: Int)

    // 设置报警成功
    fun handleSetAlarmSucceed()

    fun handleSetAlarmFail(message: String?)

    /**
     * PTZ reports only failure here, with the raw Message holding the details; there is no PTZ
     * success callback.
     */
    fun handlePtzControlFail(msg: Message)

    /**
     * Switch results arrive as raw Messages, for success and failure alike.
     */
    fun handleSwitchSetSucceed(msg: Message)

    fun handleSwitchSetFail(msg: Message)

    // 远程静默设置成功
    fun handleRemoteQuietSuccess()

    // 远程静默设置失败
    fun handleRemoteQuietFail(errorCode: Int)
}
