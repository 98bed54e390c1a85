/*
 * Static helpers here handle the result callbacks of a player item presenter for recording, remote
 * quiet, arming and disarming the alarm, microscope mode and talk mode. Each Advice method runs in
 * three steps: it checks that the join point's target presenter is still valid, it runs the
 * matching Body method, and it logs the elapsed milliseconds together with every join point
 * argument. The Body methods write to the presenter's playerItemDataHolder and report to its
 * operationCallBack. The record and alarm bodies also run one-second RxJava timers, which they
 * keep in recordDisposable and alarmDisposable and dispose before starting a new one.
 */
package com.videogo.play.component.base.item

import android.os.Handler
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Abstract presenter for a single player item that holds its view, its per-item operation data and
 * the callback that receives operation results. The companion functions reach all three through an
 * explicit presenter argument.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter,
    PlayerItemHandler,
    Handler.Callback {

    /**
     * Recording tick timer, set only by handleRecordSucceedBody, which disposes any earlier timer
     * before assigning a new one, so at most one record timer runs per presenter.
     */
    @JvmField
    var recordDisposable: Disposable? = null    //录像计时器
    /**
     * Alarm countdown timer, set only by handleSetAlarmSucceedBody, which always disposes and
     * nulls the previous one first. It stays null when no countdown is needed.
     */
    @JvmField
    var alarmDisposable: Disposable? = null     //布撤防计时器

    /**
     * These functions are static, so each takes the presenter as its first argument rather than
     * using this. Only the joinPoint argument feeds the validity check and the log.
     */
    companion object {

        /**
         * Around-style wrapper for a successful recording start: it checks validity, starts the
         * record timer through handleRecordSucceedBody, then logs the duration and the arguments.
         */
        @JvmStatic
        fun handleRecordSucceedAdvice(
            itemPresenter: BasePlayerItemPresenter,
            recordFilePath: String,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            // The check applies only when the target is an ItemPresenter, so other targets always
            // go on to the body. An invalid presenter gets a log line and an early return, which
            // skips both the body and the timing log.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The joinPoint is passed on as the body's point parameter. The timing taken around
            // this call covers only the synchronous body, not later timer ticks.
            handleRecordSucceedBody(itemPresenter, recordFilePath, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            // Builds the argument dump as "index: value" entries, each followed by five spaces.
            // For example, the args ("/a.mp4", null) become "0: /a.mp4     1: null     ", and a
            // null argument prints as the text null.
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                // The index is advanced inside the append, so each pass reads the argument at its
                // own position and the count matches args.size.
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        @JvmStatic
        fun handleRecordSucceedBody(itemPresenter: BasePlayerItemPresenter, recordFilePath: String, point: JoinPoint) {
            // The RECORD status is set to OPERATING before any callback fires, so listeners that
            // query the holder during the callback already see recording in progress.
            itemPresenter.playerItemDataHolder.setOperationStatus(OperationType.RECORD, OperationStatus.OPERATING)
            val operationInfo = itemPresenter.playerItemDataHolder.getOperationInfo(OperationType.RECORD)
            // The file path of the recording is kept on the RECORD operation info, under the field
            // named capturePath.
            operationInfo.capturePath = recordFilePath
            // Reports 0 elapsed seconds right away so the UI can show recording before the first
            // timer tick.
            itemPresenter.operationCallBack.recordStatusChanged(itemPresenter, OperationStatus.OPERATING, 0)
            // The timer measures elapsed time against this start timestamp, so it must be set
            // before the interval is subscribed.
            operationInfo.lastOperationTime = System.currentTimeMillis()
            // Disposing the old timer first means a repeated success restarts the count from zero
            // instead of leaving two timers reporting.
            itemPresenter.recordDisposable?.dispose()
            itemPresenter.recordDisposable = null
            // The interval's first emission comes at time zero and then one comes each second. It
            // never completes on its own, so it runs until recordDisposable is disposed.
            val interval = Observable.interval(0, 1, TimeUnit.SECONDS)
            itemPresenter.recordDisposable =
                itemPresenter.subscribeAsync(interval, {
                    // Elapsed seconds come from integer division of wall-clock milliseconds. For
                    // example, 2,900 ms since lastOperationTime reports 2, and 3,100 ms reports 3.
                    itemPresenter.operationCallBack.recordStatusChanged(
                        itemPresenter,
                        OperationStatus.OPERATING,
                        ((System.currentTimeMillis() - operationInfo.lastOperationTime) / 1000).toInt()
                    )
                })
        }

        /**
         * Wrapper for a failed remote quiet setting. It has the same structure as the other
         * advices: a validity check, then the body, then a timing and argument log.
         */
        @JvmStatic
        fun handleRemoteQuietFailAdvice(
            itemPresenter: BasePlayerItemPresenter,
            cause: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            // An invalid presenter means the failure is never forwarded to operationCallBack.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // The cause code is passed through unchanged to the body.
            handleRemoteQuietFailBody(itemPresenter, cause, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 远程静默设置失败
         */
        @JvmStatic
        fun handleRemoteQuietFailBody(itemPresenter: BasePlayerItemPresenter, cause: Int, point: JoinPoint) {
            // Forwards the failure with success false and the caller's cause code. No operation
            // status in the data holder is changed on this path.
            itemPresenter.operationCallBack.remoteQuietFinished(itemPresenter, false, cause)
        }

        /**
         * Wrapper for a successful remote quiet setting. It takes no result argument, so the log
         * shows only the join point's own arguments.
         */
        @JvmStatic
        fun handleRemoteQuietSuccessAdvice(
            itemPresenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Runs only after the validity check has passed.
            handleRemoteQuietSuccessBody(itemPresenter, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 远程静默设置成功
         */
        @JvmStatic
        fun handleRemoteQuietSuccessBody(itemPresenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Reports success using 0 as the cause value, the same convention the microscope and
            // talk mode success paths follow.
            itemPresenter.operationCallBack.remoteQuietFinished(itemPresenter, true, 0)
        }

        /**
         * Wrapper for a failed alarm arm or disarm. The message may be null and is passed through
         * as it is.
         */
        @JvmStatic
        fun handleSetAlarmFailAdvice(
            itemPresenter: BasePlayerItemPresenter,
            msg: String?,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            // Skipping the body here leaves the ALARM status unchanged for an invalid presenter.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetAlarmFailBody(itemPresenter, msg, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 布防撤防的失败
         *
         * @param msg 失败消息
         */
        @JvmStatic
        fun handleSetAlarmFailBody(itemPresenter: BasePlayerItemPresenter, msg: String?, point: JoinPoint) {
            // Only operationStatus is changed; lastOperationTime is left alone, so a later success
            // still measures against the earlier operation time.
            val operationInfo = itemPresenter.playerItemDataHolder.getOperationInfo(OperationType.ALARM)
            // The status is set to FAIL before the callback, so listeners read the failed state.
            operationInfo.operationStatus = OperationStatus.FAIL
            // alarmDisposable is left untouched here, so any countdown that is already running
            // keeps ticking after a failure.
            itemPresenter.operationCallBack.setAlarmFinished(itemPresenter, false, msg)
        }

        /**
         * Wrapper for a successful alarm arm or disarm that drives the countdown through
         * handleSetAlarmSucceedBody.
         */
        @JvmStatic
        fun handleSetAlarmSucceedAdvice(
            itemPresenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Runs the body, which may start a countdown timer, before the timing log.
            handleSetAlarmSucceedBody(itemPresenter, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 布防撤防成功
         */
        @JvmStatic
        fun handleSetAlarmSucceedBody(itemPresenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Elapsed time since the last alarm operation, in whole seconds by integer division.
            // For example, 15,400 ms gives a costTime of 15.
            val operationInfo = itemPresenter.playerItemDataHolder.getOperationInfo(OperationType.ALARM)
            val currentTime = System.currentTimeMillis()
            val costTime = ((currentTime - operationInfo.lastOperationTime) / 1000).toInt()
            //取消之前的定时任务
            itemPresenter.alarmDisposable?.dispose()
            // The reference is nulled so it stays null when neither branch below starts a new
            // timer.
            itemPresenter.alarmDisposable = null
            // A STOPPED status makes the view show the alarm as off with 0 seconds, and no
            // countdown starts.
            if (operationInfo.operationStatus == OperationStatus.STOPPED) {
                itemPresenter.playerItemView.changeAlarmStatus(false, 0)
            } else {
                //距上次操作不足60秒时，按剩余秒数倒计时
                if (costTime < 60) {
                    // The seconds left in the 60-second window. For example, a costTime of 15
                    // gives a time of 45.
                    val time = 60 - costTime
                    // take(time + 1) limits the interval to the values 0 through time, and the map
                    // turns them into a countdown. With a time of 45, the view receives 45, 44,
                    // and so on down to 0.
                    val interval =
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take((time + 1).toLong())
                            .map { time - it }
                    // Each tick reports active while remaining is above zero. The final emission
                    // of 0 calls changeAlarmStatus(false, 0), after which the interval completes.
                    // When costTime is 60 or more, no timer starts and the view is not updated
                    // here.
                    itemPresenter.alarmDisposable =
                        itemPresenter.subscribeAsync(interval, { remaining ->
                            itemPresenter.playerItemView.changeAlarmStatus(remaining > 0, remaining.toInt())
                        })
                }
            }
            // Success is reported in every branch, whether the status was STOPPED, a countdown
            // started or the window had already passed, with a null message.
            itemPresenter.operationCallBack.setAlarmFinished(itemPresenter, true, null)
        }

        /**
         * Wrapper for a failed microscope setting, which forwards the cause code to the body.
         */
        @JvmStatic
        fun handleSetMicroscopeFailAdvice(
            itemPresenter: BasePlayerItemPresenter,
            cause: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            // An invalid target means setMicroscopeFinished is never called for this failure.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetMicroscopeFailBody(itemPresenter, cause, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 设置微距的失败
         */
        @JvmStatic
        fun handleSetMicroscopeFailBody(itemPresenter: BasePlayerItemPresenter, cause: Int, point: JoinPoint) {
            // Reports failure with the cause code. No data holder state is changed.
            itemPresenter.operationCallBack.setMicroscopeFinished(itemPresenter, false, cause)
        }

        /**
         * Wrapper for a successful microscope setting.
         */
        @JvmStatic
        fun handleSetMicroscopeSucceedAdvice(
            itemPresenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Runs the body only once the presenter is confirmed valid.
            handleSetMicroscopeSucceedBody(itemPresenter, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 设置微距的成功
         */
        @JvmStatic
        fun handleSetMicroscopeSucceedBody(itemPresenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Reports success with 0 as the cause.
            itemPresenter.operationCallBack.setMicroscopeFinished(itemPresenter, true, 0)
        }

        /**
         * Wrapper for a failed talk mode setting, which passes the cause code through.
         */
        @JvmStatic
        fun handleSetTalkModeFailAdvice(
            itemPresenter: BasePlayerItemPresenter,
            cause: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            // An invalid presenter skips both the failure callback and the timing log.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            handleSetTalkModeFailBody(itemPresenter, cause, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 设置对讲模式的失败
         */
        @JvmStatic
        fun handleSetTalkModeFailBody(itemPresenter: BasePlayerItemPresenter, cause: Int, point: JoinPoint) {
            // Reports failure with the cause code and leaves the operation info untouched.
            itemPresenter.operationCallBack.setTalkModeFinished(itemPresenter, false, cause)
        }

        /**
         * Wrapper for a successful talk mode setting.
         */
        @JvmStatic
        fun handleSetTalkModeSucceedAdvice(
            itemPresenter: BasePlayerItemPresenter,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            //被切面前真实时间
            val costBeginTime = System.currentTimeMillis()
            //判断作用对象是否有效
            val target = joinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                            " " + "  current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Called only after the validity check has passed.
            handleSetTalkModeSucceedBody(itemPresenter, joinPoint)
            //切面后真实时间
            val costEndTime = System.currentTimeMillis()
            val parameters = StringBuilder()
            var index = 0
            for (arg in joinPoint.args) {
                parameters.append(index).append(": ").append(joinPoint.args[index++]?.toString() ?: "null").append("     ")
            }
            //打印日志
            LogUtil.debugLog(
                "PlayInterceptor", "check play item valid signature: ${joinPoint.signature.toShortString()}" +
                        "   costTime: ${costEndTime - costBeginTime}" + "   and parameters are $parameters"
            )
        }

        /**
         * 设置对讲模式的成功
         */
        @JvmStatic
        fun handleSetTalkModeSucceedBody(itemPresenter: BasePlayerItemPresenter, point: JoinPoint) {
            // Reports success with 0 as the cause, completing the talk mode result path.
            itemPresenter.operationCallBack.setTalkModeFinished(itemPresenter, true, 0)
        }
    }
}
