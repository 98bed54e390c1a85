/*
 * Defines the two sides of one player item as nested interfaces: ItemView shows state, and
 * ItemPresenter controls playback. The view keeps a nullable, writable reference to its presenter.
 * The presenter exposes the data holder, the player manager and the helper it works through.
 * Presenter methods such as startPlay, stopPlay and the update* surface hooks take requests, and
 * the view's play*, show* and update* methods receive the resulting state. The view also exposes
 * its surface, its texture and its indexed Fec textures.
 */
package com.videogo.live.base.item

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.annotation.StringRes
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONException

interface PlayerItemContract {
    /**
     * The bound on P lets an implementation type its presenter as a specific ItemPresenter subtype
     * without casting.
     */
    interface ItemView<P : ItemPresenter> {

        /**
         * Nullable and writable, so the presenter is attached after the view exists, and any code
         * reading it has to handle null.
         */
        var playerPresenter: P?

        val surfaceHolder: SurfaceHolder?

        val surfaceTexture: SurfaceTexture?

        val textureBitmap: Bitmap?

        fun getFecSurfaceTexture(index: Int): SurfaceTexture?

        fun getFecSurfaceTextureWidth(index: Int): Int

        /**
         * Width and height are queried per index alongside getFecSurfaceTexture, and this
         * interface sets no valid index range.
         */
        fun getFecSurfaceTextureHeight(index: Int): Int

        val isTextureView: Boolean

        /**
         * Non-null, unlike the surface and texture accessors above.
         */
        val activity: Activity

        /**
         * initView and releaseView form the view's setup and teardown pair.
         */
        fun initView()

        fun releaseView()

        // 播放设备名更新
        fun updateDeviceName(name: String)

        // 播放调试信息更新
        fun updateDebugPlayInfo(info: String)

        // 播放成功
        fun playSuccess()

        // 播放失败
        fun playFail(reason: String?, helpId: Int)

        // 播放停止
        fun playStop()

        // 播放停止 是否为自动停止
        fun playStop(isAuto: Boolean)

        // 加密视频
        fun playEncrypt()

        // 更新播放Item Cover
        fun updateCover(cover: Bitmap?)

        // 显示 等待层
        fun showWaitingDialog(text: String?)

        // 隐藏 等待层
        fun dismissWaitingDialog()

        // 显示不佳网
        fun showNetNoGood()

        // 显示不佳网，并延迟一定时间后消失
        fun showNetNoGoodDelayHide()

        // 隐私模式
        fun updatePrivacyStatus(on: Boolean, operable: Boolean)

        // 录像状态更新
        fun changeRecordStatus(on: Boolean, recordTime: Long)

        // 对讲状态更新
        fun changeTalkStatus(on: Boolean)

        // 对讲 loading 百分比
        fun showTalkLoadingPercent()

        // 对讲失败
        fun showTalkFailPercent()

        // 加载百分比
        fun showLoadingPercent(percent: Int)

        // The item is Off-line
        fun deviceOffline(simple: Boolean, openNotice: Boolean, offlineTime: String)

        // The item is on privacy mode
        fun deviceOnPrivacyMode(operable: Boolean)

        // The item is Sleep
        fun deviceSleep(simple: Boolean)

        // The item is Standby
        fun deviceStandby(batteryStatus: Int)

        // 修改声音状态
        fun updateSound(isOpen: Boolean)

        // 报警状态更新
        fun changeAlarmStatus(on: Boolean, countDown: Int)

        // 萌宝照片
        fun getBabayAvatarPath(avatarPath: String)

        // PTZ方向更新
        fun updatePtzDirection(show: Boolean, direction: Int)

        // PTZ角度更新
        fun updatePtzAngle(
            show: Boolean, infinityMode: Boolean, horizontal: Boolean,
            start: Int, end: Int, current: Int
        )

        // 实时画面 FEC 校正方式 变化
        fun changeFecView(correctMode: Int)

        // 电池设备操作警告倒计时更新
        fun updateBatteryDeviceOperationWarn(operationType: OperationType?, countDown: Int)

        // 限制播放提示更新
        fun updatePlayLimitHint(limitTime: Long, countDown: Long, playerDataType: PlayerDataType)

        fun updateScale(scale: Float)

        // 显示Toast
        fun showToast(msg: String)

        // 显示Toast
        fun showToast(@StringRes stringId: Int)

        // 显示dialog
        fun showDialog(dialog: Dialog?)
    }

    /**
     * Among the four player collaborators below, only fecMediaPlayer is nullable, so code that
     * uses it must handle an item that has none.
     */
    interface ItemPresenter {

        // 获取 播放ItemView 的数据管理类
        val playerDataHolder: PlayerItemDataHolder

        // 获取 播放管理类
        val realPlayerManager: IRealPlayerManager

        // 获取 播放功能类
        val realPlayerHelper: RealPlayerHelper

        // 获取 Fec 的播放类
        val fecMediaPlayer: IFecMediaPlayer?

        // 录像 权限提示语
        val recordPermissionHint: String

        val playStreamType: Int

        val isValid: Boolean

        val image: Bitmap?

        fun init()

        fun release()

        fun requestForSelect()

        fun setVideoLevel(videoLevel: Int, silent: Boolean)

        fun closeTalkMicrophone()

        fun openTalkMicrophone()

        fun setTalkSpeakerType(headphone: Boolean)

        fun switchTalkMode(duplex: Boolean)

        fun setAlarmStatus(open: Boolean)

        fun setSoundStatus(open: Boolean, remember: Boolean)

        fun setPtzCommand(command: Int, speed: Int, value: Boolean)

        fun configMicroscope(operationType: Int, centerX: Int, centerY: Int)

        /**
         * Takes the same optional password that startPlay does and reports its check as a Boolean.
         */
        fun prePlayCheck(password: String?): Boolean

        /**
         * Kotlin overrides cannot redeclare default arguments, so these defaults apply to every
         * implementation: a bare startPlay() means no password and activeByUser set to false.
         */
        fun startPlay(password: String? = null, activeByUser: Boolean = false)

        /**
         * Overloaded with a no-argument stopPlay, matching the view's playStop and
         * playStop(isAuto) pair.
         */
        fun stopPlay(isAuto: Boolean)

        fun stopPlay()

        fun stopPlayAfterCaptureCover()

        fun restartPlay()

        fun updateData(isLocal: Boolean, sync: Boolean)

        fun startDecrypt()

        /**
         * Receives both the original rectangle and the current rectangle along with the scale
         * factor.
         */
        fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF)

        fun capturePicture()

        fun captureForCover()

        fun startRecord()

        fun stopRecord()

        fun startTalk()

        fun setTalkStatus(out: Boolean)

        fun stopTalk()

        fun startPtz()

        fun stopPtz()

        fun setDeviceRoiInfo(x: Float, y: Float, width: Float, height: Float)

        @Throws(JSONException::class)
        fun openPlayFailureHelp(helpType: Int)

        fun switchOperateStatus(operationType: Int, on: Boolean)

        fun setFecMode(placeMode: Int, correctMode: Int)

        /**
         * Like the view's Fec texture getters, every Fec hook here is keyed by an Int index.
         */
        fun updateFecTextureViewSize(index: Int, width: Int, height: Int)

        fun updateFecTextureView(index: Int, create: Boolean)

        fun updateFecPosition(index: Int, event: MotionEvent)

        fun updateFecScale(index: Int, absoluteScale: Float, relativeScale: Float)

        fun updatePlayLimitTask(on: Boolean)

        fun updateTextureViewSize(width: Int, height: Int)

        fun updateTextureView(create: Boolean)

        fun updateSurfaceViewSize(width: Int, height: Int)

        fun updateSurfaceView(create: Boolean)

        fun stopAllOperation()

        /**
         * startOperation and stopOperation require a non-null OperationType, while
         * updateBatteryOperation and delayBatterySleep also accept null.
         */
        fun startOperation(operationType: OperationType)

        fun updateBatteryOperation(operationType: OperationType?, start: Boolean)

        fun stopOperation(operationType: OperationType)

        fun delayBatterySleep(operationType: OperationType?)

        /**
         * The defaults make every callback optional: onNext and onComplete do nothing, and onError
         * prints the stack trace. The returned Disposable is the caller's handle for cancelling
         * the subscription.
         */
        fun <T> subscribeAsync(
            observable: Observable<T>,
            onNext: (T) -> Unit = { },
            onError: (Throwable) -> Unit = { t -> t.printStackTrace() },
            onComplete: () -> Unit = { }
        ): Disposable
    }
}
