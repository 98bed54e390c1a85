/*
 * Routes every control on a live-play page to the item presenter of the selected window, and turns
 * each item's callbacks into updates, dialogs and toasts on the operation view. Items sit in a
 * sparse array keyed by window index, and currentItemPresenter points at the selected one. The
 * add, remove and release paths clear currentItemPresenter when its item leaves. Each public
 * operation hands its body to an around advice of PlayerOperationInterceptor through a join point
 * built here, so that advice decides whether the body runs at all. Background work goes through
 * subscribeAsync, and release disposes all of it together; after release, valid stays false.
 */
package com.videogo.live.base.operation

import android.graphics.BitmapFactory
import android.graphics.RectF
import android.text.TextUtils
import android.util.SparseArray
import com.oblatix.xrouter.XRouter
import com.videogo.live.R
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.OperationCheck
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerDataType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.realplay.IRealPlayerManager
import com.videogo.util.AudioPlayUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.xrouter.navigator.AccountNavigator
import com.videogo.xrouter.navigator.DeviceSettingNavigator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 操作响应的抽象实现类
 *
 * Holds the items of a player page by window index and passes the page's operations to the
 * selected item; item results come back through [PlayerOperationCallBack] and are shown on the
 * operation view. Every public void operation is woven with [PlayerOperationInterceptor]: methods
 * marked [OperationCheck] run only while an item is selected and valid (and drop callbacks from an
 * item that is no longer the selected one), the others only while the page is valid.
 */
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    operationDataHolder: PlayerOperationDataHolder<out PlayerItemDataHolder>,
    operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {

    /** Each page's presenter reads these under its own page's types (it overrides them). */
    open val operationDataHolder: PlayerOperationDataHolder<out PlayerItemDataHolder> = operationDataHolder

    /**
     * Every result and state change this presenter produces ends up on this view, and a subclass
     * may override it with its own view type, as it does with the data holder above.
     */
    open val operationView: PlayerOperationContract.OperationView<*, *> = operationView

    /**
     * Items are keyed by window index, and a window with no item simply has no key. SparseArray
     * keeps its keys sorted, so every loop over it below, and every list built from it, runs in
     * ascending window order.
     */
    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray()

    /**
     * Holds every subscription made through subscribeAsync, including the flow ticker. Release
     * disposes it, and a disposed CompositeDisposable disposes anything added later at once, so
     * async work started after release never delivers.
     */
    @JvmField
    val mCompositeSubscription: CompositeDisposable = CompositeDisposable()

    /**
     * Kept apart from the composite's other entries so that startUpdateFlow can dispose the
     * previous ticker before starting a new one, and two tickers never run together.
     */
    @JvmField
    var flowSubscriber: Disposable? = null

    /**
     * True from construction until release finishes. isValid reports it and the validity advice
     * reads it, so once it is false the woven methods of this presenter stop running their bodies.
     */
    @JvmField
    var valid: Boolean = true

    /**
     * This is the target of every OperationCheck method. It is assigned an item only in
     * setSelectPlayItem, and it is set back to null when its item is replaced, removed, or
     * released by removeAllPlayItem or release.
     */
    @JvmField
    var currentItemPresenter: IP? = null

    /**
     * Builds the item presenter for one window; the result is not in itemPresenterArray yet when
     * returned. addPlayItem calls it with window 0 or the given index, and with a null serial and
     * channel -1 when no camera is stored for the position.
     */
    abstract fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): IP

    // ---------------------------------------------------------------- weaving

    /** Runs [body] through the validity advice of [PlayerOperationInterceptor]. */
    private fun aroundValid(method: String, vararg args: Any?, body: () -> Unit) {
        // Whether the body runs is decided inside the advice, so nothing after a call to this may
        // assume the body ran.
        PlayerOperationInterceptor.aspectOf().checkPlayerOperationValid(joinPoint(method, args, body))
    }

    /** Runs [body] through the can-operate advice of [PlayerOperationInterceptor] ([OperationCheck]). */
    private fun aroundOperate(method: String, vararg args: Any?, body: () -> Unit) {
        // Works like aroundValid, but the can-operate advice also needs a valid selected item; the
        // methods marked OperationCheck use this one.
        PlayerOperationInterceptor.aspectOf().checkPlayerOperatable(joinPoint(method, args, body))
    }

    /**
     * This object is both the join point's this and its target. The arguments are copied into a
     * fresh array, and the static part comes from the cache in the companion, keyed by name and
     * argument count. The closure's state holds this object and the join point.
     */
    private fun joinPoint(method: String, args: Array<out Any?>, body: () -> Unit): ProceedingJoinPoint {
        val point = Factory.makeJP(staticPart(method, args.size), this, this, arrayOf(*args))
        // Ties the closure to the join point, so the advice's proceed call lands in
        // AjcClosure.run.
        return AjcClosure(arrayOf(this, point), body).linkClosureAndJoinPoint(4112)
    }

    /** The closure the advice proceeds into. */
    internal class AjcClosure(state: Array<Any?>, private val body: () -> Unit) : AroundClosure(state) {
        /**
         * Ignores the arguments the advice proceeds with and runs the captured body, so advice
         * cannot change what an operation is called with. It returns null because every woven
         * method here returns Unit.
         */
        override fun run(args: Array<Any?>): Any? {
            body()
            return null
        }
    }

    // ---------------------------------------------------------------- page state

    @NotCheck
    final override fun isValid(): Boolean = valid

    /**
     * All three conditions must hold: the page is valid, an item is selected, and that item is
     * valid. Example: after removePlayItem drops the selected window, currentItemPresenter is
     * null, so this is false until another item is selected.
     */
    @NotCheck
    override fun canOperate(): Boolean {
        val current = currentItemPresenter
        return valid && current != null && current.isValid
    }

    @NotCheck
    final override fun getCurrentPresenter(): IP? = currentItemPresenter

    /**
     * Finds a held item by identity with a linear scan and returns its window key. An item that is
     * not held gives 0, the same value as the key of window 0.
     */
    @NotCheck
    final override fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter): Int {
        for (i in 0 until itemPresenterArray.size()) {
            if (itemPresenterArray.valueAt(i) === itemPresenter) {
                return itemPresenterArray.keyAt(i)
            }
        }
        return 0
    }

    /**
     * A negative index gives null without a lookup, and an index with no item also gives null, as
     * SparseArray.get does for a missing key.
     */
    @NotCheck
    final override fun getItemPresenter(index: Int): IP? = if (index >= 0) itemPresenterArray.get(index) else null

    /**
     * Returns one manager per held item, in ascending window order; an empty page gives an empty
     * list.
     */
    @NotCheck
    final override fun getRealPlayerManagers(): List<IRealPlayerManager> {
        val managers = ArrayList<IRealPlayerManager>()
        for (i in 0 until itemPresenterArray.size()) {
            managers.add(itemPresenterArray.valueAt(i).realPlayerManager)
        }
        return managers
    }

    /**
     * Returns the held window indexes in ascending order as a new list. updatePlayItem loops over
     * this copy, so removing items during that loop does not change what it walks.
     */
    @NotCheck
    override fun getAllItemIndex(): List<Int> {
        val positionList = arrayListOf<Int>()
        for (i in 0 until itemPresenterArray.size()) {
            positionList.add(itemPresenterArray.keyAt(i))
        }
        return positionList
    }

    /**
     * Returns a new list, not a live view of the array, so callers may select, stop or remove
     * items while walking it.
     */
    @NotCheck
    override fun getAllPresenters(): List<IP> {
        val presenters = arrayListOf<IP>()
        for (i in 0 until itemPresenterArray.size()) {
            presenters.add(itemPresenterArray.valueAt(i))
        }
        return presenters
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread, so the callbacks may touch
     * the view. The disposable is tracked for release and also returned, so a caller can cancel
     * one subscription on its own, as startUpdateFlow does.
     */
    @NotCheck
    final override fun <T> subscribeAsync(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit
    ): Disposable {
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
        mCompositeSubscription.add(disposable)
        return disposable
    }

    /** A hook for pages that load something when they open. */
    override fun init() = aroundValid("init") {
    }

    /**
     * The guard makes every call after the first return at once. valid is cleared last, so the
     * woven stopAllOperation call further down still passes the validity check.
     */
    @NotCheck
    final override fun release() {
        if (!valid) {
            return
        }
        operationDataHolder.saveOperationData()
        operationView.dismissWaitingDialog()
        // From here on, anything added to the composite, for example by a late subscribeAsync, is
        // disposed at once.
        mCompositeSubscription.dispose()
        for (i in 0 until itemPresenterArray.size()) {
            itemPresenterArray.valueAt(i).release()
        }
        // Runs after each item's own release, over items that are still in the array, and passes
        // the validity advice because valid is still true here.
        stopAllOperation()
        currentItemPresenter = null
        itemPresenterArray.clear()
        // Unregistering is guarded by isRegistered, so a presenter that was never registered on
        // the bus passes through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        valid = false
    }

    /**
     * Every item's scene is set to a back-button exit before release runs, so each item's release
     * already sees that scene. After this the page is invalid.
     */
    override fun quitPlay() = aroundValid("quitPlay") {
        for (i in 0 until itemPresenterArray.size()) {
            itemPresenterArray.valueAt(i).playerDataHolder.setPlayScene(PlayerSceneType.BACK_BTN_CLICK)
        }
        release()
    }

    /**
     * Only the orientation value 1 sets vertical; any other value, unknown ones included, clears
     * it.
     */
    override fun changeScreen(screenOrientation: Int) = aroundValid("changeScreen", screenOrientation) {
        operationDataHolder.vertical = screenOrientation == 1
    }

    override fun pageIndexChanged() = aroundValid("pageIndexChanged") {
        // The page and each item are given the same page-slide scene.
        operationDataHolder.sceneType = PlayerSceneType.PAGE_SLIDE
        getAllPresenters().forEach { it.playerDataHolder.setPlayScene(PlayerSceneType.PAGE_SLIDE) }
    }

    override fun playViewCountChanged() = aroundValid("playViewCountChanged") {
        // As on a page slide, the page and every item share one scene, here the view-count change.
        operationDataHolder.sceneType = PlayerSceneType.VIEW_MODE_CHANGE
        getAllPresenters().forEach { it.playerDataHolder.setPlayScene(PlayerSceneType.VIEW_MODE_CHANGE) }
    }

    /** Reports, once a second, how much the selected item pulls. */
    override fun startUpdateFlow() = aroundValid("startUpdateFlow") {
        // Disposing first means a second call replaces the ticker instead of adding another.
        flowSubscriber?.dispose()
        // interval(0, 1 s) emits at once and then every second. Each tick reads the flow of
        // whichever item is selected at that moment, so changing the selection changes what is
        // reported. With no selection or no manager the tick maps to -1, and the filter drops it,
        // leaving the view unchanged.
        val observable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { currentItemPresenter?.realPlayerManager?.streamFlow ?: -1L }
            .filter { it >= 0 }
        // On the main thread, stores the latest flow in the data holder and shows it next to the
        // holder's network speed.
        flowSubscriber = subscribeAsync(observable, { flow ->
            operationDataHolder.lastFlowCount = flow
            operationView.updateFlow(operationDataHolder.netWorkSpeed, flow)
        })
    }

    // ---------------------------------------------------------------- items

    override fun addPlayItem(deviceSerial: String?, channelNo: Int) = aroundValid("addPlayItem", deviceSerial, channelNo) {
        // Builds an item for window 0 and hands it to the one-item overload, which places it at
        // window 0, selects it, and releases any item already there.
        addPlayItem(initItemPlayerPresenter(0, deviceSerial, channelNo))
    }

    override fun addPlayItem(index: Int, deviceSerial: String?, channelNo: Int, selected: Boolean) =
        aroundValid("addPlayItem", index, deviceSerial, channelNo, selected) {
            addPlayItem(index, initItemPlayerPresenter(index, deviceSerial, channelNo), selected)
        }

    /**
     * Always places at window 0 and always selects, through the general overload below.
     */
    override fun addPlayItem(itemPresenter: IP) = aroundValid("addPlayItem", itemPresenter) {
        addPlayItem(0, itemPresenter, true)
    }

    override fun addPlayItem(index: Int, itemPresenter: IP, selected: Boolean) =
        aroundValid("addPlayItem", index, itemPresenter, selected) {
            val itemDataHolder: PlayerItemDataHolder = itemPresenter.playerDataHolder
            // The camera-add scene log is written only when the data holder reports valid; the
            // item is placed either way.
            if (itemDataHolder.isValid()) {
                EzvizSceneLog.with(operationView.getActivity())
                    .sceneLog(
                        SceneOperationLogInfo.builder()
                            .sceneInfo(LivePlayScene.CAMERA_ADD)
                            .extra(itemDataHolder.cameraKey)
                            .operationStatus(SceneOperate.COMMAND)
                            .build()
                    )
            }
            // With more than one window, fish-eye and panoramic items start in a corrected mode.
            val lastFecMode = itemDataHolder.lastFecCorrectMode
            // Example: with four windows, a fish-eye item whose last correct mode is -1 or 0 moves
            // to 2, keeping its place mode. A horizontal panoramic item at 8 moves to 3, and a
            // vertical one at 9 moves to -2. With one window nothing changes. Every check reads
            // lastFecMode as it was before any update.
            val manyWindows = operationDataHolder.getPlayWindowCount() > 1
            if (itemDataHolder.supportFishEyeMode() && manyWindows && (lastFecMode == -1 || lastFecMode == 0)) {
                itemDataHolder.updateFecMode(itemDataHolder.lastFecPlaceMode, 2)
            }
            if (itemDataHolder.supportHorizontalPanoramic() && manyWindows && lastFecMode == 8) {
                itemDataHolder.updateFecMode(itemDataHolder.lastFecPlaceMode, 3)
            }
            if (itemDataHolder.supportVerticalPanoramic() && manyWindows && lastFecMode == 9) {
                itemDataHolder.updateFecMode(itemDataHolder.lastFecPlaceMode, -2)
            }
            // The window's previous item is released before the new one takes its place.
            val oldItemPresenter = itemPresenterArray.get(index)
            oldItemPresenter?.release()
            // If the replaced item was selected, the selection becomes empty. With selected false
            // the window then stays unselected, and with selected true setSelectPlayItem below
            // picks the new item.
            if (oldItemPresenter != null && oldItemPresenter === currentItemPresenter) {
                currentItemPresenter = null
            }
            // put overwrites the key, so a window holds at most one item.
            itemPresenterArray.put(index, itemPresenter)
            // With selected false, only the new item's own select flag is cleared; an existing
            // selection on another window stays where it was.
            if (selected) {
                setSelectPlayItem(itemPresenter)
            } else {
                itemDataHolder.setSelectStatus(false)
            }
        }

    /**
     * Reuses the window when its item already shows the camera stored for that position, so the
     * play is not restarted; otherwise builds and starts a new item there.
     */
    override fun addPlayItem(position: Int, select: Boolean) = aroundValid("addPlayItem", position, select) {
        // With no camera stored for the position, an item is built with a null serial and channel
        // -1 and, unlike the path at the end of this method, it is not started.
        val cameraInfo = operationDataHolder.getCameraInfo(position)
        if (cameraInfo == null) {
            addPlayItem(position, null, -1, select)
            return@aroundValid
        }
        val dataHolder = getItemPresenter(position)?.playerDataHolder
        // Example: window 2 holds an item for serial A, channel 1, and the stored camera for 2 is
        // also A/1. The item keeps playing untouched. If the stored camera differs, the old item
        // is released, and a new one is built and started.
        if (dataHolder != null && dataHolder.deviceSerial == cameraInfo.deviceSerial
            && dataHolder.channelNo == cameraInfo.channelNo
        ) {
            // A reused window changes the selection only when select is true.
            if (select) {
                setSelectPlayItem(getItemPresenter(position))
            }
            return@aroundValid
        }
        addPlayItem(position, cameraInfo.deviceSerial, cameraInfo.channelNo, select)
        // Only a newly built item is started here, after it is already in the array.
        getItemPresenter(position)?.startPlay()
    }

    /** Keeps the windows of [positionList] (adding the missing ones) and drops the others. */
    override fun updatePlayItem(positionList: List<Int>, selectPosition: Int) =
        aroundValid("updatePlayItem", positionList, selectPosition) {
            // Removal runs first, then each listed position is reused or built. Example: held
            // {0,1,2}, list [1,3], select 3. Windows 0 and 2 are released, 1 is kept (or rebuilt
            // if its camera changed) without being selected by this call, and 3 is built, started
            // and selected. A selectPosition that is not in the list selects nothing here.
            val target = positionList.toSet()
            for (index in getAllItemIndex()) {
                if (!target.contains(index)) {
                    removePlayItem(index)
                }
            }
            for (index in positionList) {
                addPlayItem(index, index == selectPosition)
            }
        }

    override fun removePlayItem(index: Int) = aroundValid("removePlayItem", index) {
        // An empty window makes this a no-op. The item is released before it leaves the array, and
        // if it was selected the selection empties, so OperationCheck methods stop running until
        // another item is selected.
        val itemPresenter = getItemPresenter(index)
        if (itemPresenter != null) {
            itemPresenter.release()
            itemPresenterArray.remove(index)
            if (currentItemPresenter === itemPresenter) {
                currentItemPresenter = null
            }
        }
    }

    override fun removeAllPlayItem() = aroundValid("removeAllPlayItem") {
        // Talk is stopped through the can-operate path, so it stops only on the selected item, and
        // only when one is selected and valid.
        stopOperation(OperationType.TALK)
        for (i in 0 until itemPresenterArray.size()) {
            itemPresenterArray.valueAt(i).release()
        }
        currentItemPresenter = null
        itemPresenterArray.clear()
    }

    override fun swapPosition(origin: Int, to: Int, pageSize: Int) = aroundValid("swapPosition", origin, to, pageSize) {
        // Nothing moves unless the data holder accepted the swap, so stored positions and item
        // presenters change together.
        if (origin == to || !operationDataHolder.swapPosition(origin, to)) {
            return@aroundValid
        }
        // Both sides are read before either write. A side with no item ends up with no key: for
        // example, A at 0 and nothing at 3 gives nothing at 0 and A at 3. The selection is
        // untouched, so it follows the item, not the window.
        val fromPresenter = itemPresenterArray.get(origin)
        val toPresenter = itemPresenterArray.get(to)
        if (toPresenter != null) {
            itemPresenterArray.put(origin, toPresenter)
        } else {
            itemPresenterArray.remove(origin)
        }
        if (fromPresenter != null) {
            itemPresenterArray.put(to, fromPresenter)
        } else {
            itemPresenterArray.remove(to)
        }
        // The view then moves its item views to match the array.
        operationView.swapItemView(origin, to, pageSize)
    }

    override fun setSelectPlayItem(index: Int) = aroundValid("setSelectPlayItem", index) {
        // A negative index or an empty window passes null, which clears the selection.
        setSelectPlayItem(getItemPresenter(index))
    }

    /**
     * Moves the selection: the old item goes quiet, the new one plays its sound as saved, and the
     * operation view shows the new item's states.
     */
    override fun setSelectPlayItem(itemPresenter: IP?) = aroundValid("setSelectPlayItem", itemPresenter) {
        // Selecting the item that is already selected, or passing null when nothing is selected,
        // does nothing and logs nothing.
        if (currentItemPresenter === itemPresenter) {
            return@aroundValid
        }
        EzvizSceneLog.with(operationView.getActivity()).sceneLog(
            SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.ITEM_CHECK)
                .extra(itemPresenter?.playerDataHolder?.cameraKey).operationStatus(SceneOperate.COMMAND).build()
        )
        // The old item is muted while it is still the current one, before the reference moves.
        currentItemPresenter?.setSoundStatus(false, false)
        currentItemPresenter = itemPresenter
        itemPresenter?.let { presenter ->
            changeSoundStatus(presenter.playerDataHolder.isOpenSound)
            operationView.updatePlayStatus(presenter.playerDataHolder.playStatus)
            operationView.updateOperationStatus(presenter.playerDataHolder.getOperationInfoList())
        }
        // Rewrites every held item's select flag, leaving at most one true: the current item if it
        // is held, or none after a clear.
        getAllPresenters().forEach { it.playerDataHolder.setSelectStatus(it === currentItemPresenter) }
    }

    // ---------------------------------------------------------------- play

    override fun startAllPlayItem(ignorePause: Boolean, activeByUser: Boolean) =
        aroundValid("startAllPlayItem", ignorePause, activeByUser) {
            // Paused items are skipped unless ignorePause is set, and activeByUser is passed on to
            // each start.
            for (itemPresenter in getAllPresenters()) {
                if (ignorePause || !itemPresenter.playerDataHolder.isPause) {
                    itemPresenter.startPlay(null, activeByUser)
                }
            }
        }

    /** Plays again what the page's stop left off: stopped plays, failed checks and talks. */
    override fun startAllPlayByLifeCycle() = aroundValid("startAllPlayByLifeCycle") {
        // The branches are exclusive and checked in order. A play that the page's stop ended
        // restarts; otherwise a play that failed its pre-play check retries; otherwise a talk that
        // the page's stop ended restarts, unless it is already running. An item that matches the
        // first branch does not get its talk restarted here.
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_START)
            if (dataHolder.playStatus == PlayStatus.STATUS_STOP && dataHolder.isStopByLifeCycle) {
                itemPresenter.startPlay()
            } else if (dataHolder.playStatus == PlayStatus.STATUS_FAIL && !dataHolder.isPrePlayCheckSuccess()) {
                itemPresenter.startPlay()
            } else if (dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                && dataHolder.isStopByLifeCycle_Talk
            ) {
                itemPresenter.startTalk()
            }
        }
    }

    /** Stops every play as the page goes away, marking what is to play again when it comes back. */
    override fun stopAllPlayByLifeCycle() = aroundValid("stopAllPlayByLifeCycle") {
        // Flags are set before stopping. A playing item gets isStopByLifeCycle, and because the
        // checks are exclusive, only an item that is not playing but is talking gets the talk
        // flag. Every item is stopped whatever its state, and then every item's operations are
        // ended.
        for (itemPresenter in getAllPresenters()) {
            val dataHolder = itemPresenter.playerDataHolder
            dataHolder.setPlayScene(PlayerSceneType.LIFE_CYCLE_STOP)
            if (dataHolder.playStatus == PlayStatus.STATUS_PLAY) {
                dataHolder.isStopByLifeCycle = true
            } else if (dataHolder.getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING) {
                dataHolder.isStopByLifeCycle_Talk = true
            }
            itemPresenter.stopPlay()
        }
        stopAllOperation()
    }

    override fun stopAllPlayItem() = aroundValid("stopAllPlayItem") {
        getAllPresenters().forEach { it.stopPlay() }
    }

    override fun stopAllOperation() = aroundValid("stopAllOperation") {
        getAllPresenters().forEach { it.stopAllOperation() }
    }

    /**
     * Works on any window through the validity check alone, whether or not it is selected; an
     * empty index does nothing.
     */
    override fun startPlayItem(index: Int, password: String?) = aroundValid("startPlayItem", index, password) {
        itemPresenterArray.get(index)?.startPlay(password)
    }

    /**
     * The call passes the advice twice: once here and again in the one-argument overload.
     */
    @OperationCheck
    override fun startPlayItem() = aroundOperate("startPlayItem") {
        startPlayItem(null)
    }

    @OperationCheck
    override fun startPlayItem(password: String?) = aroundOperate("startPlayItem", password) {
        currentItemPresenter?.startPlay(password)
    }

    @OperationCheck
    override fun startPlayItem(password: String?, activeByUser: Boolean) =
        aroundOperate("startPlayItem", password, activeByUser) {
            currentItemPresenter?.startPlay(password, activeByUser)
        }

    @OperationCheck
    override fun stopPlayItem() = aroundOperate("stopPlayItem") {
        currentItemPresenter?.stopPlay()
    }

    @OperationCheck
    override fun stopPlayItem(isAuto: Boolean) = aroundOperate("stopPlayItem", isAuto) {
        currentItemPresenter?.stopPlay(isAuto)
    }

    /**
     * Targets a window by index, yet it still needs a valid selected item, because it is checked
     * like the other OperationCheck methods.
     */
    @OperationCheck
    override fun stopPlayItem(index: Int) = aroundOperate("stopPlayItem", index) {
        itemPresenterArray.get(index)?.stopPlay()
    }

    override fun updatePlayerData(isLocal: Boolean, sync: Boolean) = aroundValid("updatePlayerData", isLocal, sync) {
        getAllPresenters().forEach { it.updateData(isLocal, sync) }
    }

    /**
     * A start from here passes a null password and marks the play as user-started, which is the
     * condition playDeviceEncrypt needs before it shows the password dialog.
     */
    @OperationCheck
    override fun performPlay() = aroundOperate("performPlay") {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        // A starting or playing item stops (with its cover kept); any other starts.
        if (playerDataHolder?.playStatus != PlayStatus.STATUS_PLAY && playerDataHolder?.playStatus != PlayStatus.STATUS_START) {
            currentItemPresenter?.startPlay(null, true)
        } else {
            currentItemPresenter?.stopPlayAfterCaptureCover()
        }
    }

    /**
     * The waiting dialog opened here is dismissed in setVideoLevelFinished.
     */
    @OperationCheck
    override fun setVideoLevel(videoLevel: Int) = aroundOperate("setVideoLevel", videoLevel) {
        operationView.showWaitingDialog()
        currentItemPresenter?.setVideoLevel(videoLevel, false)
    }

    /**
     * Marks the play as user-started, so a wrong password makes playDeviceEncrypt show the dialog
     * again.
     */
    @OperationCheck
    override fun decryptToPlay(password: String) = aroundOperate("decryptToPlay", password) {
        startPlayItem(password, true)
    }

    @OperationCheck
    override fun startSmsDecrypt() = aroundOperate("startSmsDecrypt") {
        XRouter.getRouter().create(DeviceSettingNavigator::class.java)
            .toDeviceSmsDecryptActivity(currentItemPresenter?.playerDataHolder?.deviceSerial)
    }

    /**
     * A LAN item opens the LAN storage page; any other type, or no item, opens the storage state
     * page with a serial that may be null.
     */
    @OperationCheck
    override fun startStorageFormat() = aroundOperate("startStorageFormat") {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        if (playerDataHolder?.playerDataType === PlayerDataType.LAN) {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                .toLanDeviceStorageActivity(playerDataHolder.deviceSerial)
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator::class.java)
                .toStorageStateActivity(playerDataHolder?.deviceSerial)
        }
    }

    /**
     * Only the first two values of the ratio array are used; a null or shorter array leaves the
     * layout as it is.
     */
    @OperationCheck
    override fun updatePlayViewRatio() = aroundOperate("updatePlayViewRatio") {
        val playViewRatio = currentItemPresenter?.playerDataHolder?.getPlayViewRatio()
        if (playViewRatio != null && playViewRatio.size >= 2) {
            operationView.changeLayoutRatio(playViewRatio[0], playViewRatio[1])
        }
    }

    /**
     * Scaling applies only to a playing item; in any other state the gesture is dropped.
     */
    @OperationCheck
    override fun scale(scale: Float, oRect: RectF, curRect: RectF) = aroundOperate("scale", scale, oRect, curRect) {
        if (currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_PLAY) {
            currentItemPresenter?.setScaleRegion(scale, oRect, curRect)
        }
    }

    // ---------------------------------------------------------------- FEC

    @OperationCheck
    override fun initFecMode() = aroundOperate("initFecMode") {
        // The window count is read once for all items. Only the selected item tells the view its
        // mode, and a selected item that is neither fish-eye nor panoramic sets the layout to -2.
        val moreThanOneWindowOpen = operationDataHolder.getPlayWindowCount() > 1
        for (itemPresenter in getAllPresenters()) {
            val playerDataHolder = itemPresenter.playerDataHolder
            if (playerDataHolder.supportHorizontalPanoramic() || playerDataHolder.supportFishEyeMode()
                || playerDataHolder.supportVerticalPanoramic()
            ) {
                // With more than one window, a whole-view mode turns into the split one.
                var lastFecCorrectMode = playerDataHolder.lastFecCorrectMode
                // Any of the four listed modes triggers the change for each of the three kinds.
                // Example: with two windows, a vertical panoramic item at 9 becomes -2 and a
                // horizontal one at 0 becomes 3. A fish-eye check wins over the panoramic ones and
                // gives 2. With one window, the last mode is kept and shown as it is.
                if (moreThanOneWindowOpen && (lastFecCorrectMode == 8 || lastFecCorrectMode == 9
                            || lastFecCorrectMode == 0 || lastFecCorrectMode == -1)
                ) {
                    lastFecCorrectMode = if (playerDataHolder.supportFishEyeMode()) 2
                    else if (playerDataHolder.supportVerticalPanoramic()) -2 else 3
                    playerDataHolder.updateFecMode(playerDataHolder.lastFecPlaceMode, lastFecCorrectMode)
                }
                if (itemPresenter === currentItemPresenter) {
                    operationView.changeLayoutFecMode(lastFecCorrectMode)
                }
            } else if (itemPresenter === currentItemPresenter) {
                operationView.changeLayoutFecMode(-2)
            }
        }
    }

    @OperationCheck
    override fun changeFecMode(placeMode: Int, correctMode: Int) = aroundOperate("changeFecMode", placeMode, correctMode) {
        // Applies the mode to the selected item first, then refreshes one status, picked in
        // fish-eye, horizontal, vertical order. An item that supports none of them falls through
        // to the vertical panoramic info, and a NOT_SUPPORT status is not shown.
        val itemPresenter = currentItemPresenter ?: return@aroundOperate
        itemPresenter.setFecMode(placeMode, correctMode)
        val itemDataHolder = itemPresenter.playerDataHolder
        val operationInfo = itemDataHolder.getOperationInfo(
            if (itemDataHolder.supportFishEyeMode()) OperationType.FISH_EYE
            else if (itemDataHolder.supportHorizontalPanoramic()) OperationType.HORIZONTAL_PANORAMIC
            else OperationType.VERTICAL_PANORAMIC
        )
        if (operationInfo.operationStatus != OperationStatus.NOT_SUPPORT) {
            operationView.updateOperationStatus(operationInfo)
        }
    }

    // ---------------------------------------------------------------- operations

    @OperationCheck
    override fun startOperation(operationType: OperationType) = aroundOperate("startOperation", operationType) {
        // The record, talk, PTZ and microscope toggles below end up here, passing the advice once
        // more on the way.
        currentItemPresenter?.startOperation(operationType)
    }

    @OperationCheck
    override fun stopOperation(operationType: OperationType) = aroundOperate("stopOperation", operationType) {
        currentItemPresenter?.stopOperation(operationType)
    }

    @OperationCheck
    override fun changeSoundStatus(open: Boolean) = aroundOperate("changeSoundStatus", open) {
        // The view's sound icon follows the open argument right away rather than waiting for a
        // result from the item.
        currentItemPresenter?.setSoundStatus(open, true)
        operationView.updateSoundStatus(open)
    }

    @OperationCheck
    override fun performSound() = aroundOperate("performSound") {
        // Toggles from the saved sound state of the selected item.
        currentItemPresenter?.playerDataHolder?.let { changeSoundStatus(!it.isOpenSound) }
    }

    @OperationCheck
    override fun performCapture() = aroundOperate("performCapture") {
        currentItemPresenter?.capturePicture()
    }

    @OperationCheck
    override fun performRecord() = aroundOperate("performRecord") {
        currentItemPresenter?.playerDataHolder?.let {
            // A running recording stops; any other status, failed included, starts one.
            if (it.getOperationInfo(OperationType.RECORD).operationStatus == OperationStatus.OPERATING) {
                stopOperation(OperationType.RECORD)
            } else {
                startOperation(OperationType.RECORD)
            }
        }
    }

    @OperationCheck
    override fun performTalk() = aroundOperate("performTalk") {
        val playerDataHolder = currentItemPresenter?.playerDataHolder ?: return@aroundOperate
        // A talk while the camera turns to sounds asks first, unless talk comes before PTZ.
        if (!playerDataHolder.isTalkPriorToPtz && playerDataHolder.isOnSoundLocate
            && playerDataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
        ) {
            operationView.showTalkOnSoundLocalizationDialog()
            return@aroundOperate
        }
        // Otherwise this toggles like record. A running talk can always be stopped, because the
        // dialog check above needs talk to be not running.
        if (playerDataHolder.getOperationInfo(OperationType.TALK).operationStatus == OperationStatus.OPERATING) {
            stopOperation(OperationType.TALK)
        } else {
            startOperation(OperationType.TALK)
        }
    }

    @OperationCheck
    override fun startTalk() = aroundOperate("startTalk") {
        startOperation(OperationType.TALK)
    }

    @OperationCheck
    override fun stopTalk() = aroundOperate("stopTalk") {
        stopOperation(OperationType.TALK)
    }

    @OperationCheck
    override fun setVoiceTalkMicrophone(open: Boolean) = aroundOperate("setVoiceTalkMicrophone", open) {
        if (open) {
            currentItemPresenter?.openTalkMicrophone()
        } else {
            currentItemPresenter?.closeTalkMicrophone()
        }
    }

    @OperationCheck
    override fun setTalkMode(duplex: Boolean) = aroundOperate("setTalkMode", duplex) {
        // setTalkModeFinished dismisses this dialog.
        operationView.showWaitingDialog()
        currentItemPresenter?.switchTalkMode(duplex)
    }

    @OperationCheck
    override fun setTalkTransportMode(out: Boolean) = aroundOperate("setTalkTransportMode", out) {
        currentItemPresenter?.setTalkStatus(out)
    }

    /** Turns sound localization off so that a talk can start. */
    @OperationCheck
    override fun closeSoundLocalizationForTalk() = aroundOperate("closeSoundLocalizationForTalk") {
        // The dialog stays open until the deferred request delivers. Each emitted value dismisses
        // it and starts the talk, while an error dismisses it and shows the close-failure toast.
        // Because of defer, the request is built only when subscribed.
        operationView.showWaitingDialog()
        val dataHolder = currentItemPresenter?.playerDataHolder
        subscribeAsync(Observable.defer(CloseSoundLocalizationForTalkObservable(dataHolder)), {
            operationView.dismissWaitingDialog()
            startOperation(OperationType.TALK)
        }, {
            operationView.dismissWaitingDialog()
            operationView.showToast(R.string.live_sound_localization_close_fail)
        })
    }

    @OperationCheck
    override fun performPtz() = aroundOperate("performPtz") {
        val dataHolder = currentItemPresenter?.playerDataHolder ?: return@aroundOperate
        // The same running check picks both the direction and the log state, so the log records
        // STOP exactly when PTZ is being stopped. getLogId's element 0 becomes the operate id and
        // element 1 the trace id.
        val running = dataHolder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING
        val operate = if (running) SceneOperate.STOP else SceneOperate.START
        val logId = dataHolder.getLogId(LivePlayScene.PTZ, operate)
        EzvizSceneLog.with(operationView.getActivity()).sceneLog(
            SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.PTZ).operateId(logId[0]).traceId(logId[1])
                .extra(dataHolder.cameraKey).operationStatus(operate).build()
        )
        if (running) {
            stopOperation(OperationType.PTZ)
        } else {
            startOperation(OperationType.PTZ)
        }
    }

    /**
     * Starts moving the head the dragged way; a drag that turns first stops the last move.
     */
    @OperationCheck
    override fun startPtzDrag(command: Int) = aroundOperate("startPtzDrag", command) {
        // Example: last command 2, drag now 3. Command 2 is sent with false, the last command is
        // reset, and 3 is sent with true and stored. Another 3 sends nothing. A command of -1 only
        // stops the last one. The last command lives in the shared PTZ info, which stopPtzDrag
        // reads.
        val itemPresenter = currentItemPresenter ?: return@aroundOperate
        val ptzInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastPtzCommand = ptzInfo.lastPtzCommand
        if (lastPtzCommand != -1 && lastPtzCommand != command) {
            itemPresenter.setPtzCommand(lastPtzCommand, 5, false)
            ptzInfo.lastPtzCommand = -1
        }
        if (command != -1 && lastPtzCommand != command) {
            ptzInfo.lastPtzCommand = command
            itemPresenter.setPtzCommand(command, 5, true)
        }
    }

    @OperationCheck
    override fun stopPtzDrag() = aroundOperate("stopPtzDrag") {
        val operationInfo = currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ)
            ?: return@aroundOperate
        // Stops whatever drag is still running and resets the stored command; the view's PTZ
        // status is refreshed even when nothing was running.
        val command = operationInfo.lastPtzCommand
        if (command != -1) {
            currentItemPresenter?.setPtzCommand(command, 5, false)
            operationInfo.lastPtzCommand = -1
        }
        operationView.updateOperationStatus(operationInfo)
    }

    /**
     * Zooms in (scale above 1.01) or out; a pinch that turns the other way stops the last zoom.
     */
    @OperationCheck
    override fun startPtzZoom(scale: Float) = aroundOperate("startPtzZoom", scale) {
        // A scale above 1.01 counts as zooming in and anything else, 1.0 included, as out; a
        // stored 0 means no zoom is running. Example: idle, then 1.2 starts 5 and stores 1.2. Then
        // 1.3 is the same direction, so nothing is sent. Then 0.8 stops 5 and starts 6, storing
        // 0.8, because zoomingIn was read before the reset. A scale of 0 stops only a running zoom
        // in.
        val itemPresenter = currentItemPresenter ?: return@aroundOperate
        val currentOperation = itemPresenter.playerDataHolder.getOperationInfo(OperationType.PTZ)
        val lastZoomScale = currentOperation.zoomScale
        val zoomingIn = lastZoomScale > 1.01
        val nowZoomingIn = scale > 1.01
        if (lastZoomScale != 0f && zoomingIn != nowZoomingIn) {
            itemPresenter.setPtzCommand(if (zoomingIn) 5 else 6, 5, false)
            currentOperation.zoomScale = 0f
        }
        if (scale != 0f && (lastZoomScale == 0f || zoomingIn != nowZoomingIn)) {
            currentOperation.zoomScale = scale
            itemPresenter.setPtzCommand(if (nowZoomingIn) 5 else 6, 5, true)
        }
    }

    @OperationCheck
    override fun stopPtzZoom() = aroundOperate("stopPtzZoom") {
        val info = currentItemPresenter?.playerDataHolder?.getOperationInfo(OperationType.PTZ) ?: return@aroundOperate
        // The direction to stop comes from the stored scale, using the same 1.01 threshold, and
        // the reset lets the next pinch start fresh.
        val zoomScale = info.zoomScale
        if (zoomScale != 0f) {
            currentItemPresenter?.setPtzCommand(if (zoomScale > 1.01f) 5 else 6, 5, false)
            info.zoomScale = 0f
        }
    }

    @OperationCheck
    override fun performPtzCruise() = aroundOperate("performPtzCruise") {
        // Sends the toggled cruise state with code 651; on success, deviceCommandFinished
        // refreshes the PTZ status for that code.
        currentItemPresenter?.playerDataHolder?.let {
            currentItemPresenter?.switchOperateStatus(651, !it.isOnPtzCruise)
        }
    }

    @OperationCheck
    override fun performSoundLocalization() = aroundOperate("performSoundLocalization") {
        // Code 8 here is the one that deviceCommandFinished answers with the sound localization
        // toasts.
        currentItemPresenter?.playerDataHolder?.let {
            currentItemPresenter?.switchOperateStatus(8, !it.isOnSoundLocate)
        }
    }

    @OperationCheck
    override fun performLight() = aroundOperate("performLight") {
        // Code 303; on success, deviceCommandFinished refreshes the LIGHT status.
        currentItemPresenter?.playerDataHolder?.let {
            currentItemPresenter?.switchOperateStatus(303, !it.isLightOn())
        }
    }

    @OperationCheck
    override fun performPrivacy() = aroundOperate("performPrivacy") {
        // Code 7; deviceCommandStart picks the waiting text for it from isOnPrivacy.
        currentItemPresenter?.playerDataHolder?.let {
            currentItemPresenter?.switchOperateStatus(7, !it.isOnPrivacy)
        }
    }

    @OperationCheck
    override fun performAlarm() = aroundOperate("performAlarm") {
        // The alarm is turned on unless it is already running. The status shown here is the one
        // from before the result; setAlarmFinished dismisses the dialog and shows the new status
        // on success.
        val playerDataHolder = currentItemPresenter?.playerDataHolder ?: return@aroundOperate
        operationView.showWaitingDialog()
        val operationInfo = playerDataHolder.getOperationInfo(OperationType.ALARM)
        currentItemPresenter?.setAlarmStatus(operationInfo.operationStatus != OperationStatus.OPERATING)
        operationView.updateOperationStatus(operationInfo)
    }

    @OperationCheck
    override fun performMicroscope() = aroundOperate("performMicroscope") {
        startOperation(OperationType.MICROSCOPE)
    }

    @OperationCheck
    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) =
        aroundOperate("microscopeOperation", recover, coordinateX, coordinateY) {
            // recover passes 1, otherwise 2, and the coordinates go through unchanged.
            currentItemPresenter?.configMicroscope(if (recover) 1 else 2, coordinateX, coordinateY)
        }

    /** A hook for pages with a message entry. */
    @OperationCheck
    override fun performMessage() = aroundOperate("performMessage") {
    }

    /** A hook for pages with a passenger flow entry. */
    @OperationCheck
    override fun performPassenger() = aroundOperate("performPassenger") {
    }

    @OperationCheck
    override fun openImageManagePage() = aroundOperate("openImageManagePage") {
        // Opens the image manager through the router; like the other OperationCheck methods, it
        // still needs a valid selected item.
        XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
    }

    // ---------------------------------------------------------------- item callbacks

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus) =
        aroundValid("playStatusChanged", itemPresenter, playStatus) {
            // Only the validity check applies, so unlike the OperationCheck callbacks this runs
            // for every item, selected or not, while the view changes only for the selected one. A
            // failed play first resets the item's battery operation.
            if (playStatus == PlayStatus.STATUS_FAIL) {
                itemPresenter.updateBatteryOperation(null, false)
            }
            if (itemPresenter === currentItemPresenter) {
                operationView.updatePlayStatus(playStatus)
                operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfoList())
            }
            // A stopped or failed play ends the operations that need the picture.
            if (playStatus == PlayStatus.STATUS_STOP || playStatus == PlayStatus.STATUS_FAIL) {
                val holder = itemPresenter.playerDataHolder
                // These are stopped on the reporting item itself, not through stopOperation, which
                // would act on the selected item instead.
                for (type in arrayOf(OperationType.PTZ, OperationType.RECORD, OperationType.MICROSCOPE, OperationType.ENLARGE)) {
                    if (holder.getOperationInfo(type).operationStatus == OperationStatus.OPERATING) {
                        itemPresenter.stopOperation(type)
                    }
                }
            }
            // A fish-eye or panoramic play gets its last correction back.
            if (playStatus == PlayStatus.STATUS_PLAY) {
                val holder = itemPresenter.playerDataHolder
                val fecType = when {
                    holder.supportFishEyeMode() -> OperationType.FISH_EYE
                    holder.supportHorizontalPanoramic() -> OperationType.HORIZONTAL_PANORAMIC
                    holder.supportVerticalPanoramic() -> OperationType.VERTICAL_PANORAMIC
                    else -> null
                }
                // The last place and correct modes are applied to any fish-eye or panoramic item
                // that starts playing. The view shows the result only for the selected item, and
                // never for a vertical panoramic one.
                if (fecType != null) {
                    itemPresenter.setFecMode(holder.lastFecPlaceMode, holder.lastFecCorrectMode)
                    if (itemPresenter === currentItemPresenter && fecType != OperationType.VERTICAL_PANORAMIC) {
                        operationView.updateOperationStatus(holder.getOperationInfo(fecType))
                    }
                }
            }
        }

    @OperationCheck
    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) =
        aroundOperate("recordStatusChanged", itemPresenter, status, errorCode) {
            // Follows the OperationCheck rule for callbacks, so it reaches the view only for the
            // selected item. The RECORD status is shown first, then a failure toast or the save.
            val operationInfo = itemPresenter.playerDataHolder.getOperationInfo(OperationType.RECORD)
            operationView.updateOperationStatus(operationInfo)
            if (status == OperationStatus.FAIL) {
                operationView.showToast(CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_record_fail, errorCode))
            } else if (status == OperationStatus.STOPPED) {
                // A finished recording goes to the phone's album.
                val filePath = operationInfo.recordPath
                if (!TextUtils.isEmpty(filePath)) {
                    // The save runs on the io scheduler; its boolean result picks the toast, and
                    // an exception gives the failure toast. An empty path skips the save with no
                    // toast.
                    subscribeAsync(Observable.fromCallable {
                        RecordUtil.saveToPhotoAlbum(operationView.getActivity(), filePath)
                    }, { saved ->
                        operationView.showToast(if (saved) R.string.live_save_record_success else R.string.live_save_record_failed)
                    }, {
                        operationView.showToast(R.string.live_save_record_failed)
                    })
                }
            }
        }

    @OperationCheck
    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) =
        aroundOperate("talkStatusChanged", itemPresenter, status, errorCode) {
            val activity = operationView.getActivity()
            // Failure codes are matched in groups, each with its own text, and getErrorTip
            // receives the code and true. A code in no group gets the general failure text.
            // Whatever the status, the TALK status is refreshed at the end.
            if (status == OperationStatus.FAIL) {
                when (errorCode) {
                    262000, 262016 -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_talk_permission_denied_hint, errorCode, true)
                    )
                    360001, 360002, 361001, 361002, 460001, 460002 -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_play_talk_request_timeout, errorCode, true)
                    )
                    360013, 361013, 380127, 460013 -> operationView.showToast(R.string.live_play_talk_fail_privacy)
                    // The device talks with someone else.
                    360010, 361010, 380077, 460010 -> operationView.showToast(R.string.live_play_talk_fail_talking)
                    361012, 460012 -> operationView.showToast(R.string.live_fail_device_not_exist)
                    361019 -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_talk_play_cover_on_hint, errorCode, true)
                    )
                    361020 -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_talk_sound_location_on_hint, errorCode, true)
                    )
                    380355, 380356, 380357 -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_play_talk_network_exception, errorCode, true)
                    )
                    else -> operationView.showToast(
                        CommonUtils.getErrorTip(activity, R.string.live_play_talk_fail, errorCode, true)
                    )
                }
            } else if (status == OperationStatus.OPERATING) {
                operationView.showToast(R.string.live_play_full_talk_start_tip)
            }
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
        }

    @OperationCheck
    override fun storageNeedFormat(itemPresenter: PlayerItemContract.ItemPresenter) = aroundOperate("storageNeedFormat", itemPresenter) {
        val itemDataHolder = itemPresenter.playerDataHolder
        // 0 = LAN device storage, 2 = hard disk, 1 = memory card
        val type = if (itemDataHolder.playerDataType === PlayerDataType.LAN) 0 else if (itemDataHolder.isHardDisk) 2 else 1
        operationView.showStorageFormatDialog(type)
    }

    /** A hook: a page reacts to an item that asks for the selection. */
    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) =
        aroundValid("itemRequestForSelected", itemPresenter) {
        }

    @OperationCheck
    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) =
        aroundOperate("operationStatusChanged", itemPresenter, operationType) {
            // Refreshes only the one operation that changed, and only for the selected item.
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(operationType))
        }

    @OperationCheck
    override fun deviceCommandStart(itemPresenter: PlayerItemContract.ItemPresenter, operationType: Int) =
        aroundOperate("deviceCommandStart", itemPresenter, operationType) {
            // For code 7, the waiting text is chosen from isOnPrivacy before the change, one
            // string when it is off and the other when it is on. Every other code shows the plain
            // dialog. deviceCommandFinished dismisses either one.
            if (operationType == 7) {
                val deviceInfo = itemPresenter.playerDataHolder
                operationView.showWaitingDialog(
                    operationView.getActivity().getString(
                        if (!deviceInfo.isOnPrivacy) R.string.live_camera_lens_closing else R.string.live_camera_lens_opening
                    )
                )
            } else {
                operationView.showWaitingDialog()
            }
        }

    @OperationCheck
    override fun deviceCommandFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        operationType: Int,
        success: Boolean,
        status: Boolean,
        errorCode: Int
    ) = aroundOperate("deviceCommandFinished", itemPresenter, operationType, success, status, errorCode) {
        // The dialog from deviceCommandStart is dismissed first, whatever the result. On failure,
        // code 7 maps its error codes to PTZ texts, and its first group shows nothing. Code 8 and
        // the fallback pick their text from status, and 21 has its own text.
        operationView.dismissWaitingDialog()
        if (!success) {
            when (operationType) {
                7 -> when (errorCode) {
                    330011, 380451, 380459, 380463 -> {
                    }
                    380457, 380458, 380462 -> operationView.showToast(R.string.live_ptz_operation_too_frequently)
                    380452 -> operationView.showToast(R.string.live_ptz_control_timeout_cruise_track_failed)
                    380453 -> operationView.showToast(R.string.live_ptz_preset_invalid_position_failed)
                    380454 -> operationView.showToast(R.string.live_ptz_preset_current_position_failed)
                    380455 -> operationView.showToast(R.string.live_ptz_preset_sound_localization_failed)
                    380456 -> operationView.showToast(R.string.live_ptz_is_on_preset)
                    380460 -> operationView.showToast(R.string.live_ptz_preset_exceed_max_failed)
                    380461 -> operationView.showToast(R.string.live_ptz_privacy_failed)
                    380464 -> operationView.showToast(R.string.live_ptz_mirroring_failed)
                    380450 -> operationView.showToast(R.string.live_camera_lens_too_busy)
                    else -> operationView.showToast(R.string.live_operational_fail)
                }
                8 -> operationView.showToast(
                    if (status) R.string.live_sound_localization_open_fail else R.string.live_sound_localization_close_fail
                )
                21 -> operationView.showToast(R.string.live_wake_up_device_fail)
                else -> operationView.showToast(if (status) R.string.live_open_fail else R.string.live_close_fail)
            }
        } else {
            when (operationType) {
                // Codes 303 and 651 also refresh the LIGHT or PTZ status; code 7 shows nothing on
                // success.
                303, 651 -> {
                    operationView.showToast(if (status) R.string.live_open_success else R.string.live_close_success)
                    operationView.updateOperationStatus(
                        itemPresenter.playerDataHolder.getOperationInfo(if (operationType == 303) OperationType.LIGHT else OperationType.PTZ)
                    )
                }
                8 -> operationView.showToast(
                    if (status) R.string.live_sound_localization_open_success else R.string.live_sound_localization_close_success
                )
                7 -> {
                }
                else -> operationView.showToast(if (status) R.string.live_open_success else R.string.live_close_success)
            }
        }
    }

    @OperationCheck
    override fun onPtzFailed(itemPresenter: PlayerItemContract.ItemPresenter, command: Int, errorCode: Int) =
        aroundOperate("onPtzFailed", itemPresenter, command, errorCode) {
            // Uses the same grouping as the code 7 failures above, with different texts for some
            // codes. The first group is silent, four codes move the view's end marker instead of
            // showing a toast, and any other code shows a text picked by whether command was 9.
            when (errorCode) {
                330011, 380451, 380459, 380463 -> {
                }
                380450, 380456 -> operationView.showToast(R.string.live_ptz_collection_moving_hint)
                380452 -> operationView.showToast(R.string.live_ptz_control_timeout_cruise_track_failed)
                380453 -> operationView.showToast(R.string.live_ptz_preset_invalid_position_failed)
                380454 -> operationView.showToast(R.string.live_ptz_collection_current_hint)
                380455 -> operationView.showToast(R.string.live_ptz_preset_sound_localization_failed)
                380457, 380458, 380462 -> operationView.showToast(R.string.live_ptz_operation_too_frequently)
                380460 -> operationView.showToast(R.string.live_ptz_preset_exceed_max_failed)
                380461 -> operationView.showToast(R.string.live_ptz_privacy_failed)
                380464 -> operationView.showToast(R.string.live_ptz_mirroring_failed)
                // The head is at its upper, lower, left or right end.
                380515 -> operationView.updatePtzEndView(0)
                380516 -> operationView.updatePtzEndView(1)
                380517 -> operationView.updatePtzEndView(2)
                380518 -> operationView.updatePtzEndView(3)
                else -> operationView.showToast(
                    if (command == 9) R.string.live_quickly_locate_set_fail else R.string.live_ptz_operation_failed
                )
            }
        }

    /** A hook for pages that tell about a share that may no longer be watched. */
    @OperationCheck
    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) =
        aroundOperate("onShareCheckPermissionFail", itemPresenter) {
        }

    /** A hook for pages that show an offline notice. */
    override fun playOfficeLine(status: Boolean) = aroundValid("playOfficeLine", status) {
    }

    @OperationCheck
    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter, lowVersion: Boolean, isShare: Boolean) =
        aroundOperate("playDeviceEncrypt", itemPresenter, lowVersion, isShare) {
            // The password dialog opens only for a play the user started.
            if (itemPresenter.playerDataHolder.isPlayActiveByUser()) {
                // The rand-code option is offered only when the device supports it and the item is
                // not shared. The status list is refreshed whether or not the dialog opens.
                val supportRandCode = itemPresenter.playerDataHolder.supportRemoteAuthRandCode()
                        && !itemPresenter.playerDataHolder.isShared
                operationView.showDecryptDialog(lowVersion, isShare, itemPresenter.playerDataHolder.deviceSerial, supportRandCode)
            }
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfoList())
        }

    /** A hook for pages that tell the lens is covered. */
    @OperationCheck
    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) =
        aroundOperate("onInfraredCovered", itemPresenter) {
        }

    @OperationCheck
    override fun onCaptureFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) =
        aroundOperate("onCaptureFinished", itemPresenter, success, errorCode) {
            // A failure shows one of two texts, choosing the specific one for 400037, and stops
            // there. A success plays the capture sound, then decodes the saved file off the main
            // thread.
            if (!success) {
                operationView.showToast(
                    if (errorCode == 400037) R.string.live_voice_talk_not_support_capture else R.string.live_capture_fail
                )
                return@aroundOperate
            }
            AudioPlayUtil.getInstance(LocalInfo.getInstance().application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND)
            val capturePath = itemPresenter.playerDataHolder.getOperationInfo(OperationType.CAPTURE).capturePath
            if (!TextUtils.isEmpty(capturePath)) {
                // The picture just taken is shown small on the page.
                subscribeAsync(Observable.fromCallable { BitmapFactory.decodeFile(capturePath) }, { bitmap ->
                    operationView.showCaptureContentView(true, bitmap)
                })
            }
        }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) =
        aroundValid("itemDataUpdated", itemPresenter, success) {
            // Only the validity check applies, so an update of any item, selected or not, fills
            // the view's whole status list with that item's states.
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfoList())
        }

    @OperationCheck
    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) = aroundOperate("setVideoLevelStart", itemPresenter) {
        // Shown when an item starts changing its level; setVideoLevelFinished dismisses it.
        operationView.showWaitingDialog(operationView.getActivity().getString(R.string.live_setting_video_level))
    }

    @OperationCheck
    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) =
        aroundOperate("setVideoLevelFinished", itemPresenter, success, errorCode) {
            // Dismissed whatever the result; a failure shows an error tip with the code, and a
            // success refreshes VIDEO_LEVEL.
            operationView.dismissWaitingDialog()
            if (!success) {
                operationView.showToast(CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_set_video_mode_fail, errorCode))
            } else {
                operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL))
            }
        }

    /** A hook for pages that mark the region of interest. */
    @OperationCheck
    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) =
        aroundOperate("setDeviceRoiFinished", itemPresenter, success, errorCode) {
        }

    @OperationCheck
    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) =
        aroundOperate("setTalkModeFinished", itemPresenter, success, errorCode) {
            // Dismisses the dialog from setTalkMode. A failure shows a toast without refreshing,
            // and a success refreshes TALK.
            operationView.dismissWaitingDialog()
            if (!success) {
                operationView.showToast(R.string.live_talk_mode_switch_fail)
            } else {
                operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
            }
        }

    @OperationCheck
    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) =
        aroundOperate("setMicroscopeFinished", itemPresenter, success, errorCode) {
            // Only failures are reported; a success changes nothing on the view.
            if (!success) {
                operationView.showToast(CommonUtils.getErrorTip(operationView.getActivity(), R.string.live_microscope_op_fail, errorCode))
            }
        }

    @OperationCheck
    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) =
        aroundOperate("setAlarmFinished", itemPresenter, success, errorMessage) {
            operationView.dismissWaitingDialog()
            // A failure with no message closes the dialog silently, and only a success refreshes
            // the ALARM status.
            if (!success && errorMessage != null) {
                operationView.showToast(errorMessage)
            }
            if (success) {
                operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.ALARM))
            }
        }

    companion object {
        private const val TAG = "BasePlayerOperationPresenter"

        /**
         * A single factory builds every join point signature of this class, under the source
         * file's name.
         */
        private val factory = Factory("BasePlayerOperationPresenter.kt", BasePlayerOperationPresenter::class.java)

        /**
         * Keyed by method name and argument count, so overloads with the same name and count share
         * one static part, such as the two two-argument addPlayItem overloads.
         */
        private val staticParts = ConcurrentHashMap<String, JoinPoint.StaticPart>()

        /** The static part of the join point of one method, made once, as ajc's table holds it. */
        private fun staticPart(method: String, argCount: Int): JoinPoint.StaticPart {
            // Example: ("scale", 3) gives parameter names arg0:arg1:arg2 and three
            // java.lang.Object types. Every signature is built with return type void and no
            // exceptions, whatever the real method's types.
            return staticParts.getOrPut("$method/$argCount") {
                val names = (0 until argCount).joinToString(":") { "arg$it" }
                val types = (0 until argCount).joinToString(":") { "java.lang.Object" }
                factory.makeSJP(
                    JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("1", method, "com.videogo.live.base.operation.BasePlayerOperationPresenter",
                        types, names, "", "void"),
                    0
                )
            }
        }

        /**
         * Runs once, when the companion is first used, and only writes a debug log.
         */
        init {
            LogUtil.debugLog(TAG, "operation join points ready")
        }
    }
}
