package com.videogo.live.base.operation

import android.graphics.RectF
import android.text.TextUtils
import android.util.SparseArray
import com.videogo.live.R
import com.videogo.live.base.interceptor.PlayerOperationInterceptor
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

// Woven bodies of the play, record, remove and scale operations, and the interceptor advice that
// checks the presenter state before running them.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    @JvmField
    val operationDataHolder = PlayerOperationDataHolder<PlayerItemDataHolder>()
    @JvmField
    var valid: Boolean = false
    @JvmField
    var currentItemPresenter: IP? = null
    @JvmField
    val itemPresenterArray = SparseArray<IP>()

    companion object {

        @JvmStatic
        fun `playOfficeLine_aroundBody131$advice`(presenter: BasePlayerOperationPresenter<*>, mainInternational: Boolean, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            // The cost is measured and logged only when the body runs. A rejected call logs the
            // rejection without a time.
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            // Play, quit, status, view-count and remove advice use isValid(). Encrypt, record and
            // scale advice use canOperate() plus the current-presenter check.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            playOfficeLine_aroundBody130(presenter, mainInternational, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun `playDeviceEncrypt_aroundBody141$advice`(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter?, encrypt: Boolean, mainInternational: Boolean, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            // canOperate() is checked before the argument check, so an inoperable presenter
            // rejects every call whatever its arguments.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.canOperate()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            // 要检查传参是否是切换当前选中窗口对应的presenter
            val allParameter = proceedingJoinPoint.args
            // This check only fires when the first argument is an ItemPresenter, and it compares
            // by identity. Calls made for any other window are dropped without running the body.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && allParameter != null && allParameter.isNotEmpty() && (allParameter[0] is PlayerItemContract.ItemPresenter) && allParameter[0] !== invokeObject.getCurrentPresenter()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // itemPresenter must be non-null once the checks pass, because !! throws otherwise.
            playDeviceEncrypt_aroundBody140(presenter, itemPresenter!!, encrypt, mainInternational, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun quitPlay_aroundBody2(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?) {
            // The scene is set on every item before release(), so it is already BACK_BTN_CLICK
            // while release runs.
            val count = presenter.itemPresenterArray.size()
            for (i in 0 until count) {
                val itemPresenter = presenter.itemPresenterArray.valueAt(i)
                itemPresenter.getPlayerDataHolder().setPlayScene(PlayerSceneType.BACK_BTN_CLICK)
            }
            // release() runs after all scenes are set, even when there are no items.
            presenter.release()
        }

        @JvmStatic
        fun `quitPlay_aroundBody3$advice`(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            // Quit is skipped entirely on an invalid presenter, so no scene is set and release()
            // is not called.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            quitPlay_aroundBody2(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun recordStatusChanged_aroundBody144(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int, joinPoint: JoinPoint?) {
            // The body repeats the identity check, so calling it directly still ignores windows
            // that are not selected.
            if (presenter.currentItemPresenter !== itemPresenter) {
                return
            }
            val operationInfo = itemPresenter.getPlayerDataHolder().getOperationInfo(OperationType.RECORD)
            presenter.operationView.updateOperationStatus(operationInfo)
            if (status == OperationStatus.FAIL) {
                val operationView = presenter.operationView
                val activity = operationView.getActivity()
                val errorTip = CommonUtils.getErrorTip(activity, R.string.live_record_fail, errorCode)
                operationView.showToast(errorTip)
            } else if (status == OperationStatus.STOPPED) {
                val filePath = itemPresenter.getPlayerDataHolder().getOperationInfo(OperationType.RECORD).recordPath
                // An empty or null record path skips the album save, and no success or failure
                // toast is shown.
                if (!TextUtils.isEmpty(filePath)) {
                    // Observable.defer delays saveToPhotoAlbum until subscription. Building the
                    // Observable does not touch the file.
                    presenter.subscribeAsync(Observable.defer(object : Callable<ObservableSource<Boolean?>> {
                        override fun call(): ObservableSource<Boolean?> {
                            if (RecordUtil.saveToPhotoAlbum(presenter.operationView.getActivity(), filePath)) {
                                return Observable.just(true)
                            }
                            return Observable.just(false)
                        }

                    }), object : BaseObserverCallback<Boolean?> {
                        // Nothing is kept from the subscription, so the save cannot be cancelled
                        // from here.
                        override fun onSubscribe(d: Disposable) {
                        }

                        // An error and a false result give the user the same failure toast.
                        override fun onError(err: String?) {
                            presenter.operationView.showToast(R.string.live_save_record_failed)
                        }

                        // A null result takes the failure branch, the same as false.
                        override fun onNext(result: Boolean?) {
                            if (result == true) {
                                presenter.operationView.showToast(R.string.live_save_record_success)
                            } else {
                                presenter.operationView.showToast(R.string.live_save_record_failed)
                            }
                        }

                    })
                }
            }
        }

        @JvmStatic
        fun `recordStatusChanged_aroundBody145$advice`(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter?, status: OperationStatus?, errorCode: Int, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.canOperate()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            // 要检查传参是否是切换当前选中窗口对应的presenter
            val allParameter = proceedingJoinPoint.args
            // Record callbacks from a window that is not the current one are dropped here. That
            // window's record state is still kept in its own data holder.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && allParameter != null && allParameter.isNotEmpty() && (allParameter[0] is PlayerItemContract.ItemPresenter) && allParameter[0] !== invokeObject.getCurrentPresenter()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // itemPresenter and status must be non-null after the checks, because !! throws
            // otherwise.
            recordStatusChanged_aroundBody144(presenter, itemPresenter!!, status!!, errorCode, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun playStatusChanged_aroundBody136(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus, joinPoint: JoinPoint?) {
            // The play mode and window count are pushed again for every status except INIT and
            // START, using the current window count and number of presenters.
            if (playStatus != PlayStatus.STATUS_INIT && playStatus != PlayStatus.STATUS_START) {
                itemPresenter.getRealPlayerManager().setPlayModeAndWindow(
                    presenter.operationDataHolder.getPlayWindowCount(), presenter.getAllPresenters().size
                )
            }
            // A failed play clears the battery operation on that item.
            if (playStatus == PlayStatus.STATUS_FAIL) {
                itemPresenter.updateBatteryOperation(null, false)
            }
            // Only the selected window updates the view. Status changes for other windows reach
            // only their holders.
            if (itemPresenter === presenter.currentItemPresenter) {
                presenter.operationView.updatePlayStatus(playStatus)
                presenter.operationView.updateOperationStatus(itemPresenter.getPlayerDataHolder().getOperationInfoList())
            }
            // On STOP or FAIL, only PTZ, RECORD, MICROSCOPE and ENLARGE are stopped, and only if
            // they are still OPERATING. Other operation types keep their state.
            if (playStatus == PlayStatus.STATUS_STOP || playStatus == PlayStatus.STATUS_FAIL) {
                val holder: PlayerItemDataHolder = itemPresenter.getPlayerDataHolder()
                if (holder.getOperationInfo(OperationType.PTZ).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.PTZ)
                }
                if (holder.getOperationInfo(OperationType.RECORD).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.RECORD)
                }
                if (holder.getOperationInfo(OperationType.MICROSCOPE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.MICROSCOPE)
                }
                if (holder.getOperationInfo(OperationType.ENLARGE).operationStatus == OperationStatus.OPERATING) {
                    itemPresenter.stopOperation(OperationType.ENLARGE)
                }
            }
            // On PLAY, the last saved placement and correction modes are reapplied. The checks run
            // in order, so fish-eye wins over horizontal, and horizontal wins over vertical.
            if (playStatus == PlayStatus.STATUS_PLAY) {
                val holder = itemPresenter.getPlayerDataHolder()
                // setFecMode runs for every PLAY status, not only on the first start, so modes
                // changed earlier are reapplied after every replay.
                if (holder.supportFishEyeMode()) {
                    itemPresenter.setFecMode(holder.lastFecPlaceMode, holder.lastFecCorrectMode)
                    if (presenter.currentItemPresenter === itemPresenter) {
                        presenter.operationView.updateOperationStatus(
                            holder.getOperationInfo(
                                OperationType.FISH_EYE
                            )
                        )
                    }
                } else if (holder.supportHorizontalPanoramic()) {
                    itemPresenter.setFecMode(holder.lastFecPlaceMode, holder.lastFecCorrectMode)
                    if (presenter.currentItemPresenter === itemPresenter) {
                        presenter.operationView.updateOperationStatus(
                            holder.getOperationInfo(
                                OperationType.HORIZONTAL_PANORAMIC
                            )
                        )
                    }
                } else if (holder.supportVerticalPanoramic()) {
                    // Vertical panoramic restores the mode but sends no operation status to the
                    // view.
                    itemPresenter.setFecMode(holder.lastFecPlaceMode, holder.lastFecCorrectMode)
                }
            }
        }

        @JvmStatic
        fun `playStatusChanged_aroundBody137$advice`(presenter: BasePlayerOperationPresenter<*>, itemPresenter: PlayerItemContract.ItemPresenter?, playStatus: PlayStatus?, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            // itemPresenter and playStatus must be non-null for a valid presenter, because !!
            // throws otherwise.
            playStatusChanged_aroundBody136(presenter, itemPresenter!!, playStatus!!, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun playViewCountChanged_aroundBody18(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?) {
            // The scene type is recorded on the operation holder and also on each item's holder.
            presenter.operationDataHolder.setSceneType(PlayerSceneType.VIEW_MODE_CHANGE)
            presenter.getAllPresenters().forEach { itemPresenter ->
                itemPresenter.getPlayerDataHolder().setPlayScene(PlayerSceneType.VIEW_MODE_CHANGE)
            }
        }

        @JvmStatic
        fun `playViewCountChanged_aroundBody19$advice`(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            playViewCountChanged_aroundBody18(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun removePlayItem_aroundBody24(presenter: BasePlayerOperationPresenter<*>, who: Int, joinPoint: JoinPoint?) {
            // The body checks valid itself as well as the advice checking isValid(), so a direct
            // call on an invalid presenter still does nothing.
            if (!presenter.valid) {
                return
            }
            val itemPresenter = presenter.getItemPresenter(who)
            if (itemPresenter != null) {
                // The item is released before it is removed, while it can still be found under
                // who.
                itemPresenter.release()
                presenter.itemPresenterArray.remove(who)
            }
            // If nothing is registered under who, itemPresenter is null. The selection is then
            // only touched when it is already null.
            if (presenter.currentItemPresenter === itemPresenter) {
                presenter.currentItemPresenter = null
            }
        }

        @JvmStatic
        fun `removePlayItem_aroundBody25$advice`(presenter: BasePlayerOperationPresenter<*>, who: Int, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            removePlayItem_aroundBody24(presenter, who, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun removeAllPlayItem_aroundBody26(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?) {
            if (!presenter.valid) {
                return
            }
            // TALK is stopped on the presenter before any item is released.
            presenter.stopOperation(OperationType.TALK)
            for (index in 0 until presenter.itemPresenterArray.size()) {
                // valueAt is read as nullable, so an empty slot is skipped.
                val itemPresenter: PlayerItemContract.ItemPresenter? = presenter.itemPresenterArray.valueAt(index)
                itemPresenter?.release()
            }
            // The selection is cleared together with the array, so no released presenter stays
            // current.
            presenter.currentItemPresenter = null
            presenter.itemPresenterArray.clear()
        }

        @JvmStatic
        fun `removeAllPlayItem_aroundBody27$advice`(presenter: BasePlayerOperationPresenter<*>, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.isValid()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation valid " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter is not valid, method will not execute,please check"
                )
                return
            }
            removeAllPlayItem_aroundBody26(presenter, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation valid signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }

        @JvmStatic
        fun scale_aroundBody86(presenter: BasePlayerOperationPresenter<*>, scale: Float, oRect: RectF, curRect: RectF, joinPoint: JoinPoint?) {
            // Scaling applies only while the current item is playing. With no current item this is
            // a no-op.
            if (presenter.currentItemPresenter?.getPlayerDataHolder()?.getPlayStatus() == PlayStatus.STATUS_PLAY) {
                presenter.currentItemPresenter?.setScaleRegion(scale, oRect, curRect)
            }
        }

        @JvmStatic
        fun `scale_aroundBody87$advice`(presenter: BasePlayerOperationPresenter<*>, scale: Float, oRect: RectF?, curRect: RectF?, joinPoint: JoinPoint?, aspectOf: PlayerOperationInterceptor?, proceedingJoinPoint: ProceedingJoinPoint) {
            val start = System.currentTimeMillis()
            val invokeObject = proceedingJoinPoint.target
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && !invokeObject.canOperate()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operationPresenter cannot operate, method will not execute,please check"
                )
                return
            }
            // 要检查传参是否是切换当前选中窗口对应的presenter
            val allParameter = proceedingJoinPoint.args
            // The first argument of scale is a Float, so this check never matches here. Only
            // canOperate() gates scaling.
            if (invokeObject is PlayerOperationContract.OperationPresenter<*> && allParameter != null && allParameter.isNotEmpty() && (allParameter[0] is PlayerItemContract.ItemPresenter) && allParameter[0] !== invokeObject.getCurrentPresenter()) {
                LogUtil.debugLog(
                        "PlayerOperationInterceptor",
                        "check play operation can operate " + "signature: " + proceedingJoinPoint.signature.toShortString() + "   operation call back is not current, method will not execute,please check"
                )
                return
            }
            // oRect and curRect must be non-null once canOperate() passes, because !! throws
            // otherwise.
            scale_aroundBody86(presenter, scale, oRect!!, curRect!!, proceedingJoinPoint)
            val end = System.currentTimeMillis()
            LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: " + proceedingJoinPoint.signature.toShortString() + "   costTime: " + (end - start)
            )
        }
    }
}
