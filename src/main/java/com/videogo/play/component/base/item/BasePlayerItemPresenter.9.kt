/*
 * Drives one player item's device operations (alarm, region of interest, fish-eye mode, PTZ
 * commands and digital zoom). Each operation updates that operation's state in
 * playerItemDataHolder, calls the player helpers or a remote repository, and pushes the result to
 * playerItemView or operationCallBack. Each operation has a body function that does the work and a
 * `$advice` companion function that wraps it as AspectJ around advice. The wrapper first checks
 * the target presenter's isValid(); if it is false, it logs and returns without running the body.
 * Otherwise it runs the body, then logs the elapsed time and the call arguments under the
 * PlayInterceptor tag. Bodies that touch mRealPlayManager or mPtzManager need those lateinit
 * fields assigned first.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.graphics.RectF
import android.os.Handler
import com.videogo.data.device.DeviceAlarmRepository
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.play.component.data.datasource.PlayComponentRepository
import com.videogo.play.component.log.scene.LivePlayScene
import com.videogo.ptz.IPtzControlManager
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import io.reactivex.Observable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

abstract class BasePlayerItemPresenter(
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val operationCallBack: PlayerOperationCallBack,
    @JvmField val mRealPlayerHelper: RealPlayerHelper
) : PlayerItemContract.ItemPresenter, PlayerItemHandler,
    Handler.Callback {

    /**
     * Must be assigned before the fish-eye or zoom bodies run, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException. Its fecMediaPlayer may be
     * null, and the fish-eye body checks for that.
     */
    lateinit var mRealPlayManager: IRealPlayerManager

    /**
     * Used here only by the PTZ command body, which hands it to mRealPlayerHelper. The same
     * lateinit rule applies: it must be set before the first PTZ command.
     */
    lateinit var mPtzManager: IPtzControlManager

    /**
     * Called from the error callback of the device ROI config request; nothing else is changed on
     * failure.
     */
    protected abstract fun handleSetDeviceRoiFailed()

    /**
     * Called whenever the ROI config request emits a value, whatever Boolean it carries, because
     * the success lambda ignores its argument.
     */
    protected abstract fun handleResetDigitalZoom()

    /**
     * Every body takes the presenter as an explicit parameter instead of using this, so the static
     * advice wrappers can call it.
     */
    companion object {

        @JvmStatic
        fun `restartPlay_aroundBody41$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Taken before the validity check, so costTime covers the check as well as the body.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // A call is skipped only when the target is an ItemPresenter whose isValid() returns
            // false. A null target, or a target of another type, lets the call through.
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                // Returning here means the body never runs and no costTime line is logged; only
                // the warning above appears.
                return
            }
            // Runs the restart body, passing the proceeding join point as its point argument.
            restartPlay_aroundBody40(presenter, proceedingJoinPoint)
            // Taken before the argument string is built, so the formatting loop is not counted in
            // costTime.
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            // Each argument becomes its index, a colon, its value and five spaces, with null
            // written as the word null. For example, a single true argument yields "0: true     ".
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun resumeOperationStatus_aroundBody8(presenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Only an alarm already in OPERATING state is re-applied through
            // handleSetAlarmSucceed. Any other status leaves the alarm alone.
            if (presenter.getPlayerDataHolder().getOperationInfo(OperationType.ALARM).operationStatus
                == OperationStatus.OPERATING
            ) {
                presenter.handleSetAlarmSucceed()
            }
        }

        @JvmStatic
        fun `resumeOperationStatus_aroundBody9$advice`(
            presenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same wrapper shape as the restart advice: validity check first, then body, timing
            // and argument log.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // This body reads the data holder through getPlayerDataHolder(), while the other
            // bodies use the playerItemDataHolder field.
            resumeOperationStatus_aroundBody8(presenter, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun setAlarmStatus_aroundBody92(presenter: BasePlayerItemPresenter, alarm: Boolean, point: JoinPoint) {
            // The status changes below are made on this info object, which the success callback
            // also captures.
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ALARM)
            // An unsupported device, or a request already in flight (REQUESTING or STOPPING),
            // skips the request and reports failure at the end. This keeps repeated taps from
            // stacking requests.
            if (info.operationStatus != OperationStatus.NOT_SUPPORT
                && info.operationStatus != OperationStatus.REQUESTING
                && info.operationStatus != OperationStatus.STOPPING
            ) {
                // The transitional status comes from the current status, not from the alarm
                // argument. OPERATING becomes STOPPING, and any other accepted status, such as
                // OPERATED, becomes REQUESTING.
                if (info.operationStatus == OperationStatus.OPERATING) {
                    info.operationStatus = OperationStatus.STOPPING
                } else {
                    info.operationStatus = OperationStatus.REQUESTING
                }
                // 2 turns the alarm on, 1 turns it off
                val observable: Observable<Boolean> = DeviceAlarmRepository.sendDeviceAlarm(
                    presenter.playerItemDataHolder.getDeviceSerial(),
                    0,
                    if (alarm) 2 else 1
                ).rxRemote()
                // The outcome arrives only through the subscribeAsync callbacks. This body returns
                // as soon as the request is subscribed.
                presenter.subscribeAsync(
                    observable,
                    { _: Boolean ->
                        if (alarm) {
                            presenter.handleSetAlarmSucceed()
                        } else {
                            // Turning the alarm off settles the status at OPERATED. Turning it on
                            // leaves the status to handleSetAlarmSucceed.
                            info.operationStatus = OperationStatus.OPERATED
                        }
                        // Success is reported with an empty message for both on and off.
                        presenter.operationCallBack.setAlarmFinished(presenter, true, "")
                    },
                    { _: Throwable ->
                        presenter.operationCallBack.setAlarmFinished(presenter, false, "")
                    }
                )
                return
            }
            // Reached only when the status gate above rejects the call, so no request was sent.
            presenter.operationCallBack.setAlarmFinished(presenter, false, "")
        }

        @JvmStatic
        fun `setAlarmStatus_aroundBody93$advice`(
            presenter: BasePlayerItemPresenter,
            alarm: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Wraps the alarm body; an invalid presenter gets neither a request nor a
            // setAlarmFinished callback.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            setAlarmStatus_aroundBody92(presenter, alarm, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun setDeviceRoiInfo_aroundBody104(
            presenter: BasePlayerItemPresenter,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            point: JoinPoint
        ) {
            // The four edge values go out unchanged with the item's serial and channel number;
            // there is no local range check.
            val observable: Observable<Boolean> = PlayComponentRepository.configDeviceRoiInfo(
                presenter.playerItemDataHolder.getDeviceSerial(),
                presenter.playerItemDataHolder.getChannelNo(),
                left,
                top,
                right,
                bottom
            ).rxRemote()
            // No OperationInfo status is touched here; only the two abstract handlers react to the
            // outcome.
            presenter.subscribeAsync(
                observable,
                { _: Boolean -> presenter.handleResetDigitalZoom() },
                { _: Throwable -> presenter.handleSetDeviceRoiFailed() }
            )
        }

        @JvmStatic
        fun `setDeviceRoiInfo_aroundBody105$advice`(
            presenter: BasePlayerItemPresenter,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Wraps the ROI body; costTime covers only subscribing, not the remote round trip.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            setDeviceRoiInfo_aroundBody104(presenter, left, top, right, bottom, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun setFecMode_aroundBody88(
            presenter: BasePlayerItemPresenter,
            fecPlace: Int,
            fecCorrect: Int,
            point: JoinPoint
        ) {
            // The requested mode is stored in the FISH_EYE info before the player is touched, so
            // it is recorded even when no fish-eye player exists.
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.FISH_EYE)
            info.fecCorrect = fecCorrect
            info.fecPlace = fecPlace
            // Without a fish-eye player, only the stored mode and the view change.
            if (presenter.mRealPlayManager.fecMediaPlayer != null) {
                // openFecPlay takes the correction value first and the placement second, the
                // reverse of this function's parameter order.
                presenter.mRealPlayManager.fecMediaPlayer.openFecPlay(fecCorrect, fecPlace)
                if (fecCorrect == 0) {
                    // restore the last PTZ position of the fish eye view
                    val lastFecPtzLoc = presenter.playerItemDataHolder.getLastFecPtzLoc()
                    // Nothing is restored when no position has been saved.
                    if (lastFecPtzLoc != null) {
                        val fecMediaPlayer: IFecMediaPlayer = presenter.mRealPlayManager.fecMediaPlayer
                        fecMediaPlayer.setFecMovePosition(lastFecPtzLoc)
                    }
                }
            }
            // Runs on every call, whether or not a fish-eye player was found.
            presenter.playerItemDataHolder.updateFecMode(fecPlace, fecCorrect)
            // The view is switched by the correction value alone; placement does not affect it.
            presenter.playerItemView.changeFecView(fecCorrect)
        }

        @JvmStatic
        fun `setFecMode_aroundBody89$advice`(
            presenter: BasePlayerItemPresenter,
            fecPlace: Int,
            fecCorrect: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Wraps the fish-eye body; argument index 0 is fecPlace and index 1 is fecCorrect in
            // the logged parameters.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            setFecMode_aroundBody88(presenter, fecPlace, fecCorrect, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun setPtzCommand_aroundBody72(
            presenter: BasePlayerItemPresenter,
            command: Int,
            speed: Int,
            value: Boolean,
            point: JoinPoint
        ) {
            // logId is read as a two-element array. Index 0 is the operate id for the scene log.
            // Index 1 is the trace id, which is also sent with the PTZ command so the log and the
            // command share it.
            val logId = presenter.playerItemDataHolder.getLogId(LivePlayScene.PTZ, SceneOperate.COMMAND)
            // The scene log needs an Activity. When the view's context is anything else, logging
            // is skipped but the command is still sent.
            val activity = presenter.playerItemView.context as? Activity
            if (activity != null) {
                EzvizSceneLog.with(activity)
                    .sceneLog(
                        SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.PTZ).operateId(logId[0])
                            .traceId(logId[1]).extra(presenter.playerItemDataHolder.getCameraKey())
                            .operationStatus(SceneOperate.COMMAND).extra(command.toString()).build()
                    )
            }
            // The command is sent before the PTZ status is read, so it goes out even when the PTZ
            // status is not OPERATING.
            presenter.mRealPlayerHelper.setPtzCommand(presenter.mPtzManager, command, speed, value, logId[1])
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.PTZ)
            // commands 0 to 3 move the camera
            val isMovePtz = command == 2 || command == 3 || command == 0 || command == 1
            // Stores value for every command, including ones outside 0 to 3.
            info.sendingPtzCommand = value
            // The direction indicator is on only for a move command with value true while PTZ is
            // OPERATING. For example, command 1 with value false passes false, and any command
            // outside 0 to 3 always passes false.
            presenter.playerItemView.updatePtzDirection(
                isMovePtz && value && info.operationStatus == OperationStatus.OPERATING,
                command
            )
        }

        @JvmStatic
        fun `setPtzCommand_aroundBody73$advice`(
            presenter: BasePlayerItemPresenter,
            command: Int,
            speed: Int,
            value: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Wraps the PTZ body; an invalid presenter sends no command and writes no scene log.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            setPtzCommand_aroundBody72(presenter, command, speed, value, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        @JvmStatic
        fun setScaleRegion_aroundBody84(
            presenter: BasePlayerItemPresenter,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            point: JoinPoint
        ) {
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
            // Zoom applies only while playing and when more than 100 ms have passed since
            // lastEnlargeTime; this body reads that time but never updates it. For example, if
            // lastEnlargeTime was 50 ms ago, the view snaps back to scale 1 and nothing reaches
            // the player.
            if (presenter.playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_PLAY &&
                System.currentTimeMillis() - info.lastEnlargeTime > 100
            ) {
                // Marks ENLARGE as OPERATING even for a scale of 1 or below.
                info.operationStatus = OperationStatus.OPERATING
                info.enlargeScale = scale
                // scale > 1 is passed as the helper's flag while both rectangles go through
                // unchanged; for example, 1.0 passes false and 1.5 passes true.
                presenter.mRealPlayerHelper.setDisplayRegionTask(
                    presenter.mRealPlayManager,
                    scale > 1,
                    oRect,
                    curRect
                )
                presenter.playerItemView.updateScale(scale)
            } else {
                // A rejected request resets the view to scale 1 and leaves the ENLARGE info
                // untouched.
                presenter.playerItemView.updateScale(1f)
            }
        }

        @JvmStatic
        fun `setScaleRegion_aroundBody85$advice`(
            presenter: BasePlayerItemPresenter,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Wraps the single-window zoom body, timing it and logging its scale and two
            // rectangles.
            val currentTimeMillis = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target != null && target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            setScaleRegion_aroundBody84(presenter, scale, oRect, curRect, proceedingJoinPoint)
            val currentTimeMillis1 = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (i in 0 until length) {
                builder.append(i)
                builder.append(": ")
                val argument = proceedingJoinPoint.args[i]
                builder.append(argument?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (currentTimeMillis1 - currentTimeMillis) + "   and parameters are "
                        + builder.toString()
            )
        }

        // Same gate and state changes as the overload above, but the region task targets the given
        // windowIndex.
        @JvmStatic
        fun setScaleRegion_aroundBody86(
            presenter: BasePlayerItemPresenter,
            windowIndex: Int,
            scale: Float,
            oRect: RectF,
            curRect: RectF,
            point: JoinPoint
        ) {
            val info = presenter.playerItemDataHolder.getOperationInfo(OperationType.ENLARGE)
            if (presenter.playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_PLAY &&
                System.currentTimeMillis() - info.lastEnlargeTime > 100
            ) {
                info.operationStatus = OperationStatus.OPERATING
                info.enlargeScale = scale
                // windowIndex goes first, then the same manager, flag and rectangles as the
                // single-window call.
                presenter.mRealPlayerHelper.setDisplayRegionTask(
                    windowIndex,
                    presenter.mRealPlayManager,
                    scale > 1,
                    oRect,
                    curRect
                )
                presenter.playerItemView.updateScale(scale)
            } else {
                // Rejected requests reset the view to scale 1, as in the single-window overload.
                presenter.playerItemView.updateScale(1f)
            }
        }
    }
}
