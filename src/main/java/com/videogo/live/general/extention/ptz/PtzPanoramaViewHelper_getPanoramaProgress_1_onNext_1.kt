/*
 * Receives the downloaded panorama level bitmaps and passes them with deviceSerial to
 * handleCombineBitmaps. On error it shows the SDK's description and code, or a generic
 * generation-failed message, and then calls failPanoramicInfo.
 */
package com.videogo.live.general.extention.ptz

import android.graphics.Bitmap
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.util.CommonUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class PtzPanoramaViewHelper_getPanoramaProgress_1_onNext_1(
    private val outer: PtzPanoramaViewHelper_getPanoramaProgress_1
) : SingleObserver<Array<Bitmap>> {
    override fun onSubscribe(d: Disposable) {
        // The download's disposable joins the helper's other subscriptions, so the helper can
        // cancel it along with them.
        outer.presenter.mCompositeSubscription.add(d)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (e is VideoGoNetSDKException) {
            CommonUtils.showToast(
                outer.presenter.mContext, e.resultDes,
                e.errorCode
            )
        } else {
            CommonUtils.showToast(
                outer.presenter.mContext,
                R.string.live_panoramic_generate_fail
            )
        }
        outer.presenter.failPanoramicInfo()
    }

    override fun onSuccess(bitmaps: Array<Bitmap>) {
        outer.presenter.handleCombineBitmaps(
            outer.deviceSerial, bitmaps
        )
    }
}
