package com.videogo.live.general.item

import android.graphics.Bitmap
import com.videogo.cameralist.CameraImageLoader
import com.videogo.devicemgt.DeviceInfoCtrl
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * @file LivePlayerItemPresenter.kt
 * @brief 实况播放展示 Presenter
 **/
class LivePlayerItemPresenter(playerViewController: LivePlayerItemViewController, dataHolder: LiveItemDataHolder) :
    BasePlayerItemPresenter<LivePlayerItemViewController, LiveItemDataHolder>(playerViewController, dataHolder) {

    /**
     * The camera info is read when the stream is subscribed, on the io thread. With no camera info
     * the stream completes without emitting, so the cover is left as it is. Results that are not a
     * Bitmap are ignored.
     */
    fun loadCameraCover() {
        val dataHolder = playerDataHolder
        val observable = Observable.defer<Any> {
            if (dataHolder.cameraInfo == null) {
                Observable.empty<Any>()
            } else Observable.just(CameraImageLoader.loadCameraCoverSync(dataHolder.cameraInfo))
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { any ->
                if (any is Bitmap) {
                    itemView.updateCover(any)
                }
            }, onError = {
                if (dataHolder.playStatus == PlayStatus.STATUS_START || dataHolder.playStatus == PlayStatus.STATUS_INIT) {
                    itemView.updateCover(null)
                }
            })
    }

    /**
     * The smart statistic flag is stored in the data holder before the success callback runs, so
     * the callback sees the new state. Errors that are not VideoGoNetSDKException reach the fail
     * callback as null.
     */
    fun getSmartStatisticInfo() {
        Observable.fromCallable(SmartStatisticCallable(playerDataHolder))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { smartStatisticInfo ->
                playerDataHolder.setSmartStatisticActive(smartStatisticInfo.openFlag)
                operationCallBack.getSmartStatisticSuccess(this, smartStatisticInfo)
            }, onError = { e ->
                operationCallBack.getSmartStatisticFail(
                    this, if (e is VideoGoNetSDKException) {
                        e
                    } else {
                        null
                    }
                )
            })
    }

    fun getDeviceValueAddInfo() {
        // setValueAddInfo runs on the io thread before the main-thread callback reports true. Any
        // exception from the map step reports false instead.
        val observable = Observable.just(playerDataHolder)
            .map(LiveValueAddInfoFunction())
            .doOnNext { valueAddInfoResp -> playerDataHolder.setValueAddInfo(valueAddInfoResp) }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                operationCallBack.getValueAddInfoFinished(this, true)
            }, onError = {
                operationCallBack.getValueAddInfoFinished(this, false)
            })
    }

    fun openDeviceEncrypt() {
        // The password update runs on the io thread at subscription, not when the observable is
        // built. An exception from it becomes onError and reports false.
        val observable = Observable.defer {
            val deviceInfoCtrl = DeviceInfoCtrl.getInstance()
            deviceInfoCtrl.updateDevicePassword(
                playerDataHolder.deviceSerial,
                1,
                "",
                ""
            )
            Observable.just(true)
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                operationCallBack.openDeviceEncryptFinished(this, true)
            }, onError = {
                operationCallBack.openDeviceEncryptFinished(this, false)
            })
    }

    fun openOfflineNotice() {
        // Both the callable and the map step run on the io thread. The success callback reads
        // isOfflineNoticeActive from the holder after they finish. On failure the callback is not
        // called: the waiting dialog is dismissed and a toast is shown.
        Observable.fromCallable(OfflineNoticeStatusCallable(playerDataHolder))
            .map(OfflineNoticeStatusFunction(playerDataHolder))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                operationCallBack.getOfflineNoticeFinished(this, playerDataHolder.isOfflineNoticeActive)
            }, onError = {
                itemView.dismissWaitingDialog()
                itemView.showToast(R.string.live_open_fail)
            })
    }
}
