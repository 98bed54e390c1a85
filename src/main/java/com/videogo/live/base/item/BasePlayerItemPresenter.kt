package com.videogo.live.base.item

import android.graphics.Bitmap
import com.videogo.cameralist.CaptureImageCache
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.data.bean.BabyInfo
import com.videogo.util.PermissionUtils
import com.videogo.voicetalk.VoiceTalkManager
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable

class BasePlayerItemPresenter(val operationCallBack: OperationCallBack) {

    /**
     * 获取宝宝信息成功
     */
    internal class GetBabyInfoSuccess(private val presenter: BasePlayerItemPresenter) : (BabyInfo) -> Unit {
        override fun invoke(babyInfo: BabyInfo) {
            presenter.playerItemView.getBabayAvatarPath(babyInfo.avatarPath)
        }
    }

    internal class GetBabyInfoError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // An empty path still answers the view on failure.
            presenter.playerItemView.getBabayAvatarPath("")
        }
    }

    /**
     * 设置ROI信息
     */
    internal class SetDeviceRoiInfoError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // A failure is reported with false and 0, so the callback still learns that the ROI
            // request ended.
            presenter.operationCallBack.setDeviceRoiFinished(presenter, false, 0)
        }
    }

    /**
     * 设置是否在线报警
     */
    internal class SetAlarmStatusError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Only an SDK exception's message is passed on, and any other error gives null.
            if (throwable is VideoGoNetSDKException) {
                presenter.handleSetAlarmFail(throwable.message)
            } else {
                presenter.handleSetAlarmFail(null)
            }
        }
    }

    /**
     * 返回计算时间
     */
    internal class AlarmSucceedTime(private val time: Int) : Function<Long, Long> {

        override fun apply(aLong: Long): Long {
            // Turns elapsed ticks into remaining time. For example, time 30 and tick 4 give 26.
            return time - aLong
        }
    }

    /**
     * 更新电池操作动作
     */
    internal class UpdateBatteryAction(private val presenter: BasePlayerItemPresenter,
                                       private val operationType: OperationType) : (Long) -> Unit {
        /**
         * The warning is refreshed only while the stream plays or a talk is operating; with
         * neither, the tick is ignored.
         */
        override fun invoke(time: Long) {
            var shouldUpdateBatteryDeviceOperationWarn = false
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                // A countdown at or below zero ends playback, but only after the cover is
                // captured.
                if (time <= 0) {
                    presenter.stopPlayAfterCaptureCover()
                }
                shouldUpdateBatteryDeviceOperationWarn = true
            }
            if (presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
                if (time <= 0) {
                    presenter.stopOperation(OperationType.TALK)
                }
                presenter.playerItemView.updateBatteryDeviceOperationWarn(operationType, time.toInt())
                shouldUpdateBatteryDeviceOperationWarn = true
            }

            if (shouldUpdateBatteryDeviceOperationWarn) {
                presenter.playerItemView.updateBatteryDeviceOperationWarn(operationType, time.toInt())
            }
        }
    }

    /**
     * 剩余时间范围
     */
    internal object UpdateBatteryInRange : Predicate<Long> {
        override fun test(aLong: Long): Boolean {
            // The bounds are inclusive: values from 0 through 10 pass, so negative remainders
            // never reach the action.
            return aLong in 0..10
        }
    }

    /**
     * 设置定时更新的时间
     */
    internal class UpdateBatteryTimeCount(private val batteryCount: Int) : Function<Long, Long> {
        override fun apply(aLong: Long): Long {
            // Turns elapsed ticks into time left. For example, batteryCount 10 and tick 3 give 7.
            return batteryCount - aLong
        }
    }

    /**
     * 延迟电池休眠后，更新电池操作
     */
    internal class DelayBatterySleepAction(private val presenter: BasePlayerItemPresenter,
                                           private val operationType: OperationType) : (Boolean) -> Unit {

        override fun invoke(aBoolean: Boolean) {
            // The boolean result is ignored, and updateBatteryOperation always runs with true.
            presenter.updateBatteryOperation(operationType, true)
        }
    }

    /**
     * 停止播放取得封面
     */
    internal class StopPlayCaptureError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // Playback stops even when no cover could be captured.
            presenter.stopPlay()
        }
    }

    /**
     * 停止播放取得封面
     */
    internal class StopPlayCaptureSuccess(private val presenter: BasePlayerItemPresenter) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            // The cover is cached and shown before playback stops.
            CaptureImageCache.cacheCoverBitmap(presenter.playerItemDataHolder.cameraInfo, bitmap)
            presenter.playerItemView.updateCover(bitmap)
            presenter.stopPlay()
        }
    }

    /**
     * 获取封面截图，为空时发出错误
     */
    internal class StopPlayCaptureObservable(private val presenter: BasePlayerItemPresenter) : Callable<Observable<*>> {
        override fun call(): Observable<*> {
            // A missing image becomes an error so the subscriber still takes the error path, which
            // stops playback without a cover.
            return presenter.image.run {
                if (this != null) {
                    Observable.just(this)
                } else {
                    Observable.error<Any>(NullPointerException())
                }
            }
        }
    }

    /**
     * 切换talk模式
     */
    internal class SwitchTalkModeError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.operationCallBack.setTalkModeFinished(presenter, false, 0)
        }
    }

    /**
     * 切换talk模式
     */
    internal class SwitchTalkModeAction(
        private val presenter: BasePlayerItemPresenter,
        private val duplexMode: Boolean
    ) : (Boolean) -> Unit {
        override fun invoke(aBoolean: Boolean) {
            // The holder and the helper receive the same duplexMode. A failed switch reports false
            // and 0 through setTalkModeFinished instead.
            presenter.playerItemDataHolder.updateTalkMode(duplexMode)
            presenter.mRealPlayerHelper.setVoiceTalkMode(presenter.mVoiceTalkManager, duplexMode)
        }
    }

    /**
     * 更新播放限制
     */
    internal class UpdatePlayLimitAction(
        private val presenter: BasePlayerItemPresenter,
        private val limitTime: LongArray
    ) : (Long) -> Unit {
        override fun invoke(aLong: Long) {
            // Ticks are ignored unless the stream is playing.
            if (presenter.playerItemDataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                // Positive remaining time only updates the hint, and zero or less stops playback
                // after capturing the cover. limitTime needs at least one element.
                if (aLong > 0) {
                    presenter.playerItemView.updatePlayLimitHint(
                        limitTime[0],
                        aLong,
                        presenter.playerItemDataHolder.playerDataType
                    )
                } else {
                    presenter.stopPlayAfterCaptureCover()
                }
            }
        }
    }

    /**
     * 通知更新数据
     */
    internal class UpdateDataCall(private val presenter: BasePlayerItemPresenter, private val local: Boolean) : Callable<Unit> {
        override fun call() {
            // Runs the update for the given local flag. A failure reports false to itemDataUpdated
            // through UpdateDataError.
            presenter.playerItemDataHolder.updateData(local)
        }
    }

    /**
     * 数据更新失败
     */
    internal class UpdateDataError(private val presenter: BasePlayerItemPresenter) : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            presenter.operationCallBack.itemDataUpdated(presenter, false)
        }
    }

    /**
     * talk
     */
    internal class StartTalkListener(
        private val presenter: BasePlayerItemPresenter,
        private val logId: Array<String>
    ) : PermissionUtils.RequestPermissionInterface {
        override fun onPermissionGet() {
            // Each grant builds a fresh VoiceTalkManager with the current duplex setting,
            // replacing any previous one.
            presenter.mVoiceTalkManager = VoiceTalkManager(
                presenter.playerItemView.getActivity(),
                presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
            )
            presenter.mVoiceTalkManager.setCameraInfo(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.playerItemDataHolder.deviceInfoEx
            )
            // The handler is assigned before the talk task starts.
            presenter.mVoiceTalkManager.handler = presenter.playerHandler
            // logId needs at least two entries, and only the second is used.
            presenter.mRealPlayerHelper.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
        }

        override fun permissionGranted(requestCode: Int) {
            presenter.mVoiceTalkManager = VoiceTalkManager(
                presenter.playerItemView.getActivity(),
                presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk
            )
            presenter.mVoiceTalkManager.setCameraInfo(
                presenter.playerItemDataHolder.cameraInfoEx,
                presenter.playerItemDataHolder.deviceInfoEx
            )
            presenter.mVoiceTalkManager.handler = presenter.playerHandler
            presenter.mRealPlayerHelper.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
        }

        override fun permissionDenied(requestCode: Int) {
            // A refused or cancelled permission is reported as a talk failure with both codes
            // zero.
            presenter.handleVoiceTalkFailed(0, 0)
        }

        override fun onPermissionCancel() {
            presenter.handleVoiceTalkFailed(0, 0)
        }
    }

    /**
     * record
     */
    internal class StartRecordListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
        override fun onPermissionGet() {
            // Both grant callbacks lead to the same action.
            presenter.record()
        }

        override fun permissionGranted(requestCode: Int) {
            presenter.record()
        }
    }

    /**
     * capture
     */
    internal class CapturePictureListener(private val presenter: BasePlayerItemPresenter) : PermissionUtils.RequestPermissionInterface {
        override fun onPermissionGet() {
            presenter.capture()
        }

        override fun permissionGranted(requestCode: Int) {
            presenter.capture()
        }
    }
}
