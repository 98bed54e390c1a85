/*
 * Runs device preset requests for the PTZ view: adding, configuring or deleting, and listing
 * presets. Each method shows a waiting dialog and wraps a blocking VideoGoNetSDK or CameraInfoEx
 * call in Observable.defer, so the call runs only on subscription. It hands that Observable to
 * BasePresenter's subscribeAsync. The result goes back through the matching PtzContract.View
 * callback with a success flag, an error code and a description. The dialog is dismissed in both
 * onNext and onError.
 */
package com.videogo.live.general.extention.ptz

import com.videogo.camera.CameraInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.ui.BasePresenter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PtzPresenter(private val mView: PtzContract.View) : BasePresenter(), PtzContract.Presenter {


    /**
     * The saved DevicePreset is reported through addDevicePresetComplete. Only a
     * VideoGoNetSDKException reaches that callback as a failure; other errors only close the
     * dialog.
     */
    override fun addDevicePreset(presetSet: PresetSet) {
        mView.showWaitingDialog(null)
        subscribeAsync(Observable.defer<DevicePreset> {
            try {
                val devicePreset = VideoGoNetSDK.getInstance().setDevicePreset(presetSet)
                // A null reply is turned into an error, so onNext always receives a preset.
                if (null == devicePreset) Observable.error(NullPointerException())
                else Observable.just(devicePreset)
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<DevicePreset>(e)
            }

        }, object : Observer<DevicePreset> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(devicePreset: DevicePreset) {
                mView.dismissWaitingDialog()
                // Success reports error code 0 and an empty description.
                mView.addDevicePresetComplete(true, devicePreset, 0, "")
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                if (e is VideoGoNetSDKException) {
                    mView.addDevicePresetComplete(false, null, e.errorCode, e.resultDes)
                }
            }

            override fun onComplete() {}
        })

    }

    /**
     * delete only changes the dialog text to the deleting message; one configDevicePreset call
     * serves both cases.
     */
    override fun configDevicePreset(presetConfig: PresetConfig, delete: Boolean) {
        if (delete) {
            mView.showWaitingDialog(mView.getPtzContext().getString(R.string.live_deleting))
        } else {
            mView.showWaitingDialog(null)
        }
        subscribeAsync(Observable.defer<Boolean> {
            try {
                val configDevicePreset = VideoGoNetSDK.getInstance().configDevicePreset(presetConfig)
                Observable.just(configDevicePreset)
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<Boolean>(e)
            }

        }, object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            // The emitted Boolean is not checked, so any emitted value is reported as success.
            override fun onNext(aBoolean: Boolean) {
                mView.dismissWaitingDialog()
                mView.configDevicePresetComplete(true, 0, "")
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                if (e is VideoGoNetSDKException) {
                    mView.configDevicePresetComplete(false, e.errorCode, e.resultDes)
                }
            }

            override fun onComplete() {}
        })
    }

    /**
     * Fetches the camera's preset list on subscription and reports it, or the SDK error code and
     * description, through getDevicePresetComplete.
     */
    override fun getDevicePresetList(cameraInfoEx: CameraInfoEx) {
        mView.showWaitingDialog(null)
        subscribeAsync(Observable.defer<List<DevicePreset>> {
            try {
                val devicePresetList: List<DevicePreset>? = cameraInfoEx.getDevicePresetList(true)

                Observable.just(devicePresetList)
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<List<DevicePreset>>(e)
            }

        }, object : Observer<List<DevicePreset>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(devicePresets: List<DevicePreset>) {
                mView.dismissWaitingDialog()
                mView.getDevicePresetComplete(true, devicePresets, 0, "")
            }

            override fun onError(e: Throwable) {
                mView.dismissWaitingDialog()
                // Errors other than VideoGoNetSDKException close the dialog without calling
                // getDevicePresetComplete.
                if (e is VideoGoNetSDKException) {
                    mView.getDevicePresetComplete(false, null, e.errorCode, e.resultDes)
                }
            }

            override fun onComplete() {}
        })
    }
}
