package com.videogo.live.base.operation

import android.graphics.RectF
import android.util.SparseArray
import com.videogo.live.base.interceptor.NotCheck
import com.videogo.live.base.interceptor.OperationCheck
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.realplay.IRealPlayerManager
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

// The operations of this presenter are woven through the PlayerOperationInterceptor aspect.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter> :
    PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {
    abstract val operationDataHolder: PlayerOperationDataHolder<PlayerItemDataHolder>
    abstract val operationView: PlayerOperationContract.OperationView<*, *>
    abstract val mCompositeSubscription: CompositeDisposable
    abstract val itemPresenterArray: SparseArray<IP>
    var valid: Boolean = false
    var currentItemPresenter: IP? = null
    final override val currentPresenter: IP?
        get() {
            return currentItemPresenter
        }

    @NotCheck
    final override fun getItemIndex(itemPresenter: PlayerItemContract.ItemPresenter) : Int {
        // Walks the array by position but returns the SparseArray key. Matching is by reference,
        // not equals.
        val size = itemPresenterArray.size()
        var i = 0
        while (i < size) {
            if (itemPresenterArray.valueAt(i) === itemPresenter) {
                return itemPresenterArray.keyAt(i)
            }
            ++i
        }
        // An item presenter that is not in the array also yields 0, the same as the item stored at
        // key 0.
        return 0
    }

    @NotCheck
    final override fun getItemPresenter(index: Int): IP? {
        // Returns null when no item presenter is stored under this key.
        return itemPresenterArray.get(index)
    }

    @NotCheck
    final override fun getRealPlayerManagers(): List<IRealPlayerManager> {
        val array = ArrayList<IRealPlayerManager>()
        val count = itemPresenterArray.size()
        // The list follows ascending key order, because SparseArray keeps its entries sorted by
        // key.
        for(i in 0 until count) array.add(itemPresenterArray.valueAt(i).realPlayerManager)
        return array
    }

    override fun init() { }

    @OperationCheck
    override fun initFecMode() { }

    @NotCheck
    final override fun isValid(): Boolean {
        return valid
    }

    override fun itemDataUpdated(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean) { }

    override fun itemRequestForSelected(itemPresenter: PlayerItemContract.ItemPresenter) { }

    @OperationCheck
    override fun microscopeOperation(recover: Boolean, coordinateX: Int, coordinateY: Int) { }

    @OperationCheck
    override fun onCaptureFinished(
        itemPresenter: PlayerItemContract.ItemPresenter,
        success: Boolean,
        errorCode: Int
    ) { }

    @OperationCheck
    override fun onInfraredCovered(itemPresenter: PlayerItemContract.ItemPresenter) { }

    @OperationCheck
    override fun onPtzFailed(
        itemPresenter: PlayerItemContract.ItemPresenter,
        command: Int,
        errorCode: Int
    ) { }

    @OperationCheck
    override fun onShareCheckPermissionFail(itemPresenter: PlayerItemContract.ItemPresenter) { }

    @OperationCheck
    override fun openImageManagePage() { }

    @OperationCheck
    override fun operationStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, operationType: OperationType) { }

    override fun pageIndexChanged() { }

    @OperationCheck
    override fun performAlarm() { }

    @OperationCheck
    override fun performCapture() { }

    @OperationCheck
    override fun performLight() { }

    @OperationCheck
    override fun performMessage() { }

    @OperationCheck
    override fun performMicroscope() { }

    @OperationCheck
    override fun performPassenger() { }

    @OperationCheck
    override fun performPlay() { }

    @OperationCheck
    override fun performPrivacy() { }

    @OperationCheck
    override fun performPtz() { }

    @OperationCheck
    override fun performPtzCruise() { }

    @OperationCheck
    override fun performRecord() { }

    @OperationCheck
    override fun performSound() { }

    @OperationCheck
    override fun performSoundLocalization() { }

    @OperationCheck
    override fun performTalk() { }

    @OperationCheck
    override fun playDeviceEncrypt(itemPresenter: PlayerItemContract.ItemPresenter, lowVersion: Boolean, isShare: Boolean) { }

    override fun playOfficeLine(status: Boolean) { }

    override fun playStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, playStatus: PlayStatus) { }

    override fun playViewCountChanged() { }

    override fun quitPlay() { }

    @OperationCheck
    override fun recordStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) { }

    @NotCheck
    final override fun release() {
        // Release runs only once. A second call, or a call before valid is set, returns at once
        // because valid is cleared at the end.
        if (!valid) { return }

        operationDataHolder.saveOperationData()
        operationView.dismissWaitingDialog()

        // Subscriptions are disposed before the item presenters are released. A disposed
        // CompositeDisposable also disposes anything added to it later, so subscriptions made
        // after release do not stay active.
        mCompositeSubscription.dispose()
        for(i in 0 until itemPresenterArray.size()) itemPresenterArray.valueAt(i).release()
        // Runs after the item presenters are released but while currentItemPresenter and the array
        // still hold them.
        stopAllOperation()

        // After release, currentPresenter is null and getItemPresenter returns null for every key.
        currentItemPresenter = null
        itemPresenterArray.clear()

        // Unregisters only when registered, so release works whether or not this presenter
        // subscribed to EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        valid = false
    }

    override fun removeAllPlayItem() { }

    override fun removePlayItem(index: Int) { }

    @OperationCheck
    override fun scale(scale: Float, oRect: RectF, curRect: RectF) { }

    @OperationCheck
    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorMessage: String?) { }

    @OperationCheck
    override fun setDeviceRoiFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) { }

    @OperationCheck
    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) { }

    override fun setSelectPlayItem(index: Int) { }

    @OperationCheck
    override fun setTalkMode(duplex: Boolean) { }

    @OperationCheck
    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean, errorCode: Int) { }

    @OperationCheck
    override fun setTalkTransportMode(out: Boolean) { }
}
