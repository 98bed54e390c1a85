package com.videogo.playbackcomponent.ui.filter

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.http.core.RetrofitFactory
import com.videogo.playbackcomponent.http.api.PlaybackFaceApi
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.ThreadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the faces the filter's face page offers: those the cloud saw in the device's videos, or
 * those the device keeps (type 1 for a shared device, -1 for an own one). Answers on the main thread.
 */
class FilterPresent(private val view: FilterContract.view, private val playDataInfo: IPlayDataInfo) {

    private fun api(): PlaybackFaceApi = RetrofitFactory.createV3().create(PlaybackFaceApi::class.java)

    fun getCloudFaceInfo() {
        val serial = playDataInfo.playDeviceSerial
        val channel = playDataInfo.playChannelNo
        Observable.fromCallable { api().getCloudFaces(serial, channel).execute().faces ?: ArrayList() }
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onCloudFaceInfoSuccess(it.toMutableList()) }, { view.onCloudFaceInfoFailed(errorCode(it)) })
    }

    fun getDeviceFaceInfo(deviceSerial: String, channelNo: Int, type: Int) {
        Observable.fromCallable { api().getDeviceFaces(deviceSerial, channelNo, type).execute().faces ?: ArrayList() }
            .subscribeOn(Schedulers.from(ThreadManager.getSinglePool().threadPool))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onLocalFaceInfoSuccess(it.toMutableList()) }, { view.onCloudFaceInfoFailed(errorCode(it)) })
    }

    private fun errorCode(e: Throwable): Int = (e as? VideoGoNetSDKException)?.errorCode ?: -1
}
