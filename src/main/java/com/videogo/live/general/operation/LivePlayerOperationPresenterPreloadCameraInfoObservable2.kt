/*
 * Loads one camera's cover for a given index and records it in coverBitmaps, which is shared with
 * the caller that later reads the covers back by index.
 */
package com.videogo.live.general.operation

import android.graphics.Bitmap
import android.util.SparseArray
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.cameralist.CameraImageLoader
import com.videogo.live.base.item.GeneralCameraInfo
import io.reactivex.functions.Consumer

class LivePlayerOperationPresenterPreloadCameraInfoObservable2(private val cameraInfo: GeneralCameraInfo?, private val coverBitmaps: SparseArray<Bitmap>) : Consumer<Int> {

    override fun accept(integer: Int) {
        // When no camera info was given, the call does nothing and leaves the array unchanged.
        if (cameraInfo != null) {
            val info = CameraGroupHelper.INSTANCE.getCameraInfo(cameraInfo.deviceSerial, cameraInfo.channelNo)
            val bitmap = CameraImageLoader.loadCameraCoverSync(info)
            // The received integer is used only as the array key, and a repeated key overwrites
            // the earlier cover.
            coverBitmaps.put(integer, bitmap)
        }
    }
}
