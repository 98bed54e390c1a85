/*
 * Runs player-item operations on the real-play manager, its FEC media player, the view and the
 * data holder, each wrapped in an AspectJ around advice. Every `$advice` function first checks the
 * join point's target; if that target is an ItemPresenter reporting `isValid()` false, it logs and
 * returns without calling its `aroundBody` partner. Otherwise it calls the matching `aroundBody`
 * function, which does the real work through the presenter it is given, and then logs the elapsed
 * time and the arguments. `mRealPlayManager` must be assigned before any body that reads it runs.
 * The battery countdown keeps its subscription in `batteryDisposable`, and the FEC view count
 * lives in the data holder, so both are shared across calls.
 */
package com.videogo.play.component.base.item

import android.os.Handler
import android.view.MotionEvent
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.base.operation.PlayerOperationCallBack
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

/**
 * Holds the item's view, data holder and feedback callback, plus the `mRealPlayManager` and
 * `batteryDisposable` fields that the companion functions read and replace; reading the lateinit
 * manager before it is assigned throws UninitializedPropertyAccessException.
 */
abstract class BasePlayerItemPresenter(
    @JvmField val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,

    //播放等相关数据
    @JvmField val playerItemDataHolder: PlayerItemDataHolder,

    //操作反馈回调信息
    @JvmField val operationCallBack: PlayerOperationCallBack
) : PlayerItemContract.ItemPresenter, PlayerItemHandler,
    Handler.Callback {

    //播放实现类
    lateinit var mRealPlayManager: IRealPlayerManager

    //电池计时器
    @JvmField
    var batteryDisposable: Disposable? = null

    /**
     * Each operation comes as a pair: an `$advice` function that guards and logs, and an
     * `aroundBody` function that takes the presenter explicitly instead of using `this`. The join
     * point is passed through as the body's `point` argument.
     */
    companion object {

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateAssistantTextureViewSize_aroundBody15$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            width: Int,
            height: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            // The start time is taken before the validity check, so the logged cost covers the
            // check as well as the body.
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            // The check looks at the join point's target, not at the `presenter` argument. A null
            // target, or a target that is not an ItemPresenter, lets the body run.
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                // A skipped call writes only the not-valid message; no cost or argument line is
                // logged.
                return
            }
            // The body runs on the calling thread, so the measured cost includes any blocking work
            // it does.
            updateAssistantTextureViewSize_aroundBody14(presenter, index, width, height, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            // Each argument is printed as its index, a colon and its value, with null shown as
            // "null". For args (2, 640, 360) the text is "0: 2     1: 640     2: 360     ".
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateAssistantTexture_aroundBody17$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            show: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // This passes `show` through unchanged; the same guard-and-log pattern is repeated in
            // every advice below.
            updateAssistantTexture_aroundBody16(presenter, index, show, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Attaches or detaches the assistant display for one index on the real-play manager.
         */
        @JvmStatic
        fun updateAssistantTexture_aroundBody16(presenter: BasePlayerItemPresenter, index: Int, show: Boolean, point: JoinPoint) {
            if (show) {
                // If the view returns no assistant holder, the safe call yields null, so `show =
                // true` then ends up passing null, the same as hiding.
                val assistantSurfaceTexture = presenter.playerItemView.getAssistantSurfaceTexture()
                presenter.mRealPlayManager.setAssistantDisplayEx(
                    assistantSurfaceTexture?.surfaceTexture,
                    index
                )
            } else {
                // Passing null for the given index detaches that assistant display.
                presenter.mRealPlayManager.setAssistantDisplayEx(null, index)
            }
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateBatteryOperation_aroundBody97$advice`(
            presenter: BasePlayerItemPresenter,
            operationType: OperationType?,
            enable: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Both the cancel-and-restart of the countdown and the new subscription happen only
            // when the presenter passed the validity check.
            updateBatteryOperation_aroundBody96(presenter, operationType, enable, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Restarts the device-alive countdown, which reports the remaining seconds to the view
         * once per second.
         */
        @JvmStatic
        fun updateBatteryOperation_aroundBody96(presenter: BasePlayerItemPresenter, operationType: OperationType?, enable: Boolean,
            point: JoinPoint
        ) {
            // Any earlier countdown is disposed first, so repeated calls never leave two timers
            // updating the view; a call with `enable = false` only cancels.
            if (presenter.batteryDisposable != null) {
                presenter.batteryDisposable!!.dispose()
            }
            presenter.batteryDisposable = null
            // The countdown runs while playback is in STATUS_PLAY. When an operation type is given
            // and its status is OPERATING, it also runs even when playback is not in STATUS_PLAY.
            var run = presenter.playerItemDataHolder.getPlayStatus() == PlayStatus.STATUS_PLAY
            if (operationType != null) {
                run = if (presenter.playerItemDataHolder.getOperationStatus(operationType) == OperationStatus.OPERATING) true
                else run
            }
            // With an alive time of 0 or less the timer is not restarted, and the field stays
            // null.
            if (presenter.playerItemDataHolder.getDeviceAliveTime() > 0 && enable && run) {
                // For an alive time of 3, interval emits 0, 1, 2, 3 (take 4, first tick
                // immediately) and map turns these into 3, 2, 1, 0. The view thus sees 3 down to 0
                // over about three seconds.
                val timer = presenter.playerItemDataHolder.getDeviceAliveTime()
                // Counts down the remaining alive time once per second
                val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take((timer + 1).toLong())
                    .map { aLong -> timer - aLong.toInt() }
                    .filter { remainTime -> remainTime >= 0 }
                // The returned disposable is stored so the next call, or other code, can cancel
                // this countdown.
                presenter.batteryDisposable = presenter.subscribeAsync(
                    observable, { remainTime ->
                        presenter.playerItemView.updateDeviceAliveTime(operationType, remainTime)
                    }
                )
            }
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateData_aroundBody45$advice`(
            presenter: BasePlayerItemPresenter,
            isLocal: Boolean,
            sync: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            // Whether the refresh is deferred through `subscribeAsync` or runs inline is decided
            // by `sync` inside the body.
            updateData_aroundBody44(presenter, isLocal, sync, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Refreshes the holder's data and reports the outcome to the operation callback.
         */
        @JvmStatic
        fun updateData_aroundBody44(presenter: BasePlayerItemPresenter, isLocal: Boolean, sync: Boolean, point: JoinPoint) {
            // With `sync` false, `updateData` runs inside `fromCallable`, so it executes only when
            // the observable is subscribed. A success reports `itemDataUpdated(true)` and an error
            // reports `false`.
            if (!sync) {
                presenter.subscribeAsync(Observable.fromCallable {
                    presenter.playerItemDataHolder.updateData(isLocal)
                },
                    { presenter.operationCallBack.itemDataUpdated(presenter, true) },
                    { presenter.operationCallBack.itemDataUpdated(presenter, false) }
                )
            } else {
                // With `sync` true the update runs inline. An exception from it propagates to the
                // caller, and no `false` callback is sent.
                presenter.playerItemDataHolder.updateData(isLocal)
                presenter.operationCallBack.itemDataUpdated(presenter, true)
            }
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateFecTextureView_aroundBody19$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            add: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateFecTextureView_aroundBody18(presenter, index, add, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Binds or unbinds the FEC surface for one index and keeps the holder's FEC view count in
         * step.
         */
        @JvmStatic
        fun updateFecTextureView_aroundBody18(presenter: BasePlayerItemPresenter, index: Int, add: Boolean, point: JoinPoint) {
            // With no FEC player, nothing changes, including the count. The count therefore only
            // tracks calls made while a player exists.
            if (presenter.mRealPlayManager.getFECMediaPlayer() == null) {
                return
            }
            // Adding bumps the count before binding the surface and sizing it from the view's
            // texture dimensions. For example, two adds and one remove leave a count of 1.
            if (add) {
                presenter.playerItemDataHolder.setFecViewCount(presenter.playerItemDataHolder.getFecViewCount() + 1)
                presenter.mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(
                    index,
                    presenter.playerItemView.getFecSurfaceTexture(index)
                )

                presenter.mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(
                    index,
                    presenter.playerItemView.getFecSurfaceTextureWidth(index),
                    presenter.playerItemView.getFecSurfaceTextureHeight(index)
                )
            } else {
                // Removal clears the index's surface first and then lowers the count.
                presenter.mRealPlayManager.getFECMediaPlayer().setFecPlayerViewEx(index, null)
                presenter.playerItemDataHolder.setFecViewCount(presenter.playerItemDataHolder.getFecViewCount() - 1)
            }
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateFecTextureViewSize_aroundBody21$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            width: Int,
            height: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateFecTextureViewSize_aroundBody20(presenter, index, width, height, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Passes a new surface size for one FEC index straight to the FEC player.
         */
        @JvmStatic
        fun updateFecTextureViewSize_aroundBody20(presenter: BasePlayerItemPresenter, index: Int, width: Int, height: Int, point: JoinPoint) {
            // Resizing is a no-op when no FEC player exists.
            if (presenter.mRealPlayManager.getFECMediaPlayer() == null) {
                return
            }
            presenter.mRealPlayManager.getFECMediaPlayer().setFecSurfaceSize(index, width, height)
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateFecScale_aroundBody25$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            horizontalScale: Float,
            verticalScale: Float,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateFecScale_aroundBody24(presenter, index, horizontalScale, verticalScale, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Forwards a pinch scale to the FEC player, choosing the axis by the holder's last
         * correction mode.
         */
        @JvmStatic
        fun updateFecScale_aroundBody24(presenter: BasePlayerItemPresenter, index: Int, horizontalScale: Float, verticalScale: Float, point: JoinPoint) {
            if (presenter.mRealPlayManager.getFECMediaPlayer() == null) {
                return
            }
            // Mode 0 uses the horizontal scale; modes 8 and 9 use the vertical scale. Any other
            // mode leaves the scale untouched, and both branches pass the same constant 4f as the
            // third argument.
            if (presenter.playerItemDataHolder.getLastFecCorrectMode() == 0) {
                presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, horizontalScale, 4f)
            } else if (presenter.playerItemDataHolder.getLastFecCorrectMode() == 8 || presenter.playerItemDataHolder.getLastFecCorrectMode() == 9) {
                presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchScale(index, verticalScale, 4f)
            }
        }

        // Runs the body only while the presenter is valid, then logs the cost and the arguments.
        @JvmStatic
        fun `updateFecPosition_aroundBody23$advice`(
            presenter: BasePlayerItemPresenter,
            index: Int,
            event: MotionEvent,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            joinPoint: ProceedingJoinPoint
        ) {
            val startTime = System.currentTimeMillis()
            val aThis = joinPoint.target
            if (aThis != null && aThis is PlayerItemContract.ItemPresenter && !aThis.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + joinPoint.signature.toShortString() + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateFecPosition_aroundBody22(presenter, index, event, joinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            for (i in joinPoint.args.indices) {
                builder.append(i).append(": ").append((joinPoint.args[i] ?: "null").toString()).append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + joinPoint.signature.toShortString() + "   costTime: " + (endTime - startTime) + "   and parameters are " + builder.toString()
            )
        }

        /**
         * Forwards touch gestures on one FEC index to the FEC player.
         */
        @JvmStatic
        fun updateFecPosition_aroundBody22(presenter: BasePlayerItemPresenter, index: Int, event: MotionEvent, point: JoinPoint) {
            if (presenter.mRealPlayManager.getFECMediaPlayer() == null) {
                return
            }
            // Only DOWN, MOVE and UP are handled. Other actions, such as ACTION_CANCEL or pointer
            // events whose action value differs, are ignored and never store a position.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> presenter.mRealPlayManager.getFECMediaPlayer()
                    .onFecTouchDown(index, event.x, event.y)
                MotionEvent.ACTION_MOVE -> presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchMove(index, event.x, event.y)
                // After the gesture ends, the player's final move position is copied into the
                // holder, so the holder only changes once per completed drag.
                MotionEvent.ACTION_UP -> {
                    presenter.mRealPlayManager.getFECMediaPlayer().onFecTouchUp(index)
                    //滑动结束更新fec数据
                    presenter.playerItemDataHolder.updateFecLoc(presenter.mRealPlayManager.getFECMediaPlayer().getFecMovePosition())
                }
            }
        }
    }
}
