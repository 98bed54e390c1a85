/*
 * Runs three camera preset operations: saving a preset with an optional snapshot, changing or
 * deleting a preset, and reloading the preset list. Each operation is wrapped in Observable.defer,
 * so the work starts only when subscribeAsync subscribes. Each call first shows the view's waiting
 * dialog and closes it in onNext or onError, then reports through the matching ...Complete
 * callback with a success flag, an error code and a description. Only VideoGoNetSDKException
 * failures produce a failure callback. The presetInit flag is shared across calls and hides the
 * dialog on list reloads after the first success.
 */
package com.videogo.liveplay.extention.ptz

import android.graphics.Bitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.ui.BasePresenter
import com.videogo.util.BitmapUtil
import com.videogo.util.FilePathUtils
import com.videogo.util.LocalInfo
import com.videogo.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class PtzPresenter(private val mView: PtzContract.View) : BasePresenter(), PtzContract.Presenter {

    /**
     * Set by the first successful list fetch and never cleared, so later calls to
     * getDevicePresetList run without a waiting dialog.
     */
    private var presetInit: Boolean = false

    override fun addDevicePreset(presetSet: PresetSet, bitmap: Bitmap?) {
        mView.showWaitingDialog(null)
        // Defer keeps the bitmap write and the request out of this call until subscribeAsync
        // subscribes.
        val observable = Observable.defer<DevicePreset> {
            // With no bitmap, a capture-failed toast is shown and the request is still sent, with
            // filedata left as presetSet already had it.
            if (bitmap === null) {
                ToastUtils.showShort(R.string.liveplay_capture_failed)
            } else {
                val context = LocalInfo.getInstance().context
                val filepath = FilePathUtils.getFilePath(context)
                // Every snapshot is written to the same path under the app file directory, so each
                // add replaces the previous image.
                val picFile = File(filepath, "/CaptureImage/temp")
                BitmapUtil.saveBitmapToFile(picFile, bitmap)
                presetSet.filedata = picFile
            }
            try {
                val devie = VideoGoNetSDK.getInstance().setDevicePreset(presetSet)
                // A null response becomes a NullPointerException error; onError reports only
                // VideoGoNetSDKException, so this case closes the dialog without calling
                // addDevicePresetComplete.
                if (devie != null) {
                    Observable.just(devie)
                } else {
                    Observable.error(NullPointerException())
                }
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<DevicePreset>(e)
            }
        }


        subscribeAsync(observable, object : Observer<DevicePreset> {
            override fun onSubscribe(disposable: Disposable) {
            }

            override fun onNext(devicePreset: DevicePreset) {
                mView.dismissWaitingDialog()
                // The returned DevicePreset is not used; success is reported with code 0 and an
                // empty description.
                mView.addDevicePresetComplete(true, 0, "")
            }

            override fun onComplete() {

            }

            override fun onError(throwable: Throwable) {
                mView.dismissWaitingDialog()
                if (throwable is VideoGoNetSDKException) {
                    mView.addDevicePresetComplete(false, throwable.errorCode, throwable.resultDes)
                }
            }

        })
    }



    override fun configDevicePreset(cameraInfoEx: CameraInfoEx?,presetConfig: PresetConfig, delete: Boolean) {
        mView.showWaitingDialog(null)
        val observable = Observable.defer<Boolean> {
            try {
                // The Boolean from the SDK is passed on, but onNext treats any value, including
                // false, as success.
                Observable.just(VideoGoNetSDK.getInstance().configDevicePreset(presetConfig))
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<Boolean>(e)
            }
        }

        subscribeAsync(observable, object : Observer<Boolean> {
            override fun onSubscribe(disposable: Disposable) {

            }

            override fun onNext(t: Boolean) {
                // A delete changes the copy in cameraInfoEx only after the server call succeeds;
                // with a null cameraInfoEx no local change is made, but configDevicePresetComplete
                // still fires.
                if (delete) {
                    cameraInfoEx?.let {
                        var model: DevicePreset? = null
                        // Searches the list from getDevicePresetList(false) for the entry with the
                        // same index; if none matches, model stays null and is passed to
                        // deleteDevicePreset as is.
                        for (presetItem in cameraInfoEx.getDevicePresetList(false)) {
                            if (presetItem.index == presetConfig.index) {
                                model = presetItem
                                break
                            }
                        }
                        cameraInfoEx.deleteDevicePreset(model)
                        mView.deleteDevicePresetComplete(true, 0, "")
                    }
                }
                // On a successful delete the view gets deleteDevicePresetComplete first, then
                // configDevicePresetComplete.
                mView.dismissWaitingDialog()
                mView.configDevicePresetComplete(true, 0, "")
            }

            override fun onComplete() {

            }

            override fun onError(throwable: Throwable) {
                mView.dismissWaitingDialog()
                if (throwable is VideoGoNetSDKException) {
                    if (delete) {
                        // A failed delete likewise gets the delete callback before the config
                        // callback.
                        mView.deleteDevicePresetComplete(false, throwable.errorCode, throwable.resultDes)
                    }
                    mView.configDevicePresetComplete(false, throwable.errorCode, throwable.resultDes)
                }
            }
        })

    }

    override fun getDevicePresetList( cameraInfoEx: CameraInfoEx?) {
        // Without a camera the method returns at once, with no dialog and no callback.
        if(cameraInfoEx == null){
            return
        }
        if(!presetInit){
            mView.showWaitingDialog(null)
        }
        val observable = Observable.defer<List<DevicePreset>> {
            try {
                // The fetched list is not given to the view; getDevicePresetComplete carries only
                // the status.
                Observable.just(cameraInfoEx.getDevicePresetList(true))
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                Observable.error<List<DevicePreset>>(e)
            }
        }

        subscribeAsync(observable, object : Observer<List<DevicePreset>> {
            override fun onSubscribe(disposable: Disposable) {

            }

            override fun onNext(devicePresets: List<DevicePreset>) {
                presetInit = true
                mView.dismissWaitingDialog()
                mView.getDevicePresetComplete(true, 0, "")
            }

            override fun onComplete() {
            }

            override fun onError(throwable: Throwable) {
                // Dismissed even when no dialog was shown because presetInit was already true.
                mView.dismissWaitingDialog()
                if (throwable is VideoGoNetSDKException) {
                    mView.getDevicePresetComplete(false, throwable.errorCode, throwable.resultDes)
                }
            }
        })
    }

}
