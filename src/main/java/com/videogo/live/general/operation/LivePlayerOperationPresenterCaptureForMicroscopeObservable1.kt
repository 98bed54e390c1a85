/*
 * Builds the microscope capture source at call time, reading the image from whatever item
 * presenter is current at that moment.
 */
package com.videogo.live.general.operation

import android.graphics.Bitmap
import com.videogo.live.general.item.LivePlayerItemContract
import io.reactivex.Observable
import java.util.concurrent.Callable

class LivePlayerOperationPresenterCaptureForMicroscopeObservable1(private val presenter: LivePlayerOperationPresenter) : Callable<Observable<Bitmap>> {

    override fun call(): Observable<Bitmap> {
        val bitmap =
            presenter.getCurrentPresenter()?.image
        // A missing presenter and a missing image are handled alike and become an error, so
        // subscribers get onError instead of a null item, which RxJava 2 rejects.
        return if (bitmap == null) {
            Observable.error(NullPointerException())
        } else {
            Observable.just(bitmap)
        }
    }
}
