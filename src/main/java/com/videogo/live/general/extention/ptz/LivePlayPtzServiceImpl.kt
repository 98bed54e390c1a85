/*
 * Builds a device's panorama picture through a chain of remote steps and reports the outcome to a
 * PtzPanaromaListener. generatePanoramaPicture checks live-play access with the given password,
 * and shows a password dialog when the check fails, before it asks the repository to collect the
 * panorama. getPanoramaProgress then polls progress until it reaches 100 and downloads the level
 * pictures. handleCombineBitmaps joins those pictures into one bitmap and saves it through
 * PanoramicManager, and uploadPanoramicPic sends that file back and records the returned URL.
 * Failures call onGenerateFail with a separate code for each stage, from 1 to 6.
 */
package com.videogo.live.general.extention.ptz

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler

import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsabex.dcp.CombineBitmap
import com.videogo.camera.CameraInfoEx
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.data.panoramic.PanoramicRepository
import com.videogo.device.DeviceInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.panoramic.PanoramicInfo
import com.videogo.model.v3.panoramic.PicInfo
import com.videogo.realplay.RealPlayerHelper
import com.videogo.realplay.RealPlayerManager
import com.videogo.util.BitmapUtils
import com.videogo.util.LocalInfo
import com.videogo.util.Utils
import com.videogo.widget.EZPasswordUtils
import com.videogo.xrouter.service.liveplay.LivePlayPtzService
import com.videogo.xrouter.service.liveplay.PtzPanaromaListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.io.File

/**
 * Registers the service under this route path so callers can look it up by the path rather than by
 * the class.
 */
@Route(extras = 9, name = "LivePlayPtzService", path = "/livePlay/LivePlayPtzService")
class LivePlayPtzServiceImpl : LivePlayPtzService {
    /**
     * Does nothing, because the service keeps no fields and each call reads what it needs from
     * singletons.
     */
    override fun init(context: Context?) {

    }

    override fun generatePanoramaPicture(activity: Activity, deviceSerial: String?, listener: PtzPanaromaListener?, password: String?) {
        val mDeviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial)
        val mCameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, 1)

        // Without both records no player manager can be built, so the flow stops here with code 1.
        if (mDeviceInfo == null || mCameraInfo == null) {
            listener?.onGenerateFail(1)
            return
        }
        val manager = RealPlayerManager(LocalInfo.getInstance().context)
        manager.setCameraInfo(CameraInfoEx.getInstance(mCameraInfo), DeviceInfoEx.getInstance(mDeviceInfo))
        // When the access check fails, the else branch asks for a password instead of starting
        // collection.
        if (RealPlayerHelper.getInstance().checkRealPlay(manager, password)) {
            // Progress polling starts only from onNext, so a stream that completes without a value
            // never notifies the listener.
            PanoramicRepository.collectPanoramicPic(deviceSerial).rxRemote().compose(Utils.ioToMainThread<Boolean>()).subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(aBoolean: Boolean) {
                    getPanoramaProgress(mDeviceInfo, listener)
                }

                // Collection failures report stage code 2.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        listener?.onGenerateFail(e.errorCode)
                    }
                    listener?.onGenerateFail(2)
                }

                override fun onComplete() {

                }

            })
        } else {
            val userPhone = LocalInfo.getInstance().userPhone

            // 设置提示框实际部分的回调
            val dialogListener = object : EZPasswordUtils.EZPasswordUtilsListener {

                // Runs the whole flow again with the entered password, so the device lookup and
                // the access check repeat, and a password that still fails shows the dialog again.
                override fun onGetPassword(password: String?, type: Int) {
                    generatePanoramaPicture(activity, deviceSerial, listener, password)
                }

                override fun onDismiss() {

                }

            }
            val mPasswordUtils = EZPasswordUtils(activity, mDeviceInfo, mCameraInfo, userPhone, dialogListener)
            mPasswordUtils.showPasswordDialog()
        }

    }

    /**
     * Each poll is a fresh subscription scheduled from the previous one, so nothing needs
     * cancelling, and polling stops only when progress reaches 100 or a query fails.
     */
    internal fun getPanoramaProgress(deviceInfo: DeviceInfo, listener: PtzPanaromaListener?) {
        PanoramicRepository.getPanoramicInfo(deviceInfo.deviceSerial).rxRemote()
                .compose(Utils.ioToMainThread<PanoramicInfo>())
                .subscribe(object : Observer<PanoramicInfo> {

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(panoramicInfo: PanoramicInfo) {
                        // Example: progress 40 reports onProgress(40) and schedules the next poll
                        // 5000 ms later, while progress 100 or more moves on to downloading the
                        // pictures.
                        if (panoramicInfo.progress < 100) {

                            listener?.onProgress(panoramicInfo.progress)

                            // Handler() binds to the looper of the thread that runs this callback,
                            // so the retry runs on that thread.
                            Handler().postDelayed({ getPanoramaProgress(deviceInfo, listener) }, 5000)
                        } else {
                            //获取各自的截图
                            BitmapUtils.download(LocalInfo.getInstance().context, deviceInfo, panoramicInfo.levelPics).subscribe(object : SingleObserver<Array<Bitmap>> {
                                override fun onSuccess(bitmaps: Array<Bitmap>) {
                                    handleCombineBitmaps(deviceInfo, bitmaps, listener)
                                }

                                // Download failures report stage code 4.
                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    if (e is VideoGoNetSDKException) {
                                        listener?.onGenerateFail(e.errorCode)
                                    }
                                    listener?.onGenerateFail(4)
                                }

                                override fun onSubscribe(d: Disposable) {

                                }

                            })
                        }
                    }

                    // Progress query failures report stage code 3.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (e is VideoGoNetSDKException) {
                            listener?.onGenerateFail(e.errorCode)
                        }
                        listener?.onGenerateFail(3)
                    }

                    override fun onComplete() {

                    }
                })
    }


    /**
     * Combines the downloaded pictures inside an Observable, saves the result to disk and then
     * starts the upload. It returns without notifying the listener when the device has no status
     * info, which holds the levelPicUrl that names the cached file.
     */
    internal fun handleCombineBitmaps(mDeviceInfo: DeviceInfo, bitmaps: Array<Bitmap>, listener: PtzPanaromaListener?) {

        if (mDeviceInfo.statusInfo == null) return

        Observable.create<Bitmap> { e ->
            //通知底层合图
            val type = if (mDeviceInfo.deviceType != null && mDeviceInfo.deviceType!!.contains("C6H"))
                1
            else
                0
            // The type is 1 when deviceType contains C6H and 0 otherwise, including when
            // deviceType is null.
            val levelPic = CombineBitmap.combineBitmap(bitmaps, type)
            val oldPic = mDeviceInfo.statusInfo?.levelPicUrl
            // The file is written under the current levelPicUrl, the same key that
            // uploadPanoramicPic uses to find it, so that URL must stay unchanged between the two
            // steps.
            PanoramicManager().saveBitmap(levelPic, mDeviceInfo.deviceSerial, oldPic)

            e.onNext(levelPic)
            e.onComplete()

        }.compose(Utils.ioToMainThread<Bitmap>()).subscribe(object : Observer<Bitmap> {
            override fun onSubscribe(d: Disposable) {

            }

            // The emitted bitmap itself is not used, because the upload reads the file saved
            // above.
            override fun onNext(bitmap: Bitmap) {
                uploadPanoramicPic(mDeviceInfo, listener)

            }

            // Any exception thrown while combining or saving arrives here as stage code 5.
            override fun onError(e: Throwable) {
                listener?.onGenerateFail(5)
            }

            override fun onComplete() {

            }

        })

    }


    /**
     * Uploads the saved file. On success it stores the returned URL in the device's status info,
     * saves the device locally with the STATUS filter and reports the URL to the listener.
     */
    private fun uploadPanoramicPic(mDeviceInfo: DeviceInfo, listener: PtzPanaromaListener?) {
        if (mDeviceInfo.statusInfo == null) return
        PanoramicRepository.uploadPanoramicPic(mDeviceInfo.deviceSerial, File(PanoramicManager().getFilePath(mDeviceInfo.deviceSerial, mDeviceInfo.statusInfo?.levelPicUrl)))
                .rxRemote()
                .compose(Utils.ioToMainThread<PicInfo>())
                .subscribe(object : Observer<PicInfo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(picInfo: PicInfo) {
                        // From now on getFilePath for this device hashes the new URL, so it no
                        // longer points at the file saved under the old URL.
                        mDeviceInfo.statusInfo?.levelPicUrl = picInfo.picUrl
                        DeviceRepository.saveDevice(mDeviceInfo, DeviceDataSource.DeviceFilter.STATUS).local()
                        listener?.onGenerateSuccess(picInfo.picUrl)
                    }

                    // Upload failures report stage code 6.
                    override fun onError(e: Throwable) {
                        if (e is VideoGoNetSDKException) {
                            listener?.onGenerateFail(e.errorCode)
                        }
                        listener?.onGenerateFail(6)
                    }

                    override fun onComplete() {}

                })
    }

}
