/*
 * Implements the shared presenter for one player item. Every control call, such as play, talk,
 * record, PTZ, fisheye (FEC) and texture updates, packs its arguments into an AspectJ join point
 * and passes it to a PlayInterceptor advice method. Only release and subscribeAsync run their
 * bodies directly. Async work goes through subscribeAsync, which ties each subscription to
 * mCompositeSubscription. release logs the removal, saves play data, disposes those subscriptions,
 * stops play and all operations, unregisters from EventBus and releases the view, then clears
 * valid so later release calls return at once. playerHandler sends main-thread messages back to
 * this presenter, which is its Handler.Callback.
 */
package com.videogo.play.component.base.item

import android.app.Activity
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.play.component.base.interceptor.NotCheck
import com.videogo.play.component.base.interceptor.PlayInterceptor
import com.videogo.play.component.log.scene.LivePlayScene
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus

// Most operations are routed through the PlayInterceptor aspect advice before their bodies run.
abstract class BasePlayerItemPresenter(
    val playerItemDataHolder: PlayerItemDataHolder,
    val playerItemView: PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>,
) : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    /**
     * Collects every Disposable made by subscribeAsync, and release disposes it. After that,
     * RxJava's CompositeDisposable disposes anything added to it straight away, so a
     * subscribeAsync call made after release is cancelled the moment it is added.
     */
    val mCompositeSubscription = CompositeDisposable()

    /**
     * True from construction until release finishes. release checks it first, so calling release a
     * second time does nothing.
     */
    var valid: Boolean = true

    /**
     * Created on first use and always bound to the main looper, whichever thread first reads it.
     * Because the presenter is passed as the callback, messages sent to this handler reach this
     * class's handleMessage on the main thread.
     */
    internal val playerHandler: Handler by lazy { Handler(Looper.getMainLooper(), this) }

    /**
     * Like the overrides below, this builds a join point from its static part, with this as both
     * caller and target, plus the call's arguments. It then calls the matching advice method with
     * the PlayInterceptor aspect instance. As an around advice, that method decides whether the
     * method body runs by proceeding.
     */
    override fun ptzCommandEnd() {
        // A call with no arguments uses the makeJP overload that takes no argument values, so the
        // join point carries an empty argument list.
        val point = Factory.makeJP(`ajc$tjp_37`, this, this)
        // The cast needs the object from makeJP to also implement ProceedingJoinPoint. If it does
        // not, a ClassCastException is thrown before any advice runs.
        `ptzCommandEnd_aroundBody75$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    @NotCheck
    final override fun release() {
        // Makes release idempotent. valid is cleared only as the last step, so once a release has
        // run to the end, later calls return here.
        if (!valid) {
            return
        }
        // The scene log needs an Activity. If the view's context is any other Context, the safe
        // cast gives null, logging is skipped, and teardown still goes on.
        val context = playerItemView.getContext()
        val activity = context as? Activity
        if (activity != null) {
            // Records a CAMERA_REMOVE command entry, with the item's cameraKey as extra, before
            // anything is torn down.
            EzvizSceneLog.with(activity)
                .sceneLog(
                    SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.CAMERA_REMOVE)
                        .extra(playerItemDataHolder.cameraKey).operationStatus(SceneOperate.COMMAND).build()
                )
        }
        // Runs before the subscription disposal and the stop calls below, so the data is saved
        // before any of those steps.
        playerItemDataHolder.savePlayData()
        // Disposing here cancels pending subscribeAsync work. No onNext, onError or onComplete
        // from it reaches the main thread during or after the stop calls that follow.
        mCompositeSubscription.dispose()
        // stopAllOperation on the next line is an ordinary override. Unlike release itself, it
        // still goes through its join point and the interceptor during teardown.
        stopPlay()
        stopAllOperation()
        // The bus is touched only if this presenter is registered, so one that never subscribed
        // skips unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The view is released only after play and all operations have been stopped and the bus
        // link has been removed.
        playerItemView.releaseView()
        // Set last, so the guard at the top blocks a later call only after every step above has
        // run.
        valid = false
    }

    override fun requestForSelect() {
        val point = Factory.makeJP(`ajc$tjp_50`, this, this)
        `requestForSelect_aroundBody101$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun restartPlay() {
        val point = Factory.makeJP(`ajc$tjp_20`, this, this)
        `restartPlay_aroundBody41$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun resumeOperationStatus() {
        // With no arguments, the join point carries only the static part and this presenter, and
        // nothing of the operation state passes through it.
        val point = Factory.makeJP(`ajc$tjp_4`, this, this)
        `resumeOperationStatus_aroundBody9$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setAlarmStatus(open: Boolean) {
        // The Boolean is boxed with Conversions.booleanObject because join point arguments are
        // Objects. The raw open value also goes to the advice method directly, next to the join
        // point.
        val point = Factory.makeJP(`ajc$tjp_46`, this, this, Conversions.booleanObject(open))
        `setAlarmStatus_aroundBody93$advice`(this, open, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setDeviceRoiInfo(x: Float, y: Float, width: Float, height: Float) {
        // Four arguments fit none of the fixed-count makeJP overloads, so they are boxed into an
        // Object array. For example, (0.1f, 0.2f, 0.5f, 0.5f) becomes four boxed Floats in the
        // join point, in the same x, y, width, height order.
        val point = Factory.makeJP(
            `ajc$tjp_52`, this, this,
            arrayOf<Any?>(
                Conversions.floatObject(x), Conversions.floatObject(y), Conversions.floatObject(width),
                Conversions.floatObject(height)
            )
        )
        `setDeviceRoiInfo_aroundBody105$advice`(
            this, x, y, width, height, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setFecMode(placeMode: Int, correctMode: Int) {
        // Two arguments fit the two-argument makeJP overload, so no array is built, and placeMode
        // and correctMode stay in that order in the join point.
        val point = Factory.makeJP(
            `ajc$tjp_44`, this, this, Conversions.intObject(placeMode),
            Conversions.intObject(correctMode)
        )
        `setFecMode_aroundBody89$advice`(
            this, placeMode, correctMode, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setPtzCommand(command: Int, speed: Int, value: Boolean) {
        // Three arguments already go beyond the fixed-count overloads, so this call uses the array
        // form too, holding two boxed Ints and a boxed Boolean in that order.
        val point = Factory.makeJP(
            `ajc$tjp_36`, this, this,
            arrayOf<Any?>(
                Conversions.intObject(command), Conversions.intObject(speed),
                Conversions.booleanObject(value)
            )
        )
        `setPtzCommand_aroundBody73$advice`(
            this, command, speed, value, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setScaleRegion(scale: Float, oRect: RectF, curRect: RectF) {
        // The RectF arguments are references, not primitives, so they go into the array without
        // Conversions. The join point and the advice method hold the same rectangle objects the
        // caller passed.
        val point = Factory.makeJP(
            `ajc$tjp_42`, this, this,
            arrayOf<Any?>(Conversions.floatObject(scale), oRect, curRect)
        )
        `setScaleRegion_aroundBody85$advice`(
            this, scale, oRect, curRect, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setSoundStatus(open: Boolean, remember: Boolean) {
        // open and remember are boxed one by one and take join point argument slots 0 and 1.
        val point = Factory.makeJP(
            `ajc$tjp_41`, this, this, Conversions.booleanObject(open),
            Conversions.booleanObject(remember)
        )
        `setSoundStatus_aroundBody83$advice`(
            this, open, remember, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setTalkSpeakerType(headphone: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_31`, this, this, Conversions.booleanObject(headphone))
        `setTalkSpeakerType_aroundBody63$advice`(
            this, headphone, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setTalkStatus(out: Boolean) {
        // out is boxed into the join point and also passed raw, so the advice method gets both
        // forms of the same flag.
        val point = Factory.makeJP(`ajc$tjp_32`, this, this, Conversions.booleanObject(out))
        `setTalkStatus_aroundBody65$advice`(this, out, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun setVideoLevel(videoLevel: Int, silent: Boolean) {
        // videoLevel is boxed as an Int and silent as a Boolean, and the two-argument overload
        // keeps that order.
        val point = Factory.makeJP(
            `ajc$tjp_33`, this, this, Conversions.intObject(videoLevel),
            Conversions.booleanObject(silent)
        )
        `setVideoLevel_aroundBody67$advice`(
            this, videoLevel, silent, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun startDecrypt() {
        val point = Factory.makeJP(`ajc$tjp_21`, this, this)
        `startDecrypt_aroundBody43$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startOperation(operationType: OperationType) {
        // operationType is an object, so it goes to makeJP as it is, without Conversions, as the
        // single join point argument.
        val point = Factory.makeJP(`ajc$tjp_2`, this, this, operationType)
        `startOperation_aroundBody5$advice`(
            this, operationType, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun startPlay(password: String?, activeByUser: Boolean) {
        // password may be null. A null password sits in the join point's first slot as null, next
        // to the boxed activeByUser flag.
        val point = Factory.makeJP(`ajc$tjp_15`, this, this, password, Conversions.booleanObject(activeByUser))
        `startPlay_aroundBody31$advice`(
            this, password, activeByUser, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun startPtz() {
        val point = Factory.makeJP(`ajc$tjp_27`, this, this)
        `startPtz_aroundBody55$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startRecord() {
        val point = Factory.makeJP(`ajc$tjp_34`, this, this)
        `startRecord_aroundBody69$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startRemoteQuiet() {
        val point = Factory.makeJP(`ajc$tjp_55`, this, this)
        `startRemoteQuiet_aroundBody111$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun startTalk() {
        val point = Factory.makeJP(`ajc$tjp_23`, this, this)
        `startTalk_aroundBody47$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopAllOperation() {
        // release also calls this. Because this method is not marked @NotCheck, the teardown call
        // still goes through its join point.
        val point = Factory.makeJP(`ajc$tjp_1`, this, this)
        `stopAllOperation_aroundBody3$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopOperation(operationType: OperationType) {
        // Mirrors startOperation. The same OperationType object is the only join point argument,
        // so the interceptor sees start and stop calls in the same form.
        val point = Factory.makeJP(`ajc$tjp_3`, this, this, operationType)
        `stopOperation_aroundBody7$advice`(
            this, operationType, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun stopPlay(playFail: Boolean) {
        // playFail is boxed into the join point, and the raw value goes to the advice method next
        // to it.
        val point = Factory.makeJP(`ajc$tjp_16`, this, this, Conversions.booleanObject(playFail))
        `stopPlay_aroundBody33$advice`(this, playFail, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopPlayAfterCaptureCover() {
        val point = Factory.makeJP(`ajc$tjp_17`, this, this)
        `stopPlayAfterCaptureCover_aroundBody35$advice`(
            this, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun stopPtz() {
        val point = Factory.makeJP(`ajc$tjp_28`, this, this)
        `stopPtz_aroundBody57$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopRecord() {
        val point = Factory.makeJP(`ajc$tjp_35`, this, this)
        `stopRecord_aroundBody71$advice`(this, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun stopTalk(talkFail: Boolean) {
        // talkFail is handled the same way as playFail in stopPlay: it is boxed for the join point
        // and passed raw to the advice method.
        val point = Factory.makeJP(`ajc$tjp_25`, this, this, Conversions.booleanObject(talkFail))
        `stopTalk_aroundBody51$advice`(this, talkFail, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    // Subscribes on the io scheduler, delivers on the main thread and ties the subscription to this presenter.
    @NotCheck
    final override fun <T> subscribeAsync(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit,
    ): Disposable {
        // addTo returns the same Disposable after adding it, so a caller can dispose one
        // subscription early while release still covers the rest. Because onError is always
        // supplied, an error reaches the caller's handler on the main thread rather than RxJava's
        // global error handler.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = onError, onComplete = onComplete, onNext = onNext)
            .addTo(mCompositeSubscription)
    }

    override fun switchOperateStatus(operationType: Int, on: Boolean) {
        // operationType here is a plain Int, not an OperationType, so it is boxed with
        // Conversions.intObject like the on flag.
        val point = Factory.makeJP(
            `ajc$tjp_40`, this, this, Conversions.intObject(operationType),
            Conversions.booleanObject(on)
        )
        `switchOperateStatus_aroundBody81$advice`(
            this, operationType, on, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun switchTalkMode(duplex: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_24`, this, this, Conversions.booleanObject(duplex))
        `switchTalkMode_aroundBody49$advice`(this, duplex, point, PlayInterceptor.aspectOf(), point as ProceedingJoinPoint)
    }

    override fun updateAssistantTexture(regionNum: Int, create: Boolean) {
        // regionNum and create take slots 0 and 1 of the join point.
        val point = Factory.makeJP(
            `ajc$tjp_8`, this, this, Conversions.intObject(regionNum),
            Conversions.booleanObject(create)
        )
        `updateAssistantTexture_aroundBody17$advice`(
            this, regionNum, create, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateAssistantTextureViewSize(regionNum: Int, width: Int, height: Int) {
        // regionNum, width and height are three values, so they go in an array. For example, (1,
        // 640, 360) becomes boxed Ints in that order.
        val point = Factory.makeJP(
            `ajc$tjp_7`, this, this,
            arrayOf<Any?>(
                Conversions.intObject(regionNum), Conversions.intObject(width),
                Conversions.intObject(height)
            )
        )
        `updateAssistantTextureViewSize_aroundBody15$advice`(
            this, regionNum, width, height, point,
            PlayInterceptor.aspectOf(), point as ProceedingJoinPoint
        )
    }

    override fun updateBatteryOperation(operationType: OperationType?, start: Boolean) {
        // operationType is nullable and goes into the join point unchanged, so the interceptor may
        // get a null first argument together with the boxed start flag.
        val point = Factory.makeJP(`ajc$tjp_48`, this, this, operationType, Conversions.booleanObject(start))
        `updateBatteryOperation_aroundBody97$advice`(
            this, operationType, start, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateData(isLocal: Boolean, sync: Boolean) {
        // isLocal and sync are boxed separately. The two-argument overload keeps isLocal first.
        val point = Factory.makeJP(
            `ajc$tjp_22`, this, this, Conversions.booleanObject(isLocal),
            Conversions.booleanObject(sync)
        )
        `updateData_aroundBody45$advice`(
            this, isLocal, sync, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateFecPosition(index: Int, event: MotionEvent) {
        // The MotionEvent is passed to makeJP as an object argument next to the boxed index, using
        // the two-argument overload.
        val point = Factory.makeJP(`ajc$tjp_11`, this, this, Conversions.intObject(index), event)
        `updateFecPosition_aroundBody23$advice`(
            this, index, event, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateFecScale(index: Int, absoluteScale: Float, relativeScale: Float) {
        // The index and the two scale values go in an array. For example, (0, 2.0f, 1.1f) becomes
        // a boxed Int followed by two boxed Floats.
        val point = Factory.makeJP(
            `ajc$tjp_12`, this, this,
            arrayOf<Any?>(
                Conversions.intObject(index), Conversions.floatObject(absoluteScale),
                Conversions.floatObject(relativeScale)
            )
        )
        `updateFecScale_aroundBody25$advice`(
            this, index, absoluteScale, relativeScale, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateFecTextureView(index: Int, create: Boolean) {
        val point = Factory.makeJP(
            `ajc$tjp_9`, this, this, Conversions.intObject(index),
            Conversions.booleanObject(create)
        )
        `updateFecTextureView_aroundBody19$advice`(
            this, index, create, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateFecTextureViewSize(index: Int, width: Int, height: Int) {
        // width and height go into the join point as given. This wrapper does no range check, so
        // zero or negative sizes reach the advice unchanged.
        val point = Factory.makeJP(
            `ajc$tjp_10`, this, this,
            arrayOf<Any?>(Conversions.intObject(index), Conversions.intObject(width), Conversions.intObject(height))
        )
        `updateFecTextureViewSize_aroundBody21$advice`(
            this, index, width, height, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updatePlayLimitTask(on: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_47`, this, this, Conversions.booleanObject(on))
        `updatePlayLimitTask_aroundBody95$advice`(
            this, on, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateSurfaceView(create: Boolean) {
        // The one create flag is boxed, the same way as in updateTextureView and
        // updateFecTextureView.
        val point = Factory.makeJP(`ajc$tjp_13`, this, this, Conversions.booleanObject(create))
        `updateSurfaceView_aroundBody27$advice`(
            this, create, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateSurfaceViewSize(width: Int, height: Int) {
        // Surface sizes use the two-argument overload, while the FEC and assistant size calls,
        // which add an index, need the array form.
        val point = Factory.makeJP(
            `ajc$tjp_14`, this, this, Conversions.intObject(width),
            Conversions.intObject(height)
        )
        `updateSurfaceViewSize_aroundBody29$advice`(
            this, width, height, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateTextureView(create: Boolean) {
        val point = Factory.makeJP(`ajc$tjp_5`, this, this, Conversions.booleanObject(create))
        `updateTextureView_aroundBody11$advice`(
            this, create, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun updateTextureViewSize(width: Int, height: Int) {
        val point = Factory.makeJP(
            `ajc$tjp_6`, this, this, Conversions.intObject(width),
            Conversions.intObject(height)
        )
        `updateTextureViewSize_aroundBody13$advice`(
            this, width, height, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    override fun setScaleRegion(regionNum: Int, scale: Float, oRect: RectF, curRect: RectF) {
        // This overload has its own static part and advice method, separate from the
        // three-argument setScaleRegion, so the two calls reach the interceptor as different join
        // points. Its four arguments go in an array.
        val point = Factory.makeJP(
            `ajc$tjp_43`, this, this,
            arrayOf<Any?>(Conversions.intObject(regionNum), Conversions.floatObject(scale), oRect, curRect)
        )
        `setScaleRegion_aroundBody87$advice`(
            this, regionNum, scale, oRect, curRect, point, PlayInterceptor.aspectOf(),
            point as ProceedingJoinPoint
        )
    }

    companion object {
        @JvmField val `ajc$tjp_1`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_10`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_11`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_12`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_13`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_14`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_15`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_16`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_17`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_2`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_20`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_21`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_22`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_23`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_24`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_25`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_27`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_28`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_3`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_31`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_32`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_33`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_34`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_35`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_36`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_37`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_4`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_40`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_41`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_42`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_43`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_44`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_46`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_47`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_48`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_5`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_50`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_52`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_55`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_6`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_7`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_8`: JoinPoint.StaticPart? = null
        @JvmField val `ajc$tjp_9`: JoinPoint.StaticPart? = null

        @JvmStatic
        fun `handleVoiceTalkStarted_aroundBody132`(presenter: BasePlayerItemPresenter, point: JoinPoint) {}
    }
}
