/*
 * Presents one player item. Each public action builds an AspectJ join point and routes it through
 * a PlayInterceptor advice. The advice skips the body when the presenter reports itself invalid;
 * otherwise it runs the body and logs the elapsed time and arguments. The bodies forward to the
 * shared IRealPlayerManager, attaching or detaching the view's SurfaceHolder or SurfaceTexture and
 * passing surface sizes. One body instead arms a one-shot RxJava timer that tells the view when
 * the play limit for the current stream runs out. Shared state is the data holder's play status
 * and data type, the manager's realPlayType and the limitDisposable slot, while getters marked
 * @NotCheck read that state directly without a join point.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import com.facebook.react.uimanager.ThemedReactContext
import com.videogo.data.configuration.SystemConfigRepository
import com.videogo.fecplay.IFecMediaPlayer
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.realplay.IRealPlayerManager
import com.videogo.realplay.RealPlayerHelper
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import java.util.concurrent.TimeUnit

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {
    /**
     * Static helpers take the presenter as an explicit first argument, so each body and advice
     * pair can be called from the instance overrides while the companion holds no per-presenter
     * state.
     */
    companion object {
        // AspectJ 织入的连接点静态信息
        @JvmField val `ajc$tjp_26`: JoinPoint.StaticPart? = null
        /**
         * One field per intercepted override is passed as the static part to Factory.makeJP; for
         * example ajc$tjp_39 belongs to captureForCover and ajc$tjp_53 to changeScreenOrientation.
         */
        @JvmField val `ajc$tjp_29`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_38`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_39`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_45`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_49`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_53`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_54`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_59`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_62`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_63`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_79`: JoinPoint.StaticPart? = null

        // 刷新限时播放信息
        @JvmStatic
        fun updatePlayLimitTask_aroundBody94(presenter: BasePlayerItemPresenter, forceRefresh: Boolean, point: JoinPoint) {
            // The old timer is cancelled and cleared before any check, so every call, even one
            // that returns early below, leaves at most the timer armed by this call running.
            presenter.limitDisposable?.dispose()
            presenter.limitDisposable = null

            // LAN playback never gets a play limit timer.
            if (presenter.playerItemDataHolder.playerDataType == PlayerDataType.LAN) return

            //只有播放中，才需要更新限时播放任务
            val status = presenter.playerItemDataHolder.playStatus
            if (status != PlayStatus.STATUS_PLAY) return
            // Only realPlayType 3 and 5 are limited; any other stream type returns here with the
            // previous timer already cancelled.
            if (presenter.mRealPlayManager.realPlayType != 3 && presenter.mRealPlayManager.realPlayType != 5) return

            // Without forceRefresh the call only cancels, and a positive deviceAliveTime also
            // leaves no timer armed.
            if (!forceRefresh) return
            if (presenter.playerItemDataHolder.deviceAliveTime > 0) return

            // This one-element array carries the limit read in flatMap over to the subscriber
            // callback, which only receives the timer's tick.
            val playLimitTime = LongArray(1)
            // Reads the locally stored system config, maps it to the limit in seconds for the
            // current data type, then waits that long; with a limit of 300 on type 3 while
            // playing, the view is called after 300 seconds.
            val observable = SystemConfigRepository.getSystemConfig()
                .rxLocal()
                .map { config ->
                    config.getPlayLimitTime(presenter.playerItemDataHolder.playerDataType)
                }
                .flatMap { limitTime ->
                    playLimitTime[0] = limitTime
                    Observable.timer(limitTime, TimeUnit.SECONDS)
                }
            // The disposable is kept so that the next call of this method can cancel a timer that
            // has not fired yet.
            presenter.limitDisposable = presenter.subscribeAsync(observable, {
                // Passes the limit that was waited on, e.g. 300, not the time actually played.
                presenter.playerItemView.onPlayLimitTimeout(playLimitTime[0])
            })
        }

        // 校验 presenter 有效后执行方法体，并打印耗时和参数
        @JvmStatic
        fun `updatePlayLimitTask_aroundBody95$advice`(
            presenter: BasePlayerItemPresenter,
            forceRefresh: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Start time is taken before the validity check but is only logged when the body ran.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            // Only a target that is an ItemPresenter can be rejected; any other target falls
            // through and the body runs unchecked.
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                // Returning here skips the body entirely and throws nothing, so the debug log is
                // the only trace of the dropped call.
                return
            }
            // The body is invoked directly rather than through proceed(), and it receives the
            // proceeding join point as its point argument.
            updatePlayLimitTask_aroundBody94(presenter, forceRefresh, proceedingJoinPoint)
            // Elapsed time covers the validity check and the body, not the argument formatting
            // below.
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            // Arguments are read from the join point, not from this method's parameters, and each
            // is written as index, colon and value followed by five spaces, with null written as
            // null; forceRefresh true gives "0: true" and the spaces.
            for (index in 0 until length) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        /**
         * Forwards height then width, in that order, to setSurfaceSize, so callers must pass
         * height first.
         */
        @JvmStatic
        fun updateSurfaceViewSize_aroundBody28(
            presenter: BasePlayerItemPresenter,
            surfaceHeight: Int,
            surfaceWidth: Int,
            point: JoinPoint
        ) {
            presenter.mRealPlayManager.setSurfaceSize(surfaceHeight, surfaceWidth)
        }

        // 校验 presenter 有效后执行方法体，并打印耗时和参数
        @JvmStatic
        fun `updateSurfaceViewSize_aroundBody29$advice`(
            presenter: BasePlayerItemPresenter,
            surfaceHeight: Int,
            surfaceWidth: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Follows the same check, call and log sequence as the play limit advice; if the join
            // point carries sizes 720 and 1280, the log lists them as 0: 720 and 1: 1280.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateSurfaceViewSize_aroundBody28(presenter, surfaceHeight, surfaceWidth, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (index in 0 until length) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        /**
         * When attach is true, the view's current SurfaceHolder goes to the manager; when false,
         * null is passed, so detaching does not read the view's holder at all.
         */
        @JvmStatic
        fun updateSurfaceView_aroundBody26(presenter: BasePlayerItemPresenter, attach: Boolean, point: JoinPoint) {
            if (attach) {
                presenter.mRealPlayManager.setPlaySurface(presenter.playerItemView.surfaceHolder)
            } else {
                presenter.mRealPlayManager.setPlaySurface(null)
            }
        }

        // 校验 presenter 有效后执行方法体，并打印耗时和参数
        @JvmStatic
        fun `updateSurfaceView_aroundBody27$advice`(
            presenter: BasePlayerItemPresenter,
            attach: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The validity gate and timing log match the other advices; only the body call
            // differs.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateSurfaceView_aroundBody26(presenter, attach, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (index in 0 until length) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        /**
         * Same body as updateSurfaceViewSize_aroundBody28, because the surface and texture paths
         * share setSurfaceSize and differ only in the attach step.
         */
        @JvmStatic
        fun updateTextureViewSize_aroundBody12(
            presenter: BasePlayerItemPresenter,
            surfaceHeight: Int,
            surfaceWidth: Int,
            point: JoinPoint
        ) {
            presenter.mRealPlayManager.setSurfaceSize(surfaceHeight, surfaceWidth)
        }

        // 校验 presenter 有效后执行方法体，并打印耗时和参数
        @JvmStatic
        fun `updateTextureViewSize_aroundBody13$advice`(
            presenter: BasePlayerItemPresenter,
            surfaceHeight: Int,
            surfaceWidth: Int,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // The validity gate and argument log are the same as for the surface size advice.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateTextureViewSize_aroundBody12(presenter, surfaceHeight, surfaceWidth, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (index in 0 until length) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }

        /**
         * Texture counterpart of the surface attach: setPlaySurfaceEx receives the view's
         * SurfaceTexture or null.
         */
        @JvmStatic
        fun updateTextureView_aroundBody10(presenter: BasePlayerItemPresenter, attach: Boolean, point: JoinPoint) {
            if (attach) {
                presenter.mRealPlayManager.setPlaySurfaceEx(presenter.playerItemView.surfaceTexture)
            } else {
                presenter.mRealPlayManager.setPlaySurfaceEx(null)
            }
        }

        // 校验 presenter 有效后执行方法体，并打印耗时和参数
        @JvmStatic
        fun `updateTextureView_aroundBody11$advice`(
            presenter: BasePlayerItemPresenter,
            attach: Boolean,
            point: JoinPoint,
            interceptor: PlayInterceptor,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Same gate, timing and argument log as the other advices, around the texture attach
            // body.
            val startTime = System.currentTimeMillis()
            val target = proceedingJoinPoint.target
            if (target is PlayerItemContract.ItemPresenter && !target.isValid()) {
                LogUtil.debugLog(
                    "PlayInterceptor",
                    "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                            + "   current presenter is not valid, method will not execute,please check"
                )
                return
            }
            updateTextureView_aroundBody10(presenter, attach, proceedingJoinPoint)
            val endTime = System.currentTimeMillis()
            val builder = StringBuilder()
            val length = proceedingJoinPoint.args.size
            for (index in 0 until length) {
                builder.append(index)
                builder.append(": ")
                builder.append(proceedingJoinPoint.args[index]?.toString() ?: "null")
                builder.append("     ")
            }
            LogUtil.debugLog(
                "PlayInterceptor",
                "check play item valid signature: " + proceedingJoinPoint.signature.toShortString()
                        + "   costTime: " + (endTime - startTime) + "   and parameters are "
                        + builder.toString()
            )
        }
    }

    /**
     * Holds the pending play limit timer, or null when none is armed; in the code shown, only
     * updatePlayLimitTask assigns it.
     */
    @JvmField
    var limitDisposable: Disposable? = null

    /**
     * Supplies the playStatus, playerDataType and deviceAliveTime that gate the limit timer and
     * getImage.
     */
    @JvmField
    val playerItemDataHolder: PlayerItemDataHolder

    /**
     * Supplies the SurfaceHolder, SurfaceTexture, fallback bitmap and context, and receives
     * onPlayLimitTimeout.
     */
    @JvmField
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>

    @JvmField
    val mRealPlayerHelper: RealPlayerHelper

    /**
     * Declared as var, so the getters below return whichever manager is current at call time
     * rather than one captured earlier.
     */
    @JvmField
    var mRealPlayManager: IRealPlayerManager

    /**
     * Like every intercepted override here, it puts this as both caller and target into a join
     * point and lets the advice decide whether the body runs.
     */
    override fun captureForCover() {
        val point = Factory.makeJP(`ajc$tjp_39`, this, this)
        `captureForCover_aroundBody79$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun capturePicture() {
        val point = Factory.makeJP(`ajc$tjp_38`, this, this)
        `capturePicture_aroundBody77$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun changeScreenOrientation(orientation: Int) {
        // Int arguments are boxed with Conversions.intObject so the join point can expose them as
        // objects for the advice's log.
        val point = Factory.makeJP(`ajc$tjp_53`, this, this, Conversions.intObject(orientation))
        `changeScreenOrientation_aroundBody107$advice`(
            this, orientation, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun changeTalkChannel() {
        val point = Factory.makeJP(`ajc$tjp_26`, this, this)
        `changeTalkChannel_aroundBody53$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun closeInfraredHint() {
        val point = Factory.makeJP(`ajc$tjp_54`, this, this)
        `closeInfraredHint_aroundBody109$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun closeTalkMicrophone() {
        val point = Factory.makeJP(`ajc$tjp_29`, this, this)
        `closeTalkMicrophone_aroundBody59$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun configMicroscope(operationType: Int, centerX: Int, centerY: Int) {
        // Three arguments go in as one array, in parameter order, so the log lists them as 0, 1
        // and 2.
        val point = Factory.makeJP(
            `ajc$tjp_45`, this, this,
            arrayOf<Any>(
                Conversions.intObject(operationType), Conversions.intObject(centerX),
                Conversions.intObject(centerY)
            )
        )
        `configMicroscope_aroundBody91$advice`(
            this, operationType, centerX, centerY, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun delayBatterySleep(operationType: OperationType?) {
        // A null operationType goes into the join point unchanged, and the advice logs it as null.
        val point = Factory.makeJP(`ajc$tjp_49`, this, this, operationType)
        `delayBatterySleep_aroundBody99$advice`(
            this, operationType, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun handleCaptureSucceed(filePath: String) {
        val point = Factory.makeJP(`ajc$tjp_62`, this, this, filePath)
        `handleCaptureSucceed_aroundBody125$advice`(
            this, filePath, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun handleCaptureFailed(errorCode: Int) {
        val point = Factory.makeJP(`ajc$tjp_63`, this, this, Conversions.intObject(errorCode))
        `handleCaptureFailed_aroundBody127$advice`(
            this, errorCode, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun handleCheckPermissionFail(errorCode: Int, message: String?) {
        // errorCode is boxed and message is passed as it is, so both appear in the join point's
        // argument list.
        val point = Factory.makeJP(`ajc$tjp_59`, this, this, Conversions.intObject(errorCode), message)
        `handleCheckPermissionFail_aroundBody119$advice`(
            this, errorCode, message, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun handleInfraredCovered() {
        val point = Factory.makeJP(`ajc$tjp_79`, this, this)
        `handleInfraredCovered_aroundBody159$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    /**
     * Returns the field itself, so reads through this property see the same holder the bodies use.
     */
    override val playerDataHolder: PlayerItemDataHolder
        get() = playerItemDataHolder

    @NotCheck
    final override fun getRealPlayerManager(): IRealPlayerManager {
        return mRealPlayManager
    }

    override val recordPermissionHint: String
        get() {
            // The context may be the Activity itself or a ThemedReactContext whose currentActivity
            // is used; any other context, or a null currentActivity, yields an empty hint.
            val activity: Activity? = if (playerItemView.context is Activity) {
                playerItemView.context as Activity
            } else {
                (playerItemView.context as? ThemedReactContext)?.currentActivity
            }
            return activity?.getString(com.videogo.common.R.string.videogoonly_normal_record_permission_hint) ?: ""
        }

    @NotCheck
    final override fun getFecMediaPlayer(): IFecMediaPlayer? {
        // The return type allows null, so callers must check the result.
        return mRealPlayManager.getFECMediaPlayer()
    }

    @NotCheck
    override fun getImage(): Bitmap? {
        // No frame is taken unless the item is playing, so any other status returns null.
        if (playerItemDataHolder.playStatus != PlayStatus.STATUS_PLAY) return null
        return try {
            // Prefers the manager's picture and falls back to the view's texture bitmap when that
            // is null.
            mRealPlayManager.picture ?: playerItemView.textureBitmap
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    @NotCheck
    final override fun getRealPlayerHelper(): RealPlayerHelper {
        return mRealPlayerHelper
    }

    @NotCheck
    final override fun getPlayStreamType(): Int {
        // Returns the same realPlayType that the limit timer compares against 3 and 5.
        return mRealPlayManager.realPlayType
    }
}
