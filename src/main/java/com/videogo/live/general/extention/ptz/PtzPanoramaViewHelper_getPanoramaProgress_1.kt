/*
 * Observes panorama generation progress for a device. Below 100 it updates mProcessImage and
 * schedules presenter.runnable to poll again. At 100 or more it downloads levelPics and passes
 * them to a nested observer. Disposables join mCompositeSubscription, and every error ends in
 * failPanoramicInfo.
 */
package com.videogo.live.general.extention.ptz

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.model.v3.panoramic.PanoramicInfo
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class PtzPanoramaViewHelper_getPanoramaProgress_1(
    val presenter: PtzPanoramaViewHelper,
    val deviceSerial: String
) : Observer<PanoramicInfo> {
    override fun onSubscribe(d: Disposable) {
        presenter.mCompositeSubscription.add(d)
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Only SDK errors show a toast, carrying the server description and code.
        if (e is VideoGoNetSDKException) {
            CommonUtils.showToast(presenter.mContext, e.resultDes, e.errorCode)
        }
        presenter.failPanoramicInfo()
    }

    override fun onNext(panoramicInfo: PanoramicInfo) {
        if (panoramicInfo.progress < 100) {
            presenter.mProcessImage.progress = panoramicInfo.progress!!
            presenter.mProcessImage.setText(
                presenter.mContext.getString(
                    R.string.live_update_progress,
                    panoramicInfo.progress!!.toString()
                )
            )

            // Poll the progress again later
            presenter.vdHandler.removeCallbacks(presenter.runnable)
            // Removing any pending run first keeps a single poll queued. For example, two quick
            // updates still lead to one run 5000 ms later.
            presenter.vdHandler.postDelayed(presenter.runnable, 5000)
        } else {
            BitmapUtils.download(presenter.mContext, presenter.mDeviceInfo, panoramicInfo.levelPics)
                .subscribe(PtzPanoramaViewHelper_getPanoramaProgress_1_onNext_1(this))
        }
    }
}
